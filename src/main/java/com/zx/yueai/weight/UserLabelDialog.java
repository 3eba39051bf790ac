/*
 * Dialog that loads labels for a given sex through UserLabelPresenter and lets the user tick them
 * in a FlowTagLayout. initEvents requests the labels, and setUserLabel receives them, installs the
 * adapter and registers this dialog for check and max events. Each check change writes the select
 * flag onto the matching list item and enables OK only while at least one item is selected. OK
 * collects the selected items in list order, passes them to the callback and dismisses.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zx.yueai.R;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.ui.info.UserLabelAdapter;
import com.zx.yueai.ui.info.UserLabelPresenter;
import com.zx.yueai.ui.info.UserLabelView;
import com.zx.yueai.util.ToastUtils;
import com.zx.yueai.weight.flow.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class UserLabelDialog extends BaseBottomDialog<UserLabelPresenter> implements UserLabelView, FlowTagLayout.OnCheckChangeListener, FlowTagLayout.OnCheckMaxListener {

    private FlowTagLayout flowUserLabel;
    private Button btUserLabelOk;
    private List<AttributeType> userLabelList;
    /**
     * Starts empty and is replaced with a new list on every confirm.
     */
    private List<AttributeType> userLabelListSelect = new ArrayList<>();

    /**
     * Sex code sent with the label request in initEvents.
     */
    private int mSex;

    public UserLabelDialog(@NonNull Context context, int sex) {
        super(context);
        this.mSex = sex;
    }

    private OnUserPersonLabelSelectCallback onUserPersonLabelSelectCallback;

    public void setOnUserPersonLabelSelectCallback(OnUserPersonLabelSelectCallback onUserPersonLabelSelectCallback) {
        this.onUserPersonLabelSelectCallback = onUserPersonLabelSelectCallback;
    }

    @Override
    protected UserLabelPresenter createPresenter() {
        return new UserLabelPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_label;
    }

    @Override
    public void initViews() {

        flowUserLabel = (FlowTagLayout) findViewById(R.id.flow_user_label);
        btUserLabelOk = (Button) findViewById(R.id.bt_user_label_ok);

        btUserLabelOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLabelListSelect = new ArrayList<>();
                // Reads userLabelList, so this relies on setUserLabel having already delivered the
                // list.
                for (int i = 0; i < userLabelList.size(); i++) {
                    if (userLabelList.get(i).isSelect()) {
                        userLabelListSelect.add(userLabelList.get(i));
                    }
                }

                if (onUserPersonLabelSelectCallback != null) {
                    // The callback receives the list built on this confirm; a later confirm builds
                    // a new one.
                    onUserPersonLabelSelectCallback.onSelectUserPersonLabel(userLabelListSelect);
                }
                dismiss();
            }
        });

    }

    @Override
    public void initEvents() {
        mvpPresenter.getUserLabel(mSex);
    }

    @Override
    public void checkChange(View view, int position, boolean isCheck) {
        // position indexes userLabelList directly, so the adapter must show items in the same
        // order as this list.
        userLabelList.get(position).setSelect(isCheck);
        // Recomputed on every change; for example, unchecking the only checked label disables OK.
        btUserLabelOk.setEnabled(checkBtUserLabelOkEnable());
    }

    @Override
    public void checkMax() {
        // The toast text names a limit of five; the limit itself is not checked in this class.
        ToastUtils.showShort("最多选择5个标签哦!");
    }


    /**
     * 检测完成按钮是否可以使用
     */
    private boolean checkBtUserLabelOkEnable() {
        // Stops at the first selected label; an empty list yields false.
        boolean enable = false;
        for (AttributeType userLabel :
                userLabelList) {
            if (userLabel.isSelect()) {
                enable = true;
                break;
            }
        }
        return enable;
    }

    @Override
    public void setUserLabel(List<AttributeType> userLabelList) {
        // The adapter receives this same list, so flags set in checkChange are the ones OK reads.
        this.userLabelList = userLabelList;
        UserLabelAdapter userLabelAdapter = new UserLabelAdapter(getContext(), this.userLabelList);
        flowUserLabel.setAdapter(userLabelAdapter);
        flowUserLabel.setOnTagClickInterface(this);
        flowUserLabel.setOnCheckMaxListener(this);
    }


    public interface OnUserPersonLabelSelectCallback {
        void onSelectUserPersonLabel(List<AttributeType> personTags);
    }
}
