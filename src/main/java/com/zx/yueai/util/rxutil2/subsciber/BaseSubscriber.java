/*
 * Base observer that hands every error to RxExceptionHandler.handleException and passes the result
 * on to the abstract onError(RxException).
 */
package com.zx.yueai.util.rxutil2.subsciber;

import com.zx.yueai.util.rxutil2.exception.RxException;
import com.zx.yueai.util.rxutil2.exception.RxExceptionHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that gets its errors converted by RxExceptionHandler.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        onError(RxExceptionHandler.handleException(e));
    }

    public abstract void onError(RxException e);

    /**
     * Empty, so subclasses need only implement onNext and onError(RxException).
     */
    @Override
    public void onComplete() {
    }
}
