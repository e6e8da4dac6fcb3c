package com.mivaro.mobile.epa.collectmoney.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.collectmoney.refreshview.adapter.RefreshAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多视图Adapter:可添加header和footer,添加的方式为index
 */

public class MultiItemAdapter extends RefreshAdapter {
    private SparseIntArray layoutIds = new SparseIntArray();
    private List<AdapterItem> items = new ArrayList<AdapterItem>();
    private int headerCount, footerCount;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder h, int pos, boolean isItem) {
        SparseViewHolder holder = (SparseViewHolder) h;
        AdapterItem item = items.get(pos);
        if (item.binder != null) {
            item.binder.bind(holder, item.data);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public interface ItemBinder<T> {
        void bind(SparseViewHolder holder, T data);
    }

    public <T> void addItems(int layoutResId, int viewType, ItemBinder<T> binder, List<T> datas) {
        if (datas != null && datas.size() > 0) {
            // The layout is mapped per viewType, so a later add with the same viewType changes the
            // layout for every item of that type.
            layoutIds.put(viewType, layoutResId);
            // Items go in ahead of the last headerCount entries, which addHeader(int) appends to
            // the end of the list. For example, 5 items and headerCount 2 give index 3.
            int index = items.size() - headerCount;

            for (T data : datas) {
                items.add(index, new AdapterItem(viewType, data, binder));
                index++;
            }
            notifyDataSetChanged();
        }

    }

    //在指定位置添加数据
    public <T> void addItemsAt(int index, int layoutResId, int viewType, ItemBinder<T> binder, List<T> datas) {
        if (datas != null && datas.size() > 0) {
            layoutIds.put(viewType, layoutResId);
            index = resolveInsertPosition(index);
            for (T data : datas) {
                items.add(index, new AdapterItem(viewType, data, binder));
                index++;
            }
            notifyDataSetChanged();
        }
    }

    //在指定位置添加数据
    public <T> void addItemsAt(int index, int layoutResId, int viewType, ItemBinder<T> binder, T... datas) {
        if (datas != null && datas.length > 0) {
            layoutIds.put(viewType, layoutResId);
            index = resolveInsertPosition(index);
            for (T data : datas) {
                items.add(index, new AdapterItem(viewType, data, binder));
                index++;
            }
            notifyDataSetChanged();
        }
    }

    public <T> void addHeader(int layoutResId, int viewType, ItemBinder<T> binder, T data) {
        layoutIds.put(viewType, layoutResId);
        items.add(0, new AdapterItem(viewType, data, binder));
        footerCount++;
        notifyDataSetChanged();
    }

    public void addHeader(int layoutResId) {
        layoutIds.put(layoutResId, layoutResId);
        items.add(new AdapterItem(layoutResId, null, null));
        headerCount++;
        notifyDataSetChanged();
    }

    //遍历看一看有多少类型
    public int countByType(int viewType) {
        int out = 0;
        for (AdapterItem item : items) {
            if (item.viewType == viewType) {
                out++;
            }
        }
        return out;
    }

    //获取数据数量
    public int getDataCount() {
        return items.size() - footerCount - headerCount;
    }

    public int getFooterCount() {
        return footerCount;
    }

    public void removeFooters() {
        // Entries at index footerCount are removed until only footerCount plus headerCount remain.
        // For example, footerCount 1, headerCount 2 and 6 items remove 3 entries.
        while (footerCount + headerCount < items.size()) {
            items.remove(footerCount);
        }
        notifyDataSetChanged();
    }


    /**
     * A negative index becomes footerCount, just past the entries that addHeader with data puts at
     * the front. An index beyond the size goes ahead of the last headerCount entries. Values in
     * between are used as given.
     */
    private int resolveInsertPosition(int index) {
        if (index < 0) {
            index = footerCount;
        }
        if (index > items.size()) {
            index = items.size() - headerCount;
        }
        return index;
    }

    public void removeByType(int viewType) {
        // i advances only when nothing was removed, because removal shifts the next item into i.
        for (int i = 0; i < items.size();) {
            AdapterItem item = items.get(i);
            if (item.viewType == viewType) {
                items.remove(i);
            } else {
                i++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup p, int viewType, boolean isItem) {
        // An unregistered viewType yields layout id 0.
        return new SparseViewHolder(p, layoutIds.get(viewType));
    }

    @Override
    public int getAdapterItemViewType(int pos) {
        return items.get(pos).viewType;
    }

    //替换指定位置的数据
    public <T> void setItemData(int index, T data) {
        // Nothing is notified here, so the caller must refresh the view itself.
        items.get(index).data = data;
    }


    private class AdapterItem<T> {
        private int viewType;
        private T data;
        private ItemBinder<T> binder;

        public AdapterItem(int viewType, T data, ItemBinder<T> binder) {
            this.viewType = viewType;
            this.data = data;
            this.binder = binder;
        }
    }
}
