package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Subclasses must assign items before use; getCount, addItem and addItems dereference it directly.
 */
public abstract class PayListAdapter<T>
        extends BaseAdapter {
    protected List<T> items;

    public void addItems(List<T> models) {
        items.addAll(models);
    }

    @Override
    public int getCount() {
        return (items.size() > 0) ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return ((items != null) && (items.size() > 0)) ? items.get(position) : null;
    }

    public void addItem(T model) {
        items.add(model);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when items are inserted ahead of it.
        return position;
    }
}
