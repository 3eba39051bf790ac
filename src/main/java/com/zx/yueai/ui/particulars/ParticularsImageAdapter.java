/*
 * Supplies ViewPager pages from a list of album photos. Each page is a new ImageView that loads
 * the photo's preview through ImageLoadUtils and is removed again when the pager destroys it. The
 * listener is read at tap time, so it may be set or replaced after pages already exist.
 */
package com.zx.yueai.ui.particulars;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.util.ImageLoadUtils;

import java.util.List;

/**
 * Pages of the full-screen photo viewer, one photo each; a tap on a photo calls the listener.
 */
public class ParticularsImageAdapter extends PagerAdapter {
    private Context context;
    private List<AlbumPhotoBean> photos;
    private OnImgListenter onImgListenter;

    public ParticularsImageAdapter(Context context, List<AlbumPhotoBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnImgListenter(OnImgListenter onImgListenter) {
        this.onImgListenter = onImgListenter;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not recycled; each position gets a new view, and destroyItem removes it from
        // the container.
        ImageView imageView = new ImageView(context);
        ImageLoadUtils.init(context).setUrl(photos.get(position).getPhotoPreview()).setImageView(imageView).loadUrl();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onImgListenter != null) {
                    onImgListenter.onClick();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnImgListenter {
        void onClick();
    }
}
