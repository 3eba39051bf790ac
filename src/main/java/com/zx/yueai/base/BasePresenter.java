package com.zx.yueai.base;

import com.zx.yueai.http.api.YueAiApiStores;
import com.zx.yueai.http.base.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and runs the requests of one screen; the requests end with the screen.
 */
public class BasePresenter<V> {
    protected V mvpView;
    protected YueAiApiStores yueAiApiStores = ApiClient.retrofit().create(YueAiApiStores.class);
    private CompositeDisposable compositeDisposable;

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * Runs the request on an io thread and delivers its answer on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void addSubscribe(Observable observable, DisposableObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
