package com.mivaro.mobile.epa.launcher.home.view;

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
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.ui.view.progress.CircularProgressView;

import text.CommonUtils2;

/**
 * Description: 首页ScrollView（带Pull Refresh）
 */
public class GuestHomePullRefreshScrollView extends ScrollView {

    private static final String TAG = GuestHomePullRefreshScrollView.class.getSimpleName();
    /**
     * Drag distance is divided by this before use: 300px of finger travel counts as 100px.
     */
    private static final int RATIO = 3;
    private static final int PULL_To_REFRESH = 1;
    private static final int RELEASE_To_REFRESH = 0;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;
    private static final long DELAY_MILLIS = 200L;

    private final int MSG_UPDATE_HEAD = 0;
    private final int MSG_TRACE_SCROLL = 1;
    private final int MSG_HEAD_ANIM = 2;
    private final int MSG_CHANGE_FOOT = 3;
    private final int HEAD_PADDING = 10;

    private int mHeadPadding = 0;
    private int mTitleHeight = 0;
    private int mFuncHeight = 0;

    private float xDistance;
    private float yDistance;
    private float xLast;
    private float yLast;

    private int headContentHeight;
    private int headContentWidth;

    private OnRefreshListener refreshListener;
    private OnScrollToOtherPageListener onScrollToOtherPageListener;
    private LinearLayout headView;
    private LinearLayout homeHeadLayout;
    private LinearLayout innerLayout;
    private LinearLayout homeFuncLayout;


    private boolean isRecored;
    private int startY;
    private boolean isRefreshable;

    private int state;
    private boolean isBack;
    private boolean canReturn;
    private CircularProgressView circularProgressView;

    public GuestHomePullRefreshScrollView(Context context) {
        super(context);
    }

    public GuestHomePullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initHead(LinearLayout view) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        innerLayout = view;
        initHeadPadding();
        headView = (LinearLayout) inflater
                .inflate(
                        R.layout.simple_refresh_scroll_head_new,
                        null);
        circularProgressView = (CircularProgressView) headView.findViewById(R.id.circularprogressview);
        measureView(headView);
        headContentWidth = headView.getMeasuredWidth();
        // 初始时获取的值为空
        headContentHeight = headView.getMeasuredHeight();
        // Measured height can be 0 at this point; fall back to three header paddings, e.g. 20px at
        // density 2 gives 60px.
        if (headContentHeight == 0)
            headContentHeight = mHeadPadding * 3;
        // Negative top padding of the full height keeps the header hidden until pulled.
        headView.setPadding(0, -headContentHeight, 0, 0);
        headView.invalidate();
        // Index 1 puts the header after the first child, so the layout passed in needs at least
        // one child.
        innerLayout.addView(headView, 1);

        footTagView = innerLayout.findViewById(R.id.scroll_foot_tag);
        footView = (LinearLayout) innerLayout.findViewById(R.id.scroll_foot);
        if (footView != null) {
            footView.setVisibility(View.GONE);
        }

