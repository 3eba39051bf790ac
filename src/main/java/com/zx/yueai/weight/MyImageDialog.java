/*
 * A full-screen dialog that shows a list of album photos in a swipeable pager. It opens on a given
 * index, with a "current/total" counter. The main constructor configures the window right away,
 * then stores the photos and start index that onCreate later uses to build the pager. Tapping the
 * back icon or a photo inside the adapter closes the dialog. A page listener keeps the counter in
 * step with swipes.
 */
package com.zx.yueai.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.ui.particulars.ParticularsImageAdapter;

import java.util.List;

/**
 * 查看图片
 */

public class MyImageDialog extends Dialog {

    private Context context;
    private List<AlbumPhotoBean> photos;
    private int position;

    /**
     * Leaves photos, context and position unset; only the other constructor fills them.
     */
    public MyImageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * windowDeploy runs before the fields are stored, but it uses only the window and x/y, so the
     * order does not matter.
     */
    public MyImageDialog(Context context, int themeResId, int x, int y, List<AlbumPhotoBean> photos,int position) {
        super(context, themeResId);
        windowDeploy(x, y);
        this.photos=photos;
        this.context=context;
        this.position=position;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog界面
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.imagedialogview, null);
        // Views are looked up on the inflated tree before setContentView attaches it to the
        // dialog.
        final ViewPager viewPagerImage = (ViewPager) loadingView.findViewById(R.id.viewpager_image);
        ImageView imgBack = (ImageView) loadingView.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView tvImageCount= (TextView) loadingView.findViewById(R.id.tv_img_count);
        ParticularsImageAdapter particularsImageAdapter=new ParticularsImageAdapter(context,photos);
        // A tap on a photo closes the viewer the same way the back icon does.
        particularsImageAdapter.setOnImgListenter(new ParticularsImageAdapter.OnImgListenter() {
            @Override
            public void onClick() {
                dismiss();
            }
        });
        viewPagerImage.setAdapter(particularsImageAdapter);
        // Selects the starting page before the listener is added, so the first counter text is set
        // by hand just below.
        viewPagerImage.setCurrentItem(position);
        // The counter is 1-based: position 0 with 5 photos shows "1/5".
        int selectIndex=position+1;
        tvImageCount.setText(selectIndex+"/"+photos.size());
        viewPagerImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This position is the listener parameter, so the field keeps the starting index.
                // Selecting the page at index 3 of 8 shows "4/8".
                int nowIndex=position+1;
                int max=photos.size();
                tvImageCount.setText(nowIndex+"/"+max);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置对话框显示的View
        setContentView(loadingView);
    }
    /**
     * Fills the whole screen on a background from color_black_n. x and y become the window
     * offsets, and setAttributes applies them.
     */
    private void windowDeploy(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_black_n);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.x = x;
            wl.y = y;
            //设置显示位置
            window.setAttributes(wl);
        }
    }
    @Override
    public void show() {
        // Reset on every show, so tapping outside the window always closes the viewer.
        this.setCanceledOnTouchOutside(true);//设置点击dialog之外是否会消失
        super.show();
    }

    /**
     * Only delegates; it adds no behaviour of its own.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
