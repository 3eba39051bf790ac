package com.zx.yueai.util.rxutil2.rxjava.task;

/**
 * 耗时任务的实现
 *
 *
 */

interface IRxIOTask<T , R> {

    /**
     * 子线程中执行
     */
     void doInIOThread(T t);

}
