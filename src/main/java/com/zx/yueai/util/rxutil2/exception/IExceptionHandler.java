package com.zx.yueai.util.rxutil2.exception;

/**
 * RxJava 异常处理器
 */

public interface IExceptionHandler {
    /**
     * 将Throwable转换成一个自定义的异常
     *
     * @param e Throwable
     * @return 自定义的异常
     */
    RxException handleException(Throwable e);
}
