package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;
import text.CommonUtils2;

/**
 * 首页使用的简易下拉刷新ScrollView
 */
public class HomeSimplePullToRefreshScrollView extends ScrollView {
    /**
     * 下拉刷新的状态
     */
    private int state;
    /**
     * 是否正在移动、是否已开始下拉
     */
    private boolean isMoving, pullStarted;
    /**
     * 刷新监听对象
     */
    private OnRefreshListener refreshListener;

    /**
     * 刷新状态
     */
    private static final int DONE = 3, PULL_To_REFRESH = 1, RELEASE_To_REFRESH = 0, REFRESHING = 2, OPERATE = 4;

    /**
     * 刷新图片距离顶部的padding
     */
    private int refreshPadding = 0;
    /**
     * 显示快速布局的缓冲地带
     */
    private int titleThreshold = 0;

    /**
     * 允许往下滑动的距离
     */
    private int maxScrollY = 0;

    /**
     * 最后的滚动位置
     */
    private int lastScrollY = 0;
    /**
     * 滚动停止后是否做吸附处理
     */
    private boolean snapEnabled = true;

    /**
     * 包裹HOME HEAD的布局
     */
    private LinearLayout parentLayout;

    /**
     * 刷新的头布局文件
     */
    protected LinearLayout headerLayout;

    /**
     * HOME 原HEAD图片标题所在的布局
     */
    private LinearLayout titleLayout;

    /**
     * 上一次触摸的坐标
     */
    private float lastX, lastY;
    private float smoothedDx, smoothedDy; // 累计的水平、垂直位移

    /**
     * 刷新进度条
     */
    private CircularProgressView progressView;

    /**
     * 覆盖view
     */
    private LinearLayout overlayLayout;

    /**
     * HEAD的高度
     */
    private int headerHeight;

    /**
     * 开始滚动的位置
     */
    private int startY;

    /**
     * 是否允许刷新
     */
    private boolean refreshEnabled;
    private boolean scrollCheckPosted = false; //是否投入了滚动状态监听handler

    private float idleCheckY;
    private boolean touchActive = false;

    private ScrollCallback scrollCallback;

    /**
     * Polls every 200 ms. Scrolling counts as ended only when the position has not changed since
     * the previous poll and no finger is down. Otherwise the check reschedules itself.
     */
    private Runnable idleChecker = new Runnable() {


        @Override
        public void run() {

            if (getScrollY() == idleCheckY && !touchActive) { //滚动结束
                // Cleared here so the next onScrollChanged can post a fresh poll; at most one poll
                // is pending at a time.
                scrollCheckPosted = false;
                if (scrollCallback != null) {
                }
            } else {
                idleCheckY = getScrollY();
                postDelayed(this, 200);
            }
        }

    };


    /**
     * This is the only place that enables refreshing, and initHeader turns it off again, so set
     * the listener after initHeader.
     */
    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    /**
     * Interface definition for a callback to be invoked when the view should be refreshed.
     */
    public interface OnRefreshListener {
        /**
         * Called when the view should be refreshed.
         */
        void onRefresh();
    }

    public interface ScrollCallback {
    }

    /**
     * Case 0 is MSG_SCROLL_CHECKING. START redraws the title for lastScrollY. END waits until no
     * START or CHECKING message is queued, rechecking every 100 ms, and only then snaps.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!scrollHandler.hasMessages(MSG_SCROLL_START)) {
                        scrollHandler.sendEmptyMessage(MSG_SCROLL_START);
                    } else {
                        if (scrollHandler.hasMessages(MSG_SCROLL_CHECKING)) {
                            scrollHandler.removeMessages(MSG_SCROLL_CHECKING);
                            scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_CHECKING, 10);
                        }
                    }
                    break;
                case MSG_SCROLL_START:
                    updateTitleAlpha(lastScrollY);
                    break;
                case MSG_SCROLL_END:
                    // 当不再检测到滚动时,做出吸附效果
                    if (scrollHandler.hasMessages(MSG_SCROLL_START) || scrollHandler.hasMessages(MSG_SCROLL_CHECKING)) {
                        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_END, 100); //100ms check again
                    } else {
                        if (snapEnabled) {
                            int scrollY = getScrollY();

                            // Snap example at density 2: titleThreshold is 100, maxScrollY 290 and
                            // diff 190. A scrollY of 60 snaps to 0, 150 snaps to 190, and 250 is
                            // left alone.
                            if (scrollY < titleThreshold) {
                                HomeSimplePullToRefreshScrollView.this.scrollTo(0, 0);
                            } else {
                                int diff = maxScrollY - titleThreshold;
                                if (scrollY < diff) {
                                    HomeSimplePullToRefreshScrollView.this.scrollTo(0, diff);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    private static final int MSG_SCROLL_CHECKING = 0x00;
    private static final int MSG_SCROLL_START = 0x01;
    private static final int MSG_SCROLL_END = 0x02;

    /**
     * 下拉距离与头部偏移的比例
     */
    private static final int MOVE_SCALE = 3;

