package com.zx.yueai.util.rxutil2.rxjava.impl;

/**
 * 项目子线程的实现
 * T输入类型
 * R返回类型
 */

public interface IRxIOTask<T,R> {
    /**
     * Called on a worker thread; the returned value is the task's result.
     */
    R doInIOThread(T t);
}
