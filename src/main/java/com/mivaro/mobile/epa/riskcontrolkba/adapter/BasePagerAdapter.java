package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础PagerAdapter
 */

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> mList = new ArrayList<>();
    private final SparseArray<PagerViewHolder> mViewHolder = new SparseArray<>();
    private final Context mContext;

    protected BasePagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新时重新添加页面
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed. The holder stays cached, so returning to the page adds the
        // same view back.
        if (mViewHolder.get(position) != null){
            container.removeView(mViewHolder.get(position).convertView);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    protected abstract void convert(PagerViewHolder holder, T t, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each position is converted only once. Later calls reuse the cached holder and its view
        // until setData supplies new data.
        if (mViewHolder.get(position) == null) {
            PagerViewHolder viewHolder = new PagerViewHolder(mContext);
            convert(viewHolder, mList.get(position), position);
            mViewHolder.put(position, viewHolder);
        }
        View view = mViewHolder.get(position).convertView;
        container.addView(view);
        return view;
    }

    public void setData(List<T> data) {
        // A null list keeps the current data, but the pager is still refreshed.
        if (data != null) {
            mList = data;
            mViewHolder.clear();
        }
        notifyDataSetChanged();
    }
}
