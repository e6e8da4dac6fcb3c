package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 最上方轮播条的布局控件
 */
public class HomeTopAdsLayout extends ViewGroup {

    /**
     * Static and overwritten by every constructor. init() reads metrics through it, so it must be
     * assigned before init() runs.
     */
    private static Context mContext;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    private int mCurScreen;
    private int mDefaultScreen = 1;
    private int mTouchSlop;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    private int mTouchState = TOUCH_STATE_REST;
    private float mLastMotionX;

    /**
     * These flags are shared by every instance. Each one gates a single drag direction in
     * onInterceptTouchEvent. setToScreen and any snap that actually moves set both back to true.
     */
    public static boolean isHomeCanHorizonalLeftScroll = true;
    public static boolean isHomeCanHorizonalRightScroll = true;
    public static boolean isWebViewScrollAtY = false;

    /**
     * Fling threshold in pixels per second, not scaled by density.
     */
    private static final int SNAP_VELOCITY = 600;

    // 所有子视图的总宽度
    private int mActualWidth = 0;

    public static int screenWidth;
    public static int screenHeight;

    /**
     * 屏幕密度
     */
    public static float screenDensity;
    private Handler mHandler;
    private final int SPEED = 1;
    public int whereFromFlag = 1;

    private static final int TOUCH_SLOP = 32;

    private int getOwnScaledTouchSlop() {
        // Converts 32 dp to pixels with rounding, e.g. density 3.0 gives 96 px. Returns 0 if
        // screenDensity has not been read yet.
        return (int) (screenDensity * TOUCH_SLOP + 0.5f);
    }

    public HomeTopAdsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 获取密度
    public static void init() {
        // Metrics are read only while a cached value is still zero, so the first context's values
        // stay for all later instances.
        if (HomeTopAdsLayout.screenDensity == 0 || HomeTopAdsLayout.screenWidth == 0 || HomeTopAdsLayout.screenHeight == 0) {
            DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
            HomeTopAdsLayout.screenDensity = metric.density;
            HomeTopAdsLayout.screenHeight = metric.heightPixels;
            HomeTopAdsLayout.screenWidth = metric.widthPixels;
        }
    }

    public HomeTopAdsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context.getApplicationContext();
        mScroller = new Scroller(context);
        // Starts on page 1, not page 0. onMeasure scrolls there once the width is known.
        mCurScreen = mDefaultScreen;

