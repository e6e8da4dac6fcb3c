package com.mivaro.mobile.epa.launcher.newhome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.DisplayUtils;

/**
 * Line indicator for a looping ViewPager whose adapter adds one copy page at each end. Real pages
 * are 1 to count-2, and dot i matches page i+1.
 */
public class BannerLineIndicator extends View {

    private ViewPager viewPager;
    private int dotCount;
    private int pageCount;
    private int currentPosition;
    private int indicatorWidth;

    private float dotWidth;
    private float dotHeight;

    private Paint paint;

    private int selectedColor;
    private int unselectedColor;

    private Context context;

    public BannerLineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean firstMeasure = true;

    public BannerLineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedColor = getResources().getColor(R.color.color_247CF0);
        unselectedColor = getResources().getColor(R.color.color_ebeced);
        this.context = context;
        paint = new Paint();
        dotWidth = DisplayUtils.dpToPx(context, 9.0f);
        dotHeight = DisplayUtils.dpToPx(context, 1.5f);
    }

    /**
     * With more than two pages, the dot count is pages minus 2, so 7 adapter pages give 5 dots.
     * Two or fewer pages give a single dot. The adapter must be set before binding.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter().getCount() > 2) {
            dotCount = viewPager.getAdapter().getCount() - 2;
            pageCount = viewPager.getAdapter().getCount();
        } else {
            dotCount = 1;
            pageCount = 1;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void bindPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter().getCount() > 2) {
            dotCount = viewPager.getAdapter().getCount() - 2;
            pageCount = viewPager.getAdapter().getCount();
        } else {
            dotCount = 1;
            pageCount = 1;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void unbindViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX;
        float stopX;
        paint.setColor(unselectedColor);
        // Unselected dots are dotWidth long and the selected one is twice as long, so dots after
        // it shift right by dotWidth. Example: width 300, dotWidth 27 and 5 dots give a spacing of
        // (300-54)/4 = 61.5. Dot 3, after the selected one, then starts at 184.5+27 = 211.5.
        for (int i = 0; i < dotCount; i++) {
            // The dotCount > 1 check keeps dotCount-1 from being zero in the division.
            if (i != currentPosition - 1 && dotCount > 1) {
                if (i < (currentPosition - 1)) {
                    startX = (indicatorWidth - dotWidth * 2) * i / (dotCount - 1);
                } else {
                    startX = (indicatorWidth - dotWidth * 2) * i / (dotCount - 1) + dotWidth;
                }
                stopX = startX + dotWidth;
                canvas.drawRect(startX, 0 + 0, stopX, 0 + dotHeight, paint);
            }
        }
        paint.setColor(selectedColor);
        if (dotCount > 1) {
            // currentPosition-1 is the selected dot index. Page 1 draws from 0 to 2*dotWidth.
            startX = (indicatorWidth - dotWidth * 2) * (currentPosition - 1) / (dotCount - 1);
            stopX = startX + dotWidth * 2;
            canvas.drawRect(startX, 0 + 0, stopX, 0 + dotHeight, paint);
        } else if (dotCount == 0) {
            canvas.drawRect(0 + 0, 0 + 0, 0 + dotWidth, 0 + dotHeight, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        indicatorWidth = (int) MeasureSpec.getSize(widthMeasureSpec);
        int indicatorHeight = (int) MeasureSpec.getSize(heightMeasureSpec);
        // 首次测量时默认选中第一页
        if (firstMeasure) {
            firstMeasure = false;
            currentPosition = 1;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The edge copies never move the indicator. The scroll-state handler jumps away from
            // them.
            if (position != 0 && position != pageCount - 1) {
                currentPosition = position;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles (state 0 is idle), a copy page is swapped without animation
            // for its real page. Page 0 jumps to pageCount-2, and the last page jumps to 1.
            if (state == 0) {
                if (viewPager.getCurrentItem() == 0
                        && pageCount >= 2
                        && viewPager.getAdapter().getCount() > (pageCount - 2)) {
                    viewPager.setCurrentItem(pageCount - 2, false);
                }
                if (viewPager.getCurrentItem() == pageCount - 1
                        && viewPager.getAdapter().getCount() > 2) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    };

}
