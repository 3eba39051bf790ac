/*
 * Drives the profile screen three ways: from a home card of a user backed by the backend, opened
 * straight from an intent for a user with no age set, and opened for an id no sign-up created.
 * Each case checks the texts, views or toast the screen ends up showing.
 */
package com.zx.yueai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.R;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.ui.particulars.ParticularsActivity;

import org.junit.Test;

import java.util.Arrays;

public class ProfileTest extends AppTest {

    @Test
    public void homeCardOpensTheProfileWithPhotosInTheViewerAndChat() throws Exception {
        // Steps.logIn is documented as making that phone's user the latest seen, and the card
        // tapped below is expected to come from that.
        Steps.logIn("13900000007");
        AppHost host = AppHost.signUp("13950003001", "小娟", false);
        host.click("子轩");
        assertEquals(ParticularsActivity.class, host.top().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("子轩", "24岁|180cm|科技公司", "你好，我是子轩，期待认识你",
                "健身", "幽默", "180cm", "72kg", "1/3")));

        RecyclerView album = (RecyclerView) host.byId("rv_user_photo_album");
        assertEquals(2, album.getChildCount());
        // Tapping the second album item opens the photo viewer at that position, so its counter
        // reads 2 of 2.
        album.getChildAt(1).findViewById(R.id.user_photos_item).performClick();
        host.settle();
        assertTrue(host.texts().contains("2/2"));
        host.byId("img_back").performClick();
        host.settle();
        // The back button closes the viewer, so the counter text is gone from every shown view.
        assertNull(host.find("2/2"));

        host.click("聊天");
        assertEquals(ChatImActivity.class, host.top().getClass());
        // The chat target is the user id with a "u" in front.
        assertEquals("u10007", host.top().getIntent().getStringExtra("identify"));
    }

    @Test
    public void anUnsetAgeIsLeftOutOfTheSummary() throws Exception {
        // The "userid" key comes from the session headers that Steps builds from the lowercased
        // authInfo keys.
        String id = Steps.otherUser("13950003011", "无龄", 1).get("userid");
        AppHost.signUp("13950003012", "小敏", false);
        AppHost host = AppHost.open(ParticularsActivity.class, new Intent().putExtra("userInfoId", Integer.parseInt(id)).putExtra("userNikeName", "无龄"));
        assertTrue(host.texts().contains("TA还没设置年龄哦"));
        assertEquals("", ((TextView) host.byId("tv_user_data")).getText().toString());
    }

    @Test
    public void anUnknownUserShowsTheServersAnswer() {
        // 99999 is an id that no sign-up in these tests reaches, so the toast carries the server's
        // own error text.
        AppHost host = AppHost.open(ParticularsActivity.class, new Intent().putExtra("userInfoId", 99999).putExtra("userNikeName", "某人"));
        assertEquals("用户不存在", host.lastToast());
    }
}