        // Must come after the mContext assignment and before the touch slop computation, which
        // needs screenDensity.
        init();
        // getScaledTouchSlop是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。
        mTouchSlop = getOwnScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }

    }

    public int getCurScreen() {
        return mCurScreen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag is under way, every further move is intercepted without rechecking slop or
        // flags.
        if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }
        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the ACTION_DOWN position, since mLastMotionX is not updated on
                // moves here. diff is negative when the finger has moved toward larger x.
                final float diff = mLastMotionX - x;
                final int diffX = (int) Math.abs(diff);

                // 向左滑
                if (diff < 0 && diffX > mTouchSlop && !isWebViewScrollAtY && isHomeCanHorizonalLeftScroll) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                // 向右滑
                if (diff > 0 && diffX > mTouchSlop && !isWebViewScrollAtY && isHomeCanHorizonalRightScroll) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                // If a snap animation is still running, the gesture is taken over at once so the
                // moving strip can be caught.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;
                break;
        }

        return mTouchState != TOUCH_STATE_REST;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = 0;
        final int childCount = getChildCount();


        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
        // Sum of the widths of children that are not GONE. onTouchEvent and snapToScreen2 treat it
        // as the end of the strip.
        mActualWidth = childLeft;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Each child gets this view's own specs, so every page is one view wide and page n
            // starts at scrollX n * width.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Reapplied on every measure so the current page stays aligned after a width change.
        scrollTo(mCurScreen * width, 0);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A single page is never dragged, but all events are still consumed.
        if (getChildCount() == 1)
            return true;

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                final int deltaX = (int) (mLastMotionX - x);
                final int scrollerX = getScrollX();
                final int nextScrollerX = scrollerX + deltaX;
                mLastMotionX = x;

                final int halfScreenWidth = getWidth() / 2;

                // 当视图个数大于等于4的时候,且是滚动到边界的时候
                if (getChildCount() >= 4) {
                    // 滚动到最后一个广告的时候
                    if (nextScrollerX > (mActualWidth - getWidth())) {
                        scrollBy(getWidth() - scrollerX, 0);
                        mCurScreen = 1;
                        break;
                    }

                    // 滚动到第一个广告的时候
                    if (nextScrollerX < 0) {
                        scrollBy((mActualWidth - getWidth() * 2) - scrollerX, 0);
                        mCurScreen = getChildCount() - 2;
                        break;
                    }
                }

                // 如果视图个数小于4,或者滚动停在第一个以及中间广告的时候
                if (nextScrollerX > -halfScreenWidth) {
                    if (nextScrollerX < mActualWidth - halfScreenWidth) {
                        scrollBy(deltaX, 0);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                VelocityTracker velocityTracker = mVelocityTracker;
                // Units are pixels per second. A positive x velocity means the finger moved right,
                // which leads to the previous page.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();

                if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                    snapToScreen(mCurScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                    snapToScreen(mCurScreen + 1);
                } else {
                    snapToDestination();
                }

                // The tracker is released after each gesture and obtained again on the next event.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }

                mTouchState = TOUCH_STATE_REST;
                break;

            // 触摸取消
            case MotionEvent.ACTION_CANCEL:
                // Makes the same choice as ACTION_UP, falling back to the nearest page when there
                // is no tracker.
                velocityTracker = mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) velocityTracker.getXVelocity();

                    if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                        snapToScreen(mCurScreen - 1);
                    } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                        snapToScreen(mCurScreen + 1);
                    } else {
                        snapToDestination();
                    }
                } else {
                    snapToDestination();
                }
                // 释放VelocityTracker
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        return true;
    }

    /**
     * Not clamped, and it uses the current width. Before layout getWidth() is 0, so the scroll
     * only takes effect when onMeasure reapplies mCurScreen.
     */
    public void setCurScreen(int whereFromFlag) {
        this.whereFromFlag = whereFromFlag;
        mCurScreen = whereFromFlag;
        scrollTo(mCurScreen * getWidth(), 0);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        whereFromFlag = whichScreen;
        mCurScreen = whichScreen;
        hideSoftPad();
        scrollTo(whichScreen * getWidth(), 0);
        isHomeCanHorizonalRightScroll = true;
        isHomeCanHorizonalLeftScroll = true;
    }

    public void snapToDestination() {
        final int screenWidth = getWidth();
        // Rounds to the nearest page: width 100 and scrollX 160 give (160 + 50) / 100 = 2.
        final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
        snapToScreen(destScreen);
    }

    public void snapToScreen(int whichScreen) {
        // 得到即将要滚动到的屏幕坐标
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Nothing happens when the view is already on that page, so no handler message is sent
        // either.
        if (getScrollX() != (whichScreen * getWidth())) {

            final int delta = whichScreen * getWidth() - getScrollX();
            hideSoftPad();
            // Duration is |delta| * SPEED ms, one millisecond per pixel: a 300 px snap lasts 300
            // ms.
            mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * SPEED);
             isHomeCanHorizonalRightScroll = true;
             isHomeCanHorizonalLeftScroll = true;
            whereFromFlag = whichScreen;
            mCurScreen = whichScreen;
            if(mHandler != null){
                // Message what 101 carries the new page index as obj.
                Message message = mHandler.obtainMessage(101,mCurScreen);
                mHandler.sendMessage(message);
            }
            invalidate();

        }
    }

    /**
     * Unlike snapToScreen, the index is not clamped, so whichScreen may equal childCount.
     */
    public void snapToScreen2(int whichScreen) {
        // 得到即将要滚动到的屏幕坐标
        if (getScrollX() != (whichScreen * getWidth())) {

            final int delta = whichScreen * getWidth() - getScrollX();
            hideSoftPad();

            // 当视图个数大于等于4且目标视图序号等于视图个数的情况
            if (getChildCount() >= 4 && whichScreen == getChildCount()) {
                // Starts the animation from a shifted position and ends at 2 * width. With width
                // 100, strip 500 and scrollX 400, it starts at 100, moves 100 and reports page 2.
                mScroller.startScroll(getWidth() * 2 - (mActualWidth - getScrollX()), 0, -getScrollX() + mActualWidth, 0, Math.abs(delta)
                        * SPEED);
                whichScreen = 2;
            } else {
                mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * SPEED);
                
            }

            isHomeCanHorizonalRightScroll = true;
            isHomeCanHorizonalLeftScroll = true;
            whereFromFlag = whichScreen;
            mCurScreen = whichScreen;
            if(mHandler != null){
                Message message = mHandler.obtainMessage(101,mCurScreen);
                mHandler.sendMessage(message);
            }
            invalidate();
        }
    }

    private void hideSoftPad() {
    }

}
