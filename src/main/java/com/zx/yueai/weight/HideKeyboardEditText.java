/*
 * EditText that hides or shows the soft keyboard on request through the system input method
 * service.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 *  可手动显示/隐藏软键盘的EditText
 */
public class HideKeyboardEditText extends EditText {



    public HideKeyboardEditText(Context context) {
        super(context);
    }

    public HideKeyboardEditText(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public HideKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public void  hideSoftKeyboard(){
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so it has an effect only while the view is attached to a
        // window.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }


    public void  showSoftKeyboard(){
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard for this view without forcing it.
        imm.showSoftInput(this, 0);
    }
}
