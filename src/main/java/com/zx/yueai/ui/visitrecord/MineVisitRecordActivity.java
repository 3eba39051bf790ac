/*
 * Lists recent visitors in a list that supports pull-to-refresh and load-more, with loading,
 * empty, error and content states. initEvents builds the adapter over mVisitRecordList and
 * requests page 1. It also wires refresh to reset page to 1 and load-more to advance it. The
 * presenter answers with setMineVisitRecordList or showEmptyView, and both read page to decide
 * whether results replace the list or extend it.
 */
package com.zx.yueai.ui.visitrecord;

import android.os.Bundle;

import butterknife.BindView;

import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.bean.PreviewUser;
import com.zx.yueai.weight.MultipleStatusView;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineVisitRecordActivity extends BaseActivity<MineVisitRecordPresenter> implements MineVisitRecordView {
    @BindView(R.id.rv_mine_visit_record)
    SRecyclerView rvMineVisitRecord;
    @BindView(R.id.mine_record)
    MultipleStatusView mine_record;
    private ArrayList<PreviewUser> mVisitRecordList;
    private MineVisitRecordAdapter mMineVisitRecordAdapter;
    /**
     * Page last asked for, numbered from 1. Both result callbacks read it, so it must be set
     * before each request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("最近来访", R.mipmap.img_back);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine_visit_record;
    }

    @Override
    protected MineVisitRecordPresenter createPresenter() {
        return new MineVisitRecordPresenter(this);
    }

    @Override
    protected void initEvents() {
        // Created before the adapter, which is given this list. Results are then added to it in
        // place and followed by notifyDataSetChanged.
        mVisitRecordList = new ArrayList<>();
        mine_record.showLoading();
        mMineVisitRecordAdapter = new MineVisitRecordAdapter(this, mVisitRecordList);
        rvMineVisitRecord.setAdapter(mMineVisitRecordAdapter);
        mvpPresenter.getMineVisitRecordList(1);
        rvMineVisitRecord.setLoadListener(new SRecyclerView.LoadListener() {
            @Override
            public void refresh() {
                page = 1;
                mvpPresenter.getMineVisitRecordList(page);
            }

            @Override
            public void loading() {
                page++;
                mvpPresenter.getMineVisitRecordList(page);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void setMineVisitRecordList(List<PreviewUser> visitRecordList) {
        // Page 1 replaces the list and later pages append to it. For example, if page 2 returns 10
        // visitors on top of 10, the list holds 20 and the content shows. An empty page 1 shows
        // the empty state.
        if (page == 1) {
            rvMineVisitRecord.refreshComplete();
            mVisitRecordList.clear();
        } else {
            rvMineVisitRecord.loadingComplete();
        }
        mVisitRecordList.addAll(visitRecordList);
        mMineVisitRecordAdapter.notifyDataSetChanged();
        if (mVisitRecordList.size() == 0) {
            mine_record.showEmpty();
        } else {
            mine_record.showContent();
        }
    }

    @Override
    public void showEmptyView() {
        // A failed page is asked for again by the next load more, and visitors already listed
        // stay shown.
        if (page == 1) {
            rvMineVisitRecord.refreshComplete();
        } else {
            page--;
            rvMineVisitRecord.loadingComplete();
        }
        if (mVisitRecordList.size() == 0) {
            mine_record.showError();
        }
    }
}
