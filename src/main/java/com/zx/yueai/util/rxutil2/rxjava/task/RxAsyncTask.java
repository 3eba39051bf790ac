package com.zx.yueai.util.rxutil2.rxjava.task;

import com.zx.yueai.util.rxutil2.rxjava.impl.IRxIOTask;
import com.zx.yueai.util.rxutil2.rxjava.impl.IRxUITask;

/**
 * A task that turns inData into a result on an io thread and hands it on on the main thread.
 */
public abstract class RxAsyncTask<T, R> implements IRxIOTask<T, R>, IRxUITask<R> {
    private final T inData;

    public RxAsyncTask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }
}
