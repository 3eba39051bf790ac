/*
 * Exercises the "我的" tab and the screens under it. These are album photos by camera or gallery,
 * the profile editor, the album picker and crop, ID photo verification, dating conditions,
 * feedback and about. A few tests unit-check the photo grid adapter, two dialogs and FlowTagLayout
 * on their own. The gallery is a content provider registered before each test, and the camera is
 * played by writing a JPEG into the Uri the app hands out. The ID photo verdict is written
 * straight into the backend's card map by reflection. Every test signs up its own user with a
 * fresh phone number.
 */
package com.zx.yueai.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.AppHost;
import com.zx.yueai.AppTest;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.bean.user.UserPhotos;
import com.zx.yueai.http.api.YueAiApiStores;
import com.zx.yueai.http.base.ApiClient;
import com.zx.yueai.ui.about.AboutActivity;
import com.zx.yueai.ui.advertise.AdvertiseFriendsActivity;
import com.zx.yueai.ui.advertise.AdvertiseFriendsPresenter;
import com.zx.yueai.ui.album.AlbumActivity;
import com.zx.yueai.ui.imgcrop.ImageCropActivity;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.ui.mine.MineHeadSrcAdapter;
import com.zx.yueai.ui.particulars.EditNicknameActivity;
import com.zx.yueai.ui.particulars.EditParticularsActivity;
import com.zx.yueai.util.SPUtil;
import com.zx.yueai.weight.AlbumDialog;
import com.zx.yueai.weight.UserLabelDialog;
import com.zx.yueai.weight.flow.BaseFlowTagAdapter;
import com.zx.yueai.weight.flow.FlowTagLayout;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native graphics lets the bitmaps really encode to JPEG, so uploads and crops get readable image
 * bytes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTest {
    /**
     * Incremented before each sign-up, so each user gets a distinct phone number.
     */
    private static int phone;

    /** The device's gallery: a.jpg in Camera, b.jpg in Screenshots, an empty file in Broken. */
    @Before
    public void gallery() throws Exception {
        // The pictures live in the app's external files directory under DCIM.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        File a = new File(dir, "a.jpg"), b = new File(dir, "b.jpg"), empty = new File(dir, "empty.jpg");
        picture(new FileOutputStream(a), Color.RED);
        picture(new FileOutputStream(b), Color.BLUE);
        empty.createNewFile();
        // Row order matters: album index 0 is a.jpg in Camera, 1 is b.jpg in Screenshots, and 2 is
        // the empty file in Broken; each orientation is 0.
        final Object[][] rows = {{a.getPath(), "Camera", 0}, {b.getPath(), "Screenshots", 0}, {empty.getPath(), "Broken", 0}};
        // Registered for the "media" authority so MediaStore queries reach it; query ignores the
        // selection, arguments and order and returns all three rows every time.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name", "orientation"});
                for (Object[] row : rows) cursor.addRow(row);
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    private static void picture(OutputStream out, int color) throws Exception {
        // A 120 by 80 picture filled with one colour, written as JPEG at quality 90; the stream is
        // closed here, so callers pass a fresh one.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private static AppHost user(boolean male) {
        // The first call gives phone 13970000001, the next 13970000002, and so on, each padded to
        // seven digits.
        return AppHost.signUp("1397" + String.format("%07d", ++phone), "小红", male);
    }

    /** The camera app takes a picture into the Uri it was given and answers OK. */
    private static void shoot(AppHost host) throws Exception {
        // The camera intent must be the last one the app sent outside itself.
        List<Intent> out = host.leftTheApp();
        Intent camera = out.get(out.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri), Color.GREEN);
        // The OK result carries no data, as a camera does when it has written to EXTRA_OUTPUT.
        host.answer(Activity.RESULT_OK, null);
    }

    /**
     * Searches every window, dialogs included, for views whose id matches the resource name in
     * com.zx.yueai, in depth-first order.
     */
    private static List<View> shown(AppHost host, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.zx.yueai");
        List<View> views = new ArrayList<>();
        for (View root : host.windows()) collect(root, id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> out) {
        // Hidden subtrees are skipped, so the counts the tests assert include only views on
        // screen.
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static void tap(AppHost host, String idName, int index) {
        // The index follows the depth-first order that shown returns.
        shown(host, idName).get(index).performClick();
        host.settle();
    }

    /** The back office's verdict on the user's ID photo. */
    @SuppressWarnings("unchecked")
    private static void audit(int status, String note) throws Exception {
        // Reads BackendServer's private static map of ID cards, keyed by user id.
        Field cards = standin.backend.BackendServer.class.getDeclaredField("cards");
        cards.setAccessible(true);
        // The logged-in user must already have submitted a card, or the lookup yields null and the
        // puts throw.
        Map<String, Object> card = ((Map<Integer, Map<String, Object>>) cards.get(null)).get(BaseApp.getInstance().getLoginUser().getId());
        card.put("cardIDStatus", status);
        card.put("auditNote", note);
    }

    /** The user's album photos as the backend holds them. */
    private static List<String> photos() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", BaseApp.getInstance().getLoginUser().getId());
        List<String> paths = new ArrayList<>();
        // Asks through the app's own API client and blocks for the first result, so the list
        // reflects what the backend stored.
        for (UserPhotos photo : ApiClient.retrofit().create(YueAiApiStores.class).getUserInfoPhotos(params).blockingFirst().getResults()) {
            paths.add(photo.getPhoto());
        }
        return paths;
    }

    @Test
    public void mineTabAddsPhotoByCameraReplacesItFromAlbumAndShowsARefusedUpload() throws Exception {
        AppHost host = user(false).click("我的");
        assertTrue(host.texts().containsAll(Arrays.asList("小红", "征友条件", "意见反馈", "关于我们")));
        assertEquals(1, shown(host, "iv_img").size());

        // Tapping the first slot opens the sheet that offers camera or album.
        tap(host, "iv_img", 0);
        host.click("拍照");
        shoot(host);
        assertEquals(2, shown(host, "iv_img").size());
        assertEquals(1, shown(host, "iv_img_add").size());
        // After the camera shot the backend holds exactly one photo.
        List<String> shot = photos();
        assertEquals(1, shot.size());

        // Choosing from the album on the existing photo replaces it: still one photo, but with a
        // different path.
        tap(host, "iv_img", 0);
        host.click("从相册选择");
        assertEquals(AlbumActivity.class, host.top().getClass());
        // Index 1 in the all-images view is b.jpg.
        tap(host, "img_album_local_photo", 1);
        host.click("确定");
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(2, shown(host, "iv_img").size());
        List<String> replaced = photos();
        assertEquals(1, replaced.size());
        assertFalse(shot.equals(replaced));

        tap(host, "iv_img", 1);
        host.click("从相册选择");
        // Index 2 is the empty file, so the upload is refused with a toast and the backend list
        // stays as it was.
        tap(host, "img_album_local_photo", 2);
        host.click("确定");
        assertEquals("文件为空", host.lastToast());
        assertEquals(replaced, photos());
    }

    @Test
    public void profileEditorSavesEachFieldAndTheMineTabShowsItOnResume() throws Exception {
        AppHost host = user(false).click("我的").click("编辑资料");
        assertTrue(host.texts().contains("请设置年龄"));

        // A nickname of only a space is refused and the editor stays open.
        host.click("昵称").type("ed_nickname", " ").click("保存");
        assertEquals("请输入昵称", host.lastToast());
        assertEquals(EditNicknameActivity.class, host.top().getClass());
        host.type("ed_nickname", "大红").click("保存");
        host.click("交友宣言").type("ed_nickname", "真诚交友").click("保存");
        host.click("公司").type("ed_company", "花店").click("保存");
        // Confirming the pickers untouched stores their first values, which show below as 18岁 and
        // 北京市-北京市-东城区.
        host.click("年龄").click("确定");
        host.click("喜欢的异性").click("温柔体贴");
        host.click("接受异地恋").click("看情况");
        host.click("接受婚前性行为").click("不能");
        host.click("家乡").click("确定");
        assertEquals(EditParticularsActivity.class, host.top().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("大红", "真诚交友", "花店", "18岁", "温柔体贴", "看情况", "不能", "北京市-北京市-东城区")));

        host.click("头像").click("拍照");
        shoot(host);
        assertEquals(ImageCropActivity.class, host.top().getClass());
        // Confirming the crop uploads the head picture and saves the profile.
        host.click("选取");
        assertEquals("资料更新成功！", host.lastToast());

        // Going back resumes the main screen, which must show the new nickname and load the head
        // image.
        host.back();
        assertTrue(host.texts().contains("大红"));
        ImageView head = (ImageView) shown(host, "user_head").get(0);
        assertTrue(head.getDrawable() != null);
    }

    @Test
    public void albumSwitchesFolderCropsOrCancels() throws Exception {
        AppHost host = user(false).click("我的").click("编辑资料").click("头像").click("从相册选择");
        // All three gallery pictures are listed at first, and confirm stays disabled until one is
        // picked.
        assertEquals(3, shown(host, "img_album_local_photo").size());
        assertFalse(host.byId("bt_select_album_photo_sure").isEnabled());

        // The folder menu opens together with the shade view behind it.
        host.click("所有图片");
        assertTrue(host.byId("view_yin_ying").isShown());
        assertTrue(host.texts().containsAll(Arrays.asList("Camera", "Screenshots", "Broken")));
        host.click("Screenshots");
        assertTrue(host.texts().contains("Screenshots"));
        // Only b.jpg is in Screenshots.
        assertEquals(1, shown(host, "img_album_local_photo").size());

        tap(host, "img_album_local_photo", 0);
        host.click("确定");
        assertEquals(ImageCropActivity.class, host.top().getClass());
        // Cancelling the crop returns to the album with the pick kept, so confirm works again
        // without a new tap.
        host.click("取消");
        assertEquals(AlbumActivity.class, host.top().getClass());
        host.click("确定").click("选取");
        assertEquals(EditParticularsActivity.class, host.top().getClass());
        assertEquals("资料更新成功！", host.lastToast());

        // Cancelling the album returns to the editor unchanged.
        host.click("头像").click("从相册选择").click("取消");
        assertEquals(EditParticularsActivity.class, host.top().getClass());
    }

    @Test
    public void idPhotoRetriesLoadsThenIsSubmittedAndAnApprovedManIsOfferedVip() throws Exception {
        AppHost host = user(true);
        String checkcode = SPUtil.getInstance().getString("checkcode");
        // The stored check code is spoiled only while the ID screen opens, so its first load
        // fails; it is put back before the retry.
        SPUtil.getInstance().put("checkcode", "expired");
        host.click("ID照认证");
        SPUtil.getInstance().put("checkcode", checkcode);
        host.click("加载失败，点击重试").click("我要认证").click("拍照");
        shoot(host);
        assertTrue(host.texts().contains("审核中"));

        // The backend record is set to status 6 with no note, then the main screen is reopened so
        // the ID screen loads it afresh.
        audit(6, "");
        host = AppHost.open(MainActivity.class, null).click("ID照认证").click("开通VIP");
        assertTrue(host.texts().contains("立即支付"));
    }

    @Test
    public void rejectedIdPhotoIsResubmittedFromTheAlbum() throws Exception {
        AppHost host = user(false).click("ID照认证").click("我要认证").click("从相册选择");
        // Index 0 is a.jpg; index 1 on resubmission is b.jpg.
        tap(host, "img_album_local_photo", 0);
        host.click("确定");
        assertTrue(host.texts().contains("审核中"));

        // Status 4 with a note; the reopened screen shows the failure together with that note.
        audit(4, "照片不清晰");
        host = AppHost.open(MainActivity.class, null).click("ID照认证");
        assertTrue(host.texts().containsAll(Arrays.asList("认证失败", "照片不清晰")));
        host.click("重新认证").click("从相册选择");
        tap(host, "img_album_local_photo", 1);
        host.click("确定");
        assertTrue(host.texts().contains("审核中"));
    }

    @Test
    public void datingConditionsLoadAndSaveEachRow() throws Exception {
        AppHost host = user(false).click("我的").click("征友条件");
        assertEquals(AdvertiseFriendsActivity.class, host.top().getClass());
        // Confirming each picker untouched saves its first value: 18岁, 150cm and the first city.
        host.click("年龄").click("确定");
        host.click("身高").click("确定");
        host.click("接受异地恋").click("能");
        host.click("接受婚前性行为").click("看情况");
        host.click("喜欢的异性").click("成熟魅力");
        host.click("所在城市").click("确定");
        // Leaving and reopening makes the screen load the saved conditions from the backend, not
        // from memory.
        host.back().click("征友条件");
        assertTrue(host.texts().containsAll(Arrays.asList("北京市-北京市-东城区", "18岁", "150cm", "能", "看情况", "成熟魅力")));
    }

    @Test
    public void feedbackNeedsTextCountsItAndThanks() throws Exception {
        AppHost host = user(false).click("我的").click("意见反馈");
        assertFalse(host.byId("feed_submit").isClickable());
        // 250 characters are typed, yet the counter stops at 200, so input is capped there.
        host.type("feedback_ed", new String(new char[250]).replace('\0', '很'));
        assertTrue(host.texts().contains("200/200"));
        // Choosing a feedback type and then 3 characters of text moves the counter to 3.
        host.click("程序错误").type("feedback_ed", "闪退了");
        assertTrue(host.texts().contains("3/200"));
        host.click("提交");
        assertEquals("提交建议成功，谢谢给我们提供建议！", host.lastToast());
        // A successful submission closes the feedback screen back to the main screen.
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void aboutShowsVersionChannelAndServiceRow() throws Exception {
        AppHost host = user(false).click("我的").click("关于我们");
        assertEquals(AboutActivity.class, host.top().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("1.0 yueai", "联系客服")));
    }

    @Test
    public void photoGridAddSlotShowsNoPhotoOfTheHolderItReuses() {
        // The second item has an empty photo path and is bound into the same holder as the first.
        ArrayList<UserPhotos> photos = new ArrayList<>(Arrays.asList(new UserPhotos(7, 1, 2, "a.jpg", ""), new UserPhotos(1, 1, 5, "", "")));
        MineHeadSrcAdapter adapter = new MineHeadSrcAdapter(photos, RuntimeEnvironment.getApplication());
        SRVHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView img = holder.getImageView(R.id.iv_img);
        // A bitmap left on the reused view must be cleared when the slot without a photo is bound.
        img.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        adapter.onBindViewHolder(holder, 1);
        assertNull(img.getDrawable());
    }

    @Test
    public void profileAndConditionsEditorsTakeATapBeforeTheirDataHasLoaded() {
        AppHost host = user(false).click("我的").click("征友条件");
        AdvertiseFriendsActivity conditions = (AdvertiseFriendsActivity) host.top();
        // A presenter as the screen starts one, before the saved conditions have arrived.
        new AdvertiseFriendsPresenter(conditions, conditions).getChatUserAge("25");
        // An age lookup from a second presenter runs before the saved conditions arrive;
        // confirming after it must leave the screen open.
        host.settle().click("确定");
        assertEquals(AdvertiseFriendsActivity.class, host.top().getClass());

        // A spoiled check code makes the editor's data load fail, and with a null USER extra the
        // nickname row must still open its editor.
        SPUtil.getInstance().put("checkcode", "expired");
        host = AppHost.open(EditParticularsActivity.class, new Intent().putExtra("USER", (Serializable) null));
        host.click("昵称");
        assertEquals(EditNicknameActivity.class, host.top().getClass());
    }

    @Test
    public void labelSheetConfirmedTwiceHandsOverEachLabelOnceAndAlbumSheetKeepsItsTheme() {
        AppHost host = AppHost.launch();
        UserLabelDialog labels = new UserLabelDialog(host.top(), 1);
        final List<List<AttributeType>> got = new ArrayList<>();
        labels.setOnUserPersonLabelSelectCallback(new UserLabelDialog.OnUserPersonLabelSelectCallback() {
            @Override
            public void onSelectUserPersonLabel(List<AttributeType> personTags) {
                got.add(new ArrayList<>(personTags));
            }
        });
        labels.showDialog();
        // The first confirm hands over 阳光; the second confirm, with nothing changed, must hand
        // over the same single label and not a doubled list.
        host.settle().click("阳光").click("确定");
        labels.showDialog();
        host.settle().click("确定");
        assertEquals(Arrays.asList(1, 1), Arrays.asList(got.get(0).size(), got.get(1).size()));

        // The album sheet must open with no vertical margin and with the window behind dimmed.
        AlbumDialog album = new AlbumDialog(host.top(), new ArrayList<>());
        album.showDialog();
        WindowManager.LayoutParams lp = album.getWindow().getAttributes();
        assertTrue(lp.verticalMargin == 0 && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
    }

    /** A tag layout 100 px wide with the given attributes (name, value, ...), one 100 px wide tag per height. */
    private static FlowTagLayout tags(String[] attrs, int... heights) {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSetBuilder set = Robolectric.buildAttributeSet();
        // Attributes come in name and value pairs; each name is resolved as an attr id in
        // com.zx.yueai.
        for (int i = 0; i < attrs.length; i += 2) {
            set.addAttribute(context.getResources().getIdentifier(attrs[i], "attr", "com.zx.yueai"), attrs[i + 1]);
        }
        FlowTagLayout layout = new FlowTagLayout(context, set.build());
        final List<Integer> rows = new ArrayList<>();
        for (int h : heights) rows.add(h);
        layout.setAdapter(new BaseFlowTagAdapter<Integer>(rows) {
            @Override public int getItemCount() { return rows.size(); }
            @Override public Integer getItem(int position) { return rows.get(position); }
            @Override public View getView(FlowTagLayout parent, int position, Integer h) {
                TextView tag = new TextView(parent.getContext());
                // Each tag is 100 px wide in a 100 px layout, so every tag takes a row of its own.
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(100, h));
                return tag;
            }
        });
        // Measured at an exact width of 100 and an unspecified height, so the measured height is
        // the sum of the rows.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        return layout;
    }

    @Test
    public void tagRowsAreAsTallAsTheirOwnTagsInFreeAndFixedRows() {
        for (FlowTagLayout layout : Arrays.asList(tags(new String[0], 50, 20, 20), tags(new String[]{"ftlLineMaxLimit", "true", "ftlLineMaxNum", "1"}, 50, 20, 20))) {
            // Tags of 50, 20 and 20 px give a total of 90 and tops of 0, 50 and 70; each row is
            // only as tall as its own tag, with or without the line limit attributes.
            assertEquals(90, layout.getMeasuredHeight());
            assertEquals(Arrays.asList(0, 50, 70), Arrays.asList(layout.getChildAt(0).getTop(), layout.getChildAt(1).getTop(), layout.getChildAt(2).getTop()));
        }
    }

    @Test
    public void singleChoiceTagsUncheckThePreviousTagAndALimitOfNoneChecksNothing() {
        final List<Object[]> changes = new ArrayList<>();
        FlowTagLayout.OnCheckChangeListener record = new FlowTagLayout.OnCheckChangeListener() {
            @Override
            public void checkChange(View view, int position, boolean isCheck) {
                changes.add(new Object[]{view, position, isCheck});
            }
        };
        // With a maximum of one, tapping tag 0 then tag 1 reports three changes, and the second is
        // tag 0 being unchecked before tag 1 is checked.
        FlowTagLayout single = tags(new String[]{"ftlSelectedMax", "1"}, 20, 20);
        single.setOnTagClickInterface(record);
        single.getChildAt(0).performClick();
        single.getChildAt(1).performClick();
        assertEquals(3, changes.size());
        assertSame(single.getChildAt(0), changes.get(1)[0]);
        assertEquals(Arrays.asList(0, false), Arrays.asList(changes.get(1)[1], changes.get(1)[2]));

        changes.clear();
        // With a maximum of none, a tap checks nothing and reports no change.
        FlowTagLayout none = tags(new String[]{"ftlSelectedMax", "0"}, 20, 20);
        none.setOnTagClickInterface(record);
        none.getChildAt(0).performClick();
        assertEquals(0, changes.size());
    }
}
