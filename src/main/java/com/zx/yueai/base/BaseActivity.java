/*
 * Base of the app's screens. onCreate registers the activity with YueActivityManager, sets
 * getLayoutID() as content, binds views with ButterKnife, sets up an optional toolbar and the
 * ImmersionBar, and creates the presenter before initViews and initEvents, so both can use the
 * bound views and mvpPresenter. onDestroy detaches the presenter and unregisters the activity.
 * Helpers fill the toolbar, start activities by class with optional extras, and show or hide the
 * keyboard.
 */
package com.zx.yueai.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.yueai.R;
import com.zx.yueai.util.YueActivityManager;
import com.zx.yueai.weight.barlibrary.ImmersionBar;

import butterknife.ButterKnife;

/**
 * Every screen: lays out getLayoutID(), binds its views, sets up the toolbar and the presenter,
 * then runs initViews() and initEvents().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P mvpPresenter;
    protected Context context;
    protected String activityName;
    protected Toolbar toolbar;
    protected ImmersionBar mImmersionBar;

    protected abstract int getLayoutID();

    protected abstract P createPresenter();

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YueActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutID());
        // Binding has to follow setContentView, or the bound fields find no views.
        ButterKnife.bind(this);
        context = this;
        // The layout may have no view with id toolbar; toolbar then stays null and every
        // setToolBar form does nothing.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar's own title is hidden because setToolBar writes the title into
            // tv_toolbar_yue_ai_title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        initImmersionBar();
        // Created after binding and before initViews, so initViews and initEvents can use it.
        mvpPresenter = createPresenter();
        initViews();
        initEvents();
    }

    /**
     * Protected so a subclass can change the status-bar setup; it runs before the presenter
     * exists.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a createPresenter that returns null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        YueActivityManager.getInstance().removeActivity(this);
    }

    public View getViewByID(int id) {
        return findViewById(id);
    }

    public void setToolBar(String title) {
        if (toolbar == null) {
            return;
        }
        TextView titleView = toolbar.findViewById(R.id.tv_toolbar_yue_ai_title);
        titleView.setText(title);
        // Clears any navigation icon, so the one-argument form shows no back button even if one
        // was set before.
        toolbar.setNavigationIcon(null);
    }

    public void setToolBar(String title, int navIconRes) {
        setToolBar(title);
        if (toolbar != null) {
            toolbar.setNavigationIcon(navIconRes);
            // The back button gets R.string.back as its description, and a click on it finishes
            // this screen.
            toolbar.setNavigationContentDescription(R.string.back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Builds on the back-button form, so this toolbar always has a navigation icon. The right text
     * is made visible and uses rightClick.
     */
    public void setToolBar(String title, String rightText, int navIconRes, View.OnClickListener rightClick) {
        setToolBar(title, navIconRes);
        if (toolbar != null) {
            TextView right = toolbar.findViewById(R.id.tv_toolbar_right);
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(rightClick);
        }
    }

    public void setToolBarHasBack(String title) {
        // Short form that uses img_back as the back icon.
        setToolBar(title, R.mipmap.img_back);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // With null extras the intent is sent without any extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showKeyboard(EditText editText) {
        // A null field is ignored. Focus comes first because showSoftInput acts on the view given,
        // which should hold focus.
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to use, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
