package com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of an AssemblyRecyclerAdapter: inflates its layout, finds its views once, and shows the
 * data item handed to it on each bind.
 */
public abstract class AssemblyRecyclerItem<DATA> extends RecyclerView.ViewHolder {

    private DATA data;

    public AssemblyRecyclerItem(int layoutResId, ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public AssemblyRecyclerItem(View itemView) {
        super(itemView);
    }

    /** Called once, after the row is created: finds the views, then lets the row set them up. */
    void onCreate() {
        onFindViews();
        onConfigViews(itemView.getContext());
    }

    protected void onFindViews() {
    }

    protected void onConfigViews(Context context) {
    }

    protected abstract void onSetData(int position, DATA data);

    void setData(int position, DATA data) {
        this.data = data;
        onSetData(position, data);
    }

    public DATA getData() {
        return data;
    }
}
