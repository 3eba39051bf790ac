/*
 * Shows a row of single-digit number boxes for entering a verification code and moves focus
 * between them as the user types or deletes. The constructor inflates a layout holding an inner
 * container and reads the XML attributes for box count, size, spacing, background, text size and
 * color. The boxes themselves are only built and added to that container in onFinishInflate.
 * Typing a digit focuses the first box that is still empty, and once none are empty the keyboard
 * is hidden and the listener's inputComplete fires. The delete key clears a box, steps focus back
 * and calls deleteContent, and getVerificationCode joins the boxes' text in order.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zx.yueai.R;

public class VerificationCodeView extends LinearLayout {
    private Drawable mCheckCodeEtBg;//验证码输入框背景
    private int mCheckCodeEtCount;//验证码个数
    private int mCheckCodeEtTxtColor;//验证码输入文字颜色
    private float mCheckCodeEtTxtSize;//验证码输入文字大小
    private int mCheckCodeEtWidth;//验证码宽度
    private int mCheckCodeEtMarginRight;//验证码间距
    private LinearLayout lyVerificationCode;//验证码容器
    private InputCompleteListener inputCompleteListener;//验证码输入完成监听
    /**
     * Filled in onFinishInflate with one box per configured count, index i holding the box tagged
     * i; until then it is null, so getVerificationCode and the handlers rely on the view having
     * been inflated from XML.
     */
    private EditText[] mEditTexts;//输入框组

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs before initAttrs so the default background it loads is replaced only when
        // the vcvBackground attribute is set.
        initView();
        initAttrs(getContext(), attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The boxes are built here rather than in the constructor, when all attribute fields read
        // by initAttrs are already set.
        initAllTextViews(getContext(), mCheckCodeEtCount, mCheckCodeEtWidth, mCheckCodeEtBg, mCheckCodeEtTxtColor, mCheckCodeEtTxtSize);
        initEtContainer(mEditTexts);
    }

    /**
     * 设置输入完成事件
     *
     * @param inputCompleteListener
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 获得验证码
     *
     * @return
     */
    public String getVerificationCode() {
        // Concatenates each box's trimmed text in box order; empty boxes add nothing, so boxes
        // "1", "", "3", "4" give "134", shorter than the box count.
        StringBuffer sb = new StringBuffer();
        for (EditText mEditText : mEditTexts) {
            sb.append(mEditText.getText().toString().trim());
        }
        return sb.toString();
    }

    public int getCheckCodeEtCount() {
        return mCheckCodeEtCount;
    }

    private void initAllTextViews(final Context context, int checkCodeEtCount, int checkCodeEtWidth, Drawable checkCodeEtBg, int checkCodeEtTxtColor, float checkCodeEtTxtSize) {
        mEditTexts = new EditText[checkCodeEtCount];
        for (int i = 0; i < mEditTexts.length; i++) {
            final EditText editText = new EditText(context);
            // Square box: width and height both use the vcvWidth value in pixels, and every box,
            // including the last, gets the right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(checkCodeEtWidth, checkCodeEtWidth);
            params.setMargins(0, 0, mCheckCodeEtMarginRight, 0);
            editText.setLayoutParams(params);
            // Size is applied in raw pixels because initAttrs already converted it, including the
            // 18 sp default, to pixels.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkCodeEtTxtSize);
            editText.setTextColor(checkCodeEtTxtColor);
            // Each box holds at most one character, which is what lets afterTextChanged treat any
            // non-empty content as a finished digit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // A new Drawable from the constant state gives every box its own drawable object
            // instead of one instance shared across views.
            editText.setBackgroundDrawable(checkCodeEtBg.getConstantState().newDrawable());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 10, 0, 10);
            // The index tag is how onKeyDelete finds the box to the left.
            editText.setTag(i);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString();
                    // This also fires for the setText("") calls in onKeyDelete; onSelectNext
                    // ignores empty content, so clearing a box does not push focus forward again.
                    onSelectNext(content, editText);
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean ret = false;
                    // Only the key-down of delete is handled and consumed by returning true, so
                    // the EditText's own deletion does not also run; key-up and other keys fall
                    // through.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String content = editText.getText().toString();
                        onKeyDelete(content, editText);
                        ret = true;
                    }
                    return ret;
                }
            });
            // Only the first box asks for the soft keyboard when the boxes are built.
            if (i == 0) {
                editText.setFocusable(true);
                showKeyboard(editText);
            }
            mEditTexts[i] = editText;
        }
    }

    /**
     * 弹出键盘
     *
     * @param mEditText
     */
    public void showKeyboard(EditText mEditText) {
        final EditText editText = mEditText;
        // run() executes on the UI thread 300 ms later.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks the input method to show even though the user did not
                // explicitly request it.
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(EditText mEditText) {
        final EditText editText = mEditText;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // inputComplete is called on the UI thread, about 300 ms after the last box is
                // filled.
                if (inputCompleteListener != null) inputCompleteListener.inputComplete();
            }
        }, 300);
    }

    /**
     * 删除键处理
     *
     * @param content
     * @param mEditText
     */
    private void onKeyDelete(String content, EditText mEditText) {
        // Two cases: a box holding a digit is cleared and focus moves left without clearing the
        // left box; an already empty box moves focus left and clears the left box. For boxes "1",
        // "2", "" with focus on index 2, delete focuses index 1 and clears "2". deleteContent
        // fires in both cases, even on index 0 where nothing moves.
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText("");
            int num = (int) mEditText.getTag();
            if ((num - 1) >= 0) {
                EditText editText = mEditTexts[num - 1];
                editText.setFocusable(true);
                editText.requestFocus();
            }
            if (inputCompleteListener != null) inputCompleteListener.deleteContent();
        } else {
            int num = (int) mEditText.getTag();
            if ((num - 1) >= 0) {
                EditText editText = mEditTexts[num - 1];
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setText("");
            }
            if (inputCompleteListener != null) inputCompleteListener.deleteContent();
        }
    }

    /**
     * 选择输入
     *
     * @param content
     * @param mEditText
     */
    private void onSelectNext(String content, EditText mEditText) {
        // Scans all boxes from the start, not just the next one, so focus goes to the first empty
        // box; with 4 boxes where index 1 was cleared, typing into index 3 sends focus back to
        // index 1. Only when no box is empty is the keyboard hidden, which then triggers
        // inputComplete.
        if (!content.trim().equals("")) {
            for (EditText editText : mEditTexts) {
                if (editText.getText().toString().trim().equals("")) {
                    editText.setFocusable(true);
                    editText.requestFocus();
                    return;
                }
            }
            hideKeyboard(mEditText);
        }
    }

    private void initEtContainer(EditText[] editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            // Boxes go into the inflated inner container, not into this view directly, in index
            // order.
            lyVerificationCode.addView(editTexts[i]);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // Values come from the VerificationCodeView styleable, with defStyle as the default style
        // attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyle, 0);
        // Defaults are 4 boxes, 48 px width and 12 px right margin.
        mCheckCodeEtCount = ta.getInteger(R.styleable.VerificationCodeView_vcvCount, 4);
        // getDimensionPixelOffset truncates the dimension to whole pixels; the defaults here are
        // raw pixel counts, not dp.
        mCheckCodeEtWidth = ta.getDimensionPixelOffset(R.styleable.VerificationCodeView_vcvWidth, 48);
        mCheckCodeEtMarginRight = ta.getDimensionPixelOffset(R.styleable.VerificationCodeView_vcvMarginRight, 12);
        if (ta.hasValue(R.styleable.VerificationCodeView_vcvBackground)) mCheckCodeEtBg = ta.getDrawable(R.styleable.VerificationCodeView_vcvBackground);
        mCheckCodeEtTxtSize = ta.getDimension(R.styleable.VerificationCodeView_vcvTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mCheckCodeEtTxtColor = ta.getColor(R.styleable.VerificationCodeView_vcvTextColor, Color.parseColor("#d124e5"));
        // The TypedArray is recycled once every value has been copied into fields.
        ta.recycle();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views under this LinearLayout, and
        // ly_verification_code is looked up within that result.
        View view = inflater.inflate(R.layout.verification_code_view, this);
        lyVerificationCode = (LinearLayout) view.findViewById(R.id.ly_verification_code);
        mCheckCodeEtBg = getContext().getResources().getDrawable(R.drawable.verification_code_bg);
    }

    /**
     * deleteContent is called directly from the delete-key handler on every handled delete, even
     * when no box was cleared.
     */
    public interface InputCompleteListener {
        /**
         * 输入完成监听
         */
        void inputComplete();

        /**
         * 删除
         */
        void deleteContent();
    }
}
