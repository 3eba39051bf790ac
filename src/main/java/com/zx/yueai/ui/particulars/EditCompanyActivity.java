/*
 * Lets the user edit their company name. The current value arrives in the intent extra "company"
 * and fills the text field. The toolbar's save action trims the input and rejects an empty result
 * with a toast. Otherwise it sends the logged-in user's id and the new name to the presenter. On
 * success the returned User goes back to the caller as the "USER" extra with RESULT_OK, and the
 * screen closes.
 */
package com.zx.yueai.ui.particulars;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.User;

import java.util.HashMap;
import java.util.Map;

public class EditCompanyActivity extends BaseActivity<EditCompanyPresenter> implements IEditCompanyView {
    @BindView(R.id.ed_company)
    EditText edCompany;

    @Override
    protected int getLayoutID() {
        return R.layout.edit_company_activity_layout;
    }

    @Override
    protected void initEvents() {
        // The "" default keeps setSelection below away from null, but the extras bundle itself
        // must be present.
        String currentCompany = getIntent().getExtras().getString("company", "");
        edCompany.setText(currentCompany);
        // Puts the cursor after the last character, for example at 5 for a five-character name.
        edCompany.setSelection(currentCompany.length());
        setToolBar("编辑资料", "保存", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String company_str = edCompany.getText().toString().trim();
                // Input made only of spaces trims to empty and counts as missing.
                if (!TextUtils.isEmpty(company_str)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", BaseApp.getInstance().getLoginUser().getId());
                    params.put("company_name", company_str);
                    mvpPresenter.updateCompany(params);
                } else {
                    showToast("请输入公司名称");
                }

            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout adjust when the soft keyboard opens over the text field.
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected EditCompanyPresenter createPresenter() {
        return new EditCompanyPresenter(this);
    }

    @Override
    public void UpdateSuccess(User results) {
        showToast("保存成功");
        Intent intent = new Intent();
        // The caller reads the updated user from the "USER" extra in its result.
        intent.putExtra("USER", results);
        setResult(RESULT_OK, intent);
        finish();
    }
}
