package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽成基类的adapter
 */
public abstract class BaseChooseAdapter<T> extends BaseAdapter {
    /**
     * 数据集合
     */
    protected final List<T> items;

    /**
     * 布局装载器
     */
    protected LayoutInflater inflater;

    /**
     * @param context
     *            上下文
     */
    public BaseChooseAdapter(Context context) {
        super();
        // items is final and set here, so it is never null, and the null checks below cannot
        // trigger.
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加列表数据
     * 
     * @param itemlist
     *            数据集合
     * @return 数据集合是否发生变化
     */
    public boolean addItems(List<T> itemlist) {
        // Returns true only if the list grew. The adapter is not notified here, so callers must
        // call notifyDataSetChanged.
        boolean success = items.addAll(itemlist);
        return success;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean isEmpty() {
        if (items == null) {
            return true;
        }
        return items.isEmpty();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the data.
        return position;
    }
}
