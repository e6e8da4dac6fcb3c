package com.mivaro.mobile.mp.snview.svideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of items: subclasses make and fill the rows, with the inflater of
 * the context it was made with.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<T> dataList = new ArrayList<>();

    protected BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list shows no rows.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
