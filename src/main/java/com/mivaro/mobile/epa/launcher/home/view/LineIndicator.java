package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.R;

/**
 * One bar per real page of a looping ViewPager whose adapter repeats a page at each end (pager
 * positions 1 to count-2 are bars 0 to count-3). When the pager comes to rest on a repeat it jumps
 * to the real twin, so the carousel never stops on a repeat.
 */
public class LineIndicator extends View {

    private final Paint paint = new Paint();
    private int selectedColor;
    private int unselectedColor;
    private float lineWidth;
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage = 1;

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedColor = getResources().getColor(R.color.line_indicator_on);
        unselectedColor = getResources().getColor(R.color.line_indicator_off);
        lineWidth = getResources().getDimensionPixelSize(R.dimen.common_line_height) * 7;
    }

    public void setColors(int selected, int unselected) {
        selectedColor = selected;
        unselectedColor = unselected;
        invalidate();
    }

    public void setUpWithViewPager(ViewPager pager) {
        viewPager = pager;
        pageCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        currentPage = pageCount > 2 ? Math.max(1, Math.min(pager.getCurrentItem(), pageCount - 2)) : 1;
        pager.addOnPageChangeListener(pageChangeListener);
        invalidate();
    }

    public void removePageChangeListener() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Binds again after the adapter's data changed; call removePageChangeListener first.
     */
    public void updateAdapterData(ViewPager pager) {
        setUpWithViewPager(pager);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bars = pageCount > 2 ? pageCount - 2 : 1;
        if (bars < 2) {
            return;
        }
        float height = getHeight();
        for (int i = 0; i < bars; i++) {
            float startX = (getWidth() - lineWidth) * i / (bars - 1);
            paint.setColor(i == currentPage - 1 ? selectedColor : unselectedColor);
            canvas.drawRect(startX, 0, startX + lineWidth, height, paint);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position > 0 && position < pageCount - 1) {
                currentPage = position;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state != ViewPager.SCROLL_STATE_IDLE || pageCount <= 2) {
                return;
            }
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(pageCount - 2, false);
            } else if (viewPager.getCurrentItem() == pageCount - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    };
}
