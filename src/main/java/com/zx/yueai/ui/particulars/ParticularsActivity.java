/*
 * Shows another user's profile. initEvents reads the user id and nickname from the launching
 * intent and asks ParticularsPresenter for the user's details. When they arrive,
 * setChatUserInfoDetail fills the text rows, the tag and city flow layouts and the like list, then
 * requests the album, passing along the user's avatar preview. The album result feeds both the top
 * photo banner and a three-column grid. The chat button and the chat callback both open a
 * one-to-one IM conversation.
 */
package com.zx.yueai.ui.particulars;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversationType;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.bean.LikeResult;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.user.UserLabel;
import com.zx.yueai.interfaces.NoneDoubleClick;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.util.SexUtil;
import com.zx.yueai.weight.ParticularsItemLayout;
import com.zx.yueai.weight.ZxPhotoBrowseBander;
import com.zx.yueai.weight.flow.FlowTagLayout;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述:  个人详情 好友详情 IM用的
 */
public class ParticularsActivity extends BaseActivity<ParticularsPresenter> implements IParticularsView, NoneDoubleClick.NoneDoubleClickListener{
    @BindView(R.id.particulars_src)
    LinearLayout particulars_src;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.img_user_renzheng)
    ImageView img_user_renzheng;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_data)
    TextView tv_user_data;
    @BindView(R.id.rv_user_nikename)
    ParticularsItemLayout rvUserNikename;
    @BindView(R.id.rv_user_age)
    ParticularsItemLayout rvUserAge;
    @BindView(R.id.rv_user_home)
    ParticularsItemLayout rvUserHome;
    @BindView(R.id.rv_user_height)
    ParticularsItemLayout rvUserHeight;
    @BindView(R.id.rv_user_weight)
    ParticularsItemLayout rvUserWeight;
    @BindView(R.id.rv_love_user)
    ParticularsItemLayout rvLoveUser;
    @BindView(R.id.rv_user_accept_place)
    ParticularsItemLayout rvUserAcceptPlace;
    @BindView(R.id.rv_user_make_love)
    ParticularsItemLayout rvUserMakeLove;
    @BindView(R.id.tv_love_chat)
    TextView tvLoveChat;
    @BindView(R.id.rv_user_photo_album)
    SRecyclerView rvUserPhotoAlbum;
    @BindView(R.id.flow_user_label)
    FlowTagLayout flow_user_label;
    @BindView(R.id.flow_user_city)
    FlowTagLayout flow_user_city;
    @BindView(R.id.tv_city_count)
    TextView tv_city_count;
    @BindView(R.id.fl_top)
    ZxPhotoBrowseBander zxPhotoBrowseBander;

    @BindView(R.id.tv_lable_count)
    TextView tv_lable_count;
    @BindView(R.id.tv_user_sign)
    TextView tv_user_sign;
    @BindView(R.id.sr_like_user)
    SRecyclerView sr_like_user;

    /**
     * Id of the profile being shown, taken from the "userInfoId" extra, with -1 when that extra is
     * absent. It is reused for the album request and as the chat peer "u" + userId, so it must be
     * set before the detail callback arrives.
     */
    private int userId;
    /**
     * Backing lists for the two flow layouts. They are kept as fields and cleared at the start of
     * each refill in setUserInfoContent.
     */
    private List userLabelList = new ArrayList();
    private List userCityList = new ArrayList();

    @Override
    protected int getLayoutID() {
        return R.layout.particulars_activity;
    }

    @Override
    protected void initEvents() {
        if (getIntent() == null) {
            setToolBar("个人详情", R.mipmap.img_back);
        } else{
            userId = getIntent().getExtras().getInt("userInfoId", -1);
            String nikeName = getIntent().getExtras().getString("userNikeName");
            setToolBar(nikeName, R.mipmap.img_back);
            // The album is not requested here; it waits for the detail response because it needs
            // the avatar preview that comes in the User.
            mvpPresenter.getUserDetail(userId);
        }
    }

    @Override
    protected void initViews() {
        // Clicks on the chat button go through NoneDoubleClick, which calls onNoDoubleClick on
        // this activity.
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        tvLoveChat.setOnClickListener(noneDoubleClick);
    }

    @Override
    protected ParticularsPresenter createPresenter() {
        return new ParticularsPresenter(this);
    }

    @Override
    public void setChatUserInfoDetail(User results) {
        setUserInfoContent(results);
        // Chained after the detail response. userId is the field set in initEvents, and the avatar
        // preview is carried through unchanged to setAlbumPhotos for the banner.
        mvpPresenter.getPhotoAlbum(userId, results.getAvatarPreView());
    }

    @Override
    public void likeUserSuccess(LikeResult results) {

    }

    @Override
    public void setAlbumPhotos(ArrayList<AlbumPhotoBean> results, String avatarPreView) {
        // The banner field is checked for null because unbind clears it. The banner is initialised
        // even when the list is empty, while initMyAlbum returns early in that case.
        if (zxPhotoBrowseBander != null) {
            zxPhotoBrowseBander.initPhotoBander(results, avatarPreView);
        }
        initMyAlbum(results);
    }

    @Override
    public void chat(String id) {
        // Opens a one-to-one conversation with the given id as it is, unlike the chat button,
        // which adds the "u" prefix itself.
        ChatImActivity.navToChat(this, id, TIMConversationType.C2C);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_love_chat:
                // The IM peer id is the numeric user id with a "u" prefix, e.g. userId 42 gives
                // "u42".
                ChatImActivity.navToChat(this, "u" + userId, TIMConversationType.C2C);
                break;
        }
    }

    /**
     * 设置界面值
     * @param results
     */
    private void setUserInfoContent(User results) {
        // SexUtil maps the sex value to the icon drawable.
        userSex.setImageResource(SexUtil.getSexRes(results.getSex()));
        // An empty label or the literal "0" counts as no age. The same flag decides both the age
        // row and the age piece of the summary line below.
        boolean ageSet = !TextUtils.isEmpty(results.getBirthdayLabel()) && !"0".equals(results.getBirthdayLabel());
        if (ageSet)
            rvUserAge.setText(results.getBirthdayLabel() + "岁");
        else
            rvUserAge.setText("TA还没设置年龄哦");
        tvUserName.setText(results.getNickname());
        // Pieces are joined with "|", and an unset age (as above), a height of 0 or less or an
        // empty company is left out. E.g. age "26", height 170, company "A" gives "26岁|170cm|A";
        // with no height and company it is just "26岁", and with no age "170cm|A".
        String user_data = ageSet ? results.getBirthdayLabel() + "岁" : "";
        if (results.getHeight() > 0) {
            user_data += (user_data.isEmpty() ? "" : "|") + results.getHeight() + "cm";
        }
        if (!TextUtils.isEmpty(results.getCompanyName())) {
            user_data += (user_data.isEmpty() ? "" : "|") + results.getCompanyName();
        }
        tv_user_data.setText(user_data);
        rvUserNikename.setText(results.getNickname());
        if (TextUtils.isEmpty(results.getAreaLabel()))
            rvUserHome.setText("TA还没设置家乡哦");
        else
            rvUserHome.setText(results.getAreaLabel());
        // Height and weight of 0 or less count as unset and show the placeholder text; otherwise
        // the unit is appended, e.g. 170 gives "170cm" and 55 gives "55kg".
        if (results.getHeight() <= 0)
            rvUserHeight.setText("TA还没设置身高哦");
        else
            rvUserHeight.setText(results.getHeight() + "cm");
        if (results.getWeight() <= 0)
            rvUserWeight.setText("TA还没设置体重哦");
        else
            rvUserWeight.setText(results.getWeight() + "kg");
        // Each of these three rows shows the server label as given and falls back to its own
        // placeholder when the label is null or empty.
        if (TextUtils.isEmpty(results.getTagTypesLabel()))
            rvLoveUser.setText("TA还没设置喜欢的异性哦");
        else
            rvLoveUser.setText(results.getTagTypesLabel());
        if (TextUtils.isEmpty(results.getAcceptAreaTypeLabel()))
            rvUserAcceptPlace.setText("TA还没设置异地恋哦");
        else
            rvUserAcceptPlace.setText(results.getAcceptAreaTypeLabel());
        if (TextUtils.isEmpty(results.getAcceptSexTypeLabel()))
            rvUserMakeLove.setText("TA还没设置婚前性行为哦");
        else
            rvUserMakeLove.setText(results.getAcceptSexTypeLabel());
        // GONE rather than INVISIBLE, so the badge takes no room when the user is not verified.
        if (results.isAuthentication()) {
            img_user_renzheng.setVisibility(View.VISIBLE);
        } else {
            img_user_renzheng.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(results.getDeclaration())) {
            tv_user_sign.setText(results.getDeclaration());
        } else {
            tv_user_sign.setText("请设置交友宣言");
        }
        // Cleared first so that a second detail callback replaces the tags instead of appending to
        // the old ones.
        userLabelList.clear();
        String labelTypesLabel = results.getLabelTypesLabel();
        if (!TextUtils.isEmpty(labelTypesLabel)) {
            // The comma-separated string becomes one UserLabel per piece, indexed from 0; e.g.
            // "a,b" gives (0,"a"), (1,"b") and a count of 2. split drops trailing empty pieces, so
            // "a,b," also gives 2, and "," alone yields an empty array, which the length check
            // covers.
            String[] labels = labelTypesLabel.split(",");
            if(labels != null && labels.length > 0) {
                for (int i = 0; i < labels.length; i++) {
                    userLabelList.add(new UserLabel(i, labels[i]));
                }
            }
        }

        // A new adapter is built on every call and set on the layout, so the layout shows the list
        // exactly as just rebuilt.
        ParticularsUserLabelAdapter particularsUserLabelAdapter = new ParticularsUserLabelAdapter(context, userLabelList);
        flow_user_label.setAdapter(particularsUserLabelAdapter);
        // The count is the size of the list just built, so it reads "0" when the label string is
        // empty.
        tv_lable_count.setText("" + userLabelList.size());

        userCityList.clear();
        // Cities follow the same split-and-index steps as the tags above, with their own list and
        // count.
        String cityTypesLabel = results.getCityTypesLabel();
        if (!TextUtils.isEmpty(cityTypesLabel)) {
            String[] cityLabels = cityTypesLabel.split(",");
            if(cityLabels != null && cityLabels.length > 0) {
                for (int i = 0; i < cityLabels.length; i++) {
                    userCityList.add(new UserLabel(i, cityLabels[i]));
                }
            }
        }

        ParticularsUserLabelAdapter particularsUserCityAdapter = new ParticularsUserLabelAdapter(context, userCityList);
        flow_user_city.setAdapter(particularsUserCityAdapter);
        tv_city_count.setText("" + userCityList.size());

        ArrayList<User> users = new ArrayList<>();
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        users.add(BaseApp.getInstance().getLoginUser());
        LikeUserAdapter likeUserAdapter = new LikeUserAdapter(context, users);
        // The like list scrolls horizontally in normal order; its adapter is built from the
        // logged-in user taken from BaseApp.
        sr_like_user.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sr_like_user.setAdapter(likeUserAdapter);
    }

    /**
     * 创建九宫格相册
     * @param photosPreviewList
     */
    private void initMyAlbum (ArrayList<AlbumPhotoBean> photosPreviewList) {
        // With a null or empty list the grid gets no adapter and keeps whatever it showed before.
        if (photosPreviewList == null ||  photosPreviewList.size() == 0) {
            return;
        }
        // The adapter receives this activity as its context, which it later uses to show the photo
        // dialog.
        UserPhotoAlbumAdapter userPhotoAlbumAdapter = new UserPhotoAlbumAdapter(this, photosPreviewList);
        // Three columns, so for example ten photos fill four rows, with the last row holding one.
        rvUserPhotoAlbum.setLayoutManager(new GridLayoutManager(context, 3));
        rvUserPhotoAlbum.setAdapter(userPhotoAlbumAdapter);
    }
}
