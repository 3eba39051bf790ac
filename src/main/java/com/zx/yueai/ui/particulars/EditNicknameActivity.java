/*
 * Lets the user edit their nickname. The current nickname comes from the intent extra "nickname"
 * and fills the field, with the cursor placed at the end. Saving from the toolbar trims the text,
 * shows a toast when nothing is left, and otherwise sends the logged-in user's id with the new
 * nickname to the presenter. When the presenter reports success, the returned User is passed back
 * as the "USER" extra with RESULT_OK and the activity finishes.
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

public class EditNicknameActivity extends BaseActivity<EditNicknamePresenter> implements IEditNicknameView {

    @BindView(R.id.ed_nickname)
    EditText ed_nickname;

    @Override
    protected int getLayoutID() {
        return R.layout.edit_nickname_activity_layout;
    }

    @Override
    protected void initEvents() {
        // The "" default guards setSelection below, but getExtras must not be null.
        String currentNickname = getIntent().getExtras().getString("nickname", "");
        ed_nickname.setText(currentNickname);
        // The cursor lands after the last character, for example at 3 for a three-character
        // nickname.
        ed_nickname.setSelection(currentNickname.length());

        setToolBar("编辑资料", "保存", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = ed_nickname.getText().toString().trim();
                // A nickname of only spaces becomes empty after trim and is rejected.
                if (!TextUtils.isEmpty(nickname)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", BaseApp.getInstance().getLoginUser().getId());
                    params.put("nickname", nickname);
                    mvpPresenter.updataNickname(params);
                } else {
                    showToast("请输入昵称");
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
        // keyboardEnable lets the screen adjust for the soft keyboard while the field is being
        // edited.
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected EditNicknamePresenter createPresenter() {
        return new EditNicknamePresenter(this);
    }

    @Override
    public void UpdateSucess(User results) {
        showToast("保存成功");
        Intent intent = new Intent();
        // The caller picks up the updated user from the "USER" extra.
        intent.putExtra("USER", results);
        setResult(RESULT_OK, intent);
        finish();
    }
}
