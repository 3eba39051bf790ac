/*
 * Drives the member purchase flow end to end through AppHost. Each test signs a user up or logs
 * one in, opens the member centre or the ID photo tab, places an order in PayActivity, then checks
 * the toast, the screen texts and the backend's record. Two separate switches decide the pay
 * result: the AlipayPaid flag and BackendSide's order status. The tests show that the flag alone
 * grants no membership and that both together do.
 */
package com.zx.yueai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.AlipayPaid;
import com.dalrerio.pay66.PayActivity;
import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.ui.member.MemberCentreActivity;
import com.zx.yueai.ui.pay.PayGunzeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.BackendSide;

@Config(qualifiers = "h900dp")
public class MembershipTest extends AppTest {

    @After
    public void unpaid() {
        // Resets the static flag so that a test that set it true cannot leave later tests paying
        // successfully.
        AlipayPaid.set(false);
    }

    /**
     * Starts the member centre on top of the current activity and returns what settle gives, so
     * callers can chain on it.
     */
    private static AppHost memberCentre(AppHost host) {
        host.top().startActivity(new Intent(host.top(), MemberCentreActivity.class));
        return host.settle();
    }

    /** Opens the dialog, buys with its defaults or the given choices, and gives the order id shown. */
    private static String order(AppHost host, String... choices) {
        for (String choice : choices) {
            host.click(choice);
        }
        host.click("立即支付");
        assertEquals(PayActivity.class, host.top().getClass());
        String shown = host.texts().get(0);
        // Keeps the text between the first full-width colon and the first newline of the first
        // text. For example, "id：A1\nmore" gives "A1". Without a newline the end index is -1 and
        // substring throws.
        return shown.substring(shown.indexOf('：') + 1, shown.indexOf('\n'));
    }

    @Test
    public void memberCentreShowsPrivilegesAndAnUnpaidOrderChangesNothing() throws Exception {
        String phone = "13900000007"; // a seeded user with an avatar
        // The verification code is taken from BackendServer's record of what it sent to this
        // phone.
        AppHost host = AppHost.launch().click("老用户登录").type("edit_login_phone", phone).click("获取验证码")
                .type("edit_login_verify_code", BackendServer.lastCode(phone, 5)).click("下一步");
        memberCentre(host);
        assertTrue(host.texts().containsAll(Arrays.asList("普通会员", "立即开通", "畅聊", "置顶", "尊享", "提升", "机会", "优先")));
        ImageView avatar = (ImageView) host.byId("c_head");
        // The seeded avatar must arrive as a bitmap 64 pixels wide; any other drawable fails the
        // cast.
        assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());

        // Choosing the 1个月 plan prices the order at 38.00元.
        String id = order(host.click("立即开通"), "1个月");
        assertTrue(host.texts().get(0).contains("金额：38.00元"));
        // Opening the order only records it as awaiting payment.
        assertEquals("WAIT_BUYER_PAY", BackendSide.orderStatus(id));

