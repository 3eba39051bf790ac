package com.zx.yueai.ui.main;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.GaodeInfo;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.Version;
import com.zx.yueai.im.FriendManager;
import com.zx.yueai.im.IMManager;
import com.zx.yueai.im.ImLoginCallBack;
import com.zx.yueai.service.UploadChatRecordService;
import com.zx.yueai.ui.auth.AuthFragment;
import com.zx.yueai.ui.home.HomeFragment;
import com.zx.yueai.ui.immessage.ConversationFragment;
import com.zx.yueai.ui.mine.MineFragment;
import com.zx.yueai.update.UpdateDialog;
import com.zx.yueai.util.PollingUtils;
import com.zx.yueai.util.TextUtil;
import com.zx.yueai.util.ToastUtils;
import com.zx.yueai.util.gaode.GaodeLBS;
import com.zx.yueai.util.gaode.ILBSListener;
import com.zx.yueai.util.rxutil2.rxjava.RxJavaUtils;
import com.zx.yueai.util.rxutil2.rxjava.impl.coundown.ICountDown;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {

    @BindView(R.id.bottom_nvar_view)
    BottomNavigationViewEx bottomNavigationViewEx;

    private FragmentManager supportFragmentManager;
    private HomeFragment homeFragment;
    private ConversationFragment conversationFragment;
    private AuthFragment authFragment;
    private MineFragment mineFragment;
    private Badge badge;

    private User user;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEvents() {
        activityName = "LoginActivity";

        mvpPresenter.getMyUsrData();
        mvpPresenter.openApp();
        mvpPresenter.getVersion();
        user = BaseApp.getInstance().getLoginUser();
        if (user != null) {
            mvpPresenter.getToUserCount(user.getId() + "");
            initXGPush();
        } else {
            mvpPresenter.getToUserCount("0");
        }


        new GaodeLBS(new ILBSListener() {
            @Override
            public void onSuccess(GaodeInfo locGaodeInfo) {
            }
        });
        FriendManager.getInstance().setMyUserData(user);

        RxJavaUtils.countDown(3, new ICountDown() {
            @Override
            public void next(Long aLong) {

            }

            @Override
            public void complete() {
                getUnreadMessageNum();
            }
        });
    }

    public void getUnreadMessageNum() {
        if (conversationFragment == null) {
            List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
            long unreadMessageNum = 0;
            for (TIMConversation conversation : list) {
                if (!TextUtil.Companion.isEmpty(conversation.getPeer())) {
                    TIMConversationExt timConversationExt = new TIMConversationExt(conversation);
                    unreadMessageNum += timConversationExt.getUnreadMessageNum();
                }
            }
            setMsgUnread((int) unreadMessageNum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!IMManager.isLogin()) {
            IMManager.loginIm(user, new ImLoginCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PollingUtils.startPollingService(this, UploadChatRecordService.class, UploadChatRecordService.ACTION);
    }

    @Override
    protected void initViews() {

        supportFragmentManager = getSupportFragmentManager();
        bottomNavigationViewEx.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                switch (item.getItemId()) {
                    case R.id.meu_home:
                        setToolBar("有约");
                        if (homeFragment != null)
                            fragmentTransaction.show(homeFragment);
                        else {
                            homeFragment = HomeFragment.newInstance();
                            fragmentTransaction.add(R.id.fl_activity_main_content, homeFragment);
                        }
                        break;
                    case R.id.menu_message:
                        setToolBar("消息");
                        if (conversationFragment != null) {
                            fragmentTransaction.show(conversationFragment);
                        } else {
                            conversationFragment = new ConversationFragment();
                            fragmentTransaction.add(R.id.fl_activity_main_content, conversationFragment);
                        }

                        break;
                    case R.id.menu_auth:
                        setToolBar("ID照认证");
                        if (authFragment != null) {
                            fragmentTransaction.show(authFragment);
                        } else {
                            authFragment = AuthFragment.Companion.newInstance();
                            fragmentTransaction.add(R.id.fl_activity_main_content, authFragment);
                        }
                        break;
                    case R.id.menu_mine:
                        setToolBar("我的");
                        if (mineFragment != null) {
                            fragmentTransaction.show(mineFragment);
                        } else {
                            mineFragment = MineFragment.Companion.newInstance();
                            fragmentTransaction.add(R.id.fl_activity_main_content, mineFragment);
                        }
                        break;
                }
                fragmentTransaction.commit();
                return true;
            }
        });
        bottomNavigationViewEx.setSmallTextSize(10);
        bottomNavigationViewEx.setLargeTextSize(12);
        bottomNavigationViewEx.setTextSize(10);
        bottomNavigationViewEx.setCurrentItem(0);
        bottomNavigationViewEx.enableAnimation(true);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
    }

    public void initXGPush() {
        XGPushConfig.enableDebug(this, false);
        XGPushManager.registerPush(BaseApp.getInstance(), user.getNickname() + "", new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    public void hideFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null)
            fragmentTransaction.hide(homeFragment);
        if (conversationFragment != null)
            fragmentTransaction.hide(conversationFragment);
        if (mineFragment != null)
            fragmentTransaction.hide(mineFragment);
        if (authFragment != null)
            fragmentTransaction.hide(authFragment);
    }

    /**
     * 设置 数字角标
     */
    private Badge addBadgeAt(int menuID, int num) {
        return new QBadgeView(this)
                .setBadgeNumber(num)//显示的数字，可以随后通过setBadgeNumber(numb)改变
                .setExactMode(false)//非精确模式
                .setGravityOffset(30, 5, true)//角标偏移
                .setBadgeTextSize(10, true)//角标文字大小
                .setBadgePadding(5, true)
                .bindTarget(bottomNavigationViewEx.getBottomNavigationItemView(menuID))//绑定的一个View
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                        if (Badge.OnDragStateChangedListener.STATE_SUCCEED == dragState && conversationFragment != null)
                            conversationFragment.refresh();
                    }
                });
    }

    /**
     * 设置小红点
     */
    private Badge addBadgeAt(int menuID) {
        return new QBadgeView(this)
                .setBadgeNumber(-1)//显示的数字，可以随后通过setBadgeNumber(numb)改变
                .setExactMode(false)//非精确模式
                .setGravityOffset(30, 5, true)//角标偏移
                .setBadgeTextSize(10, true)//角标文字大小
                .setBadgePadding(5, true)
                .bindTarget(bottomNavigationViewEx.getBottomNavigationItemView(menuID))//绑定的一个View
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                        if (Badge.OnDragStateChangedListener.STATE_SUCCEED == dragState)
                            ToastUtils.showShort("小红点");
                    }
                });
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    private boolean isBack;
    private long downTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBack) {
                ToastUtils.showShort("再按一次退出");
                downTime = event.getDownTime();
                isBack = true;
                return b;
            } else if (event.getDownTime() - downTime <= 2000) {
                this.finish();
                return true;

            } else {
                ToastUtils.showShort("再按一次退出");
                downTime = event.getDownTime();
            }

        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    public void setMsgUnread(int count) {
        if (badge == null)
            badge = addBadgeAt(1, count);
        else
            badge.setBadgeNumber(count);
    }

    @Override
    public void setVersion(Version version) {
        if (version.getStatus() == 9) {
            finish();
        } else {
            new UpdateDialog(context, version).show();
        }
    }
}
