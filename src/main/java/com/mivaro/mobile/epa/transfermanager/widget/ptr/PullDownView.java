package com.mivaro.mobile.epa.transfermanager.widget.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ScrollOverListView;
import com.mivaro.mobile.epa.transfermanager.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带下拉刷新头部和加载更多表脚的列表容器，内部持有一个 ScrollOverListView。
 */
public class PullDownView extends LinearLayout implements ScrollOverListView.OnScrollOverListener, AbsListView.OnScrollListener {

    private OnPullDownListener listener;

    PullDownCallback callback;

    private LinearLayout.LayoutParams headerParams;

    private int headerHeight;
    private View headerView;

    private com.mivaro.mobile.epa.ui.view.progress.CircularProgressView progressView;
    ScrollOverListView listView;
    private boolean hasFooter;
    private boolean loadingMore;
    private boolean loadComplete;
    private boolean initialized;
    private boolean pullDownEnabled;

    View footerView;

    private TextView footerText;
    private View footerLoadingView;

    // 最大允许下拉头的高度
    private int maxHeaderHeight;

    // 最小下拉头的高度
    private int minHeight;

    // 停止刷新。头部下拉的状态
    private boolean headerReset;

    // 列表当前第一个可见项的位置
    private int firstVisibleItem;

    /**
     * Minimum vertical move before the header starts to be pulled down.
     */
    private int moveDeviation;

    // 刷新和加载进度板的状态
    private int footerState = 0;

    private Context context;

    private float downY;

    /**
     * The timer tasks run on a background thread, so they only change headerHeight and send
     * message 1. The header is resized here, on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                setHeaderHeight(headerHeight);
                break;
            default:
                break;
            }
        }
    };

    /**
     * A height of maxHeaderHeight + 300 or more is ignored, and the header keeps its last size.
     */
    private void setHeaderHeight(int height) {
        if (height < maxHeaderHeight + 300) {
            this.headerHeight = height;
            this.headerParams.height = height;
            this.headerView.setLayoutParams(headerParams);
        }
    }

    /**
     * Bits of stateFlags: 1 while refreshing, 2 while loading more, 4 while the finger moves, 8
     * from ACTION_DOWN until onMotionUp. Bit 1 is cleared by finishRefreshing and bit 2 by
     * finishLoadingMore.
     */
    private int stateFlags = 0;

    public PullDownView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullDownView(final Context context) {
        super(context);
        initView(context);
    }

    public ScrollOverListView getListView() {
        return listView;
    }

    public boolean onMotionDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Setting bit 8 makes a running collapse task cancel itself on its next tick, so a new
            // touch stops the animation.
            stateFlags |= 8;
            this.headerReset = false;
            downY = ev.getRawY();
            LogUtils.d("PullDownView", "pulldownview.onIntercept:" + downY);
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This acts only when no refresh is running, pull down is enabled and enableLoadMore has been
     * called. The event is consumed in every case.
     */
    public boolean onListViewTopAndPullDown(MotionEvent ev, int delta) {

        listView.isPull = true;

        if ((stateFlags & 1) != 1 && pullDownEnabled && hasFooter) {

            if (listView.getCount() - listView.getFooterViewsCount() == 0) {
                // 没有内容,则不要下拉
                return true;
            }

            // The header grows only once it is already open, or once the finger has moved at least
            // moveDeviation pixels from the down point.
            if ((headerParams.height > 0 || (int) Math.abs(ev.getRawY() - downY) >= moveDeviation)) {

                // The header grows by half the move, rounded up, so a delta of 7 adds 4 pixels.
                headerHeight += (int) Math.ceil(Math.abs(delta) / 2f);
                if (headerHeight >= 0 && headerHeight <= maxHeaderHeight + 300) {
                    this.setHeaderHeight(headerHeight);
                    updateProgressVisibility();
                }
            }
            return true;
        }
        return true;
    }

    public boolean onListViewBottomAndPullUp(MotionEvent ev, int delta) {

        // This fires only if at least one item is neither a header row nor a footer row. Bit 2 is
        // set before onLoadMore, so further pulls request nothing until finishLoadingMore clears
        // it.
        if ((stateFlags & 2) != 2 && hasFooter && loadingMore && !loadComplete) {

            if (listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount() > 0) {
                stateFlags = stateFlags | 2;
                updateFooterText();
                listener.onLoadMore();
            }
            return true;
        }
        return false;

    }

