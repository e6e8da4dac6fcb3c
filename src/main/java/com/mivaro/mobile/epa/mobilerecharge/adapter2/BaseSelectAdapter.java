package com.mivaro.mobile.epa.mobilerecharge.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 有选中状态的BaseAdapter
 */
public abstract class BaseSelectAdapter<T> extends BaseAdapter {

    /**
     * bindViews runs once, when a row view is inflated. bind runs on every getView, for both new
     * and recycled rows.
     */
    public interface ViewHolder<T> {

        void bind(final T data, final int position);

        void bindViews(View convertView);
    }

    private static final String TAG = BaseSelectAdapter.class.getSimpleName();

    private List<T> items;
    private LayoutInflater inflater;
    private Context context ;

    /**
     * 当前选中位置。
     */
    protected int selectedPosition = -1;

    /**
     * 范型类构造函数。
     *
     * @param context
     * @param data
     * @see #setData(List)
     */
    public BaseSelectAdapter(Context context, List<T> data) {
        // The adapter keeps its own copy, so later changes to the caller's list do not show up. A
        // null data gives an empty list.
        if (data != null) {
            this.items = new ArrayList<>(data);
        } else {
            this.items = new ArrayList<>();
        }

        // The inflater uses the given context, while only the application context is kept, so the
        // adapter holds no Activity reference.
        this.inflater = LayoutInflater.from(context);
        this.context = context.getApplicationContext();
    }

    public int getColor2(int colorResId){
         return  context.getResources().getColor(colorResId);
    }

    /**
     * 选中指定位置。
     *
     * @param position 列表位置
     */
    public void setSelectedPosition(int position) {
        LogUtils.e(TAG, "选中：" + position);

        // A position at or past the end is ignored and the previous selection stays. Any negative
        // position clears the selection to -1.
        if (position >= getCount()) {
            return;
        }

        this.selectedPosition = position <= -1 ? -1 : position;
        notifyDataSetChanged();
    }

    /**
     * 获取选中项数据。
     *
     * @return 选中项的数据引用
     */
    public T getSelectedItem() {
        // Returns null when the list is empty or nothing valid is selected.
        if (getCount() > 0 && selectedPosition >= 0 && selectedPosition < getCount()) {
            return getItem(selectedPosition);
        } else {
            return null;
        }
    }

    /**
     * 返回列表项的布局资源ID。
     *
     * @return 布局ID
     */
    public abstract int getItemLayoutId();

    /**
     * 创建布局视图持有者。
     *
     * @return 持有者
     */
    public abstract ViewHolder createViewHolder();

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view carries its holder in its tag, so bindViews runs only for freshly
        // inflated views.
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayoutId(), parent, false);
            holder = createViewHolder();
            convertView.setTag(holder);
            holder.bindViews(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bind(items.get(position), position);

        return convertView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 设置数据时机应该在{@link #notifyDataSetChanged()}之前。
     * <p>
     * 在主线程设置数据。
     * </p>
     *
     * @param data 源数据
     */
    public void setData(List<T> data) {
        items.clear();
        // The selection is reset because old positions may not exist in the new data.
        selectedPosition = -1;

        if (data != null) {
            items.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取布局项目视图。<strong>必须在Layout加载完成后调用</strong>。
     *
     * @param convertView 布局项目视图
     * @param viewId  视图ID
     * @return 子视图引用
     */
    public <K> K findView(View convertView, int viewId) {
        // Unchecked cast. K is inferred at the call site, and a mismatched view type throws
        // ClassCastException at the assignment.
        return (K) convertView.findViewById(viewId);
    }
}
