/*
 * Drives the messaging features through the UI: the conversation list and tab badge, the chat
 * screen, a failed send, the chat-record upload service and the emoticon token table. Incoming
 * texts are injected with TIMManager.deliverText and are checked only after host.settle(). Sent
 * texts are expected to sit in DbManage's upload table until the upload service empties it. The
 * signUp helper brings a new user to the main screen with the greeting dialog answered. row and
 * bubbles read back what the conversation list and the chat list show.
 */
package com.zx.yueai.im;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.R;
import com.zx.yueai.bean.db.HxChatRecordTable;
import com.zx.yueai.db.DbManage;
import com.zx.yueai.http.api.YueAiApiStores;
import com.zx.yueai.http.base.ApiClient;
import com.zx.yueai.im.utils.EmoticonUtil;
import com.zx.yueai.service.UploadChatRecordService;
import com.zx.yueai.ui.chat.ChatImActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

public class MessagesTest extends AppTest {

    /** A new user on the main screen, the greeting dialog answered. */
    private static AppHost signUp(String phone) {
        AppHost host = AppHost.signUp(phone, "阿明", true);
        // The greeting dialog may appear late, so the helper settles up to 40 times waiting for
        // its "打招呼" button. If the button never shows, it returns the host as it is.
        for (int i = 0; i < 40 && host.find("打招呼") == null; i++) host.settle();
        return host.find("打招呼") == null ? host : host.click("打招呼");
    }

    @Test
    public void messagesTabListsConversationsLatestFirstWithUnreadAndBadgeTotal() {
        AppHost host = signUp("13960000001").click("消息");
        assertTrue(host.texts().contains("暂无消息"));

        // Two texts come from u10001 and a later one from u10002. The later conversation must sort
        // first, and its unread count 1 plus the other's 2 must give the badge total 3.
        TIMManager.deliverText("u10001", "雨儿", "", "你好呀");
        TIMManager.deliverText("u10001", "雨儿", "", "在吗");
        TIMManager.deliverText("u10002", "曦曦", "", "嗨");
        host.settle();
        assertEquals(asList("曦曦", "嗨", "1"), row(host, 0));
        assertEquals(asList("雨儿", "在吗", "2"), row(host, 1));
        assertEquals("3", host.badge());
    }

    @Test
    public void chatShowsBothSidesReadsTheConversationAndSentTextsAreUploadedWhenMainIsLeft() {
        AppHost host = signUp("13960000002");
        TIMManager.deliverText("u10001", "雨儿", "", "你好呀");
        host.settle();
        assertEquals("1", host.badge());
        host.click("消息");
        ListView list = (ListView) host.byId("lv_conversation");
        // Opens the only conversation. The toolbar is expected to show 小雨, not the name 雨儿 passed
        // to deliverText.
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.settle();
        assertEquals(ChatImActivity.class, host.top().getClass());
        assertEquals("小雨", ((TextView) host.byId("tv_toolbar_yue_ai_title")).getText().toString());

        host.type("input", "你好").click("发送").type("input", "周末有空吗").click("发送");
        TIMManager.deliverText("u10001", "雨儿", "", "有空");
        host.settle();
        assertEquals(asList("< 你好呀", "> 你好", "> 周末有空吗", "< 有空"), bubbles(host));
        ListView chat = (ListView) host.byId("lv_chat");
        // The first and last incoming messages must not share an item id.
        assertNotEquals(chat.getItemIdAtPosition(0), chat.getItemIdAtPosition(3));
        assertEquals("", ((TextView) host.byId("input")).getText().toString());

        // Back on the list, the row shows the latest text and no unread count, and the badge is
        // gone because the chat read the conversation.
        host.back();
        assertEquals(asList("雨儿", "有空", ""), row(host, 0));
        assertNull(host.badge());

        // Leaving the main screen is what should upload the sent texts. The loop settles, up to 20
        // rounds, until the upload table is empty.
        host.back().back();
        for (int i = 0; i < 20 && !DbManage.getDbManage().getUploadHxChatRecords().isEmpty(); i++) host.settle();
        // The backend must count the two texts sent in the chat, and no alarm may be left
        // scheduled afterwards.
        assertEquals(2, ApiClient.retrofit().create(YueAiApiStores.class).toUserCount("0").blockingFirst().getResults().getSendUserMessage());
        assertTrue(DbManage.getDbManage().getUploadHxChatRecords().isEmpty());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void aTextThatFailsToSendIsNotShownNorKept() {
        AppHost host = AppHost.launch();
        // AppHost.launch without sign-up means no IM login, so the send fails with the "not logged
        // in" toast. The text must stay in the input and stay out of both the chat list and the
        // upload table.
        ChatImActivity.navToChat(host.top(), "u10003", TIMConversationType.C2C);
        host.settle().type("input", "你好").click("发送");
        assertEquals("not logged in", host.lastToast());
        assertEquals(asList(), bubbles(host));
        assertEquals("你好", ((TextView) host.byId("input")).getText().toString());
        assertTrue(DbManage.getDbManage().getUploadHxChatRecords().isEmpty());
    }

    @Test
    public void anUploadAnsweredAfterTheServiceIsDestroyedMarksNothing() throws InterruptedException {
        AppHost host = signUp("13960000003");
        DbManage.getDbManage().insertHxChatRecord(new HxChatRecordTable("10001", "你好"));
        ServiceController<UploadChatRecordService> service = Robolectric.buildService(UploadChatRecordService.class).create();
        // Polls up to 400 times, 15 ms apart (about 6 s), until the main looper has a pending
        // task, which the test takes as the upload answer.
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(15);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle()); // the answer waits for the main thread
        // The service is destroyed before that answer runs. After settle, the record must still be
        // in the upload table as its one row.
        service.destroy();
        host.settle();
        assertEquals(1, DbManage.getDbManage().getUploadHxChatRecords().size());
    }

    @Test
    public void eachEmoticonTokenMapsBackToItsOwnPosition() {
        List<String> tokens = asList(EmoticonUtil.emoticonData);
        // indexOf returns the first match, so equality with i for every i proves that no token
        // appears twice.
        for (int i = 0; i < tokens.size(); i++) assertEquals(i, tokens.indexOf(tokens.get(i)));
    }

    /** Name, last message and unread count of a row of the 消息 tab ("" when none is shown). */
    private static List<String> row(AppHost host, int position) {
        View row = ((ListView) host.byId("lv_conversation")).getChildAt(position);
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_conversation_name, R.id.tv_conversation_summary, R.id.tv_conversation_unread}) {
            TextView text = row.findViewById(id);
            // A hidden view reads as "", so a row without an unread count gives "" in the third
            // place.
            texts.add(text.isShown() ? text.getText().toString() : "");
        }
        return texts;
    }

    /** The chat's bubbles in order, "< " for the partner's, "> " for the user's. */
    private static List<String> bubbles(AppHost host) {
        ListView list = (ListView) host.byId("lv_chat");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Whether the left panel is shown decides the side. The text is the first child of the
            // first child of that side's message container.
            boolean left = row.findViewById(R.id.leftPanel).isShown();
            ViewGroup bubble = (ViewGroup) ((ViewGroup) row.findViewById(left ? R.id.leftMessage : R.id.rightMessage)).getChildAt(0);
            texts.add((left ? "< " : "> ") + ((TextView) bubble.getChildAt(0)).getText());
        }
        return texts;
    }
}
