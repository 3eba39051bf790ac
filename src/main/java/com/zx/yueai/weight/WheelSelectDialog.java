/*
 * Bottom dialog that shows a title and a wheel of strings, preselects the entry matching the
 * current value, and reports the chosen string through GetSelectListener when confirm is tapped.
 * initViews looks up the views and registers the dialog as the wheel's select listener. initEvents
 * then fills the wheel and wires cancel and confirm, both of which dismiss the dialog.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;

import java.util.ArrayList;

/**
 * 描述：滚轮选择框
 */

public class WheelSelectDialog extends BaseBottomDialog implements WheelView.OnSelectListener {
    private WheelView wheel_view;
    private String title;
    private ArrayList<String> datas;
    private String currentData;
    private TextView select_dialog_title;
    private TextView select_dialog_content_cancle;
    private TextView select_dialog_content_confim;
    private WheelSelectDialog.GetSelectListener getSelectListener;

    /**
     * datas and currentData are only read later in initEvents; currentData is compared with equals
     * there, so it must be non-null whenever datas has entries.
     */
    public WheelSelectDialog(Context context, String title, ArrayList<String> datas,String currentData) {
        super(context);
        this.title=title;
        this.datas=datas;
        this.currentData=currentData;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public WheelSelectDialog setGetSelectListener(GetSelectListener getSelectListener) {
        this.getSelectListener = getSelectListener;
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wheel_dialog_layout;
    }

    @Override
    public void initViews() {
        wheel_view=(WheelView) findViewById(R.id.wheel_view);
        select_dialog_title=(TextView)findViewById(R.id.select_dialog_title);
        select_dialog_content_cancle=(TextView)findViewById(R.id.select_dialog_content_cancle);
        select_dialog_content_confim=(TextView)findViewById(R.id.select_dialog_content_confim);
        wheel_view.setOnSelectListener(this);
    }

    @Override
    public void initEvents() {
        // Uses wheel_view as set in initViews, so this relies on initViews having run first.
        wheel_view.setData(datas);
        // Preselects the first entry equal to currentData; if none matches, setDefault is not
        // called and the wheel keeps its own starting position.
        for(int index=0;index<datas.size();index++){
            if(currentData.equals(datas.get(index))){
                wheel_view.setDefault(index);
                break;
            }
        }

        select_dialog_title.setText(title);
        // Both buttons use a debouncing listener so a quick double tap does not fire twice.
        select_dialog_content_cancle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
        // The wheel's text is read only at confirm time; the listener is called only for a
        // non-empty selection, and the dialog is dismissed either way.
        select_dialog_content_confim.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String selectText=wheel_view.getSelectedText();
                if(!TextUtils.isEmpty(selectText)){
                    if(getSelectListener!=null){
                        getSelectListener.onGetSelect(selectText);
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Left empty: wheel movements are not tracked, and the value is taken from getSelectedText on
     * confirm.
     */
    @Override
    public void endSelect(int id, String text) {

    }

    public interface GetSelectListener {
        void onGetSelect(String selectText);
    }
}
