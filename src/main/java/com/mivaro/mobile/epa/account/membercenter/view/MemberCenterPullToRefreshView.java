package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;

import text.CommonUtils2;

/**
 * A ScrollView with a pull-down refresh header that attachHeader inserts into a child layout. The
 * state moves NORMAL, PULLING, RELEASING, LOADING, and only reset() or attachHeader bring it back
 * from LOADING to NORMAL. The states are compared only for equality.
 */
public class MemberCenterPullToRefreshView extends ScrollView {
    private static final int NORMAL = 3;
    private static final int PULLING = 1;
    private static final int RELEASING = 0;

    private LinearLayout pullLayout;
    private RelativeLayout hintLayout;

    private float downX;
    private float downY;
    private float smoothX;
    private float smoothY;

    private int state = 4;
    private boolean touching;
    private int startY;

    private LinearLayout parentLayout;
    private CircularProgressView progressView;
    private LinearLayout headerView;

    private boolean moved;

    private static final int LOADING = 2;
    private RefreshListener refreshListener;
    private boolean refreshEnabled;
    private ScrollListener scrollListener;
    private int headerHeight;
    private int headerPadding = 0;
    private int refreshDistance = 0;
    private int maxPullDistance = 0;

    private int lastScrollY = 0;

    public MemberCenterPullToRefreshView(Context context) {
        super(context);
    }

    public MemberCenterPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * pullLayout starts fully transparent. updateAlpha does nothing until both layouts are set.
     */
    public void setFadeLayouts(LinearLayout pullLayout, RelativeLayout hintLayout) {
        this.pullLayout = pullLayout;
        this.pullLayout.setAlpha(0.0f);
        this.hintLayout = hintLayout;
    }

    /**
     * Setting a listener is the only thing that turns pull-to-refresh on. attachHeader sets
     * refreshEnabled back to false, so call this after attachHeader.
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Crossfades the two layouts over the first maxPullDistance - refreshDistance pixels of
     * scroll. At density 2 that range is 200 - 80 = 120. At scrollY 60 the pull layout has alpha
     * 0.5 and the hint layout (120 - 60) / 80 = 0.75. Before attachHeader both distances are 0, so
     * every scroll takes the else branch.
     */
    private void updateAlpha(int scrollY) {
        if (scrollY < 0 || pullLayout == null || hintLayout == null) {
            return;
        }
        int totalDistance = maxPullDistance - refreshDistance;
        if (scrollY < totalDistance) {
            if (scrollY == 0) {
                pullLayout.setAlpha(0.0f);
            } else {
                pullLayout.setAlpha(scrollY / (totalDistance * 1.0f));
            }
            // This divides by refreshDistance, not totalDistance, so the value is above 1 near the
            // top: 1.5 at scrollY 0 with the numbers above.
            float alpha = (totalDistance - scrollY) * 1.0f / refreshDistance;
            hintLayout.setAlpha(alpha);
        } else {
            pullLayout.setAlpha(1.0f);
            hintLayout.setAlpha(0.0f);
        }
    }

    /**
     * Only NORMAL and LOADING set the header padding here. During PULLING and RELEASING the move
     * handling sets it. headerView and progressView are null until attachHeader runs.
     */
    private void updateHeader() {
        switch (state) {
            case RELEASING:
                progressView.setVisibility(View.GONE);
                break;
            case PULLING:
                progressView.setVisibility(View.GONE);
                break;
            case NORMAL:
                // A top padding of minus the header height keeps the header hidden above the
                // content.
                headerView.setPadding(0, headerHeight * -1, 0, 0);
                progressView.setVisibility(View.GONE);
                break;
            case LOADING:
                progressView.setVisibility(View.VISIBLE);
                headerView.setPadding(0, headerPadding, 0, headerPadding);
                break;
            default:
                break;
        }
    }

