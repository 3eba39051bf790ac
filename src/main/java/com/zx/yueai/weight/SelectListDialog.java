/*
 * Dialog that shows a title, a list of strings and a cancel label, and reports the string the user
 * taps. The constructor only stores the title, items and cancel text. initViews must run before
 * initEvents, because initEvents calls initData, which writes into the views that initViews looks
 * up. Tapping a row hands its string to the listener, if one is set, and then dismisses; the
 * cancel label only dismisses.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;

public class SelectListDialog extends BaseBottomDialog {

    private TextView select_dialog_title, select_dialog_content_cancle;
    /**
     * Optional; while it is null, tapping a row only dismisses the dialog.
     */
    private GetSelectListener getSelectListener;
    private SRecyclerView select_list_content;

    private String title;
    private String cancle;
    private ArrayList<String> datas;


    public SelectListDialog(Context context, String title, ArrayList<String> datas, String cancle) {
        super(context);
        this.title = title;
        this.datas = datas;
        this.cancle = cancle;
    }

    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    public SelectListDialog setGetSelectListener(GetSelectListener getSelectListener) {
        this.getSelectListener = getSelectListener;
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This dialog has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_list_dialog;
    }

    @Override
    public void initViews() {
        select_dialog_title = (TextView) findViewById(R.id.select_dialog_title);
        select_list_content = (SRecyclerView) findViewById(R.id.select_list_content);
        select_dialog_content_cancle = (TextView) findViewById(R.id.select_dialog_content_cancle);
    }

    /**
     * Each call builds a fresh adapter over the same datas list and replaces the previous adapter.
     */
    public void initData() {
        select_dialog_title.setText(title);
        select_dialog_content_cancle.setText(cancle);
        SLAdapter slAdapter = new SLAdapter(datas);
        select_list_content.setAdapter(slAdapter);
    }

    @Override
    public void initEvents() {
        initData();
        select_dialog_content_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消按钮的点击事件
                dismiss();
            }
        });
    }

    /**
     * Inner, non-static class so its row clicks can reach the dialog's listener and dismiss.
     */
    public class SLAdapter extends BaseSRVAdapter<String> {

        public SLAdapter(ArrayList<String> list) {
            super(list, R.layout.sla_item);
        }

        @Override
        public void onBindView(SRVHolder holder, final String data, final int position) {
            final TextView textView = holder.getTextView(R.id.tv_sla_content);
            textView.setText(data);
            // The listener is set on every bind, so it captures the string bound at that moment.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //数据点击事件
                    if (getSelectListener != null) {
                        getSelectListener.onGetSelect(data);
                    }
                    dismiss();
                }
            });
        }
    }

    public interface GetSelectListener {
        /**
         * Despite the parameter name, this receives whichever list item was tapped.
         */
        void onGetSelect(String time);
    }

}
