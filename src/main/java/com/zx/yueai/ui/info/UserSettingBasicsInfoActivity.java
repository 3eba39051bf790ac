package com.zx.yueai.ui.info;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.bean.User;
import com.zx.yueai.interfaces.NoneDoubleClick;
import com.zx.yueai.util.SPUtil;
import com.zx.yueai.util.YueActivityManager;

/**
 * <p>注册</p>
 * <p>完善资料（1/3）</p>
 */
public class UserSettingBasicsInfoActivity extends BaseActivity<UserSettingBasicsInfoPresenter> implements UserSettingBasicsInfoView, NoneDoubleClick.NoneDoubleClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.rbt_sex_man)
    RadioButton rbtSexMan;
    @BindView(R.id.rbt_sex_women)
    RadioButton rbtSexWomen;
    @BindView(R.id.bt_register_ok)
    Button btRegisterOk;

    private int sex = 1;
    private String phoneNumber;
    private String verifyCode;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_setting_basics_info;
    }

    @Override
    protected void initEvents() {
        verifyCode = getIntent().getStringExtra("verify_code");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        rbtSexMan.performClick();
    }

    @Override
    protected void initViews() {
        setToolBar("完善资料(1/3)", R.mipmap.img_back);
        showKeyboard(editUserName);
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        btRegisterOk.setOnClickListener(noneDoubleClick);
        rbtSexMan.setOnCheckedChangeListener(this);
        rbtSexWomen.setOnCheckedChangeListener(this);
        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBasicsInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected UserSettingBasicsInfoPresenter createPresenter() {
        return new UserSettingBasicsInfoPresenter(this);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_ok:
                register();
                break;
        }
    }

    @Override
    public void registerSucess(User results, String json) {
        SPUtil.getInstance().put("isLogin", true);
        SPUtil.getInstance().put("userInfo", new Gson().toJson(results));
        User.saveLoginData(json);
        startActivity(UserInfoSettingActivity.class);
        YueActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rbt_sex_man:
                    rbtSexWomen.setChecked(false);
                    checkBasicsInfo();
                    break;
                case R.id.rbt_sex_women:
                    rbtSexMan.setChecked(false);
                    checkBasicsInfo();
                    break;
            }
        }
    }

    private void checkBasicsInfo() {
        String nickName = editUserName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            if (btRegisterOk.isEnabled())
                btRegisterOk.setEnabled(false);
            return;
        }
        if (!(rbtSexMan.isChecked() || rbtSexWomen.isChecked())) {
            if (btRegisterOk.isEnabled())
                btRegisterOk.setEnabled(false);
            return;
        }
        btRegisterOk.setEnabled(true);
    }

    private void register() {
        String nickName = editUserName.getText().toString();
        if (rbtSexMan.isChecked())
            sex = 1;
        else
            sex = 2;
        mvpPresenter.register(phoneNumber, verifyCode, nickName, sex);
    }
}
