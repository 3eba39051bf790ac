package com.zx.yueai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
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

import org.junit.Test;

import standin.backend.BackendServer;

import java.io.FileOutputStream;

public class LoginTest extends AppTest {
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
        return ApiClient.retrofit().create(YueAiApiStores.class).getMyUserInfoDetail().blockingFirst().getResults();
    }

    /** Entry screen → 新用户注册 → phone and code → step 1/3, with its checks on the way. */
    private void registerTo1of3(String phone) throws Exception {
        host = AppHost.launch().click("新用户注册");
        host.type("edit_register_phone", "12345678901");
        assertFalse(enabled("bt_get_verify_code"));
        host.type("edit_register_phone", phone);
        assertTrue(enabled("bt_get_verify_code"));
        host.click("获取验证码");
        assertEquals("60秒后重发", shown("bt_get_verify_code"));
        assertFalse(enabled("bt_register_next_step"));
        host.type("edit_register_verify_code", BackendServer.lastCode(phone, 1));
        tap("下一步");
        assertEquals(UserSettingBasicsInfoActivity.class, host.top().getClass());
    }

    @Test
    public void registerByPhoneAgreementAndStep1SavesTheLogin() throws Exception {
        registerTo1of3("13940000011");
        host.back();
        tap("注册即表示同意《用户使用协议》");
        WebView web = (WebView) host.byId("web");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/wap/xieyi.html"));
        host.back();
        tap("下一步");

        assertFalse(enabled("bt_register_ok"));
        host.type("edit_user_name", "小红").click("女");
        assertTrue(enabled("bt_register_ok"));
        host.type("edit_user_name", "");
        assertFalse(enabled("bt_register_ok"));
        host.type("edit_user_name", "小红").click("下一步");

        assertEquals(UserInfoSettingActivity.class, host.top().getClass());
        assertTrue(SPUtil.getInstance().getBoolean("isLogin"));
        assertEquals("小红", me().getNickname());
        assertEquals(2, me().getSex());
    }

    @Test
    public void wizardSteps2And3SendTheProfile() throws Exception {
        registerTo1of3("13940000021");
        host.type("edit_user_name", "小刚").click("下一步");

        host.click("点击上传头像").click("拍照");
        Uri out = host.leftTheApp().get(0).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream photo = new FileOutputStream(ImageUtil.uri2File(host.top(), out))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        host.answer(Activity.RESULT_OK, null).click("选取");
        tap("年龄").click("确定");
        tap("家乡").click("确定");
        tap("身高").click("确定");
        tap("体重").click("确定");
        assertFalse(enabled("bt_register_next_step"));
        tap("工作单位").type("et_user_company", "约爱科技").click("确定");
        assertEquals("约爱科技", shown("tv_user_work"));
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
        host.advance(60000);
        assertEquals("重新获取验证码", shown("bt_get_verify_code"));
        assertTrue(enabled("bt_get_verify_code"));

        String code = BackendServer.lastCode(phone, 5);
        host.type("edit_login_verify_code", code.equals("000000") ? "111111" : "000000");
        tap("下一步");
        assertEquals("验证码错误", host.lastToast());
        assertEquals(login, host.top());
        assertFalse(SPUtil.getInstance().getBoolean("isLogin"));
        assertTrue(SPUtil.getInstance().getString("userInfo").isEmpty());

        host.type("edit_login_verify_code", code);
        tap("下一步");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(entry.isDestroyed() && login.isDestroyed());
        assertEquals("u" + id, TIMManager.getInstance().getLoginUser());
        assertTrue(SPUtil.getInstance().getBoolean("isLogin"));
        assertEquals(String.valueOf(id), SPUtil.getInstance().getString("userid"));
        assertEquals("小李", me().getNickname());
    }

    /** Needs EditParticularsActivity to leave User.Logout to its presenter's logOut answer. */
    @Test
    public void logOutFromTheProfileEditor() throws Exception {
        host = AppHost.signUp("13940000041", "小王", true);
        tap("我的");
        tap("小王");
        tap("退出登录");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertFalse(SPUtil.getInstance().getBoolean("isLogin"));
        assertNull(BaseApp.getInstance().getUser_2());
        assertFalse(IMManager.isLogin());
    }
}
