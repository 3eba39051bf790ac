package com.zx.yueai.util.rxutil2.rxjava.impl.coundown;

/**
 * 倒计时接口
 */

public interface ICountDown {

    /**
     * 倒计时
     * @param number 1,2,3,4~~~
     */
    void next(Long number);

    /**
     * 倒计时结束
     */
    void complete();

}
