package com.mivaro.mobile.epa.common.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T extends BaseListItem> extends RecyclerView.Adapter {

    private List<T> items = new ArrayList<>();

    protected abstract void bindItem(ItemViewHolder holder, int position, T item);

    public void clearItems() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        clearItems();
        this.items.addAll(items);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void insertItem(T item, int idx) {
        items.add(idx, item);
    }

    public void removeItem(int idx) {
        items.remove(idx);
    }

}
