/*
 * Screen that shows the pay_gunze layout under a titled toolbar with a back icon; createPresenter
 * returns null and initViews does nothing.
 */
package com.zx.yueai.ui.pay;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BasePresenter;

public class PayGunzeActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initEvents() {
        setToolBar("活动规则", R.mipmap.img_back);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.pay_gunze;
    }
}
