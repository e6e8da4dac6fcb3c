package com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of the collect-code screens: rows of several layouts, each bound by the binder
 * it was added with, and an optional footer after the last row. A row is added alone (a header or
 * a divider, with no data) or as one row per element of a list (a data row).
 */
public class RecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Fills one row's views; item is the row's element, null for a row added alone.
     */
    public interface ItemBinder {
        void bind(ItemViewHolder holder, Object item);
    }

    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE;

    private static final class Row {
        final int viewType;
        final ItemBinder binder;
        final Object data;
        final boolean isData;

        Row(int viewType, ItemBinder binder, Object data, boolean isData) {
            this.viewType = viewType;
            this.binder = binder;
            this.data = data;
            this.isData = isData;
        }
    }

    private final List<Row> rows = new ArrayList<>();
    private final SparseIntArray layouts = new SparseIntArray();
    private View footer;

    public void setFooter(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    public void addItems(int layout, int viewType, ItemBinder binder) {
        addItems(rows.size(), layout, viewType, binder);
    }

    public void addItems(int position, int layout, int viewType, ItemBinder binder) {
        layouts.put(viewType, layout);
        rows.add(position, new Row(viewType, binder, null, false));
        notifyDataSetChanged();
    }

    public void addItems(int layout, int viewType, ItemBinder binder, List<?> data) {
        addItems(rows.size(), layout, viewType, binder, data);
    }

    public void addItems(int position, int layout, int viewType, ItemBinder binder, List<?> data) {
        layouts.put(viewType, layout);
        if (data != null) {
            for (Object item : data) {
                rows.add(position++, new Row(viewType, binder, item, true));
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        rows.clear();
        notifyDataSetChanged();
    }

    public void resetItems() {
        clearItems();
    }

    /** Rows, the footer aside. */
    public int countItems() {
        return rows.size();
    }

    public int countItemsOfType(int viewType) {
        int count = 0;
        for (Row row : rows) {
            if (row.viewType == viewType) {
                count++;
            }
        }
        return count;
    }

    /** Rows that came from a list's elements. */
    public int countData() {
        int count = 0;
        for (Row row : rows) {
            if (row.isData) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return rows.size() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == rows.size() ? FOOTER_VIEW_TYPE : rows.get(position).viewType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            return new ItemViewHolder(footer);
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position, position == rows.size());
    }

    public void bindItem(ItemViewHolder itemViewHolder, int position, boolean isFooter) {
        if (!isFooter) {
            Row row = rows.get(position);
            if (row.binder != null) {
                row.binder.bind(itemViewHolder, row.data);
            }
        }
    }
}
