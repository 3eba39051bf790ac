package com.zx.yueai.util.rxutil2.rxjava.task;

import com.zx.yueai.util.rxutil2.rxjava.impl.IRxUITask;

/**
 * A task run on the main thread with inData.
 */
public abstract class RxUITask<T> implements IRxUITask<T> {
    private final T inData;

    public RxUITask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }
}
