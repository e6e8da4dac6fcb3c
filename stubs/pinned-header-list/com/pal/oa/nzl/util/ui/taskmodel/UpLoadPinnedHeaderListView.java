// Stand-in for the pinned-header list of com.pal.oa.nzl.util.ui.taskmodel: a ListView over a
// PinnedSectionAdapter that keeps the header of the topmost section pinned at its top, refreshes
// when pulled down at the top, and loads more when scrolled to its end. The setters come under
// several names, one for each version of the screens that use it.
package com.pal.oa.nzl.util.ui.taskmodel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class UpLoadPinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /** Told when the list is pulled down to refresh or reaches its end to load more. */
    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_TO_REFRESH_DP = 60;

    private final TextView header;
    private final TextView footer;
    private PinnedSectionAdapter sections;
    private View pinned;
    private int pinnedSection = -1;
    private Runnable refresh;
    private Runnable loadMore;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean showNoMoreHint = true;
    private String loadMoreText = "加载中...";
    private String noMoreText = "已经没有更多了";
    private String refreshText = "下拉刷新";
    private float downY = -1;

    public UpLoadPinnedHeaderListView(Context context) {
        this(context, null);
    }

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, pad, 0, pad);
        header.setVisibility(GONE);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sections = adapter instanceof PinnedSectionAdapter ? (PinnedSectionAdapter) adapter : null;
        pinned = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    private void listen(final Object l) {
        if (l == null) {
            refresh = loadMore = null;
            return;
        }
        refresh = new Runnable() {
            @Override
            public void run() {
                if (l instanceof OnRefreshLoadListener) ((OnRefreshLoadListener) l).onRefresh();
                if (l instanceof OnPullListener) ((OnPullListener) l).onRefresh();
                if (l instanceof RefreshListener) ((RefreshListener) l).onRefresh();
                if (l instanceof OnLoadListener) ((OnLoadListener) l).onRefresh();
            }
        };
        loadMore = new Runnable() {
            @Override
            public void run() {
                if (l instanceof OnRefreshLoadListener) ((OnRefreshLoadListener) l).onLoadMore();
                if (l instanceof OnPullListener) ((OnPullListener) l).onLoadMore();
                if (l instanceof RefreshListener) ((RefreshListener) l).onLoadMore();
                if (l instanceof OnLoadListener) ((OnLoadListener) l).onLoadMore();
            }
        };
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener l) {
        listen(l);
    }

    public void setRefreshLoadListener(OnRefreshLoadListener l) {
        listen(l);
    }

    public void setOnPullListener(OnPullListener l) {
        listen(l);
    }

    public void setRefreshListener(RefreshListener l) {
        listen(l);
    }

    public void setOnLoadListener(OnLoadListener l) {
        listen(l);
    }

    public void setLoadListener(OnLoadListener l) {
        listen(l);
    }

    public void setPullRefreshEnable(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Whether reaching the end loads more; turning it on also clears "no more data". */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (enabled) {
            noMoreData = false;
        }
        updateFooter();
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setPullLoadEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    /** Whether more pages exist: without them the end shows the "no more" text. */
    public void setHasMore(boolean hasMore) {
        setNoMoreData(!hasMore);
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        updateFooter();
    }

    public void showNoMoreDataHint() {
        setNoMoreData(true);
    }

    public void setShowNoMoreHint(boolean show) {
        showNoMoreHint = show;
        updateFooter();
    }

    public void setNoMoreDataText(String text) {
        noMoreText = text;
        updateFooter();
    }

    public void setNoMoreDataHint(String text) {
        setNoMoreDataText(text);
    }

    public void setNoMoreText(String text) {
        setNoMoreDataText(text);
    }

    public void setLoadMoreEndText(String text) {
        setNoMoreDataText(text);
    }

    public void setEndTip(String text) {
        setNoMoreDataText(text);
    }

    public void setFooterHint(String text) {
        setNoMoreDataText(text);
    }

    public void setLoadMoreHint(String text) {
        loadMoreText = text;
        updateFooter();
    }

    public void setHeaderText(String text) {
        refreshText = text;
        header.setText(text);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    public void onLoadComplete() {
        stopLoadMore();
    }

    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /** Back to loading more at the end, after a "no more data". */
    public void resetLoadMore() {
        loading = false;
        noMoreData = false;
        updateFooter();
    }

    public void resetFooter() {
        resetLoadMore();
    }

    private void updateFooter() {
        if (noMoreData) {
            footer.setText(noMoreText);
            footer.setVisibility(showNoMoreHint ? VISIBLE : GONE);
        } else if (loading) {
            footer.setText(loadMoreText);
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    /** The header of the section at the top of the list, as it is pinned there, or null. */
    public View getPinnedHeaderView() {
        return pinned;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && getFirstVisiblePosition() == 0) {
                    downY = ev.getY();
                }
                if (refreshEnabled && !refreshing && downY >= 0 && ev.getY() > downY) {
                    header.setText(refreshText);
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = downY < 0 ? 0 : ev.getY() - downY;
                downY = -1;
                if (refreshEnabled && !refreshing && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && pulled >= PULL_TO_REFRESH_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    if (refresh != null) {
                        refresh.run();
                    }
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updatePinned(firstVisibleItem);
        boolean atEnd = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && loadMoreEnabled && !noMoreData && !loading && !refreshing) {
            loading = true;
            updateFooter();
            if (loadMore != null) {
                loadMore.run();
            }
        }
    }

    private void updatePinned(int firstVisibleItem) {
        int position = firstVisibleItem - getHeaderViewsCount();
        int section = sections == null || position < 0 || position >= sections.getCount() ? -1
                : sections.getSectionForPosition(position);
        if (section < 0) {
            pinned = null;
            pinnedSection = -1;
            return;
        }
        if (section != pinnedSection || pinned == null) {
            pinned = sections.pinnedHeaderView(position, pinned, this);
            pinnedSection = section;
            if (pinned != null) {
                if (pinned.getLayoutParams() == null) {
                    pinned.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                int w = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                pinned.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinned != null && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            pinned.draw(canvas);
            canvas.restore();
        }
    }
}
