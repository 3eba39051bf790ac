/*
 * Shows the member centre screen: a header with the user's avatar and membership status above a
 * list of privilege cards supplied by the presenter. initViews inflates the header by hand, caches
 * its child views in fields and routes the pay button and logo area through a NoneDoubleClick
 * wrapper. initEvents uses those cached views, so it has to run after initViews. It requests the
 * privilege list, loads the avatar and, for a user whose VIP level is not zero, switches the
 * header to its member look. A successful payment in PayDialog applies the same member look in
 * place, without reloading the screen.
 */
package com.zx.yueai.ui.member;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.MemberPrivilegeImg;
import com.zx.yueai.bean.Price;
import com.zx.yueai.bean.User;
import com.zx.yueai.interfaces.NoneDoubleClick;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.util.ToastUtils;
import com.zx.yueai.weight.CircleImageView;
import com.zx.yueai.weight.MultipleStatusView;
import com.zx.yueai.weight.PayDialog;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;

/**
 * 会员中心
 *
 */
public class MemberCentreActivity extends BaseActivity<MemberCentrePresenter> implements MemberCentreView, NoneDoubleClick.NoneDoubleClickListener {
    /**
     * Bound by MemberCentreActivity_ViewBinding; it gets its adapter and the header in
     * setMemberPrivilegeList.
     */
    @BindView(R.id.rv_member_privilege)
    SRecyclerView rvMemberPrivilege;//会员特权

    /**
     * The adapter and the list are both replaced each time setMemberPrivilegeList runs.
     */
    private MemberPrivilegeAdapter mMemberPrivilegeAdapter;
    private ArrayList<MemberPrivilegeImg> mMemberPrivilegeImgList;

    /**
     * Inflated in initMemberPrivilegeHeadView but only added to the recycler once the privilege
     * list arrives.
     */
    private View headerView;

    private PayDialog payDialog;

    /**
     * Read from BaseApp in initEvents and read again after a successful payment.
     */
    private User user;

    /**
     * These views come from headerView, not from binding, because the header is inflated apart
     * from the activity layout.
     */
    private TextView tv_vip_name, tv_textViewbao_date, tvBaoYear;
    private RelativeLayout rl_bg;
    CircleImageView c_head;
    private Button btPay;
    @BindView(R.id.mus_member_center)
    MultipleStatusView mus_member_center;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons go with the dark back arrow set in initViews.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_centre;
    }

    @Override
    protected void initEvents() {
        mus_member_center.showContent();
        // The presenter answers synchronously with a fixed list, so the adapter and header are
        // attached before the lines below run.
        mvpPresenter.getMemberPrivilegeList();
        user = BaseApp.getInstance().getLoginUser();
        ImageLoadUtils.init(context).setUrl(user.getAvatarPreView()).setImageView(this.c_head).loadUrl();
        //vip等级不为0
        if (BaseApp.getInstance().getLoginUser().getVipLevel() != 0) {
            // These are the same header changes as in the payment success callback: member badge,
            // pay button hidden, monthly letters shown as opened, and the masked background.
            tv_vip_name.setBackgroundResource(R.drawable.btn_vip_bg);
            tv_vip_name.setText("尊享会员");
            btPay.setVisibility(View.GONE);
            tvBaoYear.setText("包月写信：已开通");
            rl_bg.setBackgroundResource(R.mipmap.img_mask);
            tv_textViewbao_date.setVisibility(View.VISIBLE);
            // substring(0, 10) keeps the first ten characters of the stored time and throws if the
            // string is shorter.
            tv_textViewbao_date.setText("到期时间：" + user.getLastCallTime().substring(0, 10));
        }
    }

    @Override
    protected void initViews() {
        setToolBar("会员中心", R.mipmap.img_back_dark);
        // A single wrapper, with this activity as its listener, serves both header click targets.
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);

        initMemberPrivilegeHeadView(noneDoubleClick);
    }

    private void initMemberPrivilegeHeadView(NoneDoubleClick noneDoubleClick) {
        // The header is inflated with no parent because the recycler attaches it later through
        // addHeader.
        headerView = LayoutInflater.from(this).inflate(R.layout.member_header, null);
        RelativeLayout ryMemberLogo = headerView.findViewById(R.id.ry_member_logo);
        tv_textViewbao_date = headerView.findViewById(R.id.tv_bao_date);
        rl_bg = headerView.findViewById(R.id.rl_bg);
        tv_vip_name = headerView.findViewById(R.id.tv_vip_name);
        c_head = headerView.findViewById(R.id.c_head);
        tvBaoYear = headerView.findViewById(R.id.tv_bao_year);
        btPay = headerView.findViewById(R.id.bt_pay);
        btPay.setOnClickListener(noneDoubleClick);
        ryMemberLogo.setOnClickListener(noneDoubleClick);

    }

    @Override
    protected MemberCentrePresenter createPresenter() {
        return new MemberCentrePresenter(this);
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Only the pay button has an action; any other id falls to default.
        switch (v.getId()) {
            case R.id.bt_pay:
                // A new PayDialog is built on each click.
                new PayDialog(this, MemberCentreActivity.this).setOnzhifuListener(new PayDialog.OnzhifuListener() {
                    @Override
                    public void sucess() {
                        ToastUtils.showShort("开通成功");
                        tv_vip_name.setBackgroundResource(R.drawable.btn_vip_bg);
                        tv_vip_name.setText("尊享会员");
                        btPay.setVisibility(View.GONE);
                        tvBaoYear.setText("包月写信：已开通");
                        rl_bg.setBackgroundResource(R.mipmap.img_mask);
                        // The user is re-read from BaseApp so the expiry line uses its current
                        // value.
                        user = BaseApp.getInstance().getLoginUser();
                        tv_textViewbao_date.setVisibility(View.VISIBLE);
                        // Takes the first ten characters of the time string, the same way
                        // initEvents does.
                        tv_textViewbao_date.setText("到期时间：" + user.getLastLoginTime().substring(0, 10));
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void setMemberPrivilegeList(ArrayList<MemberPrivilegeImg> memberPrivilegeImgList) {
        // Called by the presenter. It wraps the list in a new adapter and puts the header above
        // the items.
        this.mMemberPrivilegeImgList = memberPrivilegeImgList;
        mMemberPrivilegeAdapter = new MemberPrivilegeAdapter(mMemberPrivilegeImgList);
        rvMemberPrivilege.setAdapter(mMemberPrivilegeAdapter);
        rvMemberPrivilege.addHeader(headerView);
    }

    @Override
    public void setPrice(ArrayList<Price> priceList) {
        // Only switches the status view to content; the price list is not read.
        mus_member_center.showContent();
    }

    @Override
    public void setEmptyView() {
        // Puts the status view into its error state.
        mus_member_center.showError();
    }
}
