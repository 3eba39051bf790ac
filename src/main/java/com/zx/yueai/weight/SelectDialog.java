/*
 * A bottom sheet offering a title, three option labels and a cancel label, all passed to the
 * constructor. initViews finds the labels, and initEvents fills them and wires their clicks, so
 * initData relies on initViews having run first. Tapping an option reports that option's text to
 * the listener, if one is set, and then closes the dialog. Cancel only closes it. No presenter is
 * created.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;

/**
 * 选择类别
 */

public class SelectDialog extends BaseBottomDialog {

    private TextView select_dialog_title;
    private String title;
    private String con1;
    private String con2;
    private String con3;
    private String cancle;
    private TextView select_dialog_content_a;
    private TextView select_dialog_content_b;
    private TextView select_dialog_content_c;
    private TextView select_dialog_content_cancle;
    private GetSelectListener getSelectListener;
    /**
     * Optional; returns this for chaining. Without a listener, options simply close the dialog.
     */
    public  SelectDialog setGetSelectListener(GetSelectListener getSelectListener){
        this.getSelectListener=getSelectListener;
        return this;
    }

    public SelectDialog(Context context,String title,String con1,String con2,String con3,String cancle) {
        super(context);
        this.title=title;
        this.con1=con1;
        this.con2=con2;
        this.con3=con3;
        this.cancle=cancle;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the dialog has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_dialog;
    }

    @Override
    public void initViews() {
        select_dialog_title = (TextView)findViewById(R.id.select_dialog_title);
        select_dialog_content_a = (TextView)findViewById(R.id.select_dialog_content_a);
        select_dialog_content_b = (TextView)findViewById(R.id.select_dialog_content_b);
        select_dialog_content_c = (TextView)findViewById(R.id.select_dialog_content_c);
        select_dialog_content_cancle = (TextView)findViewById(R.id.select_dialog_content_cancle);
    }
    /**
     * Needs initViews to have found the labels; null strings are passed straight to setText.
     */
    public void initData(){
         select_dialog_title .setText(title);
        select_dialog_content_a.setText(con1);
        select_dialog_content_b.setText(con2);
        select_dialog_content_c.setText(con3);
        select_dialog_content_cancle.setText(cancle);
    }
    @Override
    public void initEvents() {
        initData();
        select_dialog_content_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the text shown on the label rather than an index, so two options with
                // equal text cannot be told apart.
                if(getSelectListener!=null){
                    getSelectListener.onGetSelect(con1);
                }
                dismiss();
            }
        });
        select_dialog_content_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getSelectListener!=null){
                    getSelectListener.onGetSelect(con2);
                }
                dismiss();
            }
        });
        select_dialog_content_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getSelectListener!=null){
                    getSelectListener.onGetSelect(con3);
                }
                dismiss();
            }
        });
        // Cancel never calls the listener.
        select_dialog_content_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface GetSelectListener{
        void onGetSelect(String content);
    }
}
