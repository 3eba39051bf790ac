/*
 * Edits the user's company name. The current value arrives in the "userCompany" extra, and an
 * accepted entry goes back under the same key with RESULT_OK. The confirm button is enabled only
 * while the field has text. Its click goes through the presenter, which either shows a toast or
 * calls setUserCompany to finish the screen.
 */
package com.zx.yueai.ui.info;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.interfaces.NoneDoubleClick;

public class UserCompanySettingActivity extends BaseActivity<UserCompanySettingPresenter> implements UserCompanySettingView, NoneDoubleClick.NoneDoubleClickListener {
    @BindView(R.id.et_user_company)
    EditText etUserCompany;
    @BindView(R.id.bt_user_company_ok)
    Button btUserCompanyOk;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_company_setting;
    }

    @Override
    protected void initEvents() {
        if(getIntent() != null){
            // setSelection with the text length puts the cursor at the end; for example, a
            // 4-character name gives position 4.
            String workCompany = getIntent().getStringExtra("userCompany");
            etUserCompany.setText(workCompany);
            etUserCompany.setSelection(workCompany.length());
        }
    }

    @Override
    protected void initViews() {
        setToolBar("设置单位信息", R.mipmap.img_back);
        etUserCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking on every change keeps the button in step with the text, so clearing the
                // field disables it.
                if (TextUtils.isEmpty(s.toString())) {
                    btUserCompanyOk.setEnabled(false);
                } else {
                    btUserCompanyOk.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clicks reach onNoDoubleClick through NoneDoubleClick rather than through a plain
        // listener.
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        btUserCompanyOk.setOnClickListener(noneDoubleClick);
    }

    @Override
    protected UserCompanySettingPresenter createPresenter() {
        return new UserCompanySettingPresenter(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_user_company_ok:
                String company = etUserCompany.getText().toString();
                // Validation is left to the presenter; an accepted name comes back through
                // setUserCompany.
                mvpPresenter.checkUserCompany(company);
                break;

        }
    }

    @Override
    public void setUserCompany(String company) {
        // A new intent carries only the company, which UserInfoSettingActivity reads in
        // onActivityResult under the same key.
        Intent intent = new Intent();
        intent.putExtra("userCompany", company);
        setResult(RESULT_OK, intent);
        finish();
    }
}
