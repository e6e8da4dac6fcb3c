package com.mivaro.mobile.epa.transfermanager.adapter.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: BaseListAdapter
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final List<T> items = new ArrayList<T>();

    public boolean addItems(List<? extends T> datas) {
        return items.addAll(datas);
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

    @Override
    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }
}