    public HomeSimplePullToRefreshScrollView(Context context) {
        super(context);
    }

    public HomeSimplePullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only a real position change is handled. The first one sends START at once; later ones,
        // while START is still queued, add a CHECKING message 10 ms out.
        if (lastScrollY != getScrollY()) {
            lastScrollY = getScrollY();
            if (!scrollHandler.hasMessages(MSG_SCROLL_START)) {
                scrollHandler.sendEmptyMessage(MSG_SCROLL_START);
            } else {
                //当已经在检测状态,我们切换为CHECKING状态
                scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_CHECKING, 10); //10ms later we send start check
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);

        // Starts the idle poll on the first scroll change and records the position it compares
        // against.
        if (!scrollCheckPosted) { //如果没有滚动状态监听，那么加入
            scrollCheckPosted = true;
            idleCheckY = getScrollY();
            postDelayed(idleChecker, 200);
        }
    }


    /**
     * Handled in dispatchTouchEvent so the pull state machine sees every event, including those a
     * child goes on to consume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int tempY = (int) ev.getY();

                if (refreshEnabled) {
                    // The pull anchor is the finger position on the first move seen at the top. It
                    // stays until ACTION_UP clears pullStarted.
                    if (!pullStarted && getScrollY() == 0) {
                        pullStarted = true;
                        startY = tempY;
                    }

                    if (state == DONE && pullStarted && tempY - startY > 0) {
                        state = PULL_To_REFRESH;
                        updateHeaderState();
                    }

                    if (state == PULL_To_REFRESH) { //下拉刷新状态
                        isMoving = true;
                        // 还没有完全显示出来
                        if ((tempY - startY) / MOVE_SCALE >= headerHeight) {
                            state = RELEASE_To_REFRESH;
                            updateHeaderState();
                        } else if ((tempY - startY) <= 0) {
                            state = DONE;
                            updateHeaderState();
                        }
                    }

                    // While REFRESHING or OPERATE, the finger does not move the header.
                    if (state != REFRESHING && pullStarted && state != OPERATE) { //非刷新状态，非操作状态
                        if (state == RELEASE_To_REFRESH) { //释放刷新状态

                            isMoving = true;
                            if ((tempY - startY) / MOVE_SCALE < headerHeight && (tempY - startY) > 0) {
                                state = PULL_To_REFRESH;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) { // 一下子推到顶了
                                state = DONE;
                                updateHeaderState();
                            }
                        }
                        if (state == PULL_To_REFRESH) { // 状态由DONE转换成PULL_To_REFRESH
                            CommonUtils2.scale(tempY, startY, MOVE_SCALE, headerLayout, 0, 0, 0);
                        }
                        if (state == RELEASE_To_REFRESH) { //状态由PULL_To_REFRESH 或 RELEASE_To_REFESH转
                            CommonUtils2.scale(tempY, startY, MOVE_SCALE, headerLayout, 0, 0, 0);
                        }
                        if (isMoving) {
                            isMoving = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchActive = false;
                // Releasing short of the threshold collapses the header. Releasing past it enters
                // REFRESHING and calls the listener once, and the view stays there until reset()
                // is called.
                if (state != REFRESHING && state != OPERATE) {
                    if (state == PULL_To_REFRESH) { //下拉刷新状态 至 完成
                        state = DONE;
                        updateHeaderState();
                    }
                    if (state == RELEASE_To_REFRESH) { //刷新中
                        state = REFRESHING;
                        updateHeaderState();

                        OnRefreshListener onRefreshListener = refreshListener;
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    }
                }
                pullStarted = false;
                // Starts the snap check 100 ms after release; the check keeps deferring while
                // scroll messages are still queued.
                scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_END, 100);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchActive = false;
                if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
                    state = DONE;
                    updateHeaderState();
                }
                pullStarted = false;
                scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_END, 100);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                smoothedDy = 0;
                smoothedDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                smoothedDx = CommonUtils2.absDiffPlus(x, lastX, smoothedDx);
                smoothedDy = CommonUtils2.absDiffPlus(y, lastY, smoothedDy);
                lastX = x;
                lastY = y;

                // Mostly horizontal gestures are left to children, so horizontally scrolling
                // content keeps working.
                if (smoothedDx > smoothedDy) { //水平位移大于纵向位移时不拦截
                    return false;
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * DONE hides the header with a negative top padding equal to its height. REFRESHING shows it
     * with refreshPadding above and below. The pull states leave the padding to the drag.
     */
    private void updateHeaderState() {
        switch (state) {
            case DONE:
                headerLayout.setPadding(0, -headerHeight, 0, 0);
                progressView.setVisibility(GONE);
                break;
            case PULL_To_REFRESH:
                progressView.setVisibility(GONE);
                break;
            case RELEASE_To_REFRESH:
                progressView.setVisibility(GONE);
                break;
            case REFRESHING:
                progressView.setVisibility(VISIBLE);
                headerLayout.setPadding(0, refreshPadding, 0, refreshPadding);
                break;
        }

    }

    /**
     * 初始化头
     *
     * @param parentLayout 放置刷新头的父布局
     */
    public void initHeader(LinearLayout parentLayout) {
        // Must run before the first touch, because the touch and state code use headerLayout and
        // progressView without null checks.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.parentLayout = parentLayout;

        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 3, 10 dp is 30 px, 50 dp is 150 px and 145
        // dp is 435 px.
        refreshPadding = (int) (10 * scale + 0.5f);

        titleThreshold = (int) (50 * scale + 0.5f);
        maxScrollY = (int) (145 * scale + 0.5f);

        headerLayout = (LinearLayout) inflater.inflate(R.layout.simple_refresh_scroll_head_new, null);

        progressView = (CircularProgressView) headerLayout.findViewById(R.id.circularprogressview);

        // 测量头布局的高度
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The header is not attached yet, so it is measured by hand to learn its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int childHeightSpec;
        int lpHeight = params.height;
        if (lpHeight > 0) {
            childHeightSpec = CommonUtils2.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = CommonUtils2.makeMeasureSpec(lpHeight, MeasureSpec.UNSPECIFIED);
        }

        headerLayout.measure(childWidthSpec, childHeightSpec);

        int headerWidth = headerLayout.getMeasuredWidth();
        headerHeight = headerLayout.getMeasuredHeight();

        if (headerHeight == 0) {
            // Falls back to 30 dp when the layout measures to nothing.
            headerHeight = refreshPadding * 3;
        }

        headerLayout.setPadding(0, -headerHeight, 0, 0);

        headerLayout.invalidate();

        // Inserted at index 1, so parentLayout must already hold at least one child or addView
        // throws.
        parentLayout.addView(headerLayout, 1);

        state = DONE;
        refreshEnabled = false;
        isMoving = false;

    }

    /**
     * The only shown way to leave REFRESHING; it collapses the header and scrolls back to the top.
     */
    public void reset() {
        state = DONE;
        updateHeaderState();
        invalidate();
        scrollTo(0, 0);
    }

    /**
     * 滚动背景相关的透明度设置
     *
     * @param y 当前的滚动距离
     */
    private void updateTitleAlpha(int y) {
        // Does nothing until titleLayout, its background and overlayLayout all exist.
        if (y < 0 || titleLayout == null || titleLayout.getBackground() == null || overlayLayout == null) {
            return;
        }

        View normalTitleView = titleLayout.findViewById(R.id.home_head_normal_title);
        View quickViewTitle = titleLayout.findViewById(R.id.home_head_quick_title);

        if (normalTitleView == null || quickViewTitle == null) {
            return;
        }
        // Example with titleThreshold 100: below 50 the normal title shows and fades out as the
        // background fades in. From 50 the quick title shows instead, reaching full opacity at
        // 100.
        if (y < titleThreshold / 2) {
            if (normalTitleView.getVisibility() != VISIBLE) { //普通title模式
                quickViewTitle.setVisibility(GONE);
                normalTitleView.setAlpha(0);
                normalTitleView.setVisibility(VISIBLE);
            }
            if (y == 0) {
                titleLayout.getBackground().setAlpha(0);
                normalTitleView.setAlpha(1);
            } else {

                // At y 25 with a 50 px half: 25 / 50 * 255 gives a background alpha of 127 and a
                // title alpha of 0.5.
                int alpha = (int) (y / (titleThreshold / 2.f) * 255);
                if (alpha < 255) { //设置背景透明度
                    titleLayout.getBackground().setAlpha(alpha);
                    normalTitleView.setAlpha((255 - alpha) / 255.f);
                }
            }
        } else {
            if (normalTitleView.getVisibility() == VISIBLE) { //快速view模式
                titleLayout.getBackground().setAlpha(255);
                normalTitleView.setVisibility(GONE);

                quickViewTitle.setAlpha(0);
                quickViewTitle.setVisibility(VISIBLE);
            }

            if (y < titleThreshold) {
                quickViewTitle.setAlpha((y * 1.f) / titleThreshold);
            } else {
                quickViewTitle.setAlpha(1);
            }
        }

        if (y < titleThreshold) {
            // The overlay fades linearly: y 25 of 100 gives 0.75, and it is fully transparent from
            // titleThreshold on.
            overlayLayout.setAlpha(((titleThreshold - y) * 1.f) / titleThreshold);
        } else {
            overlayLayout.setAlpha(0);
        }

    }

}
