package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.search.widget.layout.result.RefreshHeadLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Pull-to-refresh list. It expects a RefreshHeadLayout at adapter position 0, whose visible height
 * is at most zero when hidden and equals -getHeaderHeight() when fully collapsed. Load-more fires
 * when the last item is on screen.
 */
public class SearchRecyclerView extends RecyclerView {
    private boolean loadMoreEnabled = false;
    private boolean pullEnabled = true;
    private OnLoadMoreListener loadMoreListener;
    private LinearLayoutManager layoutManager;
    private RefreshHeadLayout headerView;
    private boolean readyToRefresh = false;
    private Handler handler = new Handler();
    private Timer refreshTimer;
    private float lastTouchY;
    private boolean refreshing;
    private boolean headerActive;
    private int pullDistance = 50;
    private OnRefreshListener refreshListener;
    private boolean focusRequested = false;

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    public SearchRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SearchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 开始滑动时让本视图获取焦点并收起软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every ACTION_DOWN, so focus is taken and the keyboard hidden only once
                // per gesture, on its first move.
                focusRequested = false;
                // Stored here so the first ACTION_MOVE in onTouchEvent measures its delta from the
                // down point.
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!focusRequested) {
                    focusRequested = true;
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                    RechargeUtil.hideSoftInput(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullEnabled) {
                    // Positive dy means the finger moved down. lastTouchY advances on every move,
                    // so dy is per event, not per gesture.
                    int dy = (int) (ev.getY() - lastTouchY);
                    lastTouchY = ev.getY();
                    if (layoutManager.findViewByPosition(0) instanceof RefreshHeadLayout) {
                        headerActive = true;
                        headerView = (RefreshHeadLayout) layoutManager.findViewByPosition(0);
                        // Drag damping grows as the header opens. With pullDistance 300px, dy is
                        // halved above 100px, scaled by 0.55 above 50px, and by 0.6 at any other
                        // nonzero height. At exactly 0 it is undamped. dy is an int, so 3 * 0.5
                        // truncates to 1.
                        if (dy > 0) {
                            if (headerView.getVisibleHeight() > 0.33333f * pullDistance) {
                                dy *= 0.5f;
                            } else if (headerView.getVisibleHeight() > pullDistance * 0.16667f) {
                                dy *= 0.55f;
                            } else if (headerView.getVisibleHeight() > 0
                                    || headerView.getVisibleHeight() < 0) {
                                dy *= 0.6f;
                            }
                            headerView.setVisibleHeight(headerView.getVisibleHeight() + dy);
                        } else {
                            // While refreshing, an upward drag only shrinks the header while part
                            // of it still shows. After that the list scrolls as usual.
                            if (!refreshing || headerView.getVisibleHeight() > 0) {
                                scrollBy(0, dy);
                                headerView.setVisibleHeight(headerView.getVisibleHeight() + dy);
                            }
                        }
                        // Any positive visible height arms a refresh for the release. During a
                        // refresh the state is left alone.
                        if (headerView.getVisibleHeight() > 0 && !refreshing) {
                            readyToRefresh = true;
                            headerView.setState(1);
                        } else if (!refreshing) {
                            readyToRefresh = false;
                            headerView.setState(0);
                        }
                    } else {
                        // Header is off screen, so the last captured header is snapped to fully
                        // hidden unless a refresh is running.
                        headerActive = false;
                        if (headerView != null && !refreshing) {
                            headerView.setVisibleHeight(-headerView.getHeaderHeight());
                        }

                    }
                    if (dy < 0) {
                        tryLoadMore();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The refresh starts on release, once. The refreshing flag blocks another until
                // finishRefresh.
                if (readyToRefresh && !refreshing) {
                    refreshing = true;
                    headerView.setState(2);
                    readyToRefresh = false;
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                if (headerActive) {
                    settleHeader();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void smoothScrollToPosition(final int position) {
        super.smoothScrollToPosition(position);
        // TimerTask runs off the UI thread, so each 50px scroll step is posted through the handler
        // to run on the main thread.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                int p = layoutManager.findLastVisibleItemPosition();
                if (p < position) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollBy(0, 50);
                        }
                    });
                } else if (p > position) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollBy(0, -50);
                        }
                    });
                } else  if (timer != null) {
                    timer.cancel();
                    return;
                }
            }

        };
        timer.schedule(timerTask, 0, 20);
    }

    /**
     * 在下拉或上拉被放开的时候根据状态判断，1. 头被刷新重置后头已不可见 2. 头被取消刷新后头慢慢回退隐藏 3. 头被刷新后正常显示
     */
    private void settleHeader() {
        if (headerView == null) {
            headerView = (RefreshHeadLayout) layoutManager.findViewByPosition(0);
        }
        // Header not at the top of the visible range, so it is hidden at once without animation.
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            headerView.setVisibleHeight(-headerView.getHeaderHeight());
        } else {
            // Cancel any running animation so only one timer drives the header.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (headerView == null) {
                        return;
                    }
                    if (headerView.getVisibleHeight() > -(headerView.getHeaderHeight())) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Not refreshing: retract 5px per 10ms tick until fully hidden.
                                if (!readyToRefresh && !refreshing) {
                                    headerView.setVisibleHeight(headerView.getVisibleHeight() - 5);
                                } else {
                                    // Refreshing or armed: shrink by a ninth, at least 5px, and
                                    // stop at about 0 so the header stays at rest. Example: 90
                                    // gives a 10px step; 30 gives 3, which is raised to 5.
                                    int dy = headerView.getVisibleHeight() / 9;
                                    if (dy < 5) {
                                        dy = 5;
                                    }
                                    if (headerView.getVisibleHeight() > 0) {
                                        headerView.setVisibleHeight(headerView.getVisibleHeight() - dy);
                                    }
                                }
                            }
                        });
                    } else {
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            // 回弹时重置状态
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    headerView.setState(3);
                                }
                            });
                        }
                    }
                }
            };
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(timerTask, 0, 10);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean isEnable) {
        loadMoreEnabled = isEnable;
    }

    public void setPullEnabled(boolean isEnable) {
    }

    private void tryLoadMore() {
        // Skipped while a pull is armed. This runs on upward drags and on every settling scroll
        // step, so the listener can be called many times in a row.
        if (!readyToRefresh) {
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                if (loadMoreEnabled) {
                    if (loadMoreListener != null) {
                        // Ends any pending refresh before the listener loads more.
                        finishRefresh();
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }

    public void init(Context context) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        layoutManager.offsetChildrenVertical(height * 2);
        setLayoutManager(layoutManager);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float scale = dm.density;
        // For example, at density 3 this is 450px. It sets the damping thresholds in onTouchEvent.
        pullDistance = dpToPx(scale, 150);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == SCROLL_STATE_SETTLING) {
                    tryLoadMore();
                }
            }
        });
    }

    public int dpToPx(float density, int dp) {
        if (dp == 0)
            return 0;
        // Rounds to the nearest pixel. 150dp at density 1.5 gives 225.5, which becomes 225.
        return (int) (dp * density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void finishRefresh() {
        // No-op unless refreshing. If no header was ever captured, only the flags are reset.
        if (refreshing) {
            refreshing = false;
            readyToRefresh = false;
            if (headerView == null) {
                return;
            }
            settleHeader();
        }
    }
}
