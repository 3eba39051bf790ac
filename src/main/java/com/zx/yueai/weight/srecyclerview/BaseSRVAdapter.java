/*
 * Inflates every row from layoutId into an SRVHolder and passes each holder, with its item and
 * position, to the subclass's onBindView.
 */
package com.zx.yueai.weight.srecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter over a list whose rows all use one layout; subclasses bind each item in onBindView.
 */
public abstract class BaseSRVAdapter<T> extends RecyclerView.Adapter<SRVHolder> {

    /**
     * The caller's list, kept rather than copied, so changes to it show after a notify call; null
     * counts as zero rows.
     */
    protected ArrayList<T> mList;
    private int layoutId;

    public BaseSRVAdapter(ArrayList<T> list, int layoutId) {
        this.mList = list;
        this.layoutId = layoutId;
    }

    public abstract void onBindView(SRVHolder holder, T data, int position);

    @Override
    public SRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row's layout parameters are resolved, but does not
        // attach it; the RecyclerView adds it itself.
        return new SRVHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SRVHolder holder, int position) {
        // mList is read only when getItemCount is non-zero, which means mList is not null.
        onBindView(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
