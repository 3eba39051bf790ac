/*
 * Checks the main screen as a whole: which users a male user's home grid shows, the greeting
 * dialog and its check boxes, tab switching and titles, the incoming-message banner, the
 * double-back exit, and the version dialog driven through Steps.Relay. title reads the toolbar
 * text. shownTab returns the visible tab fragment after checking that it sits in the main content
 * frame.
 */
package com.zx.yueai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.zx.im.event.MessageEvent;
import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.R;
import com.zx.yueai.ui.auth.AuthFragment;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.ui.home.HomeFragment;
import com.zx.yueai.ui.immessage.ConversationFragment;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.ui.mine.MineFragment;


import org.junit.Test;

import java.util.Arrays;

public class MainScreenTest extends AppTest {

    @Test
    public void maleUserSeesNearbyWomenIsOfferedGreetingsAndSwitchesTabs() throws Exception {
        Steps.otherUser("13950001001", "隔壁老王", 1);
        Thread.sleep(1100);
        Steps.otherUser("13950001002", "邻家女孩", 2);
        AppHost host = AppHost.signUp("13950001003", "阿强", true);

        assertEquals("有约", title(host));
        assertEquals(HomeFragment.class, shownTab(host));
        // The male user's grid must show the sex-2 user and not the sex-1 one.
        assertEquals("邻家女孩", ((TextView) host.byId("home_list_item_nickname")).getText().toString());
        assertFalse(host.texts().contains("隔壁老王"));

        assertTrue(Steps.await(host, () -> host.find("打招呼") != null));
        assertTrue(host.texts().contains("和她们打个招呼吧"));
        RecyclerView greeted = (RecyclerView) host.byId("rv_chat_user_list");
        // Every greeted row must be laid out as a child so the loop reaches all of them; each row
        // starts checked, and a click unchecks it.
        assertEquals(greeted.getAdapter().getItemCount(), greeted.getChildCount());
        for (int i = 0; i < greeted.getChildCount(); i++) {
            View row = greeted.getChildAt(i);
            assertTrue(((CheckBox) row.findViewById(R.id.check_box_chat_user)).isChecked());
            row.performClick();
        }
        // Rebinding the rows makes the check boxes show the state the clicks left.
        greeted.getAdapter().notifyDataSetChanged();
        host.settle();
        assertFalse(((CheckBox) greeted.getChildAt(0).findViewById(R.id.check_box_chat_user)).isChecked());
        host.click("打招呼");
        // With no one checked, 打招呼 is refused with a toast. Checking one row again lets it succeed
        // and closes the dialog.
        assertEquals("请选择至少一位打招呼", host.lastToast());
        greeted.getChildAt(0).performClick();
        host.click("打招呼");
        assertEquals("打招呼成功", host.lastToast());
        assertNull(host.find("和她们打个招呼吧"));

        host.click("消息");
        assertEquals("消息", title(host));
        assertEquals(ConversationFragment.class, shownTab(host));
        host.click("ID照认证");
        assertEquals(AuthFragment.class, shownTab(host));
        host.click("我的");
        assertEquals("我的", title(host));
        assertEquals(MineFragment.class, shownTab(host));
        host.click("有约");
        assertEquals(HomeFragment.class, shownTab(host));

        AppHost again = AppHost.open(MainActivity.class, null);
        // A fresh main screen, waited on for 1.7 s of real time, must not offer the greeting
        // again.
        Thread.sleep(1700);
        assertNull(again.settle().find("打招呼"));
    }

    @Test
    public void messageBannerOpensTheChatBackTwiceLeavesAndUnreadShowsOnReturn() throws Exception {
        AppHost host = AppHost.signUp("13950001011", "小红", false);

        TIMManager.deliverText("u10007", "子轩", null, "你好");
        host.settle();
        // The banner shows the sender name and "消息：" plus the text. Tapping it opens the chat with
        // identify set to the sender.
        assertTrue(host.texts().containsAll(Arrays.asList("子轩", "消息：你好")));
        host.click("消息：你好");
        assertEquals(ChatImActivity.class, host.top().getClass());
        assertEquals("u10007", host.top().getIntent().getStringExtra("identify"));
        host.back();
        TIMManager.deliverText("u10008", "浩然", null, "在吗");

        // The first back only toasts. After 2.5 s the window has lapsed, so the next back toasts
        // again instead of leaving. A back 1.5 s after that leaves the app, so the window is over
        // 1.5 s and under 2.5 s.
        host.back();
        assertEquals("再按一次退出", host.lastToast());
        host.advance(2500);
        host.back();
        assertEquals(MainActivity.class, host.top().getClass());
        host.advance(1500);
        host.back();
        assertNull(host.top());
        // Leaving the app must remove every observer from MessageEvent.
        assertEquals(0, MessageEvent.getInstance().countObservers());

        AppHost again = AppHost.open(MainActivity.class, null);
        // The text delivered while the chat was open elsewhere must show as an unread count of 1
        // on the reopened screen.
        assertTrue(Steps.await(again, () -> "1".equals(again.badge())));
    }

    @Test
    public void announcedVersionShowsUpdateDialogAndStatus9ClosesTheApp() throws Exception {
        try (Steps.Relay relay = new Steps.Relay()) {
            // A getVersion answer with status 1 must show the update dialog with its version and
            // content, and 以后再说 must close it.
            relay.answer("getVersion", "{\"status\":1,\"versionName\":\"2.0\",\"content\":\"更快更稳\",\"downloadUrl\":\"\"}");
            AppHost host = AppHost.signUp("13950001021", "小兰", false);
            assertTrue(host.texts().containsAll(Arrays.asList("发现新版本 2.0", "更快更稳")));
            host.click("以后再说");
            assertNull(host.find("更快更稳"));

            relay.answer("getVersion", "{\"status\":9}");
            // With status 9, a newly opened main screen finishes at once and leaves no top
            // activity.
            assertNull(AppHost.open(MainActivity.class, null).top());
        }
    }

    private static String title(AppHost host) {
        return ((TextView) host.byId("tv_toolbar_yue_ai_title")).getText().toString();
    }

    /** The tab fragment shown, checked to sit in the main content frame. */
    private static Class<?> shownTab(AppHost host) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // The visible fragment's view parent must be the main content frame, so a visible
                // fragment placed anywhere else fails the test.
                assertEquals(R.id.fl_activity_main_content, ((View) f.getView().getParent()).getId());
                return f.getClass();
            }
        }
        // Reached only when no fragment is visible.
        return null;
    }
}
