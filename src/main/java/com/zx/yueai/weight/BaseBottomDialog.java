/*
 * Base for dialogs that slide up from the bottom of the screen. The constructor sets the layout
 * from getLayoutId(). onCreate then builds the presenter and calls initViews before initEvents, so
 * subclasses find views in the first and attach listeners in the second. Because getLayoutId()
 * runs inside the superclass constructor, it must not depend on subclass fields, which are not yet
 * assigned at that point. showDialog applies bottom gravity, full width, wrap height and the
 * input-method enter and exit animation before each show.
 */
package com.zx.yueai.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.util.ToastUtils;

public abstract class BaseBottomDialog<P extends BasePresenter> extends Dialog {


    /**
     * 创建当前界面上的Presenter (控制器)
     *
     * @return 如果用不到Presenter (控制器)则返回null即可
     */
    protected abstract P createPresenter();
    /**
     * 提供Dialog的布局文件Id
     *
     * @return 布局文件Id
     */
    public abstract int getLayoutId();
    /**
     * 初始化UI
     */
    public abstract void initViews();
    /**
     * 初始化事件
     */
    public abstract void initEvents();
    /**
     * 当前界面的Presenter
     */
    protected P mvpPresenter;

    protected Context context;

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context=context;
        setContentView(getLayoutId());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        initViews();
        initEvents();
    }

    /**
     *  给指定的View 设置 OnClick 事件
     *
     * @param listener 当前界面监听接口
     * @param views 当前界面需要监听的所有View的数组
     */
    public void setOnClickListener(View.OnClickListener listener
            , View... views) {
        // Both arguments are checked before any view is touched; a null element inside views still
        // throws when its listener is set.
        if (listener == null) {
            throw new NullPointerException("BaseFragment：#.setOnClickListener()" +
                    "方法参数 (View.OnClickListener listener) 为null；#附：监听都不给,你想做啥?");
        }
        if (views == null) {
            throw new NullPointerException("BaseFragment：#.setOnClickListener()" +
                    "方法参数 (View... views) 为null；#附：View都不给,你想给谁设置点击事件啊?");
        }
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public void showDialog() {
        // Does nothing while already showing, so repeated calls neither reapply the layout nor
        // stack shows.
        if (!isShowing()) {
            Window dialogWindow = getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            lp.windowAnimations = android.R.style.Animation_InputMethod; // 设置进入/退出动画
            dialogWindow.setAttributes(lp);
            show();
        }
    }
    public void showToast(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

}
