/*
 * Walks registration and login through the app's screens against BackendServer, then reads the
 * result back from the API and from shared preferences. The host field holds the current AppHost
 * and is set by each test, or by registerTo1of3, which both register tests use to reach step 1 of
 * 3. enabled and shown read a view by id, and me fetches the logged-in user's details. Other tests
 * cover the hometown picker with missing lists, the code-box view built in code, the countdown
 * stopping when its screen is left, and logging out from the profile editor.
 */
package com.zx.yueai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.api.YueAiApiStores;
import com.zx.yueai.http.base.ApiClient;
import com.zx.yueai.im.IMManager;
import com.zx.yueai.ui.info.UserInfoSettingActivity;
import com.zx.yueai.ui.info.UserPersonInfoActivity;
import com.zx.yueai.ui.info.UserSettingBasicsInfoActivity;
import com.zx.yueai.ui.login.LoginActivity;
import com.zx.yueai.ui.login.LoginPhoneActivity;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.util.ImageUtil;
import com.zx.yueai.util.SPUtil;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;
import com.zx.yueai.weight.HomeSelectDialog;
import com.zx.yueai.weight.VerificationCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class LoginTest extends AppTest {
    /**
     * Set at the start of each test; tap, enabled and shown all read it.
     */
    private AppHost host;

    /** A user's tap, a moment after the last one: NoneDoubleClick drops taps within 300 ms of real time. */
    private AppHost tap(String text) throws InterruptedException {
        Thread.sleep(400);
        return host.click(text);
    }

    private boolean enabled(String id) {
        return host.byId(id).isEnabled();
    }

    private String shown(String id) {
        return ((TextView) host.byId(id)).getText().toString();
    }

    private static User me() {
        // blockingFirst waits for the answer, so the details are current when the assertions run.
        return ApiClient.retrofit().create(YueAiApiStores.class).getMyUserInfoDetail().blockingFirst().getResults();
    }

    /** Entry screen → 新用户注册 → phone and code → step 1/3, with its checks on the way. */
    private void registerTo1of3(String phone) throws Exception {
        host = AppHost.launch().click("新用户注册");
        // An 11-digit number starting with 12 must keep the code button disabled; the real phone
        // typed next enables it.
        host.type("edit_register_phone", "12345678901");
        assertFalse(enabled("bt_get_verify_code"));
        host.type("edit_register_phone", phone);
        assertTrue(enabled("bt_get_verify_code"));
        host.click("获取验证码");
        assertEquals("60秒后重发", shown("bt_get_verify_code"));
        assertFalse(enabled("bt_register_next_step"));
        // lastCode's second argument matches the kind given to sendNote: 1 here, as with
        // api.sendNote(phone, 1) in the login test.
        host.type("edit_register_verify_code", BackendServer.lastCode(phone, 1));
        // Cutting the phone to 10 digits after the code is typed must disable 下一步 again, so the
        // button depends on both fields.
        host.type("edit_register_phone", phone.substring(0, 10));
        assertFalse(enabled("bt_register_next_step"));
        host.type("edit_register_phone", phone);
        tap("下一步");
        assertEquals(UserSettingBasicsInfoActivity.class, host.top().getClass());
    }

    @Test
    public void registerByPhoneAgreementAndStep1SavesTheLogin() throws Exception {
        registerTo1of3("13940000011");
        // Goes back from step 1 to check the agreement link, then returns to step 1 with 下一步.
        host.back();
        tap("注册即表示同意《用户使用协议》");
        WebView web = (WebView) host.byId("web");
        // The agreement screen's WebView must have loaded a URL ending in /wap/xieyi.html.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/wap/xieyi.html"));
        host.back();
        tap("下一步");

        assertFalse(enabled("bt_register_ok"));
        // Both a name and a sex are needed to enable the button, and clearing the name disables it
        // again.
        host.type("edit_user_name", "小红").click("女");
        assertTrue(enabled("bt_register_ok"));
        host.type("edit_user_name", "");
        assertFalse(enabled("bt_register_ok"));
        host.type("edit_user_name", "小红").click("下一步");

        assertEquals(UserInfoSettingActivity.class, host.top().getClass());
        // Step 1 already stores the login: isLogin is true, and the backend holds nickname 小红 with
        // sex 2 for the 女 chosen above.
        assertTrue(SPUtil.getInstance().getBoolean("isLogin"));
        assertEquals("小红", me().getNickname());
        assertEquals(2, me().getSex());
    }

    @Test
    public void wizardSteps2And3SendTheProfile() throws Exception {
        registerTo1of3("13940000021");
        host.type("edit_user_name", "小刚").click("下一步");

        host.click("点击上传头像").click("拍照");
        // The host catches the camera intent instead of leaving the app. Its EXTRA_OUTPUT uri is
        // where the test writes a 40x30 JPEG as the taken photo.
        Uri out = host.leftTheApp().get(0).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream photo = new FileOutputStream(ImageUtil.uri2File(host.top(), out))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // Routing Schedulers.io() to a TestScheduler holds the avatar upload until triggerActions,
        // so the test can see the next button stay disabled while the upload is pending.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            // Answers the camera with RESULT_OK and no data intent; the photo is the file written
            // above.
            host.answer(Activity.RESULT_OK, null).click("选取");
            // Each picker is accepted at its default value. The profile checks below expect age
            // 18, height 150 and weight 40 from those defaults.
            tap("年龄").click("确定");
            tap("家乡").click("确定");
            tap("身高").click("确定");
            tap("体重").click("确定");
            // Every field except the company is filled, and next must still be disabled.
            assertFalse(enabled("bt_register_next_step"));
            tap("工作单位").type("et_user_company", "约爱科技").click("确定");
            assertEquals("约爱科技", shown("tv_user_work"));
            // The avatar is still uploading.
            assertFalse(enabled("bt_register_next_step"));
        } finally {
            // The handler is reset in finally, so later code gets the normal io scheduler even if
            // an assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs the held upload only now. settle then lets its result reach the screen so next can
        // become enabled.
        io.triggerActions();
        host.settle();
        // The hometown text is read from the screen and compared with areaLabel, so the test does
        // not depend on which area is the default.
        String home = shown("tv_user_home");
        tap("下一步");

        assertEquals(UserPersonInfoActivity.class, host.top().getClass());
        User me = me();
        assertEquals("18", me.getBirthdayLabel());
        assertEquals(150, me.getHeight());
        assertEquals(40, me.getWeight());
        assertEquals("约爱科技", me.getCompanyName());
        assertEquals(home, me.getAreaLabel());
        assertFalse(me.getAvatar().isEmpty());

        // Labels and cities come back comma-joined in the order they were clicked.
        tap("个人标签").click("幽默").click("有车").click("确定");
        tap("去过的城市").click("上海").click("成都").click("确定");
        tap("我喜欢的女生").click("温柔体贴");
        host.type("et_user_person_manifesto", "你好");
        tap("完成");

        assertEquals(MainActivity.class, host.top().getClass());
        me = me();
        assertEquals("幽默,有车", me.getLabelTypesLabel());
        assertEquals("上海,成都", me.getCityTypesLabel());
        assertEquals("4", me.getTagTypes());
        assertEquals("你好", me.getDeclaration());
    }

    @Test
    public void logInByPhoneWrongCodeSavesNothing() throws Exception {
        String phone = "13940000031";
        YueAiApiStores api = ApiClient.retrofit().create(YueAiApiStores.class);
        // Registers the user through the API so that only the login screen is driven by the UI.
        // The returned id is what the IM login and "userid" are checked against.
        api.sendNote(phone, 1).blockingFirst();
        int id = api.register(phone, BackendServer.lastCode(phone, 1), "小李", 1).blockingFirst().getResults().getId();
        host = AppHost.launch();
        Activity entry = host.top();
        host.click("老用户登录");
        Activity login = host.top();
        assertEquals(LoginPhoneActivity.class, login.getClass());
        host.type("edit_login_phone", "12345678901");
        assertFalse(enabled("bt_get_verify_code"));
        host.type("edit_login_phone", phone).click("获取验证码");
        assertEquals("验证码已发送", host.lastToast());
        assertEquals("60秒后重发", shown("bt_get_verify_code"));
        assertFalse(enabled("bt_get_verify_code"));
        // Advancing 60 s ends the countdown, after which the button reads "重新获取验证码" and is
        // enabled.
        host.advance(60000);
        assertEquals("重新获取验证码", shown("bt_get_verify_code"));
        assertTrue(enabled("bt_get_verify_code"));

        String code = BackendServer.lastCode(phone, 5);
        // The wrong code is picked to differ from the real one: 111111 if the real code happens to
        // be 000000.
        host.type("edit_login_verify_code", code.equals("000000") ? "111111" : "000000");
        // A 10-digit phone disables both buttons, even with the countdown over and a code typed.
        host.type("edit_login_phone", phone.substring(0, 10));
        assertFalse(enabled("bt_get_verify_code"));
        assertFalse(enabled("bt_login_next_step"));
        host.type("edit_login_phone", phone);
        tap("下一步");
        assertEquals("验证码错误", host.lastToast());
        assertEquals(login, host.top());
        // A wrong code must store neither isLogin nor userInfo.
        assertFalse(SPUtil.getInstance().getBoolean("isLogin"));
        assertTrue(SPUtil.getInstance().getString("userInfo").isEmpty());

        host.type("edit_login_verify_code", code);
        tap("下一步");
        assertEquals(MainActivity.class, host.top().getClass());
        // Success finishes both the entry and login screens. The IM user is "u" plus the backend
        // id, so id 7 would give "u7".
        assertTrue(entry.isDestroyed() && login.isDestroyed());
        assertEquals("u" + id, TIMManager.getInstance().getLoginUser());
        assertTrue(SPUtil.getInstance().getBoolean("isLogin"));
        assertEquals(String.valueOf(id), SPUtil.getInstance().getString("userid"));
        assertEquals("小李", me().getNickname());
    }

    @Test
    public void leavingTheRegisterScreenStopsItsCountdown() throws Exception {
        host = AppHost.launch().click("新用户注册").type("edit_register_phone", "13940000051").click("获取验证码");
        TextView button = (TextView) host.byId("bt_get_verify_code");
        String counting = button.getText().toString();
        // After back, 60 s of simulated time must leave the detached button's text unchanged,
        // which shows the countdown stopped with its screen.
        host.back().advance(60000);
        assertEquals(counting, button.getText().toString());
    }

    private void drag(View wheel) {
        long t = SystemClock.uptimeMillis();
        // One wheel row is taken as 40 dp in pixels, for example 80 px at density 2.0. Dragging up
        // by that amount moves the wheel to the next item.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // Down at y=100, then move and up one row higher, all at the same time t.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 - row, 0));
        host.settle();
    }

    /** The hometown picker before its list loads, and with a province or city that has nothing below it. */
    @Test
    public void homePickerWithMissingLists() throws Exception {
        host = AppHost.launch();
        Object[] got = new Object[3];
        HomeSelectDialog.GetSelectListener keep = (p, c, k) -> {
            got[0] = p;
            got[1] = c;
            got[2] = k;
        };
        // With null lists, the first 确定 comes before the list loads and yields a null province.
        // The second yields the county 东城区.
        new HomeSelectDialog(host.top(), null, null, null, null).setGetSelectListener(keep).showDialog();
        host.click("确定");
        assertNull(got[0]);
        host.click("确定");
        assertEquals("东城区", ((County) got[2]).areaName);

        // 甲省 has no cities, and 乙省 has one city with a county (乙市) and one without (丙市).
        Province none = new Province();
        none.id = 1;
        none.areaName = "甲省";
        Province two = new Province();
        two.id = 2;
        two.areaName = "乙省";
        City withCounty = new City();
        withCounty.id = 21;
        withCounty.areaName = "乙市";
        withCounty.areaThird.add(new County());
        withCounty.areaThird.get(0).areaName = "乙区";
        City noCounty = new City();
        noCounty.id = 22;
        noCounty.areaName = "丙市";
        two.areaSecond.addAll(Arrays.asList(withCounty, noCounty));
        new HomeSelectDialog(host.top(), new ArrayList<>(Arrays.asList(none, two)), null, null, null).setGetSelectListener(keep).showDialog();
        // Confirming the first province yields it with a null city and county, because it has no
        // cities.
        host.settle().click("确定");
        assertSame(none, got[0]);
        assertNull(got[1]);
        assertNull(got[2]);

        new HomeSelectDialog(host.top(), new ArrayList<>(Arrays.asList(none, two)), null, null, null).setGetSelectListener(keep).showDialog();
        host.settle();
        // One drag per wheel moves from 甲省 to 乙省 and from 乙市 to 丙市. 丙市 has no county, so the
        // county comes back null.
        drag(host.byId("wheel_1"));
        drag(host.byId("wheel_2"));
        host.click("确定");
        assertSame(two, got[0]);
        assertSame(noCounty, got[1]);
        assertNull(got[2]);
    }

    /** The code boxes: text size as the layout gives it, a background each, completion on the UI thread. */
    @Test
    public void codeBoxes() throws Exception {
        // +xhdpi fixes density at 2.0, so 20sp converts to a known pixel size (40 px at font scale
        // 1).
        RuntimeEnvironment.setQualifiers("+xhdpi");
        host = AppHost.launch();
        Activity screen = host.top();
        // The anonymous subclass calls onFinishInflate in its initializer because the view is
        // built in code rather than inflated, and the boxes are expected to be set up there.
        VerificationCodeView view = new VerificationCodeView(screen,
                Robolectric.buildAttributeSet().addAttribute(R.attr.vcvTextSize, "20sp").build()) {
            {
                onFinishInflate();
            }
        };
        Thread[] completedOn = new Thread[1];
        view.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                completedOn[0] = Thread.currentThread();
            }

            @Override
            public void deleteContent() {
            }
        });
        screen.addContentView(view, new ViewGroup.LayoutParams(-2, -2));
        host.settle();
        ViewGroup boxes = view.findViewById(R.id.ly_verification_code);
        TextView first = (TextView) boxes.getChildAt(0);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, screen.getResources().getDisplayMetrics());
        // The half-pixel tolerance allows for rounding of the text size.
        assertEquals(px, first.getTextSize(), 0.5f);
        assertNotNull(first.getBackground());
        // Each box must have its own background object, so state set on one box's background does
        // not show on another.
        assertNotSame(first.getBackground(), boxes.getChildAt(1).getBackground());

        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(String.valueOf(i));
        }
        // Idles the main looper for 300 ms of simulated time before checking. The digits 0 to 3
        // typed into the four boxes read back as "0123", and the listener must have run on the
        // main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("0123", view.getVerificationCode());
        assertSame(Looper.getMainLooper().getThread(), completedOn[0]);
    }

    /** Needs EditParticularsActivity to leave User.logout to its presenter's logOut answer. */
    @Test
    public void logOutFromTheProfileEditor() throws Exception {
        host = AppHost.signUp("13940000041", "小王", true);
        tap("我的");
        tap("小王");
        // After 退出登录, the app must show the login screen with no saved login, no app user and no
        // IM login.
        tap("退出登录");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertFalse(SPUtil.getInstance().getBoolean("isLogin"));
        assertNull(BaseApp.getInstance().getLoginUser());
        assertFalse(IMManager.isLogin());
    }
}
