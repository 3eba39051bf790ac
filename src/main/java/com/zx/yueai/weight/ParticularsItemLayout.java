/*
 * A RelativeLayout row that inflates a title and description pair of labels. It fills them from
 * the parTitle and parDesc XML attributes, and setText can later replace the description. The
 * attribute values are read into fields before initView, because initView copies them into the
 * labels.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.yueai.R;

public class ParticularsItemLayout extends RelativeLayout {
    private TextView par_titleView;
    private TextView par_descView;
    private String par_title;
    private String par_desc;

    /**
     * Reads no attributes, so both labels keep whatever text the layout defines.
     */
    public ParticularsItemLayout(Context context) {
        super(context);
        initView(context);

    }

    public ParticularsItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticularsItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before initView; otherwise par_title and par_desc would still be null when
        // copied into the labels.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParticularsItemLayout, defStyle, 0);

        par_title= a.getString(R.styleable.ParticularsItemLayout_parTitle);
        par_desc = a.getString(R.styleable.ParticularsItemLayout_parDesc);
        a.recycle();
        initView(context);
    }

    /**
     * Works only after initView has run, which every constructor does.
     */
    public void setText(String text){
        par_descView.setText(text);
    }
    public void initView(Context context) {
        // attachToRoot is true, so the row's children become children of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.particulars_item_layout, this, true);
        par_titleView = (TextView) view.findViewById(R.id.par_title);
        par_descView = (TextView) view.findViewById(R.id.par_desc);
        // A null or empty attribute leaves the label's layout text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(par_title)) {
            par_titleView.setText(par_title);
        }
        if (!TextUtils.isEmpty(par_desc)) {
            par_descView.setText(par_desc);
        }
    }

}
