/*
 * A single app-wide instance holding one CompositeDisposable for subscriptions.
 */
package com.zx.yueai.util;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The app's event subscriptions, ended together by unregisterAll.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static RxBus getInstance() {
        return instance;
    }

    public void unregisterAll() {
        // clear disposes every held subscription but, unlike dispose, keeps the container usable,
        // so later additions still work.
        subscriptions.clear();
    }
}
