package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.mivaro.mobile.epa.R;

/**
 * Jelly 指示器
 */
public class JellyIndicator extends View {
    private Drawable indicatedDrawable;
    /**
     * The scroller's X track drives the indicator's left edge and its Y track drives the right
     * edge, so each edge can move separately.
     */
    private Scroller mScroller;
    private Paint mPaint;
    // 图片个数
    private int mCount;
    private int mPreviousIndex;
    private int mCurrentIndex;
    private int indicatorWidth;
    private int mHeight;
    // 是否是第一次测量
    private boolean isFirstMeasure = true;
    // 是否需要开始第二段动画
    private boolean shouldStartSecond = false;
    private ViewPager mViewPager;
    // 是否需要指示器动效，默认否
    private boolean mAnimEnabled = false;
    private int mActualCount;

    public JellyIndicator(Context context) {
        this(context, null);
    }

    public JellyIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mScroller = new Scroller(getContext());
        indicatedDrawable = getResources().getDrawable(R.drawable.indicator_yellow);
    }

    /**
     * Each edge follows the scroller but is clamped between its current bound and its final value,
     * so it only moves toward the target.
     */
    private void setIndicatorBounds() {
        int left;
        int right;

        if (mScroller.getFinalX() - mScroller.getStartX() >= 0) {
            left = Math.max(Math.min(mScroller.getFinalX(), indicatedDrawable.getBounds().left), mScroller.getCurrX());
        } else {
            left = Math.min(Math.max(mScroller.getFinalX(), indicatedDrawable.getBounds().left), mScroller.getCurrX());
        }

        if (mScroller.getFinalY() - mScroller.getStartY() >= 0) {
            right = Math.max(Math.min(mScroller.getFinalY(), indicatedDrawable.getBounds().right), mScroller.getCurrY());
        } else {
            right = Math.min(Math.max(mScroller.getFinalY(), indicatedDrawable.getBounds().right), mScroller.getCurrY());
        }

        indicatedDrawable.setBounds(left, 0, right, mHeight);
    }

    private void setIndicatorBoundsDirectly(int position) {
        mPreviousIndex = mCurrentIndex;
        // Page positions include one leading wrap copy, so dot index = position - 1.
        mCurrentIndex = position - 1;
        if (mPreviousIndex == mCurrentIndex) {
            return;
        }
        indicatedDrawable.setBounds(indicatorWidth * mCurrentIndex, 0, indicatorWidth * (mCurrentIndex + 1), mHeight);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // The second stage starts only after the first scroll has finished, giving the
        // stretch-then-follow effect.
        if (mScroller.computeScrollOffset()) {
            setIndicatorBounds();
            invalidate();
        } else if (shouldStartSecond) {
            startSecondAnim();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicatedDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (isFirstMeasure) {
            isFirstMeasure = false;
            // Computed on the first measure only. mCount must be set by setUpWithViewPager()
            // beforehand, or this divides by zero. Example: 300 px width and 3 images give 100 px.
            indicatorWidth = width / mCount;
            indicatedDrawable.setBounds(0, 0, indicatorWidth, mHeight);
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The first and last positions are wrap copies. They are skipped because
            // onPageScrollStateChanged jumps off them.
            if(arg0 == 0 || arg0 == (mActualCount - 1)){
                return;
            }
            if (mAnimEnabled) {
                startFirstAnim(arg0);
            } else {
                setIndicatorBoundsDirectly(arg0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // When scrolling goes idle on a copy, it jumps without animation to the real page.
            // With 5 pages, 0 goes to 3 and 4 goes to 1.
            if (arg0 == 0) {// viewpage切换完毕重置索引,实现无限轮播循环功能;
                if (mViewPager.getCurrentItem() == 0) {
                    mViewPager.setCurrentItem(mActualCount - 2, false);
                }
                if (mViewPager.getCurrentItem() == (mActualCount - 1)) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        }
    };

    public void removePageChangeListener() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.mAnimEnabled = animEnabled;
    }

    /**
     * 关联上ViewPager
     *
     * @param mViewPager
     */
    public void setUpWithViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
        // An adapter count of 2 or less is treated as one image. Otherwise the two wrap copies are
        // excluded. Example: 5 pages give mCount 3.
        if (mViewPager.getAdapter().getCount() <= 2) {
            mCount = 1;
            mActualCount = 1;
        } else {
            mCount = mViewPager.getAdapter().getCount() - 2;
            mActualCount = mViewPager.getAdapter().getCount();
        }
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 开始第一段动画
     */
    public void startFirstAnim(int position) {
        mScroller.forceFinished(true);
        mPreviousIndex = mCurrentIndex;
        mCurrentIndex = position - 1;
        if (mPreviousIndex == mCurrentIndex) {
            return;
        }
        shouldStartSecond = true;

        int startX = 0;
        int startY = 0;
        int dx = 0;
        int dy = 0;
        // With two dots every move has |diff| == mCount - 1, so the wrap branch below would
        // wrongly take every move. This case therefore always moves one width.
        if (mCount == 2) {
            startX = indicatorWidth * mPreviousIndex;
            startY = indicatorWidth * (mPreviousIndex + 1);
            if (mPreviousIndex < mCurrentIndex) {
                dx = 0;
                dy = indicatorWidth;
            } else {
                dx = -indicatorWidth;
                dy = 0;
            }
            mScroller.startScroll(startX, startY, dx, dy);
            invalidate();
            return;
        }

        // Wrapping between the first and last dots stretches over the whole bar first. Example:
        // mCount 3, width 100, going from dot 2 to 0 moves the left edge from 200 to 0 while the
        // right edge stays at 300.
        if (Math.abs(mCurrentIndex - mPreviousIndex) == mCount - 1) {
            if (mCurrentIndex == 0) {
                startX = indicatorWidth * (mCount - 1);
                startY = indicatorWidth * mCount;
            } else {
                startX = 0;
                startY = indicatorWidth;
            }

            if (mCurrentIndex == 0) {
                dx = -indicatorWidth * (mCount - 1);
                dy = 0;
            } else {
                dx = 0;
                dy = indicatorWidth * (mCount - 1);
            }
        } else {
            startX = indicatorWidth * mPreviousIndex;
            startY = indicatorWidth * (mPreviousIndex + 1);
            if (mPreviousIndex < mCurrentIndex) {
                dx = 0;
                dy = indicatorWidth;
            } else {
                dx = -indicatorWidth;
                dy = 0;
            }
        }
        mScroller.startScroll(startX, startY, dx, dy);
        invalidate();
    }

    /**
     * 开始第二段动画
     */
    public void startSecondAnim() {
        shouldStartSecond = false;
        mScroller.forceFinished(true);

        int startX = 0;
        int startY = 0;
        int dx = 0;
        int dy = 0;

        if (mCount == 2) {
            startX = mScroller.getFinalX();
            startY = mScroller.getFinalY();

            if (mPreviousIndex < mCurrentIndex) {
                dx = indicatorWidth;
                dy = 0;
            } else {
                dx = 0;
                dy = -indicatorWidth;
            }
            mScroller.startScroll(startX, startY, dx, dy);
            invalidate();
            return;
        }

        // Finishes the wrap by pulling the far edge back. In the example above the right edge goes
        // from 300 to 100, ending at [0,100].
        if (Math.abs(mCurrentIndex - mPreviousIndex) == mCount - 1) {

            startX = 0;
            startY = indicatorWidth * mCount;

            if (mCurrentIndex == 0) {
                dx = 0;
                dy = -indicatorWidth * (mCount - 1);
            } else {
                dx = indicatorWidth * (mCount - 1);
                dy = 0;
            }
        } else {
            startX = mScroller.getFinalX();
            startY = mScroller.getFinalY();

            if (mPreviousIndex < mCurrentIndex) {
                dx = indicatorWidth;
                dy = 0;
            } else {
                dx = 0;
                dy = -indicatorWidth;
            }
        }
        mScroller.startScroll(startX, startY, dx, dy);
        invalidate();
    }

    /**
     * 监听底图变化
     */
    public void updateAdapterData(ViewPager viewPager) {
        // Resets the measure flag so indicatorWidth is recomputed for the new count on the next
        // measure.
        isFirstMeasure = true;
        if (viewPager.getAdapter().getCount() <= 2) {
            mCount = 1;
            mActualCount = 1;
        } else {
            mCount = viewPager.getAdapter().getCount() - 2;
            mActualCount = viewPager.getAdapter().getCount();
        }
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }
}
