package com.mivaro.mobile.epa.etc.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 首页推荐图片轮播自定义view
 */
public class HomeTopAdsLayout extends ViewGroup {

    public static int screenWidth;

    public static int screenHeight;
    public static float density;
    public static boolean enableScrollRight = true;
    public static boolean enableScrollLeft = true;
    /**
     * 初始页
     **/
    private int initialPage = 1;
    /**
     * 当前处于 第几页
     **/
    private int currentPage;
    /**
     * 判别是否是滑动状态 0 无滑动，1 滑动开始
     **/
    private int isDragging = 0;
    /**
     * 判别单击 与 滑动的条件之一
     **/
    private int touchSlop;
    /**
     * 上次触摸的X坐标
     **/
    private float lastX;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private Handler handler;

    private int contentWidth = 0;

    private static Context context;

    public HomeTopAdsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public HomeTopAdsLayout(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        scroller = new Scroller(context);
        currentPage = initialPage;
        if (density == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
            density = dm.density;
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
        }

        touchSlop = (int) ((32 * density) + 0.5f);
    }

    /**
     * 滚动到指定页
     */
    public void snapToPage(int whichPage) {
        whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));

        if (getScrollX() != (getWidth() * whichPage)) {
            final int delta = (getWidth() * whichPage) - getScrollX();

            scroller.startScroll(getScrollX(), 0, delta, 0,
                    Math.abs(delta) * 1);
            enableScrollLeft = true;
            enableScrollRight = true;
            currentPage = whichPage;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(101, currentPage));
            }

            invalidate();
        }
    }

    public void snapToNearestPage() {
        int whichPage = getWidth();
        int nearestPage;
        nearestPage = getScrollX();
        nearestPage += whichPage / 2;
        nearestPage /= whichPage;

        snapToPage(nearestPage);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && isDragging != 0) {
            return true;
        }

        float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final float dX = lastX - x;
                final int xDiff = (int) Math.abs(dX);
                int touchSlop = this.touchSlop;

                if (dX < 0 && xDiff > touchSlop && enableScrollLeft) {
                    isDragging = 1;
                }
                if (dX > 0 && xDiff > touchSlop && enableScrollRight) {
                    isDragging = 1;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastX = x;

                isDragging = scroller.isFinished() ? 0 : 1;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = 0;
                break;
        }

        return isDragging != 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentWidth = 0;
        for (int i = 0, size = getChildCount(); i < size; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.layout(currentWidth, 0, currentWidth + child.getMeasuredWidth(),
                    child.getMeasuredHeight());
            currentWidth += child.getMeasuredWidth();
        }
        contentWidth = currentWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0, size = getChildCount(); i < size; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 1) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        VelocityTracker tracker;
        int velocityX = 0;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                lastX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                final int deltaX = (int) (lastX - x);
                int scrollX = getScrollX();
                int newScrollX = scrollX + deltaX;
                lastX = x;
                int width = getWidth() / 2;
                if (getChildCount() >= 4) {
                    if (newScrollX > contentWidth - getWidth()) {
                        scrollBy(getWidth() - scrollX, 0);
                        currentPage = 1;
                        return true;
                    } else if (newScrollX < 0) {
                        scrollBy(contentWidth - getWidth() * 2 - scrollX, 0);
                        currentPage = getChildCount() - 2;
                        return true;
                    }
                }
                if (newScrollX > -width && newScrollX < contentWidth - width) {
                    scrollBy(deltaX, 0);
                } else {
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
                tracker = velocityTracker;
                tracker.computeCurrentVelocity(1000);
                velocityX = (int) tracker.getXVelocity();

                if (velocityX > 600 && currentPage > 0) {
                    snapToPage(currentPage - 1);
                } else if (velocityX < -600
                        && currentPage < getChildCount() - 1) {
                    snapToPage(currentPage + 1);
                } else {
                    snapToNearestPage();
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                isDragging = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
                tracker = velocityTracker;
                if (tracker != null) {
                    tracker.computeCurrentVelocity(1000);
                    velocityX = (int) tracker.getXVelocity();

                    if (velocityX > 600 && currentPage > 0) {
                        snapToPage(currentPage - 1);
                    } else if (velocityX < -600
                            && currentPage < getChildCount() - 1) {
                        snapToPage(currentPage + 1);
                    } else {
                        snapToNearestPage();
                    }
                } else {
                    snapToNearestPage();
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDragging = 0;
                break;
        }
        return true;
    }
}
