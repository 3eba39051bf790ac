/*
 * Base of the app's fragments. onCreateView inflates getLayoutID() without attaching it, binds
 * views to that root, keeps the hosting activity as context, creates the presenter, then calls
 * initViews(root) and initEvents(). onDestroy detaches the presenter, which disposes its running
 * requests.
 */
package com.zx.yueai.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Every tab: inflates getLayoutID(), binds its views, creates the presenter, then runs
 * initViews(root) and initEvents().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mvpPresenter;
    protected Context context;
    private View rootView;

    protected abstract int getLayoutID();

    protected abstract P createPresenter();

    protected abstract void initViews(View root);

    protected abstract void initEvents();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false means the view is returned to the fragment manager, not added to container here.
        rootView = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        // Created after binding, so initViews and initEvents can use both views and presenter.
        mvpPresenter = createPresenter();
        initViews(rootView);
        initEvents();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public View getViewByID(int id) {
        // Only works after onCreateView; before that rootView is null.
        return rootView.findViewById(id);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
