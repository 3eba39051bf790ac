/*
 * Binds a list of chat Message objects to rows that all use one layout, holding a left panel for
 * the other party and a right panel for the user. Each Message fills the shared ViewHolder itself
 * through showMessage and chooses which parts appear. Both avatars are adapter-wide strings,
 * loaded again on every bind. Tapping a left avatar opens ParticularsActivity for the stored
 * userId and nickname. Rows are reused through the ViewHolder kept in each view's tag.
 */
package com.zx.yueai.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.im.weight.CustomMapView;
import com.zx.yueai.R;
import com.zx.yueai.im.message.Message;
import com.zx.yueai.ui.particulars.ParticularsActivity;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.util.LogUtils;

import java.util.List;

public class ChatImAdapter extends ArrayAdapter<Message> implements View.OnClickListener {

    /**
     * Holds the most recently bound row.
     */
    private View view;

    private Context context;

    /**
     * Reassigned on every getView call, so it only points at the right row during that call.
     */
    private ChatImAdapter.ViewHolder viewHolder;
    private int resourceId;
    //保存对方头像
    private String userAvater;
    private String userId;
    private String nickName;
    //保存我方头像
    private String myAvater;

    /**
     * One holder per inflated row, kept in the row's tag. It covers both sides, the send state,
     * the system text and the location maps.
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public ImageView rightAvatar;
        public ImageView leftAvatar;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public LinearLayout leftLocation;
        public CustomMapView leftMapView;
        public TextView leftAddress;
        public LinearLayout rightLocation;
        public CustomMapView rightMapView;
        public TextView rightAddress;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The position: messages are only ever appended, so it stays the same message's id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * textViewResourceId is inflated as the whole row layout in getView. Overriding getView
     * bypasses ArrayAdapter's own row building.
     */
    public ChatImAdapter(Context context, int textViewResourceId, List<Message> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        resourceId = textViewResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must come from this adapter, because its tag is cast straight to
        // ViewHolder.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ChatImAdapter.ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = view.findViewById(R.id.leftMessage);
            viewHolder.rightAvatar = view.findViewById(R.id.rightAvatar);
            viewHolder.leftAvatar = view.findViewById(R.id.leftAvatar);
            viewHolder.rightMessage = view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = view.findViewById(R.id.rightPanel);
            viewHolder.sending = view.findViewById(R.id.sending);
            viewHolder.error = view.findViewById(R.id.sendError);
            viewHolder.sender = view.findViewById(R.id.sender);
            viewHolder.rightDesc = view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = view.findViewById(R.id.systemMessage);
            viewHolder.leftLocation = view.findViewById(R.id.left_location);
            viewHolder.leftMapView = view.findViewById(R.id.left_map_view);
            viewHolder.leftAddress = view.findViewById(R.id.tv_left_address);
            viewHolder.rightLocation = view.findViewById(R.id.right_location);
            viewHolder.rightMapView = view.findViewById(R.id.right_map_view);
            viewHolder.rightAddress = view.findViewById(R.id.tv_right_address);
            view.setTag(viewHolder);
        }

        //设置显示数据
        if (position < getCount()) {
            // The holder is reused, so any view that showMessage leaves untouched keeps the
            // previous message's state.
            Message msg = getItem(position);
            LogUtils.d("描述", msg.getMessage().getMsgId());
            //根据不同的消息进行展示
            msg.showMessage(viewHolder, getContext());
            //设置头像
            if (!TextUtils.isEmpty(userAvater)) {
                // With an empty avatar string the load is skipped, and a recycled row keeps the
                // image it already had.
                ImageLoadUtils.init(context).setUrl(userAvater).setImageView(viewHolder.leftAvatar).loadUrl();
            }
            if (!TextUtils.isEmpty(myAvater)) {
                ImageLoadUtils.init(context).setUrl(myAvater).setImageView(viewHolder.rightAvatar).loadUrl();
            }

            // Every row shares this listener, and onClick ignores which view was tapped, so every
            // left avatar opens the same user.
            viewHolder.leftAvatar.setOnClickListener(this);
        }
        return view;
    }

    /**
     * This setter does not call notifyDataSetChanged, so the new avatar shows up only when rows
     * are bound again.
     */
    public void setMyAvater(String avater) {
        myAvater = avater;
    }

    public void setUserAvater(String avater, String userId, String nickName) {
        userAvater = avater;
        this.userId = userId;
        this.nickName = nickName;
        // Refreshes all visible rows so that the new left avatar appears.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        //查看用户资料
        Intent intent = new Intent(context, ParticularsActivity.class);
        Bundle bundle = new Bundle();
        // setUserAvater must have supplied a numeric userId first, because a null or non-numeric
        // value makes Integer.valueOf throw.
        bundle.putInt("userInfoId", Integer.valueOf(userId));
        // The nickname is added only when it is non-empty, so ParticularsActivity must handle its
        // absence.
        if (!TextUtils.isEmpty(nickName))
            bundle.putString("userNikeName", nickName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
