/*
 * Shows the signed-in user's profile on one editing screen and sends each edited field to the
 * presenter as a small map holding the login user's id and one field. The user object comes from
 * the launching intent or, when absent, from the presenter through setMyData; every refresh (load,
 * edit result, successful update) replaces the cached user and redraws all rows through
 * initUserData. Simple fields are picked in in-place dialogs, while nickname, declaration and
 * company open editor screens whose returned user is read back in onActivityResult. A new avatar
 * goes camera or album, then crop, compress, upload, and only after the upload succeeds is the
 * avatar path sent as a profile update.
 */
package com.zx.yueai.ui.particulars;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.base.BasePermissionActivity;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;
import com.zx.yueai.ui.album.AlbumActivity;
import com.zx.yueai.util.CameraUtils;
import com.zx.yueai.util.ImageUtil;
import com.zx.yueai.util.city.GetCityUtil;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.util.rxutil2.rxjava.RxJavaUtils;
import com.zx.yueai.util.rxutil2.rxjava.task.RxAsyncTask;
import com.zx.yueai.weight.HomeSelectDialog;
import com.zx.yueai.weight.SelectDialog;
import com.zx.yueai.weight.SelectListDialog;
import com.zx.yueai.weight.SelectUploadPhotoDialog;
import com.zx.yueai.weight.UserAvatar;
import com.zx.yueai.weight.WheelSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view callbacks the presenter reports back to, the row click handler, and the
 * photo-source callbacks of the upload dialog, so all three flows meet in this one activity.
 */
public class EditParticularsActivity extends BasePermissionActivity<EditParticularsPresenter> implements IEditParticularsView, View.OnClickListener, SelectUploadPhotoDialog.SelectUploadPhotoInterface {
    private SelectUploadPhotoDialog mSelectUploadPhotoDialog;

