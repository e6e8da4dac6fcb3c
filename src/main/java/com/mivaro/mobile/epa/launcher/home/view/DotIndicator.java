package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.R;

/**
 * Dot indicator for a ViewPager whose adapter has one placeholder page at each end. The real pages
 * are positions 1 to count - 2, drawn as mCount dots.
 */
public class DotIndicator extends View {

    private Paint mPaint;
    private int mWidth, mHeight, mCount, mActualCount, mIndicatedPosition;
    private float radius;
    private boolean isFirstMeasure = true;
    private ViewPager mViewPager;
    private int dotOn = this.getResources().getColor(R.color.indicator_blue);
    private int dotOff = this.getResources().getColor(R.color.indicator_gray);

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void drawIndicatedDot(Canvas canvas) {
        mPaint.setColor(dotOn);

        float y = (float) (mHeight / 2);

        // With mCount of 1, neither branch draws, so a single page shows no dots. Dots are spread
        // evenly from radius to width - radius: with width 200, radius 5 and mCount 3 they sit at
        // 5, 100 and 195. Position 2 gives 190 * 1 / 2 + 5 = 100.
        if (mCount > 1) {
            float x = (mWidth - 2 * radius) * (mIndicatedPosition - 1) / (mCount - 1) + radius;
            canvas.drawCircle(x, y, radius, mPaint);
        } else if (mCount == 0) {
            canvas.drawCircle(mWidth / 2, y, radius, mPaint);
        }
    }

    private void drawBackgroundDots(Canvas canvas) {
        mPaint.setColor(dotOff);
        // 页面位置因首部的占位页偏移了1，故存在(-1)
        for (int i = 0; i < mCount; i++) {
            if (i != mIndicatedPosition - 1 && mCount > 1) {
                float x = (mWidth - 2 * radius) * i / (mCount - 1) + radius;
                float y = (float) (mHeight / 2);
                canvas.drawCircle(x, y, radius, mPaint);
            }
        }
    }

    private void init(AttributeSet attrs) {
        mPaint = new Paint();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CarouselView);
        // Index 0 of the CarouselView styleable gives the radius, falling back to common_dot_size.
        radius = typedArray.getDimension(0,
                getResources().getDimensionPixelSize(R.dimen.common_dot_size));
        typedArray.recycle();
    }

    private void setDot(int position) {
        mIndicatedPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundDots(canvas);
        drawIndicatedDot(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Only the first measure selects position 1, the first real page; later measures keep the
        // current dot.
        if (isFirstMeasure) {
            isFirstMeasure = false;
            mIndicatedPosition = 1;
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles on a placeholder, this jumps without animation to the
            // matching real page: position 0 goes to count - 2, and position count - 1 goes to 1.
            // The jump triggers onPageSelected, which moves the dot.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (mViewPager.getCurrentItem() == 0 && mActualCount >= 2 && mViewPager.getAdapter().getCount() > mActualCount - 2) {
                    // 当滑动到第真实数据的第1条时，立刻跳到第从后面数第2条
                    mViewPager.setCurrentItem(mActualCount - 2, false);

                }
                if (mViewPager.getCurrentItem() == mActualCount - 1 && mViewPager.getAdapter().getCount() > 2) {
                    //当滑动到第最后一条时，立刻跳到第从前面数第2条
                    mViewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Placeholder pages leave the dot unchanged until the jump.
            if (position != 0 && position != mActualCount - 1) {
                setDot(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    };

    /**
     * The ViewPager must already have its adapter. With two pages or fewer, mCount and
     * mActualCount are both 1, so no dots are drawn and no wrap jump happens.
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (viewPager.getAdapter().getCount() > 2) {
            //注意 count变量被用来做标示-1，故去掉头和尾
            mCount = viewPager.getAdapter().getCount() - 2;
            mActualCount = viewPager.getAdapter().getCount();
        } else {
            mCount = mActualCount = 1;

        }
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void removePageChangeListener() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    public void updateAdapterData(ViewPager viewPager) {
        if (viewPager.getAdapter().getCount() > 2) {
            //注意 count变量被用来做标示-1，故去掉头和尾
            mCount = viewPager.getAdapter().getCount() - 2;
            mActualCount = viewPager.getAdapter().getCount();
        } else {
            mCount = mActualCount = 1;
        }
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }
}
