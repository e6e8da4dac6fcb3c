package com.mivaro.mobile.epa.common.swipelayout.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑列表的适配器：newView 建行，bindView 填数据，getSwipeLayoutId 给出行里侧滑布局的 id。
 */
public abstract class SwipeAdapter extends BaseSwipeAdapter {

    public abstract View newView(int position, ViewGroup parent);

    public abstract void bindView(int position, View convertView);

    public abstract int getSwipeLayoutId(int position);

    @Override
    public View generateView(int position, ViewGroup parent) {
        return newView(position, parent);
    }

    @Override
    public void fillValues(int position, View convertView) {
        bindView(position, convertView);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return getSwipeLayoutId(position);
    }

    /**
     * 收起滑开的行。
     */
    public void close() {
        closeAllItems();
    }
}
