package com.mivaro.mobile.epa.adapter.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a mutable list that subclasses bind in getView; callers fill it through
 * getList().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final List<T> list = new ArrayList<T>();

    public List<T> getList() {
        return list;
    }

    public void clear() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
