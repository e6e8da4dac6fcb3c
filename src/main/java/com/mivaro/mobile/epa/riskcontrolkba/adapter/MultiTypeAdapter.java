package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.riskcontrolkba.BR;
import com.mivaro.mobile.epa.riskcontrolkba.viewmodel.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多样式的adapter
 *
 * @param <T> T extends BaseItem
 */
@SuppressWarnings("WeakerAccess")
public class MultiTypeAdapter<T extends BaseItem> extends RecyclerView.Adapter<MultiTypeAdapter.ItemViewHolder> {

    private List<T> items = new ArrayList<>();
    private OnClickListener beforeClickListener;
    private OnClickListener afterClickListener;

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        static ItemViewHolder create(ViewGroup parent, @LayoutRes int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
            return new ItemViewHolder(binding);
        }

        void bindTo(Object object, OnClickListener beforeClickListener, OnClickListener afterClickListener) {
            binding.setVariable(BR.item, object);
            binding.setVariable(BR.itemClickedBefore, beforeClickListener);
            binding.setVariable(BR.itemClickedAfter, afterClickListener);
            // Bindings are applied at once so a recycled row never shows the previous item's
            // values.
            binding.executePendingBindings();
        }
    }

    /**
     * This appends rather than replaces, then refreshes the whole list.
     */
    public void setItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The add, remove and clear methods do not notify the adapter. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void addItem(T item) {
        items.add(item);
    }

    public void addItem(T item, int position) {
        items.add(position, item);
    }

    public void addItems(List<T> itemList) {
        items.addAll(itemList);
    }

    /**
     * Replaces all items. A null or empty list leaves the adapter empty.
     */
    public void setItems(List<T> items) {
        clearItems();
        if (items != null && !items.isEmpty()) {
            addItems(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    /**
     * Returns the live list, so changes made through it bypass notification.
     */
    public List<T> getItems() {
        return this.items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindTo(items.get(position), beforeClickListener, afterClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's layout resource id, and onCreateViewHolder inflates it
        // directly. Items sharing a layout share a view type.
        return items.get(position).getLayout();
    }

    public OnClickListener getBeforeClickListener() {
        return beforeClickListener;
    }

    public OnClickListener getAfterClickListener() {
        return afterClickListener;
    }

    public void setBeforeClickListener(OnClickListener beforeClickListener) {
        this.beforeClickListener = beforeClickListener;
    }

    public void setAfterClickListener(OnClickListener afterClickListener) {
        this.afterClickListener = afterClickListener;
    }
}
