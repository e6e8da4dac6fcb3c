package com.mivaro.mobile.epa.collectmoney.refreshview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list adapter with an optional load-more footer after its items. Subclasses give the items
 * (count, view type, holder and binding); the footer, when set, is one more row at the end.
 */
public abstract class RefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The view type of the footer row; item types are the subclass's. */
    private static final int TYPE_FOOTER = -0x7f0001;

    private View loadMoreFooter;

    public abstract int getAdapterItemCount();

    public abstract int getAdapterItemViewType(int pos);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int pos, boolean isItem);

    /**
     * Shows footer after the items (null takes it away).
     */
    public void setLoadMoreFooter(View footer) {
        loadMoreFooter = footer;
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        return loadMoreFooter != null && position == getAdapterItemCount();
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (loadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (loadMoreFooter.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadMoreFooter.getParent()).removeView(loadMoreFooter);
            }
            return new RecyclerView.ViewHolder(loadMoreFooter) {
            };
        }
        return createViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            bindViewHolder(holder, position, true);
        }
    }
}
