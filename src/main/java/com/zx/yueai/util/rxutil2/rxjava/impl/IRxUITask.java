/*
 * Declares one callback, doInUIThread, that receives a single value of type T.
 */
package com.zx.yueai.util.rxutil2.rxjava.impl;

/**
 * 主线程的实现
 */

public interface IRxUITask<T> {
    void doInUIThread(T t);
}