        // Pull-to-refresh stays off until a listener is set.
        state = DONE;
        isRefreshable = false;
        canReturn = false;
    }

    private void initHeadPadding() {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // dp to px with rounding: 10dp at density 2.75 is 27.5 + 0.5, so 28px.
        mHeadPadding = (int) (HEAD_PADDING * scale + 0.5f);
        mTitleHeight = (int) (44 * scale + 0.5f);
        mFuncHeight = (int) (132 * scale + 0.5f);
        mFootHeight = (int) (160 * scale + 0.5f);
    }

    private void measureView(LinearLayout view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null)
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        if (height > 0)
            childHeightSpec = CommonUtils2
                    .makeMeasureSpec(height, MeasureSpec.EXACTLY);
        else
            childHeightSpec = CommonUtils2.makeMeasureSpec(
                    height, MeasureSpec.UNSPECIFIED);
        // Measured before layout so the header's natural height can be read.
        headView.measure(width, childHeightSpec);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        isRefreshable = true;
    }

    private int mFootHeight = 0;
    private View footTagView;
    private LinearLayout footView;

    private boolean inScroll = false;
    private boolean inTouchState = false;

    private boolean isScrolled = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                inTouchState = true;
                if (footView != null && footTagView != null) {
                    int height = getHeight();
                    if (height < footTagView.getBottom()) {
                        // 内容超出可视区域时显示底部视图
                        footView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                move(ev);
                break;
            case MotionEvent.ACTION_UP:
                inTouchState = false;
                // Footer visibility is settled before the pull state is resolved; the head
                // animation check runs 100ms later.
                changeFootViewState();
                up();
                mHandler.sendEmptyMessageDelayed(MSG_HEAD_ANIM, 100);
                break;
            case MotionEvent.ACTION_CANCEL:
                inTouchState = false;
                if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
                    state = DONE;
                    changeHeaderViewByState();
                }
                isRecored = false;
                isBack = false;
                break;
        }
        // The event always reaches ScrollView; the pull logic only observes it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 若为横向移动，则不拦截
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Distances add up over the whole gesture, so a mostly horizontal drag stays with
                // the child views.
                xDistance = CommonUtils2.absDiffPlus(curX, xLast, xDistance);
                yDistance = CommonUtils2.absDiffPlus(curY, yLast, yDistance);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        // While the header is pulled or refreshing at the top, touches are not taken from the
        // children; dispatchTouchEvent still tracks the pull.
        if (getScrollY() == 0
                && (state == REFRESHING || state == PULL_To_REFRESH
                || state == RELEASE_To_REFRESH)) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    // 滑动处理
    private boolean move(MotionEvent event) {
        // Slide exposure is reported once when the footer tag comes into view; resetScrollState
        // re-arms it.
        if (!isScrolled && footView != null && footTagView != null) {
            int scrollY = getScrollY();
            if (footTagView.getBottom() - scrollY <= getHeight()) {
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("WgNdQ", "0ND8","slide",null,null,null,null,null);
                isScrolled = true;
            }
        }
        int tempY = (int) event.getY();
        if (isRefreshable) {
            // The drag origin is taken at the first move while at the top and kept until up()
            // clears it.
            if (!isRecored && getScrollY() == 0) {
                isRecored = true;
                startY = tempY;
            }
            // 如果移动时 进行刷新状态的判定
            if (state == DONE && tempY - startY > 0) {
                state = PULL_To_REFRESH;
                changeHeaderViewByState();
            }
            if (state == PULL_To_REFRESH) {
                canReturn = true;
                // Integer division by RATIO: with a 60px header, 180px of downward drag is needed
                // to arm the refresh.
                if ((tempY - startY) / RATIO >= headContentHeight) {
                    state = RELEASE_To_REFRESH;
                    isBack = true;
                    changeHeaderViewByState();
                } else if (tempY - startY <= 0) {
                    state = DONE;
                    changeHeaderViewByState();
                }
            }

            if (state != REFRESHING && isRecored && state != LOADING) {
                if (state == RELEASE_To_REFRESH) {
                    canReturn = true;
                    if ((tempY - startY) / RATIO < headContentHeight
                            && tempY - startY > 0) {
                        state = PULL_To_REFRESH;
                        changeHeaderViewByState();
                    } else if (tempY - startY <= 0) {
                        state = DONE;
                        changeHeaderViewByState();
                    }
                }
                if (state == PULL_To_REFRESH)
                    CommonUtils2.setPaddingScaled(tempY, startY, RATIO,
                            headView, 0, 0, 0);
                if (state == RELEASE_To_REFRESH)
                    CommonUtils2.setPaddingScaled(tempY, startY, RATIO,
                            headView, 0, 0, 0);
                if (canReturn) {
                    canReturn = false;
                    return true;
                }
            }
        }
        return false;
    }

    private void up() {
        // Only a pending pull is resolved here; DONE and REFRESHING are left unchanged.
        if ((state != REFRESHING) && (state != LOADING) && (state != DONE)) {
            if (state == PULL_To_REFRESH) {
                state = DONE;
                changeHeaderViewByState();
            }
            if (state == RELEASE_To_REFRESH) {
                // If the content scrolled away during the drag, the refresh is cancelled instead
                // of started.
                if (getScrollY() > 0) {
                    state = DONE;
                    changeHeaderViewByState();
                } else {
                    state = REFRESHING;
                    changeHeaderViewByState();
                    onRefresh();
                }
            }
        }
        // Cleared so the next gesture records a new drag origin.
        isRecored = false;
        isBack = false;
    }

    // 当状态改变时候，调用该方法，以更新界面
    private void changeHeaderViewByState() {
        switch (state) {
            case REFRESHING:
                circularProgressView.setVisibility(View.VISIBLE);
                // While refreshing, the header sits fully open with equal padding above and below.
                headView.setPadding(0, mHeadPadding, 0, mHeadPadding);
                break;
            case PULL_To_REFRESH:
                circularProgressView.setVisibility(View.GONE);
                break;
            case RELEASE_To_REFRESH:
                circularProgressView.setVisibility(View.GONE);
                break;
            case DONE:
                headView.setPadding(0, -1 * headContentHeight, 0, 0);
                circularProgressView.setVisibility(View.GONE);
                break;
        }
    }

    private Runnable detectScrollStateTask = new Runnable() {
        public void run() {
            int newY = getScrollY();
            // Scroll counts as ended only when the position held for a whole poll and no finger is
            // down; otherwise it polls again in 200ms.
            if (newY == lastScrollUpdate && !inTouchState) {
                inScroll = false;
                if (onScrollStateChangedListener != null) {
                    onScrollStateChangedListener.onScrollEnd(getScrollY());
                }
            } else {
                lastScrollUpdate = getScrollY();
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    private float lastScrollUpdate;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A queued MSG_TRACE_SCROLL marks a scroll in progress; further changes while it is
        // pending fall back to a delayed MSG_UPDATE_HEAD.
        if (mLastScrollY != getScrollY()) {
            mLastScrollY = getScrollY();
            // 若头部滑动位置发生了改变，且没有待执行的头部滑动，则添加头部滑动
            if (!mHandler.hasMessages(MSG_TRACE_SCROLL)) {
                mHandler.sendEmptyMessage(MSG_TRACE_SCROLL);
            } else {
                // 若有头部滑动执行在等待，则直接延迟后开始头部滑动（防止过频）
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HEAD, 10);
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // onScrollStart fires once per scroll run, paired with onScrollEnd from the polling task.
        if (!inScroll) {
            inScroll = true;
            lastScrollUpdate = getScrollY();
            if (onScrollStateChangedListener != null) {
                onScrollStateChangedListener.onScrollStart();
            }
            postDelayed(detectScrollStateTask, DELAY_MILLIS);
        }
    }

    private void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Must be called after every refresh; until then the state stays REFRESHING and the header
     * stays open.
     */
    public void onRefreshComplete() {
        state = DONE;
        changeHeaderViewByState();
        invalidate();
    }

    public interface OnScrollStateChangedListener {
        void onScrollStart();

        void onScrollEnd(int scrollPosition);
    }

    private OnScrollStateChangedListener onScrollStateChangedListener;

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener l) {
        this.onScrollStateChangedListener = l;
    }

    public interface OnScrollToOtherPageListener {
        void toOtherPage();
    }

    public void setOnScrollToOtherPageListener(OnScrollToOtherPageListener l) {
        this.onScrollToOtherPageListener = l;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private int mLastScrollY = 0;

    /**
     * 在滑动过程中，头部滑动处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Handling removes the marker from the queue, so hasMessages sees it only while it
                // is still pending.
                case MSG_TRACE_SCROLL:
                    // 仅作为滑动进行中的标记，是否在队列中由其他消息判断
                    break;
                case MSG_UPDATE_HEAD:
                    // 若未有待执行的头部滑动处理，则开始头部滑动
                    if (!mHandler.hasMessages(MSG_TRACE_SCROLL)) {
                        mHandler.sendEmptyMessage(MSG_TRACE_SCROLL);
                    } else if (mHandler.hasMessages(MSG_UPDATE_HEAD)) {// 若有更新任务在执行，则暂停此次更新，直到更新执行完再继续
                        mHandler.removeMessages(MSG_UPDATE_HEAD);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HEAD, 10);
                    }
                    break;
                case MSG_HEAD_ANIM:// 头部滑动过程中开始头部动画效果
                    // Waits until no scroll messages are pending, retrying every 150ms.
                    if (!mHandler.hasMessages(MSG_TRACE_SCROLL) && !mHandler.hasMessages(MSG_UPDATE_HEAD)) {
                        headAnim();
                    } else {
                        // 若有头部滑动更新仍在等待，则稍后进行头部动画
                        mHandler.sendEmptyMessageDelayed(MSG_HEAD_ANIM, 150);
                    }
                    break;
                case MSG_CHANGE_FOOT:
                    if (!mHandler.hasMessages(MSG_TRACE_SCROLL) && !mHandler.hasMessages(MSG_UPDATE_HEAD)) {
                        changeFoot(mLastScrollY);
                    } else {
                        // 若有头部滑动更新仍在等待，则稍后再处理
                        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_FOOT, 100);
                    }
                    break;
            }
        }
    };

    /**
     * 滚动到底部时的处理
     *
     * @param scrollY
     */
    private void changeFoot(int scrollY) {
        // 头尾节点有一个不存在时则不处理
        if (scrollY < 0 || footView == null || footTagView == null) {
            return;
        }
        // 20dp tolerance, scaled by App_Config.APP_MOBILE_DENSITY.
        final int footOffset = (int) (App_Config.APP_MOBILE_DENSITY * 20 + 0.5f);
        int viewBottom = footTagView.getBottom();
        int screenHeight = getHeight();
        int offset = viewBottom - scrollY;
        if (offset <= screenHeight) {
            int mobileHeight = screenHeight - mFootHeight;
            // Switches page once the tag bottom is at least 160dp minus 20dp above the bottom
            // edge: if both densities are 2 and the height is 1600px, at an offset of 1320px or
            // less. The listener has no null check here, so it must be set before the footer can
            // be reached.
            if (offset <= mobileHeight + footOffset) {
                onScrollToOtherPageListener.toOtherPage();
            }
            // Snaps so the footer tag bottom lines up with the visible bottom.
            scrollTo(0, viewBottom - screenHeight);
        }
    }

    /**
     * 头部动画
     */
    private void headAnim() {
        int scrollTop = getScrollY();
        // 滚动超过标题及功能区高度后，延迟处理底部切换
        if (scrollTop >= mTitleHeight && scrollTop >= mFuncHeight - mTitleHeight) {
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_FOOT, 100);
        }
    }

    /**
     * 重置滑动曝光标记
     */
    public void resetScrollState() {
        isScrolled = false;
    }

    /**
     * 底部未露出时隐藏底部视图
     */
    private void changeFootViewState() {
        // 头尾节点有一个不存在时则不处理
        if (mLastScrollY < 0 || footView == null || footTagView == null) {
            return;
        }
        int viewBottom = footTagView.getBottom();
        int screenHeight = getHeight();
        int offset = viewBottom - mLastScrollY;
        // Hides the footer while the content is taller than the view and the tag bottom is still
        // below the visible edge.
        if (viewBottom > screenHeight && offset > screenHeight) {
            if (footView.getVisibility() != View.GONE) {
                footView.setVisibility(View.GONE);
            }
        }
    }

}
