/*
 * Checks the app's HTTP layer from a test: the login screen against the backend's codes, the saved
 * auth info as what identifies the caller, and how HTTP errors, unparsable bodies and non-zero
 * error codes reach ApiCallback.onFailure. Every request goes through the private call helper. It
 * subscribes an ApiCallback and returns what that callback was handed as a two-slot array. The
 * login test reads the app's shared preferences ("checkcode", "userid"), and the second test
 * clears them to see the refusal.
 */
package com.zx.yueai.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.api.YueAiApiStores;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.ApiClient;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.ui.login.LoginPhoneActivity;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.util.SPUtil;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import io.reactivex.Observable;
import standin.backend.BackendServer;

public class HttpLayerTest extends AppTest {

    @Test
    public void loginScreenSendsCodeAndLogsInOnlyWithTheRightCode() throws InterruptedException {
        String phone = "13900000001"; // a user the backend seeds
        AppHost host = AppHost.launch().click("老用户登录").type("edit_login_phone", phone).click("获取验证码");
        assertEquals("验证码已发送", host.lastToast());

        Thread.sleep(400); // NoneDoubleClick drops a click within 300 ms (real clock) of the last one
        // The wrong-code attempt must leave the user on LoginPhoneActivity and store no
        // "checkcode".
        host.type("edit_login_verify_code", "000000").click("下一步");
        assertEquals("验证码错误", host.lastToast());
        assertEquals(LoginPhoneActivity.class, host.top().getClass());
        assertEquals("", SPUtil.getInstance().getString("checkcode"));

        Thread.sleep(400);
        // BackendServer.lastCode reads the code the backend last sent to this phone, so the real
        // code is typed here.
        host.type("edit_login_verify_code", BackendServer.lastCode(phone, 5)).click("下一步");
        assertEquals(MainActivity.class, host.top().getClass());
        // The raw answer reached User.saveLoginData: its authInfo is the logged-in user's.
        assertEquals(String.valueOf(User.initUser().getId()), SPUtil.getInstance().getString("userid"));
        // "checkcode" is empty after the failed try and filled after this one, so it is written
        // only on a successful login.
        assertFalse(SPUtil.getInstance().getString("checkcode").isEmpty());
    }

    @Test
    public void savedAuthInfoIdentifiesTheCallerAndItsAbsenceIsRefused() {
        // signUp leaves a logged-in user in preferences. The API below is built from the app's
        // default Retrofit, so its requests are expected to identify that user.
        AppHost.signUp("13930000001", "头文字", true);
        YueAiApiStores api = ApiClient.retrofit().create(YueAiApiStores.class);

        Object[] me = call(api.getMyUserInfoDetail());
        // Slot 0 holds 0 only when onSuccess ran, so this rules out a failure callback.
        assertEquals(0, me[0]);
        assertEquals("头文字", ((User) me[1]).getNickname());
        assertEquals(SPUtil.getInstance().getString("userid"), String.valueOf(((User) me[1]).getId()));

        // With preferences cleared, the same request must fail with code 401 and the re-login
        // message.
        SPUtil.getInstance().clear();
        assertEquals(Arrays.asList(401, "登录已失效，请重新登录"), Arrays.asList(call(api.getMyUserInfoDetail())));
    }

    @Test
    public void httpErrorsAndBadBodiesReachOnFailure() throws Exception {
        // Each path maps to {status, body}: two HTTP errors, a 200 whose body is HTML rather than
        // JSON, and a 200 whose JSON carries errorCode 44.
        Map<String, String[]> answers = Map.of(
                "/api/openApp", new String[]{"404", "no such page"},
                "/api/getVersion", new String[]{"504", "gateway timeout"},
                "/api/getSwitch", new String[]{"200", "<html>maintenance</html>"},
                "/api/getMyCard", new String[]{"200", "{\"errorCode\":44,\"errorStr\":\"尚未上传证件照\",\"results\":\"\"}"});
        // Port 0 on loopback lets the system pick a free port, which is read back with
        // getAddress().getPort() for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String[] answer = answers.get(ex.getRequestURI().getPath());
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the string length, because some bodies
            // hold Chinese characters.
            ex.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // newBuilder keeps the app client's configuration and only changes the base URL to
            // this server.
            YueAiApiStores api = ApiClient.retrofit().newBuilder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").build().create(YueAiApiStores.class);
            // Expected mapping: 404 gives the server-error message, 504 the weak-network message,
            // and the unparsable 200 gives -501. A well-formed errorCode 44 passes its own code
            // and errorStr through.
            assertEquals(Arrays.asList(404, "服务器异常，请稍后再试"), Arrays.asList(call(api.openApp())));
            assertEquals(Arrays.asList(504, "网络不给力,请稍后重试"), Arrays.asList(call(api.getVersion())));
            assertEquals(Arrays.asList(-501, "数据解析错误"), Arrays.asList(call(api.getSwitch("contactStatus"))));
            assertEquals(Arrays.asList(44, "尚未上传证件照"), Arrays.asList(call(api.getMyCard())));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** Runs the request on this thread; what ApiCallback handed on: {0, results} or {code, msg}. */
    private static <T> Object[] call(Observable<Result<T>> request) {
        // If neither callback runs before subscribe returns, both slots stay null.
        Object[] got = new Object[2];
        request.subscribe(new ApiCallback<T>() {
            @Override
            public void onFailure(int code, String msg) {
                got[0] = code;
                got[1] = msg;
            }

            @Override
            public void onSuccess(T t, Result<T> result) {
                // Success is stored as code 0 so callers can compare slot 0 the same way for both
                // outcomes.
                got[0] = 0;
                got[1] = t;
            }
        });
        return got;
    }
}
