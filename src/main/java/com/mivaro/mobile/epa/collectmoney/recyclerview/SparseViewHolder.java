package com.mivaro.mobile.epa.collectmoney.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多视图单视图MultiItemAdapter，cache缓存的findViewById
 */
public class SparseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SparseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        views = new SparseArray<View>();
    }

    public SparseViewHolder(View itemView, boolean cache) {
        super(itemView);
        if (cache) {
            views = new SparseArray<View>();
        }
    }

    /**
     * With the cache on, each id is looked up once and then served from the cache. An id that finds nothing stores
     * null, so it is searched again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        if (views == null) {
            return (T) itemView.findViewById(viewId);
        }
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
