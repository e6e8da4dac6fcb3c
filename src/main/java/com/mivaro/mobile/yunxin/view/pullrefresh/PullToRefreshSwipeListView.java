package com.mivaro.mobile.yunxin.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 可下拉刷新的列表
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list starts with an empty header row, so item positions count from 1 as the list's
     * users expect.
     */
    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeListView list = new SwipeListView(context);
        list.addHeaderView(new View(context), null, false);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        SwipeListView list = getRefreshableView();
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
