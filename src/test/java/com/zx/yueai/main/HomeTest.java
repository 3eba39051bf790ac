/*
 * Checks the home grid of nearby users: pull-to-refresh and load-more against the backend,
 * failures fed in through Steps.Relay, a card without an avatar after one with an avatar, and
 * loading without a location fix. Steps creates users, performs drags, sends raw API posts and
 * provides the relay. firstCard reads the top card's nickname, and pages pulls the page numbers
 * out of the list requests the relay saw.
 */
package com.zx.yueai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeTest extends AppTest {

    @Test
    public void pullToRefreshBringsNewcomersAndLoadMoreAppendsUntilTheEmptyPage() throws Exception {
        // Six other users with sex 1 exist before sign-up, so the first card is one of them.
        for (int i = 0; i < 6; i++) {
            Steps.otherUser("1395000201" + i, "路人" + i, 1);
        }
        AppHost host = AppHost.signUp("13950002001", "小美", false);
        assertTrue(firstCard(host).startsWith("路人"));

        Steps.otherUser("13950002020", "新来的", 1);
        RecyclerView grid = (RecyclerView) host.byId("sr_home");
        // A positive drag pulls down to refresh, and the user created after sign-up must then head
        // the grid.
        Steps.drag(host, grid, 300);
        assertEquals("新来的", firstCard(host));

        // size=1000 fetches every matching user in one page. The grid must hold exactly two items
        // more than that count.
        int men = Steps.post(null, "queryNearUserList", "sex=1&role_type=1&size=1000").getAsJsonArray("results").size();
        for (int i = 0; i < 20 && !host.texts().contains("没有了,到底啦!"); i++) {
            Steps.drag(host, grid, -300);
        }
        assertEquals("没有了,到底啦!", host.lastToast());
        assertEquals(men, grid.getAdapter().getItemCount() - 2);
        // This user was signed up with false as the third argument, and no greeting dialog may
        // appear.
        assertNull(host.find("打招呼"));
    }

    @Test
    public void failedRequestsToastEndTheSpinnerAndKeepThePage() throws Exception {
        try (Steps.Relay relay = new Steps.Relay()) {
            AppHost host = AppHost.signUp("13950002031", "小丽", false);
            // asked.toString() joins the requests with commas, so [^,]* keeps the match inside one
            // list request, and that request must carry lat=39.9219.
            assertTrue(relay.asked.toString().matches(".*api/queryNearUserList\\?[^,]*lat=39.9219.*"));
            RecyclerView grid = (RecyclerView) host.byId("sr_home");
            relay.fail("queryNearUserList", "服务器繁忙");
            Steps.drag(host, grid, 300);
            assertEquals("服务器繁忙", host.lastToast());
            assertFalse(host.texts().contains("正在刷新..."));

            // Drags up while the relay fails, until at least three list requests have been seen.
            for (int i = 0; i < 20 && pages(relay).size() < 3; i++) {
                Steps.drag(host, grid, -300);
            }
            assertEquals("服务器繁忙", host.lastToast());
            assertTrue(host.texts().contains("上拉加载更多"));
            relay.passOn("queryNearUserList");
            Steps.drag(host, grid, -300);
            // The initial load and the failed refresh ask for page 1. The failed load-more and its
            // retry after passOn both ask for page 2, so a failure must not advance the page.
            assertEquals(Arrays.asList(1, 1, 2, 2), pages(relay));

            relay.fail("queryNearUserList", "服务器繁忙");
            // On a fresh main screen whose first load fails, the toast and the empty-state text
            // must both appear.
            AppHost again = AppHost.open(MainActivity.class, null);
            assertEquals("服务器繁忙", again.lastToast());
            assertTrue(again.texts().contains("暂无数据"));
        }
    }

    @Test
    public void aCardWithoutAvatarShowsNoEarlierFace() throws Exception {
        Steps.logIn("13900000008");
        AppHost host = AppHost.signUp("13950002041", "小芳", false);
        // Steps.await polls until the first card shows a picture, so a card view reused for the
        // avatar-less user could still hold that earlier image.
        assertTrue(Steps.await(host, () -> ((ImageView) host.byId("img_user_head")).getDrawable() != null));
        Steps.otherUser("13950002042", "没头像", 1);
        Steps.drag(host, host.byId("sr_home"), 300);
        assertEquals("没头像", firstCard(host));
        assertNull(((ImageView) host.byId("img_user_head")).getDrawable());
    }

    @Test
    public void withoutALocationFixTheGridStillLoads() throws Exception {
        AppHost host = AppHost.signUp("13950002051", "小燕", false);
        LocationManager manager = (LocationManager) host.top().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off and no saved location, the grid must still fill.
        BaseApp.getInstance().setBdLocation(null);
        host.top().startActivity(new Intent(host.top(), MainActivity.class));
        host.settle();
        assertTrue(firstCard(host).length() > 0);
    }

    private static String firstCard(AppHost host) {
        return ((TextView) host.byId("home_list_item_nickname")).getText().toString();
    }

    /** The pages of the nearby list that the app asked for, in order. */
    private static List<Integer> pages(Steps.Relay relay) {
        List<Integer> pages = new ArrayList<>();
        // (?:^|&) makes page= start a parameter, so a parameter such as "subpage=3" is not
        // matched.
        Pattern page = Pattern.compile("(?:^|&)page=(\\d+)");
        for (String asked : new ArrayList<>(relay.asked)) {
            // Only the query after '?' is searched, so "api/queryNearUserList?page=2&size=10"
            // gives 2.
            Matcher m = page.matcher(asked.substring(asked.indexOf('?') + 1));
            if (asked.startsWith("api/queryNearUserList?") && m.find()) {
                pages.add(Integer.parseInt(m.group(1)));
            }
        }
        return pages;
    }
}
