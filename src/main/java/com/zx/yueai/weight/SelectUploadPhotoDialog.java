/*
 * Dialog offering three buttons: camera, album and cancel. initViews finds the buttons and
 * registers one shared NoneDoubleClick wrapper built around this dialog on all three, so clicks
 * arrive at onNoDoubleClick. onNoDoubleClick switches on the view id, calls the matching callback
 * if one is set, and dismisses.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zx.yueai.R;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.interfaces.NoneDoubleClick;

public class SelectUploadPhotoDialog extends BaseBottomDialog implements NoneDoubleClick.NoneDoubleClickListener {


    private SelectUploadPhotoInterface selectUploadPhotoInterface;
    private Button btTakePhoto;
    private Button btTakeAlbum;
    private Button btTakeCancel;

    public SelectUploadPhotoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public SelectUploadPhotoDialog setSelectUploadPhotoInterface(SelectUploadPhotoInterface selectUploadPhotoInterface) {
        this.selectUploadPhotoInterface = selectUploadPhotoInterface;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_upload_photo;
    }

    @Override
    public void initViews() {
        btTakePhoto = (Button) this.findViewById(R.id.bt_take_photo);
        btTakeAlbum = (Button) this.findViewById(R.id.bt_take_album);
        btTakeCancel = (Button) this.findViewById(R.id.bt_take_cancel);

        // A single wrapper instance serves all three buttons; onNoDoubleClick tells them apart by
        // id.
        NoneDoubleClick noneDoubleClick = new NoneDoubleClick(this);
        setOnClickListener(noneDoubleClick, btTakePhoto);
        setOnClickListener(noneDoubleClick, btTakeAlbum);
        setOnClickListener(noneDoubleClick, btTakeCancel);

    }

    /**
     * Left empty because every click is wired in initViews.
     */
    @Override
    public void initEvents() {

    }

    @Override
    public void onNoDoubleClick(View v) {
        // Ids other than the three buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.bt_take_photo:
                if (selectUploadPhotoInterface != null) {
                    selectUploadPhotoInterface.onTakeCamera();
                }
                // Dismissal happens even when no callback was set.
                dismiss();
                break;
            case R.id.bt_take_album:
                if (selectUploadPhotoInterface != null) {
                    selectUploadPhotoInterface.onTakeAlum();
                }
                dismiss();
                break;
            case R.id.bt_take_cancel:
                dismiss();
                break;
        }
    }

    public interface SelectUploadPhotoInterface {

        void onTakeCamera();

        void onTakeAlum();

    }

}
