package com.mivaro.mobile.epa.ui.carousel.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.mivaro.mobile.epa.ui.holder.ViewHolder;

/**轮播
 *
 */
public abstract class LoopPagerAdapter<T> extends PagerAdapter {

    private final Context context;

    private List<T> items;
    /**
     * Holders are keyed by padded position. setData clears them so views bound to old data are not
     * reused.
     */
    private final SparseArray<ViewHolder> viewHolders;
    private List<DataSetObserver> observers;

    protected LoopPagerAdapter(Context context) {
        items = new ArrayList<>();
        viewHolders = new SparseArray<>();
        observers = new ArrayList<>();

        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position's view is built and bound once, then reused on later calls until setData.
        if (viewHolders.get(position) == null) {
            ViewHolder viewHolder = new ViewHolder(this.context);
            bindItem(viewHolder, this.items.get(position), position);
            viewHolders.put(position, viewHolder);
        }
        View view = viewHolders.get(position).itemView;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed but its holder stays cached, so the page can be re-added without
        // rebinding.
        container.removeView((View) object);
    }

    /**
     * 数据变化时让所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    protected abstract void bindItem(ViewHolder viewHolder, T item, int position);

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observer == null) {
            return;
        }

        // An identity check keeps each observer registered once, because CarouselBaseView.apply
        // registers on every call.
        for (DataSetObserver observerItem : observers) {
            if (observerItem == observer) {
                return;
            }
        }

        observers.add(observer);
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer == null) {
            return;
        }

        for (DataSetObserver observerItem : observers) {
            if (observerItem == observer) {
                // Breaking right after the removal stops the loop from iterating over the modified
                // list.
                observers.remove(observer);
                super.unregisterDataSetObserver(observer);
                break;
            }
        }
    }

    public void setData(List<T> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.clear();
            // The caller's list is copied, so later changes to it have no effect here.
            this.items.addAll(items);
            // 首尾各补一项以实现循环
            if(this.items.size() > 1){
                // For example, [A,B,C] becomes [C,A,B,C,A]. A single item is left unpadded.
                T firstItem = this.items.get(0);
                T lastItem = this.items.get(this.items.size() - 1);
                this.items.add(0,lastItem);
                this.items.add(firstItem);
            }
        }
        // Positions shift after padding, so the holder cache must be dropped before observers are
        // notified.
        viewHolders.clear();
        notifyDataSetChanged();
    }

}
