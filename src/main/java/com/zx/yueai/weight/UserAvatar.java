/*
 * Avatar view that inflates a circular head image plus an audit badge and label. The load methods
 * send a URL, a drawable resource or a file path through the ImageLoadUtils builder into the head
 * image. setUserHeadState shows or hides the badge and label and sets this view's enabled flag.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.util.ImageLoadUtils;

import java.io.File;

public class UserAvatar extends FrameLayout {

    private CircleImageView user_head;

    private CircleImageView imgAuditState;

    private TextView tvAuditState;

    public UserAvatar(@NonNull Context context) {
        this(context, null);
    }

    public UserAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Public and called by every constructor; a second call inflates another copy of the layout
     * and repoints the three fields to the new children.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_avater_layout, this, true);
        user_head = (CircleImageView) view.findViewById(R.id.user_head);
        imgAuditState = (CircleImageView) view.findViewById(R.id.img_audit_state);
        tvAuditState = (TextView) view.findViewById(R.id.tv_audit_state);
    }

    /**
     * Runs exactly the same chain as loadImage(String).
     */
    public void loadImageUrl(String url) {
        ImageLoadUtils.init(getContext()).setUrl(url).setImageView(user_head).loadUrl();
    }

    public void loadImage(String url) {
        ImageLoadUtils.init(getContext()).setUrl(url).setImageView(user_head).loadUrl();
    }

    public void loadImage(int imageDrawable) {
        ImageLoadUtils.init(getContext()).setDrawable(imageDrawable).setImageView(user_head).loadDrawable();
    }

    /**
     * The file must not be null, since getAbsolutePath is called on it before anything is loaded.
     */
    public void loadImage(File file) {
        ImageLoadUtils.init(getContext()).setPhotoFilePath(file.getAbsolutePath()).setImageView(user_head).loadLocalImageFile();
    }

    /**
     * For state 1, the badge and the text 审核中 are shown and the view is disabled. For 2, both are
     * hidden and the view is enabled. For 4, they are shown with 不合格 and the view is enabled. Any
     * other value, such as 3, leaves the previous state unchanged.
     */
    public void setUserHeadState(int state) {
        switch (state) {
            case 1:
                //等待审核
                imgAuditState.setVisibility(View.VISIBLE);
                tvAuditState.setVisibility(View.VISIBLE);
                tvAuditState.setText("审核中");
                setEnabled(false);
                break;
            case 2:
                //审核通过，隐藏审核状态
                imgAuditState.setVisibility(View.GONE);
                tvAuditState.setVisibility(View.GONE);
                setEnabled(true);
                break;
            case 4:
                //不合格
                imgAuditState.setVisibility(View.VISIBLE);
                tvAuditState.setVisibility(View.VISIBLE);
                tvAuditState.setText("不合格");
                setEnabled(true);
                break;
        }
    }


}
