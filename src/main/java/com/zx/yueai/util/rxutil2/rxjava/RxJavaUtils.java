/*
 * Wraps RxJava schedulers for three jobs: a two-step task that runs its io step and then posts the
 * result to the main thread; a plain main-thread task; and a once-a-second countdown. Each method
 * returns the Disposable of what it scheduled or subscribed, which the caller can dispose to
 * cancel the work that has not run yet.
 */
package com.zx.yueai.util.rxutil2.rxjava;

import com.zx.yueai.util.rxutil2.rxjava.impl.coundown.ICountDown;
import com.zx.yueai.util.rxutil2.rxjava.task.RxAsyncTask;
import com.zx.yueai.util.rxutil2.rxjava.task.RxUITask;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs tasks on an io thread or the main thread. Inputs and results may be null.
 */
public class RxJavaUtils {
    /**
     * doInIOThread(inData) on an io thread, then doInUIThread(result) on the main thread; an
     * error of doInIOThread is printed and ends the task.
     */
    public static <T, R> Disposable executeAsyncTask(final RxAsyncTask<T, R> task) {
        // Hands the io step to the io scheduler directly, with no Observable, so the returned
        // Disposable belongs to this io Runnable only.
        return Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Final so the inner main-thread Runnable can capture it; a null result is passed
                // on unchanged.
                final R result;
                try {
                    result = task.doInIOThread(task.getInData());
                } catch (Exception e) {
                    // On an exception the method returns here, so doInUIThread is never called for
                    // that task.
                    e.printStackTrace();
                    return;
                }
                // Posts the result to the main thread as a separate step, so doInUIThread runs
                // after the io Runnable has returned.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        task.doInUIThread(result);
                    }
                });
            }
        });
    }

    /**
     * Posts task.doInUIThread(inData) to the main thread; even a caller already on the main thread
     * gets it on a later turn of the message loop.
     */
    public static <T> Disposable doInUIThread(final RxUITask<T> task) {
        return AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                task.doInUIThread(task.getInData());
            }
        });
    }

    /**
     * next(1), next(2) ... next(seconds), one a second, then complete(), all on the main thread.
     */
    public static Disposable countDown(int seconds, final ICountDown countDown) {
        // interval emits 0, 1, 2, and so on, starting one second after subscription; take(seconds)
        // keeps the first seconds ticks, and the map makes them 1-based. With seconds = 3: next(1)
        // at 1 s, next(2) at 2 s, next(3) at 3 s, then complete(). With 0, complete() is called
        // with no next().
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) {
                        return tick + 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    // doOnComplete is placed after observeOn, so complete() also runs on the main
                    // thread, after the last next().
                    @Override
                    public void run() {
                        countDown.complete();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        countDown.next(number);
                    }
                });
    }
}
