/*
 * Single-method callback for reacting when a loading indicator is cancelled.
 */
package com.zx.yueai.util.rxutil2.subsciber.impl;

/**
 * 监听loading框取消事件
 *
 */

public interface OnProgressCancelListener {
  void onCancelProgress();
}
