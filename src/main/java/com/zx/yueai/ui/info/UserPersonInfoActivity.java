/*
 * Third step of profile completion: the user picks personal labels, a city and a preferred partner
 * type, writes a declaration, and submits all of them in one update. Picks go through
 * UserPersonInfoPresenter dialogs and come back through the UserPersonInfoView setters, which
 * store ids in fields and refresh the text views. checkUserPersonInfo runs after each change and
 * enables the submit button only when all four texts are filled. Submitting successfully, skipping
 * and pressing back all open MainActivity and then call finishAllActivity.
 */
package com.zx.yueai.ui.info;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.bean.User;
import com.zx.yueai.interfaces.NoneDoubleClick;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.util.YueActivityManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPersonInfoActivity extends BaseActivity<UserPersonInfoPresenter> implements UserPersonInfoView, NoneDoubleClick.NoneDoubleClickListener {


    @BindView(R.id.tv_user_person_label)
    TextView tvUserPersonLabel;
    @BindView(R.id.rv_user_person_label)
    RelativeLayout rvUserPersonLabel;
    @BindView(R.id.tv_user_visit_city)
    TextView tvUserVisitCity;
    @BindView(R.id.rv_user_visit_city)
    RelativeLayout rvUserVisitCity;
    @BindView(R.id.tv_user_like_girl)
    TextView tvUserLikeGirl;
    @BindView(R.id.rv_user_like_girl)
    RelativeLayout rvUserLikeGirl;
    @BindView(R.id.bt_user_person_info_ok)
    Button btUserPersonInfoOk;
    @BindView(R.id.tv_user_like_girl_title)
    TextView tvUserLikeGirlTitle;
    @BindView(R.id.bt_jump)
    AppCompatButton btJump;
    @BindView(R.id.et_user_person_manifesto)
    EditText etUserPersonManifesto;
    /**
     * Tag number of the chosen partner type, 1 to 8 from the presenter's map; it stays 0 until one
     * is picked.
     */
    private int likeGirl;
    /**
     * City id from the visit-city dialog. It is null until a city is chosen, and submission is
     * blocked while it is empty.
     */
    private String cityId;
    /**
     * The default 1 is replaced in initViews by the logged-in user's sex. A value of 1 picks the
     * first title text and any other value the second; the value is also passed to the label
     * dialog.
     */
    private int mSex = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_person_info;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .keyboardEnable(true)
                .init();
    }
    @Override
    protected void initViews() {
        setToolBar("完善资料(3/3)", R.mipmap.img_back);
        mSex = BaseApp.getInstance().getLoginUser().getSex();
        if (mSex == 1) {
            tvUserLikeGirlTitle.setText("我喜欢的女生");
        } else {
            tvUserLikeGirlTitle.setText("我喜欢的男生");
        }

        // One NoneDoubleClick instance serves all five click targets, and every one of them ends
        // in onNoDoubleClick.
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        rvUserPersonLabel.setOnClickListener(noneDoubleClick);
        rvUserVisitCity.setOnClickListener(noneDoubleClick);
        rvUserLikeGirl.setOnClickListener(noneDoubleClick);
        btUserPersonInfoOk.setOnClickListener(noneDoubleClick);
        btJump.setOnClickListener(noneDoubleClick);
        // Only onTextChanged is used, so the submit button's state follows every edit of the
        // declaration.
        etUserPersonManifesto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkUserPersonInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Back does not return to the previous step. It opens MainActivity and calls
     * finishAllActivity, just as the skip button does.
     */
    @Override
    public void onBackPressed() {
        startActivity(MainActivity.class);
        YueActivityManager.getInstance().finishAllActivity();
    }

    @Override
    protected UserPersonInfoPresenter createPresenter() {
        return new UserPersonInfoPresenter(this);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch(v.getId()){
            case R.id.bt_jump:
                startActivity(MainActivity.class);
                YueActivityManager.getInstance().finishAllActivity();
                break;
            case R.id.rv_user_person_label:
                mvpPresenter.getUserPersonLabel(context,mSex);
                break;
            case R.id.rv_user_visit_city:
                mvpPresenter.getUserVisitCity(context);
                break;
            case R.id.rv_user_like_girl:
                // This local shadows the likeGirl field for the rest of the switch, which is why
                // the submit case has to read this.likeGirl. The current text is passed to the
                // dialog.
                String likeGirl = tvUserLikeGirl.getText().toString();
                mvpPresenter.getUserLikeGirl(context,likeGirl);
                break;
            case R.id.bt_user_person_info_ok:
                // Returns silently unless both a city id and at least one label id are present,
                // because the button's enabled state checks only the on-screen texts.
                if(TextUtils.isEmpty(cityId) || TextUtils.isEmpty(labelId.toString())){
                    return;
                }
                Map<String,Object> params = new HashMap<>();
                String personManifesto = etUserPersonManifesto.getText().toString();
                params.put("id",BaseApp.getInstance().getLoginUser().getId());
                // labelTypes is the comma-joined id buffer built in setUserPersonLabel, such as
                // "3,7".
                params.put("labelTypes",labelId);
                params.put("tag_types",this.likeGirl);
                params.put("cityTypes",cityId);
                params.put("declaration",personManifesto);
                mvpPresenter.updateUser(params);
                break;
        }
    }

    @Override
    public void setUserLikeGirl(Integer tagType, String con) {
        tvUserLikeGirl.setText(con);
        likeGirl = tagType;
        checkUserPersonInfo();
    }

    /**
     * label holds the comma-joined names shown on screen, and labelId holds the matching attribute
     * values sent on submit; both are rebuilt on every selection.
     */
    StringBuffer label = new StringBuffer();
    StringBuffer labelId = new StringBuffer();
    @Override
    public void setUserPersonLabel(List<AttributeType> attributeType) {
        if(label != null){
            label.setLength(0);
            labelId.setLength(0);
        }
        // Joins the entries with no trailing comma, so labels A, B and C give "A,B,C". On a null
        // or empty list both buffers are still cleared, but the text and the button state stay as
        // they were.
        if(attributeType!=null && attributeType.size()>0){
            for(int i = 0;i<attributeType.size();i++){
                if(i != attributeType.size()-1){
                    label.append(attributeType.get(i).getAttributeLabel()+",");
                    labelId.append(attributeType.get(i).getAttributeValue()+",");
                }else{
                    label.append(attributeType.get(i).getAttributeLabel());
                    labelId.append(attributeType.get(i).getAttributeValue());
                }
            }
            tvUserPersonLabel.setText(label);
            checkUserPersonInfo();
        }
    }

    @Override
    public void setUserVisitCity(String city, String cityId) {
        tvUserVisitCity.setText(city);
        this.cityId = cityId;
        checkUserPersonInfo();
    }

    @Override
    public void UpdateSucess(User user) {
        startActivity(MainActivity.class);
        YueActivityManager.getInstance().finishAllActivity();
    }
    /**
     * Reads the four on-screen texts rather than the stored ids, so a field counts as set as soon
     * as its view shows any text.
     */
    private void checkUserPersonInfo() {
        String personManifesto = etUserPersonManifesto.getText().toString();
        String personLabel = tvUserPersonLabel.getText().toString();
        String visitCity = tvUserVisitCity.getText().toString();
        String likeGirl = tvUserLikeGirl.getText().toString();

        if (TextUtils.isEmpty(personManifesto) || TextUtils.isEmpty(personLabel) || TextUtils.isEmpty(visitCity) || TextUtils.isEmpty(likeGirl)) {
            btUserPersonInfoOk.setEnabled(false);
        } else {
            btUserPersonInfoOk.setEnabled(true);
        }
    }


}
