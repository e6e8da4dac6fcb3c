package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 上拉加载更多的列表：滑到底部时显示脚布局并通知加载下一页
 */
public class PullUpListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private PullUpListViewFooter footerView;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private boolean loading;

    public PullUpListView(Context context) {
        super(context);
        initView(context);
    }

    public PullUpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullUpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        footerView = new PullUpListViewFooter(context);
        footerView.setState(0);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * 是否可以加载更多；不可加载时隐藏脚布局
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (enabled) {
            footerView.expand();
            footerView.setState(0);
        } else {
            loading = false;
            footerView.collapse();
        }
    }

    /**
     * 是否已加载到最后一页，最后一页时显示结束提示，不再加载
     */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        footerView.setEnded(noMore);
        footerView.setState(0);
    }

    /**
     * 最后一页时的提示文字
     */
    public void setFooterText(String text) {
        footerView.setEndHint(text);
        footerView.setState(loading ? 2 : 0);
    }

    public void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFooterBackgroundRes(int resId) {
        footerView.setBackgroundRes(resId);
    }

    public void setFooterTextColorRes(int colorRes) {
        footerView.setHintTextColor(colorRes);
    }

    /**
     * 加载结束，脚布局回到普通状态
     */
    public void stopLoadMore() {
        loading = false;
        footerView.setState(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // 滑动停在底部（脚布局可见）时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || noMoreData || loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        footerView.setState(2);
        loadMoreListener.onLoadMore();
    }
}