    public boolean onMotionMove(MotionEvent ev, int delta) {

        LogUtils.d("-----onMotionMove-----");
        stateFlags = stateFlags | 4;
        // Once the header has collapsed to 0 in this gesture, moves are swallowed until the next
        // ACTION_DOWN clears headerReset.
        if (this.headerReset) {
            return true;
        }
        if (headerParams.height > 0 && delta < 0) {
            headerHeight -= (int) Math.ceil(Math.abs(delta) / 2f);
            if (headerHeight > 0) {
                setHeaderHeight(headerHeight);
                updateProgressVisibility();
            } else {
                footerState = 0;
                headerHeight = 0;
                setHeaderHeight(headerHeight);
                headerReset = true;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onMotionUp(MotionEvent ev) {

        stateFlags &= ~4;
        stateFlags &= ~8;

        int diff;
        // Released below minHeight, the header collapses to 0. At or above minHeight, it settles
        // at minHeight and a refresh starts. A header already reset to 0 gives a negative diff, so
        // it collapses.
        if (headerParams.height > 0 || headerReset) {
            diff = headerHeight - minHeight;

            // The daemon timer ticks every 10 ms and removes 5 pixels per tick, about 500 pixels
            // per second. Returning false lets the list handle the up event too.
            Timer timer = new Timer(true);
            if (diff < 0) {

                timer.scheduleAtFixedRate(new ResetScrollTask(), 0, 10);
            } else {
                timer.scheduleAtFixedRate(new RefreshScrollTask(), 0, 10);
            }
        }
        return false;
    }

    class RefreshScrollTask extends TimerTask {

        public void run() {

            if ((stateFlags & 8) == 8) {
                cancel();
                return;
            }

            headerHeight -= 5;

            // The animation stops at or below minHeight, or at maxHeaderHeight + 50 or above, and
            // the header snaps to minHeight.
            if (headerHeight > minHeight && headerHeight < maxHeaderHeight + 50) {

                handler.sendEmptyMessage(1);
            } else {
                headerHeight = minHeight;
                handler.sendEmptyMessage(1);
                // Bit 1 makes onRefresh run once per refresh. It is posted so the listener and the
                // progress view run on the main thread.
                if (hasFooter && (stateFlags & 1) != 1) {
                    stateFlags = stateFlags | 1; // 头部进入刷新状态
                    handler.post(new Runnable() {
                        public void run() {
                            updateProgressVisibility();
                            listener.onRefresh();
                        }
                    });
                }
                cancel();
            }
        }
    }

    class ResetScrollTask extends TimerTask {
        @Override
        public void run() {
            if ((stateFlags & 8) == 8) {
                cancel();
                return;
            }

            headerHeight -= 5;

            if (headerHeight > 0) {
                handler.sendEmptyMessage(1);
            } else {
                headerHeight = 0;
                handler.sendEmptyMessage(1);
                cancel();
            }
        }
    }

    private void updateProgressVisibility() {
        // The spinner shows while refreshing. During a drag, footerState remembers which side of
        // minHeight the header was on, so the view changes only when it crosses.
        if ((stateFlags & 1) == 1) {
            progressView.setVisibility(View.VISIBLE);

        } else if ((stateFlags & 4) == 4) {

            if (headerParams.height >= minHeight) {
                if (footerState == 2) {
                    return;
                } else {
                    footerState = 2;
                    progressView.setVisibility(View.GONE);
                }
            } else {
                if (footerState == 1 || footerState == 0) {
                    return;
                } else {
                    footerState = 1;
                    progressView.setVisibility(View.GONE);
                }

            }
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否正在加载更多<br>
     * @param loading 是否正在加载
     * @param offset 下标偏移量
     */
    public void setLoadingMore(boolean loading, int offset) {
       
       // Calls made before initView has run are ignored.
       if(!initialized){
           return ;
       }
        loadingMore = loading;
        if (loading) {
            listView.setBottomPosition(offset);
        } else {
            updateFooterText();
        }
    }

    public void setOnRefreshListener(OnPullDownListener listener) {
        this.listener = listener;
    }

    private void initView(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        this.pullDownEnabled = true;

        headerView = LayoutInflater.from(context).inflate(R.layout.transfer_manager_simple_refresh_scroll_head_new, null);
        progressView = (com.mivaro.mobile.epa.ui.view.progress.CircularProgressView) headerView.findViewById(R.id.circularprogressview);
        progressView.setVisibility(View.GONE);
        headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerHeight = minHeight;
        addView(headerView, 0, headerParams);

        minHeight = getResources().getDimensionPixelSize(R.dimen.comm_padding_size_10);
        maxHeaderHeight = minHeight;
        moveDeviation = getResources().getDimensionPixelSize(R.dimen.pulldown_move_deviation);

        initialized = true;

        footerView = LayoutInflater.from(this.context).inflate(R.layout.transfer_manager_pulldown_footer, null);
        AbsListView.LayoutParams footParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setVisibility(View.GONE);
        footerView.setLayoutParams(footParams);

        // 初始化表脚
        footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
        footerLoadingView = footerView.findViewById(R.id.pulldown_footer_loading);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same conditions as a pull up at the bottom. Bit 2 blocks a second
                // request while one is loading.
                if (!loadComplete && hasFooter && (stateFlags & 2) != 2
                        && listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount() > 0) {
                    stateFlags = stateFlags | 2;
                    updateFooterText();
                    listener.onLoadMore();
                }
            }

        });

        listView = new ScrollOverListView(context);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(true);
        listView.setId(android.R.id.list);
        listView.setCacheColorHint(0);
        listView.setDivider(getResources().getDrawable(R.drawable.transfer_manager_account_item_black_line));
        listView.setSelector(R.drawable.transfer_manager_bg_list_item_select);
        listView.addFooterView(footerView);
        listView.setOnScrollOverListener(this);
        listView.setOnScrollListener(this);
        listView.setBackgroundColor(0);

        // The value 2 is View.OVER_SCROLL_NEVER. If this fails, the error is only logged and the
        // list keeps its default over-scroll mode.
        try {
            Method m = AbsListView.class.getDeclaredMethod("setOverScrollMode", int.class);
            m.setAccessible(true);
            m.invoke(listView, 2);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setBackgroundColor(getResources().getColor(R.color.white));
        // This no-op default lets onRefresh and onLoadMore be called before any listener is set.
        listener = new OnPullDownListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
            }

        };
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * hasMore false marks loading as complete, which removes the footer from the list.
     */
    public void finishRefreshing(boolean hasMore) {
        this.loadComplete = !hasMore;
        updateFooterText();
        stateFlags &= ~1;// 清除刷新状态
        footerState = 0;
        setHeaderHeight(0);
        updateProgressVisibility();
        new Handler().postDelayed(new PullDownViewRunnable(this), 0);
    }

    public void finishLoadingMore(boolean hasMore) {
        this.loadComplete = !hasMore;
        stateFlags &= ~2;// 清除加载更多状态
        updateFooterText();
    }

    /**
     * hasFooter must be true for both pull-down refresh and load more. The footer is made visible
     * only when more is true.
     */
    public void enableLoadMore(boolean more) {
        hasFooter = true;
        this.loadComplete = !more;
        if (more) {
            footerView.setVisibility(View.VISIBLE);
        }
        updateFooterText();
        listView.setFooterDividersEnabled(true);
        headerParams.height = 0;
        headerView.setLayoutParams(headerParams);

        updateProgressVisibility();
        new Handler().postDelayed(new PullDownViewRunnable(this), 0);
    }

    /**
     * 更新表脚的文字
     * 
     * <p>
     * 已加载完毕： 加载更多 正在加载中
     * </p>
     * 
     */
    private void updateFooterText() {
        if (!initialized) {
            return;
        }
        // Removal is posted, so it runs after the current message. Once removed, the footer shows
        // again only if it is added back to the list.
        if (loadComplete) {
            footerText.setText(CommonUtils2.getStringById(R.string.load_done));
            handler.post(new FooterRemoveRunnable(this));
            footerLoadingView.setVisibility(View.GONE);
        } else {
            if ((stateFlags & 2) == 2) {
                footerText.setText(CommonUtils2.getStringById(R.string.loading));
                footerLoadingView.setVisibility(View.VISIBLE);
            } else {
                footerText.setText(CommonUtils2.getStringById(R.string.load_more));
                footerLoadingView.setVisibility(View.GONE);
            }
        }

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        invalidate();
        listView.invalidateViews();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public static interface PullDownCallback {

    }

    public static interface OnPullDownListener {

        public abstract void onRefresh();

        public abstract void onLoadMore();
    }

}
