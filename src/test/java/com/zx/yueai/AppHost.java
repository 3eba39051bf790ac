package com.zx.yueai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.DeviceLocation;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.zx.yueai.http.base.ApiClient;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import q.rorbin.badgeview.QBadgeView;

/**
 * The host's part of running the app under Robolectric, as Android would do it for a user: it
 * launches the manifest's launcher Activity, starts the Activities and services that the app asks
 * for, hands results back to the Activity that asked, finishes what the app finishes, and lets the
 * main thread run until the app is idle. Clicks and typing go through the views on the screen.
 */
public final class AppHost {
    /** The host of the test that runs, whose app closes when the test ends. */
    private static AppHost running;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each Activity on the stack, how it was asked for when a result is wanted, else null. */
    private final List<ShadowActivity.IntentForResult> askedFor = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> external = new ArrayList<>();
    private final List<Activity> askers = new ArrayList<>();
    private long lastClick;

    private AppHost() {
        // A new app each test: FileProvider's static cache holds an earlier app's folders, and
        // Crouton's queue an earlier app's banners.
        Crouton.cancelAllCroutons();
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Alarms go off when their time comes, as on a device, and the device knows where it is.
        ShadowAlarmManager.setAutoSchedule(true);
        DeviceLocation.set(app, 39.9219, 116.4436, "北京市", "朝阳区", "北京市朝阳区工人体育场北路");
        running = this;
    }

    /**
     * Closes the app of the test that ended, as Android does when its task goes: its screens are
     * destroyed, top first, with their windows and dialogs. A post still on its way from that test
     * (the home screen's greeting comes 1.5 s after its list, from a timer thread) then waits on
     * detached views, and opens no window among the next test's screens.
     */
    public static void closeRunning() {
        if (running == null) {
            return;
        }
        for (int i = running.stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = running.stack.get(i);
            IBinder token = controller.get().getWindow().getAttributes().token;
            if (i == running.stack.size() - 1) {
                controller.pause().stop();
            }
            controller.destroy();
            // The windows that the screen leaves open, its dialogs, go with it.
            WindowManagerGlobal.getInstance().closeAll(token, null, null);
        }
        running = null;
    }

    /** Starts the stand-in servers and points the app at them; then the launcher screen. */
    public static AppHost launch() {
        StandIns.start();
        AppHost host = new AppHost();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(host.app.getPackageName());
        ResolveInfo info = host.app.getPackageManager().resolveActivity(main, 0);
        host.start(main.setComponent(new ComponentName(host.app, info.activityInfo.name)), null);
        host.settle();
        return host;
    }

    /**
     * A new user, as a user signs up: registration by phone and SMS code, nickname and sex, the
     * other two wizard steps skipped; ends on the main screen.
     */
    public static AppHost signUp(String phone, String nickname, boolean male) {
        AppHost host = launch();
        host.click("新用户注册").type("edit_register_phone", phone).click("获取验证码")
                .type("edit_register_verify_code", StandIns.smsCode(phone, 1)).click("下一步")
                .type("edit_user_name", nickname).click(male ? "男" : "女").click("下一步")
                .click("跳过").click("跳过");
        return host;
    }

