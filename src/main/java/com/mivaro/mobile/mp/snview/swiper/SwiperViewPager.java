package com.mivaro.mobile.mp.snview.swiper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.snmodule.common.FindViewUtil;
import com.mivaro.mobile.mp.snview.spage.SPage;
import com.mivaro.mobile.mp.snview.srefresh.SMPSwipeRefreshLayout;

import java.lang.reflect.Field;

public class SwiperViewPager extends ViewPager {

    /**
     * Public because the page change listener reads it to decide the index shift.
     */
    public boolean circular = false;

    private boolean swipeEnable = true;

    /**
     * 是否纵向显示
     */
    private boolean isVertical;
    /**
     * 第一次布局标志
     */
    private boolean layoutAfterAttached;
    /**
     * 上一次处理的y坐标
     */
    private int mLastY;
    /**
     * 触发滑动的最小距离
     */
    private int mTouchSlop;
    /**
     * 下拉刷新处理类
     */
    private SMPSwipeRefreshLayout swipeRefreshLayout;
    /**
     * down的y轴点
     */
    private float mDownPosY;
    /**
     * 是否允许下拉刷新
     */
    private boolean isEnablePullDownRefresh;

    public SwiperViewPager(Context context) {
        super(context);
        init();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwiperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 通过反射将ViewPager的mFirstLayout置为false
     */
    private void dispatchTouchDown() {
        // Runs at most once per attach. onAttachedToWindow clears the flag, and any onLayout sets
        // it, which skips the reflection. If the field lookup fails, the error is ignored and
        // ViewPager behaves as stock.
        if (!layoutAfterAttached) {
            layoutAfterAttached = true;
            try {
                Field f = ViewPager.class.getDeclaredField("mFirstLayout");
                f.setAccessible(true);
                f.setBoolean(this, false);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 横竖屏下，对TouchEvent的处理
     *
     * @param ev 原始点击事件
     * @return 处理后的点击事件
     */
    private MotionEvent swapTouchEvent(MotionEvent ev) {
        if (isVertical) {
            //纵向显示时对TouchEvent坐标进行替换
            float width = getWidth();
            float height = getHeight();
            // Swaps the axes and rescales, so a vertical drag reaches ViewPager as a horizontal
            // one. For example, in a 200x400 view a touch at (50,100) becomes (50,100/400*200)...
            // more precisely x = 100/400*200 = 50 and y = 50/200*400 = 100. A zero width or height
            // yields NaN or infinity.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    public boolean canSwipe() {
        return swipeEnable;
    }

    /**
     * 重写分发方法，纵向滑动时协调页面与下拉刷新对事件的拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                // In vertical mode, the page is told not to intercept, and pull-down refresh is
                // switched off for the gesture. Its prior state is remembered so it can be
                // restored.
                if (swipeEnable && isVertical) {
                    ReactContext reactContext = (ReactContext) getContext();
                    ReactRootView reactRootView = SMPContext.getPreLoadReactActivity(reactContext).getReactRootView();
                    //禁止父布局去拦截了
                    SPage sPage = (SPage) FindViewUtil.findView(reactRootView, SMPContext.getCurrentPageId(reactContext));
                    if (null != sPage) {
                        sPage.requestDisallowInterceptTouchEvent(true);
                    }
                    //查找下拉刷新布局
                    View swipeCandidate = FindViewUtil.findView(reactRootView, SMPSwipeRefreshLayout.class);
                    if (null != swipeCandidate) {
                        // Keeps the last layout found if none is found on this touch.
                        swipeRefreshLayout = (SMPSwipeRefreshLayout) swipeCandidate;
                    }
                    if (null != swipeRefreshLayout) {
                        //down时暂时禁用下拉刷新
                        isEnablePullDownRefresh = swipeRefreshLayout.isEnablePullDownRefresh();
                        if (isEnablePullDownRefresh) {
                            swipeRefreshLayout.setEnablePullDownRefresh(false);
                        }
                    }
                }
                dispatchTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                int mSlop = y - mLastY;
                // Only when not circular, since a circular swiper has no first or last page.
                // Refresh is re-enabled only on the first page with a downward drag, or the last
                // page with an upward drag.
                if ((Math.abs(mSlop) > mTouchSlop) && (null != swipeRefreshLayout && isEnablePullDownRefresh) && !circular) {
                    if (null != getAdapter() && getAdapter().getCount() >= 1) {
                        if (getCurrentItem() == getAdapter().getCount() - 1 && mSlop < 0) {
                            swipeRefreshLayout.setEnablePullDownRefresh(true);
                        } else if (getCurrentItem() == 0 && mSlop > 0) {
                            swipeRefreshLayout.setEnablePullDownRefresh(true);
                        } else {
                            swipeRefreshLayout.setEnablePullDownRefresh(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores pull-down refresh if it was enabled at touch down.
                mLastY = 0;
                if (null != swipeRefreshLayout && isEnablePullDownRefresh) {
                    swipeRefreshLayout.setEnablePullDownRefresh(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void init() {
        addOnPageChangeListener(new SwiperPageChangeListener());
    }

    public boolean isVerticalOrientation() {
        return isVertical;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutAfterAttached = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        float curPosY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录当前的坐标
                mDownPosY = curPosY;
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = Math.abs(curPosY - mDownPosY);
                // In vertical mode, the gesture is claimed once vertical travel passes the touch
                // slop.
                if (isVertical && yDiff > mTouchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // A copy is passed so the caller's event keeps its original coordinates.
        return super.onInterceptTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutAfterAttached = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        return super.onTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    /**
     * 设置是否无限滚动
     */
    public void setCircular(boolean enableCircular) {
        this.circular = enableCircular;
    }

    /**
     * 监听器
     */
    public OnPageChangeListeners onPageChangeListener;

    public void setOnPageChangeListeners(OnPageChangeListeners onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * 设置是否滚动
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * 设置是否纵向显示
     */
    public void setVertical() {
        // Only turns vertical mode on; nothing in this class turns it off.
        isVertical = true;
    }

    /**
     * 重写方法 返回设置的数据类型
     */
    @Override
    public SwiperPagerAdapter getAdapter() {
        return (SwiperPagerAdapter) super.getAdapter();
    }

    /**
     * 监听事件
     */
    private class SwiperPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (circular) {
                // In circular mode, the first and last adapter pages are extra edge pages. They
                // are not reported, and other positions shift down by one. With count 5, position
                // 1 is reported as 0.
                if ((position != 0) && (position != (SwiperViewPager.this.getAdapter().getCount() - 1))) {
                    if (null != onPageChangeListener) {
                        onPageChangeListener.onPageSelected(position - 1);
                    }
                }
            } else {
                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (circular) {
                    int currentItem = getCurrentItem();
                    if (currentItem == 0) {
                        currentItem = getAdapter().getCount() - 2;
                        // Jumps without animation so the wrap is not visible. With count 5,
                        // landing on 0 jumps to 3 (reported as 2), and landing on 4 jumps to 1
                        // (reported as 0).
                        setCurrentItem(currentItem, false);
                    } else if (currentItem == (getAdapter().getCount() - 1)) {
                        currentItem = 1;
                        setCurrentItem(currentItem, false);
                    }

                    if (null != onPageChangeListener) {
                        // The value passed is the settled item index, not a ViewPager scroll
                        // state.
                        onPageChangeListener.onPageScrollStateChanged(currentItem - 1);
                    }
                } else {
                    if (null != onPageChangeListener) {
                        onPageChangeListener.onPageScrollStateChanged(getCurrentItem());
                    }
                }
            }
        }
    }

    // listener for page change event
    public interface OnPageChangeListeners {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
