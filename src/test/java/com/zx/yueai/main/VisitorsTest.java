/*
 * Checks the visit record list. Visits are made by other users that Steps.otherUser signs up and
 * Steps.views points at the logged-in user. The tests cover paging by pull-up drags, newest-first
 * order, taps that open the profile or chat, and a page failed on purpose through Steps.Relay then
 * asked for again. They also cover an entry the relay answers with only an id, and the error shown
 * with no session.
 */
package com.zx.yueai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.bean.User;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.ui.particulars.ParticularsActivity;
import com.zx.yueai.ui.visitrecord.MineVisitRecordActivity;

import org.junit.Test;

import java.util.Map;

public class VisitorsTest extends AppTest {

    @Test
    public void visitorsComeTenAPageNewestFirstAndOpenTheProfileOrTheChat() throws Exception {
        AppHost.signUp("13950004001", "小雪", false);
        // The logged-in user's id, whose profile the other users view below.
        int me = User.initUser().getId();
        // Opened before any visit, so the list shows its empty state.
        AppHost host = AppHost.open(MineVisitRecordActivity.class, null);
        assertEquals("最近来访", ((TextView) host.byId("tv_toolbar_yue_ai_title")).getText().toString());
        assertTrue(host.texts().contains("暂无数据"));

        Map<String, String> last = null;
        for (int i = 0; i < 11; i++) {
            // Phones run 13950004100 to 13950004110 through the two-digit format; last keeps the
            // session of the eleventh visitor.
            last = Steps.otherUser(String.format("139500041%02d", i), "访客" + i, 1);
            Steps.views(last, me);
        }
        host = AppHost.open(MineVisitRecordActivity.class, null);
        RecyclerView list = (RecyclerView) host.byId("rv_mine_visit_record");
        // Two adapter rows are not visitors, so the count minus 2 is the number of visitors; the
        // first page holds 10 of the 11.
        assertEquals(10, list.getAdapter().getItemCount() - 2);
        // A negative dy drags the finger upward to ask for the next page; at most five drags,
        // stopping once the eleventh visitor arrives.
        for (int i = 0; i < 5 && list.getAdapter().getItemCount() - 2 < 11; i++) {
            Steps.drag(host, list, -300);
        }
        assertEquals(11, list.getAdapter().getItemCount() - 2);

        list.scrollToPosition(0);
        // 访客10 visited last, so with newest first it sits at the top after scrolling back to
        // position 0.
        host.settle().click("访客10");
        assertEquals(ParticularsActivity.class, host.top().getClass());
        // The screen passes the id as an int extra while the session holds it as a string, hence
        // the conversion.
        assertEquals(last.get("userid"), String.valueOf(host.top().getIntent().getIntExtra("userInfoId", 0)));
        host.back();
        // byId returns the first chat button, which belongs to the newest visitor, so the chat
        // opens with the last session's id.
        host.byId("bt_chat_visit").performClick();
        host.settle();
        assertEquals(ChatImActivity.class, host.top().getClass());
        assertEquals("u" + last.get("userid"), host.top().getIntent().getStringExtra("identify"));
    }

    @Test
    public void aFailedPageKeepsTheListShownAndIsAskedForAgain() throws Exception {
        AppHost.signUp("13950004201", "小雨", false);
        int me = User.initUser().getId();
        for (int i = 0; i < 11; i++) {
            Steps.views(Steps.otherUser(String.format("139500043%02d", i), "来客" + i, 1), me);
        }
        // Closing the relay puts the app's original client back, so later tests reach the backend
        // directly.
        try (Steps.Relay relay = new Steps.Relay()) {
            AppHost host = AppHost.open(MineVisitRecordActivity.class, null);
            RecyclerView list = (RecyclerView) host.byId("rv_mine_visit_record");
            // The failure is set only after the first page has loaded through the relay, so only
            // the following page request gets the error.
            relay.fail("getPreviewUser", "服务器繁忙");
            // Drags continue until a second request has reached the relay: the first page, then
            // the failed next page.
            for (int i = 0; i < 5 && relay.asked.size() < 2; i++) {
                Steps.drag(host, list, -300);
            }
            // A failed next page leaves the shown rows and a load-more footer in place, not the
            // retry error.
            assertFalse(host.texts().contains("加载失败，点击重试"));
            assertTrue(host.texts().contains("上拉加载更多"));
            // Removing the canned answer sends later requests on to the backend again, so the next
            // drag can load the eleventh visitor.
            relay.passOn("getPreviewUser");
            for (int i = 0; i < 5 && list.getAdapter().getItemCount() - 2 < 11; i++) {
                Steps.drag(host, list, -300);
            }
            assertEquals(11, list.getAdapter().getItemCount() - 2);
        }
    }

    @Test
    public void aVisitorWithoutAProfileOpensOnTap() throws Exception {
        AppHost.signUp("13950004202", "小云", false);
        try (Steps.Relay relay = new Steps.Relay()) {
            // The canned page holds a single visitor with only an id and no other profile fields.
            relay.answer("getPreviewUser", "[{\"previewUserID\":10007}]");
            AppHost host = AppHost.open(MineVisitRecordActivity.class, null);
            host.byId("rl_item").performClick();
            host.settle();
            assertEquals(ParticularsActivity.class, host.top().getClass());
        }
    }

    @Test
    public void withoutASessionTheListShowsTheError() {
        // No sign-up ran in this test, so the request has no session and the list shows its retry
        // error.
        AppHost host = AppHost.open(MineVisitRecordActivity.class, null);
        assertTrue(host.texts().contains("加载失败，点击重试"));
    }
}
