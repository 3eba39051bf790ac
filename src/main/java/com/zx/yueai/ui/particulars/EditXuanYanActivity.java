/*
 * Lets the user edit their declaration text. The screen prefills an EditText from the "xuanyan"
 * intent extra, sends the save through EditNicknamePresenter, and returns the updated User to the
 * caller. The toolbar's save action starts the request, and UpdateSucess closes the screen with
 * the result.
 */
package com.zx.yueai.ui.particulars;

import android.app.Activity;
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

public class EditXuanYanActivity extends BaseActivity<EditNicknamePresenter> implements IEditNicknameView {

    @BindView(R.id.ed_nickname)
    EditText ed_nickname;

    @Override
    protected int getLayoutID() {
        return R.layout.edit_xuanyan_activity_layout;
    }

    @Override
    protected void initEvents() {
        // The "" default keeps the length() call below working when the key is absent.
        String currentDeclaration = getIntent().getExtras().getString("xuanyan", "");
        ed_nickname.setText(currentDeclaration);
        // Places the cursor after the last character, for example at position 5 for a 5-character
        // declaration.
        ed_nickname.setSelection(currentDeclaration.length());
        setToolBar("编辑宣言", "保存", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming comes first, so input made only of spaces counts as empty and shows the
                // prompt instead of sending a request.
                String declaration = ed_nickname.getText().toString().trim();
                if (!TextUtils.isEmpty(declaration)) {
                    Map<String, Object> paramMap = new HashMap<>();
                    // The request carries the logged-in user's id plus the new declaration, and
                    // this screen reuses the nickname presenter's update call.
                    paramMap.put("id", BaseApp.getInstance().getLoginUser().getId());
                    paramMap.put("declaration", declaration);
                    mvpPresenter.updataNickname(paramMap);
                } else {
                    showToast("请输入宣言");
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
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    protected EditNicknamePresenter createPresenter() {
        return new EditNicknamePresenter(this);
    }

    @Override
    public void UpdateSucess(User results) {
        showToast("保存成功");
        Intent mIntent = new Intent();
        // The caller reads the updated User from the "USER" extra alongside RESULT_OK.
        mIntent.putExtra("USER", results);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }
}