    /**
     * This runs in dispatch, so it sees every event before any child can consume it. The event is
     * always passed on to the ScrollView afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getY();
                if (!refreshEnabled) {
                    break;
                } else {
                    // The pull origin is the first move seen while scrolled to the top. touching
                    // stays set until ACTION_UP, so startY is fixed for the whole gesture.
                    if (!touching && getScrollY() == 0) {
                        touching = true;
                        startY = moveY;
                    }

                    if (state == NORMAL) {
                        if (moveY - startY > 0) {
                            state = PULLING;
                            updateHeader();
                        }
                    }

                    if (state == PULLING) {
                        moved = true;
                        // Finger travel is divided by 3 with integer division. A 40 px header
                        // needs 120 px of drag to reach RELEASING.
                        if ((moveY - startY) / 3 >= headerHeight) {
                            state = RELEASING;
                            updateHeader();
                        } else if (moveY - startY <= 0) {
                            state = NORMAL;
                            updateHeader();
                        }
                    }

                    // 加载中、未开始下拉或状态 4 时不处理
                    if (state == LOADING || !touching || state == 4) {
                        break;
                    }

                    if (state == RELEASING) {
                        moved = true;
                        if ((moveY - startY) / 3 < headerHeight
                                && moveY - startY > 0) {
                            state = PULLING;
                            updateHeader();
                        } else if (moveY - startY <= 0) {
                            state = NORMAL;
                            updateHeader();
                        }
                    }

                    if (state == PULLING) {
                        CommonUtils2.setPaddingScaled(moveY, startY, 3, headerView, 0, 0, 0);
                    }

                    if (state == RELEASING) {
                        CommonUtils2.setPaddingScaled(moveY, startY, 3, headerView, 0, 0, 0);
                    }

                    if (moved) {
                        moved = false;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // Releasing in RELEASING starts the refresh, and the progress view is shown before
                // the listener is called. Releasing in PULLING collapses the header.
                if (state != LOADING && state != 4 && state != NORMAL) {
                    if (state == PULLING) {
                        state = NORMAL;
                        updateHeader();
                    } else if (state == RELEASING) {
                        state = LOADING;
                        updateHeader();
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }

                // Every release queues message 2, which snaps the fade region once pending alpha
                // updates have drained.
                touching = false;
                handler.sendEmptyMessageDelayed(2, 100);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Movement totals are reset on ACTION_DOWN. Once smoothX exceeds smoothY this view declines to
     * intercept, and the gesture stays with the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                smoothY = 0;
                smoothX = 0;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                smoothX = CommonUtils2.absDiffPlus(x, downX, smoothX);
                smoothY = CommonUtils2.absDiffPlus(y, downY, smoothY);
                // Each step is measured from the previous event, not from the touch-down point.
                downX = x;
                downY = y;
                if (smoothX > smoothY) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    // 消息 0：滚动中的延迟检查；1：按 lastScrollY 更新透明度；2：松手后吸附位置
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only one alpha update is queued at a time. Bursts of scroll changes collapse
                    // into a single update, and a later 0 replaces an earlier one.
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessage(1);
                    } else if (handler.hasMessages(0)) {
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 10);
                    }
                    break;
                case 1:
                    updateAlpha(lastScrollY);
                    break;
                case 2:
                    // 滚动停止后，弹回至顶部或渐变结束处
                    if (!handler.hasMessages(1) && !handler.hasMessages(0)) {
                        int scrollY = getScrollY();
                        int totalDistance = maxPullDistance - refreshDistance;

                        // With totalDistance 120, a scrollY below 60 snaps to 0 and 60 to 119
                        // snaps to 120. At 120 or more the position is left alone.
                        if (scrollY < totalDistance / 2) {
                            scrollTo(0, 0);
                        } else if (scrollY < totalDistance) {
                            scrollTo(0, totalDistance);
                        }
                    } else {
                        // Re-checks every 100 ms until no alpha messages are queued.
                        handler.sendEmptyMessageDelayed(2, 100);
                    }
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Uses a strict >, while message 2 snaps forward from exactly half. With totalDistance 120,
     * scrollY 60 returns false here but still snaps to 120.
     */
    public boolean isReadyToRelease() {
        int scrollY = getScrollY();
        int totalDistance = maxPullDistance - refreshDistance;

        return state == NORMAL && scrollY > totalDistance / 2;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        int scrollY = getScrollY();
        // Only real changes reach the handler. Message 1 reads lastScrollY when it runs, so it
        // applies the latest position, not the one that queued it.
        if (lastScrollY != scrollY) {
            lastScrollY = scrollY;
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessageDelayed(0, 10);
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldx, oldy);
        }

        super.onScrollChanged(x, y, oldx, oldy);
    }

    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    /**
     * Call this when a refresh finishes. Nothing else in the class leaves LOADING.
     */
    public void reset() {
        state = NORMAL;
        updateHeader();
        invalidate();
        scrollTo(0, 0);
    }

    /**
     * Each call inflates and adds another header at index 0 of parentLayout. The header is
     * measured before attachment to get headerHeight. Refresh stays off until setOnRefreshListener
     * is called.
     */
    public void attachHeader(LinearLayout parentLayout) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        this.parentLayout = parentLayout;
        float scale = getContext().getResources().getDisplayMetrics().density;
        // dp to px with rounding. At density 2 this gives padding 20, refreshDistance 80 and
        // maxPullDistance 200. At density 1.5 it gives 15, 60 and 150.
        headerPadding = (int) (10 * scale + 0.5f);  // 指定padding
        refreshDistance = (int) (40 * scale + 0.5f);
        maxPullDistance = (int) (100 * scale + 0.5f);
        headerView = (LinearLayout) inflate.inflate(R.layout.simple_refresh_scroll_head_new, null);
        progressView = (CircularProgressView) headerView.findViewById(R.id.circularprogressview);
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int lpHeight = layoutParams.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = CommonUtils2.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = CommonUtils2.makeMeasureSpec(lpHeight, View.MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(childWidthSpec, childHeightSpec);
        headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
        // If measuring gives 0, three times the padding is used instead, for example 60 px at
        // density 2.
        if (headerHeight == 0) {
            headerHeight = headerPadding * 3;
        }
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerView.invalidate();
        this.parentLayout.addView(headerView, 0);
        this.state = NORMAL;
        this.refreshEnabled = false;
        this.moved = false;
    }
}
