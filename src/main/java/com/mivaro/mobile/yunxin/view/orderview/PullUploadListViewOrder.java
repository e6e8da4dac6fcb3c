package com.mivaro.mobile.yunxin.view.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mivaro.mobile.yunxin.activity.adapter.SubListAdapter;

/**
 * 分页的订单列表：接上适配器即载入第一页；允许上拉加载时，滑到末尾自动载入下一页。
 * 载入失败时末尾显示重试，没有更多时末尾隐藏。
 */
public class PullUploadListViewOrder extends FrameLayout implements AbsListView.OnScrollListener {

    private final ListView mListView;
    private SubListAdapter mAdapter;
    private boolean mUpLoadingEnable = true;
    private boolean mLoading;

    public PullUploadListViewOrder(Context context) {
        this(context, null);
    }

    public PullUploadListViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return mListView;
    }

    public void setUpLoadingEnable(boolean enable) {
        mUpLoadingEnable = enable;
    }

    public void setScrollBarVisible(boolean visible) {
        mListView.setVerticalScrollBarEnabled(visible);
    }

    /**
     * Shows the adapter's rows and loads its first page.
     */
    public void setAdapter(SubListAdapter adapter) {
        mAdapter = adapter;
        adapter.setOnLoadCompletedListener(new OnLoadCompletedListener() {
            @Override
            public void onLoadCompleted(SubListAdapter loaded, boolean success, int nextPageNum, boolean hasMore) {
                mLoading = false;
                loaded.notifyDataSetChanged();
                if (!success) {
                    loaded.showRetryView();
                } else if (!hasMore) {
                    loaded.hideLoadRetryView();
                }
            }
        });
        mListView.setAdapter(adapter);
        load();
    }

    private void load() {
        if (mAdapter != null && !mLoading) {
            mLoading = true;
            mAdapter.showLoadingView();
            mAdapter.loadPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mUpLoadingEnable && mAdapter != null && mAdapter.hasMore()
                && view.getLastVisiblePosition() == mAdapter.getCount() - 1) {
            load();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadCompletedListener {
        /**
         * @param nextPageNum the page the next load asks for
         */
        void onLoadCompleted(SubListAdapter adapter, boolean success, int nextPageNum, boolean hasMore);
    }
}
