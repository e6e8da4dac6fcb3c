package com.mivaro.mobile.epa.adapter.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected final List<T> items = new ArrayList<T>();

    public boolean addAll(List<? extends T> items) {
        return this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    public void clear() {
        if(items !=null)
        items.clear();
    }

}
