package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts header views in front of an inner adapter. Inner positions are shifted by the header count
 * in both type lookup and binding.
 */
public class ActivityTabAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must not equal any header key, or onCreateViewHolder would return the
     * header view for them.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private RecyclerView.Adapter mInnerAdapter;
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();

    public ActivityTabAdapterWrapper(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public void addHeaderView(View view) {
        // Adding the same view again does not add a second header, but still notifies.
        if (mHeaderViews.indexOfValue(view) < 0) {
            // The key comes from the current count: the first header gets 100000, the second
            // 100001.
            mHeaderViews.put(BASE_ITEM_TYPE_HEADER + getHeadersCount(), view);
        }
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    public int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are shown as added; there is no data to bind.
        if (isHeaderViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderViews.get(viewType) != null) {
            View headView = mHeaderViews.get(viewType);
            return new RecyclerView.ViewHolder(headView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }
}
