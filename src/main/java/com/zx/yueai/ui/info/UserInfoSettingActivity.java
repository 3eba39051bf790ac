/*
 * Collects a new user's avatar, age, home area, company, height and weight, then submits them as
 * one update. Each picker or sub-screen reports back through a view callback or onActivityResult,
 * which sets the shown text or stored field and re-runs the next-step check. The avatar goes from
 * camera or album through ImageCropActivity, then compression and upload; only the uploaded path
 * counts toward enabling the button. Submitting or skipping opens UserPersonInfoActivity and calls
 * YueActivityManager's finishAllActivity, while back opens MainActivity instead.
 */
package com.zx.yueai.ui.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;
import com.zx.yueai.interfaces.NoneDoubleClick;
import com.zx.yueai.ui.album.AlbumActivity;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.util.CameraUtils;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.util.ImageUtil;
import com.zx.yueai.util.YueActivityManager;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.weight.SelectUploadPhotoDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoSettingActivity extends BaseActivity<UserInfoSettingPresenter> implements UserInfoSettingView, NoneDoubleClick.NoneDoubleClickListener {
    @BindView(R.id.img_header)
    FrameLayout imgHeader;
    @BindView(R.id.rv_user_age)
    RelativeLayout rvUserAge;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_home)
    TextView tvUserHome;
    @BindView(R.id.rv_user_home)
    RelativeLayout rvUserHome;
    @BindView(R.id.tv_user_work)
    TextView tvUserWork;
    @BindView(R.id.rv_user_work)
    RelativeLayout rvUserWork;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.rv_user_height)
    RelativeLayout rvUserHeight;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.rv_user_weight)
    RelativeLayout rvUserWeight;
    @BindView(R.id.bt_register_next_step)
    Button btRegisterNextStep;
    @BindView(R.id.bt_jump)
    AppCompatButton btJump;
    /**
     * Request codes that route results in onActivityResult: camera capture, crop (the album picker
     * uses it too), and the company screen.
     */
    private static final int OPEN_CAMERA_PHOTO_CODE = 2;
    private static final int IMAGE_CROP_REQUEST_CODE = 10;
    private static final int USER_COMPANY_REQUEST_CODE = 30;
    /**
     * Filled by setProvinces after the request made in initViews, and passed as is to the home
     * picker.
     */
    private List<Province> provinces;
    /**
     * Set together by setUserHome; commitUserInfo sends only county.id, as "area_id".
     */
    private Province province;
    private City city;
    private County county;
    /**
     * Server path from the upload result, sent as "avatar".
     */
    private String avatar;
    /**
     * Set once a cropped image returns. avatar, which gates the next-step button, is filled in
     * only after the upload succeeds.
     */
    private File userHeaderFile;
    @BindView(R.id.img_user_face)
    ImageView imgUserFave;
    /**
     * Where the camera app writes the photo; it is kept from launching the capture until
     * onActivityResult reads it back.
     */
    private Uri cameraUri;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_info_setting;
    }

    @Override
    protected void initEvents() {
        // One NoneDoubleClick instance serves all eight click targets, and onNoDoubleClick tells
        // them apart by view id.
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        imgHeader.setOnClickListener(noneDoubleClick);
        rvUserAge.setOnClickListener(noneDoubleClick);
        rvUserHome.setOnClickListener(noneDoubleClick);
        rvUserWork.setOnClickListener(noneDoubleClick);
        rvUserHeight.setOnClickListener(noneDoubleClick);
        rvUserWeight.setOnClickListener(noneDoubleClick);
        btRegisterNextStep.setOnClickListener(noneDoubleClick);
        btJump.setOnClickListener(noneDoubleClick);
    }

    @Override
    protected void initViews() {
        setToolBar("完善资料(2/3)", R.mipmap.img_back);
        // Area data is requested as soon as the screen is built; provinces stays null until
        // setProvinces runs.
        mvpPresenter.getProvinces(context);
    }

    /**
     * Back does not return to the previous screen: it opens MainActivity and asks
     * YueActivityManager to finish all activities.
     */
    @Override
    public void onBackPressed() {
        startActivity(MainActivity.class);
        YueActivityManager.getInstance().finishAllActivity();
    }

    @Override
    protected UserInfoSettingPresenter createPresenter() {
        return new UserInfoSettingPresenter(this);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_next_step:
                commitUserInfo();
                break;
            case R.id.bt_jump:
                // Skipping moves on the same way a successful update does, but sends nothing.
                startActivity(UserPersonInfoActivity.class);
                YueActivityManager.getInstance().finishAllActivity();
                break;
            case R.id.img_header:
                showSelectPhotoDialog();
                break;
            case R.id.rv_user_age:
                String age = tvUserAge.getText().toString();
                // The presenter gets the current text and answers through setUserAge; the same
                // pattern holds for height and weight.
                mvpPresenter.getUserAge(context, age);
                break;
            case R.id.rv_user_home:
                mvpPresenter.getUserHome(context, provinces);
                break;
            case R.id.rv_user_work:
                String workCompany = tvUserWork.getText().toString();
                // The company is edited on its own screen, filled in with the current text, and
                // comes back under "userCompany".
                Intent intent = new Intent(this, UserCompanySettingActivity.class);
                intent.putExtra("userCompany", workCompany);
                startActivityForResult(intent, USER_COMPANY_REQUEST_CODE);
                break;
            case R.id.rv_user_height:
                String height = tvUserHeight.getText().toString();
                mvpPresenter.getUserHeight(context, height);
                break;
            case R.id.rv_user_weight:
                String weight = tvUserWeight.getText().toString();
                mvpPresenter.getUserWeight(context, weight);
                break;
        }
    }

    @Override
    public void setUserAge(String age) {
        tvUserAge.setText(age);
        checkBtRegisterNextStepEnable();
    }

    /**
     * Also re-runs the button check, although the area list is not one of the fields it tests.
     */
    @Override
    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
        checkBtRegisterNextStepEnable();
    }

    @Override
    public void setUserHeight(String height) {
        tvUserHeight.setText(height);
        checkBtRegisterNextStepEnable();
    }

    @Override
    public void setUserWeight(String weight) {
        tvUserWeight.setText(weight);
        checkBtRegisterNextStepEnable();
    }

    @Override
    public void UpdateSuccess(User user) {
        startActivity(UserPersonInfoActivity.class);
        YueActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void setUserHome(Province province, City city, County county) {
        this.province = province;
        this.city = city;
        this.county = county;
        // Shown as the three area names joined by hyphens, for example "A-B-C"; this text being
        // non-empty is what the button check tests for home.
        tvUserHome.setText(province.areaName + "-" + city.areaName + "-" + county.areaName);
        checkBtRegisterNextStepEnable();
    }

    @Override
    public void uploadUserCardSuceess(UploadFileBean results) {
        // Storing the server path is what enables next step, once every text field is also filled.
        this.avatar = results.getFilePath();
        checkBtRegisterNextStepEnable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case OPEN_CAMERA_PHOTO_CODE:
                if (resultCode == RESULT_OK) {
                    // On the camera path, the capture is read back through cameraUri and decoded
                    // with getBitmapWithCorrect, and the capture file is deleted. A new file
                    // written from the bitmap then goes to the crop screen.
                    File file = ImageUtil.uri2File(context, cameraUri);
                    Bitmap bitmap = ImageUtil.getBitmapWithCorrect(file);
                    file.delete();
                    File zomFile = ImageUtil.bitmap2File(bitmap);
                    // If bitmap2File returns null, the crop screen is not opened and nothing else
                    // changes.
                    if (zomFile != null) {
                        CameraUtils.goImageCropActivity(this, zomFile.getAbsolutePath(), IMAGE_CROP_REQUEST_CODE);
                    }
                }
                break;
            case IMAGE_CROP_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Results from the crop screen and from the album, which uses the same request
                    // code, both arrive here and are read from "imagePath".
                    String cropImgPath = data.getStringExtra("imagePath");
                    userHeaderFile = new File(cropImgPath);
                    // The preview shows the uncompressed crop, while the copy from
                    // compressFileByKb with 200 is what gets uploaded.
                    ImageLoadUtils.init(this)
                            .setPhotoFilePath(userHeaderFile.getAbsolutePath())
                            .setImageView(imgUserFave).loadLocalImageFile();
                    userHeaderFile = ImageUtil.compressFileByKb(userHeaderFile, 200);
                    mvpPresenter.upLoadFile(userHeaderFile);
                }
                break;
            case USER_COMPANY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    String company = data.getStringExtra("userCompany");
                    tvUserWork.setText(company);
                    checkBtRegisterNextStepEnable();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSelectPhotoDialog() {
        new SelectUploadPhotoDialog(context).setSelectUploadPhotoInterface(new SelectUploadPhotoDialog.SelectUploadPhotoInterface() {
            @Override
            public void onTakeCamera() {
                // The Uri is stored before the capture starts; it is the only way onActivityResult
                // can find the photo.
                cameraUri = CameraUtils.getTakePictureUri(context);
                Intent intent = CameraUtils.getCameraIntentWithUri(context, cameraUri);
                startActivityForResult(intent, OPEN_CAMERA_PHOTO_CODE);
            }

            @Override
            public void onTakeAlum() {
                Intent intent = new Intent(UserInfoSettingActivity.this, AlbumActivity.class);
                // The album starts with "imageCrop" set and the crop request code, so its result
                // is handled by the crop branch.
                intent.putExtra("imageCrop", true);
                startActivityForResult(intent, IMAGE_CROP_REQUEST_CODE);
            }
        }).showDialog();
    }

    private void commitUserInfo() {
        String age = tvUserAge.getText().toString();
        String company = tvUserWork.getText().toString();
        String height = tvUserHeight.getText().toString();
        String weight = tvUserWeight.getText().toString();
        Map<String, Object> userData = new HashMap<>();
        // The id is sent as a string by joining it with an empty string; for example, 42 becomes
        // "42".
        userData.put("id", "" + BaseApp.getInstance().getLoginUser().getId());
        userData.put("avatar", avatar);
        userData.put("area_id", "" + county.id);
        // Unit suffixes are removed from the shown text before sending; for example, "170cm"
        // becomes "170".
        userData.put("age", age.replace("岁", ""));
        userData.put("company_name", company);
        userData.put("height", height.replace("cm", ""));
        userData.put("weight", weight.replace("kg", ""));
        mvpPresenter.updataUser(userData);
    }

    /**
     * Enables next step only when the avatar has been uploaded and every displayed field is
     * non-empty. It runs after each field changes.
     */
    private void checkBtRegisterNextStepEnable() {
        // Province, city and county are not checked directly; the home text, set only in
        // setUserHome, stands in for them.
        String age = tvUserAge.getText().toString();
        String home = tvUserHome.getText().toString();
        String company = tvUserWork.getText().toString();
        String height = tvUserHeight.getText().toString();
        String weight = tvUserWeight.getText().toString();
        if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(age) || TextUtils.isEmpty(home) || TextUtils.isEmpty(company) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            btRegisterNextStep.setEnabled(false);
        } else {
            btRegisterNextStep.setEnabled(true);
        }
    }
}
