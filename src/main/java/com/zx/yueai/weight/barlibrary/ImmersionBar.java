/*
 * Builder that collects a title bar view, a dark-icon flag and a keyboard flag, and then applies
 * them all to the activity's window in init(). init lays the content out under a transparent
 * status bar and, once per title bar, adds the status bar's height to its top padding and to a
 * fixed layout height. with() creates a new builder for each call.
 */
package com.zx.yueai.weight.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zx.yueai.R;

/**
 * Draws the screen under a transparent status bar: the title bar given by titleBar(View) is
 * pushed down by the status bar's height, the status bar icons can be dark, and the window can
 * resize for the soft keyboard. Nothing applies until init().
 */
public class ImmersionBar {
    private final Activity activity;
    private View titleBar;
    private boolean darkFont;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN draws the content under the status bar; LAYOUT_STABLE keeps the insets
        // the layout sees steady while the system bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_STATUS_BAR exists from API 23 (M), so on older versions the icons stay light.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // The window must draw the system bar backgrounds itself for the transparent status bar
        // colour set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // ADJUST_RESIZE shrinks the window to make room for the soft keyboard.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The tag marks a view that has already been padded.
        if (titleBar != null && titleBar.getTag(R.id.immersion_bar_padded) == null) {
            int statusBarHeight = statusBarHeight();
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            // Wrap-content and match-parent heights are negative and skip this. A fixed height
            // grows by the status bar's height, so the added padding does not squeeze the bar's
            // own content.
            if (titleBar.getLayoutParams() != null && titleBar.getLayoutParams().height > 0) {
                titleBar.getLayoutParams().height += statusBarHeight;
            }
            // Padded once, however often init() runs.
            titleBar.setTag(R.id.immersion_bar_padded, Boolean.TRUE);
        }
    }

    private int statusBarHeight() {
        // Reads the platform's status_bar_height dimension and falls back to 0 when it cannot be
        // found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
