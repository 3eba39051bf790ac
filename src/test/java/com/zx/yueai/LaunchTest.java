/*
 * Checks that launching opens LoginActivity with 新用户注册 and 老用户登录 shown, and that clicking 老用户登录
 * opens LoginPhoneActivity.
 */
package com.zx.yueai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zx.yueai.ui.login.LoginActivity;
import com.zx.yueai.ui.login.LoginPhoneActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void launcherOffersRegisterAndLoginAndOpensLogin() {
        AppHost host = AppHost.launch();
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("新用户注册", "老用户登录")));

        // click settles before it returns, so the next top() already sees the newly started
        // screen.
        host.click("老用户登录");
        assertEquals(LoginPhoneActivity.class, host.top().getClass());
    }
}
