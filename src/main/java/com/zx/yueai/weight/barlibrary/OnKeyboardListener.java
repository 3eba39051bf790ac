package com.zx.yueai.weight.barlibrary;

/**
 * 用于监听软键盘隐藏或弹出
 */

public interface OnKeyboardListener {
    /**
     * 键盘交互结果回调
     *
     * @param isPopup        是否弹出
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
