/*
 * Subscriber base whose onError does nothing, so errors pass silently unless overridden.
 */
package com.zx.yueai.util.rxutil2.subsciber;

import com.zx.yueai.util.rxutil2.exception.RxException;

/**
 * 默认忽略错误的订阅者
 */
public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {
  @Override
  public void onError(RxException e) {
  }
}