    /** Opens one Activity as if another screen had started it. */
    public static AppHost open(Class<? extends Activity> cls, Intent extras) {
        StandIns.start();
        AppHost host = new AppHost();
        Intent intent = extras == null ? new Intent() : new Intent(extras);
        host.start(intent.setComponent(new ComponentName(host.app, cls)), null);
        host.settle();
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Clicks the shown view whose text or description is the given one, in the topmost window. */
    public AppHost click(String text) {
        // A user's clicks are some time apart: the app drops a click within 300 ms of the last.
        long wait = lastClick + 350 - Calendar.getInstance().getTimeInMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastClick = Calendar.getInstance().getTimeInMillis();
        View view = find(text, true);
        if (view == null) {
            view = find(text);
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return this;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        return this;
    }

    /** Types into the field with this id name, or else into the shown field with this hint. */
    public AppHost type(String idOrHint, String text) {
        boolean isId = app.getResources().getIdentifier(idOrHint, "id", app.getPackageName()) != 0;
        EditText edit = (EditText) (isId ? byId(idOrHint) : find("[" + idOrHint + "]"));
        edit.requestFocus();
        edit.setText(text);
        settle();
        return this;
    }

    /** The device's back key, pressed and released, for the topmost window. */
    public AppHost back() {
        List<View> roots = windows();
        View window = roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
        return this;
    }

    /** Lets the given time pass on the main thread's clock. */
    public AppHost advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
        return this;
    }

    /**
     * Answers the last Intent that left the app (camera, installer, another app) for the screen
     * that asked, as that app would.
     */
    public AppHost answer(int resultCode, Intent data) {
        ShadowActivity.IntentForResult asked = external.remove(external.size() - 1);
        shadowOf(askers.remove(askers.size() - 1)).receiveResult(asked.intent, resultCode, data);
        settle();
        return this;
    }

    public List<Intent> leftTheApp() {
        List<Intent> intents = new ArrayList<>();
        for (ShadowActivity.IntentForResult asked : external) {
            intents.add(asked.intent);
        }
        return intents;
    }

    /** Runs the main thread, network answers and the screens and services asked for, until idle. */
    public AppHost settle() {
        // Counted in rounds, so that the wait doesn't hang on which clock System time reads.
        int quiet = 0;
        for (int round = 0; quiet < 6 && round < 1500; round++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= followApp() || requestsRunning();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return this;
    }

    private boolean followApp() {
        boolean moved = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            start(next.intent, next);
            moved = true;
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                ShadowActivity.IntentForResult asked = askedFor.remove(i);
                ShadowActivity finished = shadowOf(controller.get());
                controller.pause().stop().destroy();
                if (i > 0 && i == stack.size()) {
                    if (asked != null) {
                        shadowOf(stack.get(i - 1).get()).receiveResult(asked.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    stack.get(i - 1).restart().resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    private void start(Intent intent, ShadowActivity.IntentForResult asked) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            external.add(asked != null ? asked : new ShadowActivity.IntentForResult(intent, -1, null));
            askers.add(top());
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, new Intent(intent).setComponent(component)).setup());
            askedFor.add(asked != null && asked.requestCode >= 0 ? asked : null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void startService(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            if (component == null) {
                component = new ComponentName(app, app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(component.getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean requestsRunning() {
        // pay66's requests run as AsyncTasks on their own pool.
        if (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
            return true;
        }
        if (ApiClient.mRetrofit == null) {
            return false;
        }
        return ((OkHttpClient) ApiClient.mRetrofit.callFactory()).dispatcher().runningCallsCount() > 0;
    }

    /** The windows on the screen, bottom first: the top Activity, then its dialogs and pop-ups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            View decor = top().getWindow().getDecorView();
            IBinder appToken = top().getWindow().getAttributes().token;
            List<View> shown = new ArrayList<>();
            shown.add(decor);
            for (View root : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
                IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
                if (root != decor && root.isShown() && (token == appToken || token == decor.getWindowToken())) {
                    shown.add(root);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public View find(String text) {
        return find(text, false);
    }

    /** The shown view with this text or description, topmost window first; clickable if asked. */
    private View find(String text, boolean clickable) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text, boolean clickable) {
        if (!view.isShown()) {
            return null;
        }
        if ((view instanceof TextView && text.equals(shownText((TextView) view))
                || text.equals(String.valueOf(view.getContentDescription()))) && (!clickable || view.isClickable())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this id name (R.id.name), topmost window first. */
    public View byId(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no shown view " + idName + " on " + texts());
    }

    /** The texts shown, window by window, as a user reads them. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = shownText((TextView) view);
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A field's text, or its hint in brackets while it is empty. */
    private static String shownText(TextView view) {
        String text = view.getText().toString().trim();
        return text.isEmpty() && view instanceof EditText && view.getHint() != null ? "[" + view.getHint() + "]" : text;
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The number on the 消息 tab's badge, or null when it shows none. */
    public String badge() {
        ViewGroup tab = (ViewGroup) ((BottomNavigationViewEx) byId("bottom_nvar_view")).getBottomNavigationItemView(1);
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof QBadgeView && tab.getChildAt(i).getContentDescription() != null) {
                return tab.getChildAt(i).getContentDescription().toString();
            }
        }
        return null;
    }

    /** Draws the windows on the screen, bottom first, into a PNG. */
    public File screenshot(File png) throws Exception {
        List<View> roots = windows();
        View screen = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            // As the window manager does, a window stays on the screen.
            canvas.translate(Math.max(0, Math.min(at[0], screen.getWidth() - root.getWidth())),
                    Math.max(0, Math.min(at[1], screen.getHeight() - root.getHeight())));
            root.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
