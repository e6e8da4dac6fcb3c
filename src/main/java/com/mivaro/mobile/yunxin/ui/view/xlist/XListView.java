package com.mivaro.mobile.yunxin.ui.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表。下拉头部超过一定高度后松手即刷新（onRefresh），
 * 滑到底部的“加载更多”后加载下一页（onLoadMore）；刷新和加载结束时由页面调用
 * stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 松手即刷新所需的下拉高度，dp */
    private static final int PULL_LOAD_DP = 60;
    /** 下拉时头部移动的距离是手指的几分之一 */
    private static final float OFFSET_RADIO = 1.8f;

    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mSupportPull = true;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    private boolean mScrollStop = true;

    private InputMethodManager mInputMethodManager;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        super.setOnScrollListener(this);
        mHeaderHeight = (int) (PULL_LOAD_DP * context.getResources().getDisplayMetrics().density);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderView.addView(mHeaderProgress, new LinearLayout.LayoutParams(mHeaderHeight / 2, mHeaderHeight / 2));
        mHeaderView.addView(mHeaderHint);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterHint = new TextView(context);
        mFooterHint.setText("查看更多");
        mFooterHint.setPadding(0, mHeaderHeight / 4, 0, mHeaderHeight / 4);
        mFooterView.addView(mFooterHint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so that it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Whether the header may be pulled down at all (a page with nothing to refresh turns it off).
     */
    public void setSupportPull(boolean supportPull) {
        mSupportPull = supportPull;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
            mFooterView.setVisibility(View.GONE);
        } else {
            mFooterHint.setText("查看更多");
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    public void showFooterView() {
        mFooterView.setVisibility(View.VISIBLE);
    }

    public void hideFooterView() {
        mFooterView.setVisibility(View.GONE);
    }

    /**
     * Shows the header refreshing and asks the listener to refresh, as a pull would.
     */
    public void pullRefreshing() {
        if (!mEnablePullRefresh || mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        showRefreshingHeader();
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    public boolean getPullRefreshing() {
        return mPullRefreshing;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    public boolean isScrollStop() {
        return mScrollStop;
    }

    /**
     * A touch on the list closes the soft keyboard of the chat input below it.
     */
    public void setBottomViewAndSoftInput(InputMethodManager inputMethodManager, View expressionButton) {
        mInputMethodManager = inputMethodManager;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    private void showRefreshingHeader() {
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHint.setText("正在刷新...");
        setHeaderHeight(mHeaderHeight);
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                if (mListViewListener != null) {
                    mListViewListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && mSupportPull && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing) {
                    if (mEnablePullRefresh && getHeaderHeight() > mHeaderHeight) {
                        pullRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollStop = scrollState == SCROLL_STATE_IDLE;
        if (mScrollStop && mEnablePullLoad && mFooterView.getVisibility() == View.VISIBLE
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (mScrollListener instanceof OnXScrollListener) {
                ((OnXScrollListener) mScrollListener).onXScrolling(this);
            }
        }
    }

    /**
     * 滚动监听，另在列表滚动时收到 onXScrolling
     */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * 刷新、加载更多与按下列表的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        /**
         * The list was touched; pages with nothing to close leave this as it is.
         */
        default void onTouchDown() {
        }
    }
}
