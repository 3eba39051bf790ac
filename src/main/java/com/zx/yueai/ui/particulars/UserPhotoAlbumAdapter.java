/*
 * Grid adapter for the profile's album. Each cell loads the photo's preview URL with rounded
 * corners. Tapping a cell opens MyImageDialog with the whole list and the index of that photo.
 */
package com.zx.yueai.ui.particulars;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zx.yueai.R;
import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.util.DensityUtil;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.weight.MyImageDialog;
import com.zx.yueai.weight.SquareRelativeLayout;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import java.util.ArrayList;

public class UserPhotoAlbumAdapter extends BaseSRVAdapter<AlbumPhotoBean> {
    private Context mContext;

    public UserPhotoAlbumAdapter(Context context, ArrayList<AlbumPhotoBean> list) {
        super(list, R.layout.item_user_detail_album_photo);
        mContext = context;
    }

    @Override
    public void onBindView(SRVHolder holder, AlbumPhotoBean data, final int position) {
        SquareRelativeLayout user_photos_item = holder.getView(R.id.user_photos_item);
        ImageView imageAvator = holder.getImageView(R.id.img_user_album_photo);
        // The 2dp corner radius is converted to pixels for the screen density before the rounded
        // image is loaded.
        ImageLoadUtils.init(mContext).setUrl(data.getPhotoPreview()).setRound(true).setRadius(DensityUtil.dip2px(2)).setImageView(imageAvator).loadUrl();

        // position is final so the listener keeps the index bound here; the dialog receives the
        // adapter's full list together with that index.
        user_photos_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyImageDialog myImageDialog = new MyImageDialog(mContext, R.style.Anim_style, 0 ,
                        -300, mList, position);
                myImageDialog.show();
            }
        });
    }
}
