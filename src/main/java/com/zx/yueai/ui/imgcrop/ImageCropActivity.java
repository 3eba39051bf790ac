/*
 * Shows an image file, passed by path, in an ImageCroppingView. On confirm it writes the cropped
 * bitmap to a new file and returns that file's path to the caller. onCreate binds the views before
 * initView loads the bitmap, because getImageUri writes into imgCropView. The source file at
 * filePath is deleted when the user confirms or presses back, but not when the cancel button
 * finishes the activity.
 */
package com.zx.yueai.ui.imgcrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zx.yueai.R;
import com.zx.yueai.util.CameraUtils;
import com.zx.yueai.util.ImageUtil;
import com.zx.yueai.weight.ImageCroppingView;

import java.io.File;

/**
 * Shows the image whose path comes in the CROP_IMAGE_PATH extra and returns the cropped file's
 * path under "imagePath" with RESULT_OK.
 */
public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_crop_img)
    ImageCroppingView imgCropView;
    @BindView(R.id.bt_crop_select)
    Button btCropSelect;
    @BindView(R.id.bt_crop_cancel)
    Button btCropCancel;
    /**
     * Kept so that onDestroy can release the view fields bound in onCreate.
     */
    private Unbinder unbinder;
    /**
     * Intent extra key; the value is the path of the image file to crop.
     */
    public static final String CROP_IMAGE_PATH = "cropImageBitmap";
    private String filePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_crop);
        // Binding must come before initView, which uses imgCropView and both buttons.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onBackPressed() {
        // Deletes the source image before leaving; the caller gets no RESULT_OK on this path.
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        super.onBackPressed();
    }

    public void initView() {
        getImageUri();
        btCropSelect.setOnClickListener(this);
        btCropCancel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_crop_cancel:
                finish();
                break;
            case R.id.bt_crop_select:
                // The source file is deleted first, so after this branch only the new crop file,
                // returned under "imagePath", is left.
                File file = new File(filePath);
                if(file.exists()){
                    file.delete();
                }
                Bitmap bitmap = imgCropView.getCroppedImage();
                File cropFile = CameraUtils.saveBitmap2File(bitmap);
                // Reuses the launching intent as the result, so its original extras, including
                // CROP_IMAGE_PATH, go back along with "imagePath".
                Intent intent = getIntent();
                intent.putExtra("imagePath", cropFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getImageUri() {
        if (getIntent() != null) {
            // filePath is stored so that onBackPressed and the confirm branch can delete the file
            // later.
            filePath = getIntent().getStringExtra(CROP_IMAGE_PATH);
            Bitmap bitmap = ImageUtil.getBitmap(new File(filePath));
            imgCropView.setImageBitmap(bitmap);
        }
    }
}