        // Pressed, then the gesture taken away: the button's color comes back.
        View confirm = host.find("确认支付");
        // A down event at (1, 1) followed by a cancel: the background must return to its unpressed
        // color even though no up event came.
        confirm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        confirm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(Color.parseColor("#ff9000"), ((ColorDrawable) confirm.getBackground()).getColor());
        host.click("确认支付");
        // The flag is false here, so the pay call fails, vipLevel stays 0 and the centre keeps its
        // unpaid texts.
        assertEquals("其他支付失败情况", host.lastToast());
        assertEquals(0, BackendSide.vipLevel(phone));
        host.back();
        assertTrue(host.texts().containsAll(Arrays.asList("普通会员", "立即开通")));
    }

    @Test
    public void theIdPhotoTabSellsTheSamePlan() throws Exception {
        String phone = "13980000001";
        AppHost host = AppHost.signUp(phone, "认证", true);
        // Marks the ID photo approved in the backend before the tab is opened.
        BackendSide.approveCard(phone);
        // Without access to the device id, as on a current Android.
        shadowOf((TelephonyManager) BaseApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // No plan is chosen, so the defaults give 98.00元 through 支付宝.
        String id = order(host.click("ID照认证").click("开通VIP"));
        assertTrue(host.texts().get(0).contains("金额：98.00元\n支付方式：支付宝"));
        assertEquals("WAIT_BUYER_PAY", BackendSide.orderStatus(id));

        // Both the flag and the backend's TRADE_SUCCESS are set before confirming, because the
        // next test shows that the flag alone is refused.
        AlipayPaid.set(true);
        BackendSide.paid(id);
        host.click("确认支付");
        assertEquals("开通成功", host.lastToast());
        assertTrue(host.texts().contains("已开通VIP"));
        // contains compares whole strings, so "已开通VIP" being present does not satisfy the check
        // for "开通VIP".
        assertFalse(host.texts().contains("开通VIP"));
    }

    @Test
    public void onlyTheBackendsTradeSuccessMakesAMember() throws Exception {
        String phone = "13980000002";
        AppHost host = memberCentre(AppHost.signUp(phone, "会员", true));
        AlipayPaid.set(true);
        order(host.click("立即开通"));
        host.click("确认支付");
        // The flag reports success but the backend order is unpaid, so the app refuses and the
        // dialog's 立即支付 stays on screen.
        assertEquals("订单未支付", host.lastToast());
        assertEquals(0, BackendSide.vipLevel(phone));
        assertTrue(host.texts().containsAll(Arrays.asList("普通会员", "立即开通", "立即支付")));

        // A second order from the still-open dialog gets a new id, which is marked paid before
        // confirming.
        BackendSide.paid(order(host));
        host.click("确认支付");
        assertEquals("开通成功", host.lastToast());
        assertEquals(1, BackendSide.vipLevel(phone));
        assertTrue(host.texts().containsAll(Arrays.asList("尊享会员", "包月写信：已开通")));
        assertFalse(host.texts().contains("立即开通"));

        // Leaving and reopening the member centre checks that the membership survives.
        memberCentre(host.back());
        // The shown expiry must equal the first ten characters of the login user's
        // getLastCallTime.
        String expiry = BaseApp.getInstance().getLoginUser().getLastCallTime().substring(0, 10);
        assertTrue(host.texts().containsAll(Arrays.asList("尊享会员", "包月写信：已开通", "到期时间：" + expiry)));
        assertFalse(host.texts().contains("立即开通"));
    }

    @Test
    public void eachRefusalReachesTheUser() throws Exception {
        AppHost host = memberCentre(AppHost.signUp("13980000003", "拒绝", true));
        host.click("立即开通").click("银行卡");
        // Choosing a bank card only brings a toast naming it.
        assertEquals("银行卡", host.lastToast());

        host.click("微信").click("立即支付");
        // With 微信 chosen, the app toasts, stays on the member centre and sends out an APK install
        // intent.
        assertEquals("内嵌APP不存在", host.lastToast());
        assertEquals(MemberCentreActivity.class, host.top().getClass());
        List<Intent> out = host.leftTheApp();
        assertEquals("application/vnd.android.package-archive", out.get(out.size() - 1).getType());
        Context app = BaseApp.getInstance();
        // The asset db.db must have been copied byte for byte to db.db.apk in external storage.
        assertTrue(Arrays.equals(app.getAssets().open("db.db").readAllBytes(),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "db.db.apk").toPath())));

        host.click("立即开通").click("活动规则");
        assertEquals(PayGunzeActivity.class, host.top().getClass());

        // The app's data cleared: pay66 wants its init again before any order.
        app.getSharedPreferences("66Pay", Context.MODE_PRIVATE).edit().clear().commit();
        // The clear above used commit, which writes at once, so this click already sees no init.
        host.back().click("立即支付");
        assertEquals("未进行初始化", host.lastToast());
        // Without init no order starts, so PayActivity never opens.
        assertEquals(MemberCentreActivity.class, host.top().getClass());
    }
}
