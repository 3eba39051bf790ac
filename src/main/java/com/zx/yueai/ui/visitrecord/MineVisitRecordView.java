/*
 * Callbacks through which the visitor presenter delivers one page of visitors or reports a failed
 * load.
 */
package com.zx.yueai.ui.visitrecord;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.PreviewUser;

import java.util.List;

public interface MineVisitRecordView extends BaseView{
    void setMineVisitRecordList(List<PreviewUser> visitRecordList);
    void showEmptyView();
}
