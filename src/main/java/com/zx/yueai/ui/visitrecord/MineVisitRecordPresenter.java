package com.zx.yueai.ui.visitrecord;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.PreviewUser;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.List;

public class MineVisitRecordPresenter extends BasePresenter<MineVisitRecordView> {
    public MineVisitRecordPresenter(MineVisitRecordView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches one page of visitors with the page size fixed at 10, numbered from 1. Success hands
     * the list to the view, and failure tells the view, which shows its error state while no
     * visitor is listed.
     */
    public void getMineVisitRecordList(int page) {
        addSubscribe(yueAiApiStores.getPreviewUser(page, 10), new ApiCallback<List<PreviewUser>>() {
            @Override
            public void onSuccess(List<PreviewUser> previewUsers, Result<List<PreviewUser>> objResult) {
                mvpView.setMineVisitRecordList(previewUsers);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showEmptyView();
            }
        });
    }
}
