package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.redpacket.view.pager.IndicatorCallback;

/**
 * 自定义页面指示器
 */
public class CustomPageIndicator extends LinearLayout implements IndicatorCallback {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private IndicatorListener listener;
    private int currentPosition;

    /**
     * Tab tags hold their index as a string. parseInt throws if a tag is missing or not numeric.
     * The jump is made without animation.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final int index = Integer.parseInt((String) v.getTag());
            if (listener != null) {
            }
            viewPager.setCurrentItem(index, false);
        }
    };

    public CustomPageIndicator(Context context) {
        super(context);
    }

    /**
     * Pager callbacks are forwarded to pageListener only when one has been set.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    /**
     * Throws if no ViewPager is bound. Only the child at index is marked selected; an index
     * outside the children leaves none selected.
     */
    public void selectPage(int index) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentPosition = index;
        viewPager.setCurrentItem(index);

        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
    }

    public interface IndicatorListener {
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
