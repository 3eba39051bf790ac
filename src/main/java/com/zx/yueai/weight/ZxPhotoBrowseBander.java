/*
 * Rebuilds a list of image URLs on each initPhotoBander call, with the avatar preview first and
 * then each photo's preview, and gives the ViewPager a new adapter over that list. Each page is a
 * fresh centre-cropped ImageView filled through ImageLoadUtils. A TextView in the bottom-end
 * corner shows the 1-based page number over the list size: it is set to the first page on each
 * init, and the page listener added in the constructor updates it.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.util.ImageLoadUtils;

import java.util.ArrayList;

/**
 * Banner at the top of a profile: the avatar and then the album photos, one page each, with an
 * "i/N" counter in the corner.
 */
public class ZxPhotoBrowseBander extends FrameLayout {
    private final ViewPager pager;
    private final TextView count;
    /**
     * Read by both the adapter and the page listener, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final ArrayList<String> urls = new ArrayList<>();

    public ZxPhotoBrowseBander(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        count = new TextView(context);
        count.setTextColor(Color.WHITE);
        count.setBackgroundColor(0x66000000);
        // Padding is in pixels, not dp.
        count.setPadding(16, 4, 16, 4);
        addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so the first page reads 1/N.
                count.setText((position + 1) + "/" + urls.size());
            }
        });
    }

    public void initPhotoBander(ArrayList<AlbumPhotoBean> photos, String avatarPreView) {
        urls.clear();
        // Added before any photo, so the avatar is always page 1 and a null photos list still
        // gives one page.
        urls.add(avatarPreView);
        if (photos != null) {
            for (AlbumPhotoBean photo : photos) {
                urls.add(photo.getPhotoPreview());
            }
        }
        // A new adapter on each call, so an earlier pager state does not carry over.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, so this identity check is all the pager
                // needs.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUtils.init(getContext()).setUrl(urls.get(position)).setImageView(imageView).loadUrl();
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page's view once the pager drops that page.
                container.removeView((View) object);
            }
        });
        // Set here because the new adapter starts on page one. With an avatar and three photos it
        // reads 1/4.
        count.setText("1/" + urls.size());
    }
}