    /**
     * Set when the camera is launched and read again when its result arrives, so it must survive
     * between onTakeCamera and onActivityResult.
     */
    private Uri cameraUri;
    /**
     * The four request codes are distinct so onActivityResult can route each returning screen; any
     * other code falls through to the superclass.
     */
    private static final int OPEN_CAMERA_PHOTO_CODE = 2;
    private static final int IMAGE_CROP_REQUEST_CODE = 10;
    private static final int UPDATE_NICKNAME = 11;
    private static final int UPDATE_COMPANY = 12;
    /**
     * Current home selection handed to the home dialog; initUserData fills only their ids from the
     * user's three area fields, and a confirmed dialog choice replaces all three objects.
     */
    private Province provinceC;
    private City cityC;
    private County countryC;
    /**
     * Stays null until the background load in initViews delivers, and that is what the home dialog
     * receives until then.
     */
    private List<Province> provinces;
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Parallel to the permission array by index: entry 0 describes storage and entry 1 describes
     * the camera.
     */
    private String[] permissionsDescribe = {"存储权限", "相机权限"};
    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.rl_shengao)
    RelativeLayout rl_shengao;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_yidi)
    RelativeLayout rl_yidi;
    @BindView(R.id.ry_mine_header)
    RelativeLayout ryMineHeader;
    @BindView(R.id.rl_hqx)
    RelativeLayout rl_hqx;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;
    @BindView(R.id.rl_like_yixing)
    RelativeLayout rl_like_yixing;
    @BindView(R.id.rl_xuanyan)
    RelativeLayout rl_xuanyan;
    @BindView(R.id.ry_my_company)
    RelativeLayout ryMyCompany;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_edit_nickname)
    TextView tv_edit_nickname;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_edit_nickname_botttom)
    TextView tv_edit_nickname_botttom;
    @BindView(R.id.tv_edit_sex)
    TextView tv_edit_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_enter_yixing)
    TextView tv_enter_yixing;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_hqx)
    TextView tv_hqx;
    @BindView(R.id.tv_yidi)
    TextView tv_yidi;
    @BindView(R.id.tv_edit_xuanyan_botttom)
    TextView tv_edit_xuanyan_botttom;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.img_head)
    UserAvatar imgHead;
    @BindView(R.id.img_mine_header)
    UserAvatar imgMineHeader;
    /**
     * The cached profile every row is drawn from; initUserData also writes placeholder texts and
     * default numbers back into it.
     */
    private User user;

    @Override
    protected int getLayoutID() {
        return R.layout.editparticulars_layout;
    }

    @Override
    protected void initEvents() {
        // These must exist before initUserData runs, because it assigns their id fields directly.
        provinceC = new Province();
        cityC = new City();
        countryC = new County();
        rl_nickname.setOnClickListener(this);
        ryMineHeader.setOnClickListener(this);
        rl_yidi.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_shengao.setOnClickListener(this);
        rl_weight.setOnClickListener(this);
        rl_hqx.setOnClickListener(this);
        rl_home.setOnClickListener(this);
        rl_like_yixing.setOnClickListener(this);
        rl_xuanyan.setOnClickListener(this);
        ryMyCompany.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly; only the "USER" entry inside it may be missing.
        user = (User) getIntent().getExtras().getSerializable("USER");

        if (user == null) {//没有传入User则重新获取
            mvpPresenter.getMyUsrData();
        } else {//否则直接读取
            initUserData();
        }
    }

    @Override
    protected void initViews() {
        // Requests storage and camera access up front, before the camera or album can be chosen
        // from the photo dialog.
        checkPermission(permission, permissionsDescribe);
        setToolBar("编辑资料", R.mipmap.img_back);
        mSelectUploadPhotoDialog = new SelectUploadPhotoDialog(this).setSelectUploadPhotoInterface(this);
        // Province data is read on an IO thread and handed back on the UI thread, so the list
        // field is only ever assigned on the main thread.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object, List<Province>>(null) {
            @Override
            public List<Province> doInIOThread(Object o) {
                return new GetCityUtil(context).getProvinces();
            }

            @Override
            public void doInUIThread(List<Province> provinceList) {
                provinces = provinceList;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the camera and the album end in the same crop request code, so the crop branch is
        // the single place where an avatar upload starts.
        switch (requestCode) {
            case OPEN_CAMERA_PHOTO_CODE://相机拍照返回
                if (resultCode == RESULT_OK) {
                    // The captured picture is decoded with its orientation corrected, then the
                    // original capture file is deleted and the bitmap written to a new file that
                    // is what the crop screen edits.
                    File file = ImageUtil.uri2File(context, cameraUri);
                    Bitmap bitmap = ImageUtil.getBitmapWithCorrect(file);
                    file.delete();
                    File zomFile = ImageUtil.bitmap2File(bitmap);
                    if (zomFile != null)
                        CameraUtils.goImageCropActivity(EditParticularsActivity.this, zomFile.getAbsolutePath(), IMAGE_CROP_REQUEST_CODE);
                }
                break;
            // Nickname, declaration and company editors all return the updated user under "USER";
            // a null extra leaves the current profile untouched.
            case UPDATE_NICKNAME:
            case UPDATE_COMPANY:
                if (resultCode == RESULT_OK) {
                    User user = (User) data.getSerializableExtra("USER");
                    if (user != null) {
                        this.user = user;
                        initUserData();
                    }
                }
                break;
            case IMAGE_CROP_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    String cropImgPath = data.getStringExtra("imagePath");
                    File cropFile = new File(cropImgPath);
                    // The cropped image is compressed with 200 as the kilobyte argument before
                    // upload; the uploaded file is deleted again in uploadUserHeadSuceess.
                    cropFile = ImageUtil.compressFileByKb(cropFile, 200);//压缩
                    mvpPresenter.uploadFile(cropFile);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void checkPermissionSucess() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header row is made unclickable by initUserData when the avatar status is 1, so
            // this dialog cannot open in that state.
            case R.id.ry_mine_header:
                mSelectUploadPhotoDialog.showDialog();
                break;
            case R.id.rl_nickname:
                Bundle bundle = new Bundle();
                // A null user sends a null nickname; once initUserData has run, any placeholder it
                // stored is what the editor receives.
                bundle.putString("nickname", user != null ? user.getNickname() : null);
                startActivityForResult(EditNicknameActivity.class, UPDATE_NICKNAME, bundle);
                break;
            case R.id.rl_xuanyan:
                Bundle bundleXuanyan = new Bundle();
                bundleXuanyan.putString("xuanyan", user != null ? user.getDeclaration() : null);
                // Uses UPDATE_NICKNAME as its request code, so the returned user is handled by the
                // same branch as the nickname editor.
                startActivityForResult(EditXuanYanActivity.class, UPDATE_NICKNAME, bundleXuanyan);
                break;
            case R.id.rl_age://年龄
                ArrayList<String> ages = new ArrayList<>();
                // Offers ages 18 through 50, 33 entries; the row's current text is passed as the
                // preselected value, which may be the placeholder rather than a list entry.
                for (int i = 18; i < 51; i++) {
                    ages.add(i + "岁");
                }
                new WheelSelectDialog(this, "请选择年龄", ages, tv_age.getText().toString())
                        .setGetSelectListener(new WheelSelectDialog.GetSelectListener() {
                            @Override
                            public void onGetSelect(String con) {
                                Map<String, Object> ageHashMap = new HashMap<>();
                                ageHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                                // The unit suffix is stripped before sending, so picking "25岁"
                                // sends "25" under "age".
                                ageHashMap.put("age", con.replaceAll("岁", ""));
                                mvpPresenter.updataUser(ageHashMap);
                            }
                        }).showDialog();
                break;
            case R.id.rl_home:
                new HomeSelectDialog(this, provinces, provinceC, cityC, countryC).setGetSelectListener(new HomeSelectDialog.GetSelectListener() {
                    @Override
                    public void onGetSelect(Province province, City city, County county) {
                        // The update is sent, and the cached selection replaced, only when
                        // province, city and county were chosen. The server receives the county id
                        // as area_id.
                        if (province != null && city != null && county != null) {
                            Map<String, Object> areaHashMap = new HashMap<>();
                            areaHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                            areaHashMap.put("area_id", county.id);
                            mvpPresenter.updataUser(areaHashMap);
                            provinceC = province;
                            cityC = city;
                            countryC = county;
                        }
                    }
                }).showDialog();
                break;
            case R.id.ry_my_company:
                Bundle bundleCompany = new Bundle();
                bundleCompany.putString("company", user != null ? user.getCompanyName() : null);
                startActivityForResult(EditCompanyActivity.class, UPDATE_COMPANY, bundleCompany);
                break;
            case R.id.rl_shengao://身高
                ArrayList<String> heights = new ArrayList<>();
                // Heights 150 through 190 cm, 41 entries; picking "172cm" sends "172" under
                // "height".
                for (int i = 150; i < 191; i++) {
                    heights.add(i + "cm");
                }
                new WheelSelectDialog(this, "请选择身高", heights, tv_shengao.getText().toString())
                        .setGetSelectListener(new WheelSelectDialog.GetSelectListener() {
                            @Override
                            public void onGetSelect(String con) {
                                Map<String, Object> heightHashMap = new HashMap<>();
                                heightHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                                heightHashMap.put("height", con.replaceAll("cm", ""));
                                mvpPresenter.updataUser(heightHashMap);
                            }
                        }).showDialog();
                break;
            case R.id.rl_weight://体重
                ArrayList<String> weights = new ArrayList<>();
                // Weights 40 through 119 kg, 80 entries, since the upper bound is exclusive;
                // picking "60kg" sends "60".
                for (int i = 40; i < 120; i++) {
                    weights.add(i + "kg");
                }
                new WheelSelectDialog(this, "请选择体重", weights, tv_weight.getText().toString())
                        .setGetSelectListener(new WheelSelectDialog.GetSelectListener() {
                            @Override
                            public void onGetSelect(String con) {
                                Map<String, Object> weightHashMap = new HashMap<>();
                                weightHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                                weightHashMap.put("weight", con.replaceAll("kg", ""));
                                mvpPresenter.updataUser(weightHashMap);
                            }
                        }).showDialog();
                break;
            case R.id.rl_like_yixing://喜欢异性类型
                ArrayList<String> objects = new ArrayList<>();
                objects.add("活泼开朗");
                objects.add("善解人意");
                objects.add("娇小可爱");
                objects.add("温柔体贴");
                objects.add("落落大方");
                objects.add("成熟魅力");
                objects.add("性感妖娆");
                objects.add("雍容华贵");

                // Maps each label shown in the list to the numeric code sent as tag_types, so
                // "温柔体贴" is sent as 4; the list and this map must keep the same labels.
                final Map<String, Integer> objectTag = new HashMap<>();
                objectTag.put("活泼开朗", 1);
                objectTag.put("善解人意", 2);
                objectTag.put("娇小可爱", 3);
                objectTag.put("温柔体贴", 4);
                objectTag.put("落落大方", 5);
                objectTag.put("成熟魅力", 6);
                objectTag.put("性感妖娆", 7);
                objectTag.put("雍容华贵", 8);
                new SelectListDialog(this, "", objects, "取消")
                        .setGetSelectListener(new SelectListDialog.GetSelectListener() {
                            @Override
                            public void onGetSelect(String con) {
                                Map<String, Object> tagHashMap = new HashMap<>();
                                tagHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                                // The selected label itself is the lookup key, so only exact list
                                // strings resolve to a code.
                                tagHashMap.put("tag_types", objectTag.get(con));
                                mvpPresenter.updataUser(tagHashMap);
                            }
                        }).showDialog();
                break;
            case R.id.rl_yidi://接受异地恋
                // Codes follow the map, not the button order: "能" is 1, "不能" is 2 and "看情况" is 3,
                // although "看情况" is shown second.
                final HashMap<String, Object> yidiMap = new HashMap<>();
                yidiMap.put("能", 1);
                yidiMap.put("看情况", 3);
                yidiMap.put("不能", 2);
                new SelectDialog(this, "接受异地恋", "能", "看情况", "不能", "取消")
                        .setGetSelectListener(new SelectDialog.GetSelectListener() {
                            @Override
                            public void onGetSelect(String con) {
                                Map<String, Object> areaTypeHashMap = new HashMap<>();
                                areaTypeHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                                // The chosen button text is looked up here, so picking "看情况" sends
                                // accept_area_type 3.
                                areaTypeHashMap.put("accept_area_type", yidiMap.get(con));
                                mvpPresenter.updataUser(areaTypeHashMap);
                            }
                        }).showDialog();
                break;

            case R.id.rl_hqx://接受婚前性行为
                // Same label-to-code scheme as the previous dialog, sent under accept_sex_type
                // instead.
                final HashMap<String, Object> hqxMap = new HashMap<>();
                hqxMap.put("能", 1);
                hqxMap.put("看情况", 3);
                hqxMap.put("不能", 2);
                new SelectDialog(this, "接受婚前性行为", "能", "看情况", "不能", "取消")
                        .setGetSelectListener(new SelectDialog.GetSelectListener() {
                            @Override
                            public void onGetSelect(String con) {
                                Map<String, Object> sexTypeHashMap = new HashMap<>();
                                sexTypeHashMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                                sexTypeHashMap.put("accept_sex_type", hqxMap.get(con));
                                mvpPresenter.updataUser(sexTypeHashMap);
                            }
                        }).showDialog();
                break;
            case R.id.tv_login_out://退出登录
                // The server logout is requested first; the local sign-in state is cleared when it answers.
                mvpPresenter.LogOut();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakeCamera() {
        // The uri is stored before the camera starts because the result intent is not read for the
        // picture; the file is located through this field.
        cameraUri = CameraUtils.getTakePictureUri(context);
        Intent intent = CameraUtils.getCameraIntentWithUri(context, cameraUri);
        startActivityForResult(intent, OPEN_CAMERA_PHOTO_CODE);
    }

    @Override
    public void onTakeAlum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // The album is asked to crop itself and answers with IMAGE_CROP_REQUEST_CODE, skipping the
        // camera branch and landing directly at compression and upload.
        intent.putExtra("imageCrop", true);
        startActivityForResult(intent, IMAGE_CROP_REQUEST_CODE);
    }

    @Override
    protected EditParticularsPresenter createPresenter() {
        return new EditParticularsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the superclass onCreate, and every bound row and text view used by
        // the click handler and initUserData depends on it.
        ButterKnife.bind(this);
    }

    @Override
    public void setMyData(User user) {
        // Presenter callback for the fetch started in initEvents when no user arrived with the
        // intent.
        this.user = user;
        initUserData();
    }

    @Override
    public void UpdateSuccess(User results) {
        this.user = results;
        showToast("资料更新成功！");
        initUserData();
    }

    @Override
    public void uploadUserHeadSuceess(UploadFileBean results, File file) {
        // The local cropped file is no longer needed once the server returned its stored path.
        if (file.exists()) {
            file.delete();
        }
        // The avatar is saved to the profile as a second step, using the path the upload response
        // carries.
        Map<String, Object> param = new HashMap<>();
        param.put("id", BaseApp.getInstance().getLoginUser().getId());
        param.put("avatar", results.getFilePath());
        mvpPresenter.updataUser(param);
    }

    /**
     * Redraws every row from the cached user and requires a non-null user, since it dereferences
     * it throughout.
     */
    public void initUserData() {
        tv_edit_nickname.setText(user.getNickname());
        tv_edit_nickname_botttom.setText(user.getNickname());
        if (TextUtils.isEmpty(user.getCompanyName())) {
            // Empty text fields get a placeholder written into the user itself, so the row shows
            // it and later reads of the same field return it.
            user.setCompanyName("请设置工厂");
        }
        tv_company.setText(user.getCompanyName());
        tv_edit_sex.setText(user.getSexLabel());
        // An empty or "0" birthday label shows the prompt text; only the stored birthday is set to
        // "25", so the row keeps the prompt while the model holds a value.
        if (TextUtils.isEmpty(user.getBirthdayLabel()) || "0".equals(user.getBirthdayLabel())) {
            tv_age.setText("请设置年龄");
            user.setBirthday("25");
        } else {
            tv_age.setText(user.getBirthdayLabel() + "岁");
        }
        // A zero height shows the prompt while the model is given 165; weight below does the same
        // with 50.
        if (user.getHeight() == 0) {
            tv_shengao.setText("请设置身高");
            user.setHeight(165);
        } else {
            tv_shengao.setText(user.getHeight() + "cm");
        }
        if (user.getWeight() == 0) {
            tv_weight.setText("请设置体重");
            user.setWeight(50);
        } else {
            tv_weight.setText(user.getWeight() + "kg");
        }

        // The same placeholder rule covers the two yes/no preferences and the declaration.
        if (TextUtils.isEmpty(user.getAcceptSexTypeLabel())) {
            user.setAcceptSexTypeLabel("请设置是否接受性行为");
        }
        tv_hqx.setText(user.getAcceptSexTypeLabel());

        if (TextUtils.isEmpty(user.getAcceptAreaTypeLabel())) {
            user.setAcceptAreaTypeLabel("请设置是否接受异地恋");
        }
        tv_yidi.setText(user.getAcceptAreaTypeLabel());

        if (TextUtils.isEmpty(user.getDeclaration())) {
            user.setDeclaration("请设置交友宣言");
        }
        tv_edit_xuanyan_botttom.setText(user.getDeclaration());
        tv_mobile.setText(user.getUsername());

        // Level 0 shows the ordinary-member label and any other level, including negative values,
        // shows the premium label.
        if (user.getVipLevel() == 0) {
            tv_role.setText("普通会员");
        } else {
            tv_role.setText("尊享会员");
        }

        if (TextUtils.isEmpty(user.getTagTypesLabel())) {
            user.setTagTypesLabel("请设置喜欢的异性");
        }
        tv_enter_yixing.setText(user.getTagTypesLabel());

        if (TextUtils.isEmpty(user.getAreaLabel())) {
            user.setAreaLabel("请设置家乡");
        }
        tv_home.setText(user.getAreaLabel());

        // Copies the stored area ids into the held selection objects so the home dialog opens on
        // the saved province, city and county.
        provinceC.id = user.getAreaMain();
        cityC.id = user.getAreaSecond();
        countryC.id = user.getAreaThird();
        imgHead.loadImageUrl(user.getAvatarPreView());
        imgHead.setUserHeadState(user.getAvatarStatus());
        imgMineHeader.loadImageUrl(user.getAvatarPreView());
        imgMineHeader.setUserHeadState(user.getAvatarStatus());
        // Status 1 disables the header row so no new photo can be started; any other status makes
        // it clickable again, which matters after a later refresh.
        if (user.getAvatarStatus() == 1) {
            ryMineHeader.setClickable(false);
        } else {
            ryMineHeader.setClickable(true);
        }
    }
}
