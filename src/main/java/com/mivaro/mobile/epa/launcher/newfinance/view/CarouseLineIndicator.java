package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.R;

/**
 * Draws one bar per real page of a looping ViewPager whose adapter repeats a page at each end, so
 * pager positions 1 to pageCount-2 map to bars 0 to dotCount-1.
 */
public class CarouseLineIndicator extends View {

    private int dotCount;

    private int selectedColor;

    private int unselectedColor;

    private Paint paint;

    private int currentPage;

    private int pageCount;

    private ViewPager viewPager;

    private boolean firstMeasure = true;

    private float lineWidth;

    private float lineHeight;

    private int measuredWidth;

    public CarouseLineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouseLineIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedColor = getResources().getColor(R.color.line_indicator_on);
        unselectedColor = getResources().getColor(R.color.line_indicator_off);
        paint = new Paint();

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselView);
        // Defaults make a bar seven common_line_height units wide and one unit tall.
        lineWidth = a.getDimension(0, getResources().getDimensionPixelSize(R.dimen.common_line_height) * 7);
        lineHeight = a.getDimension(0, getResources().getDimensionPixelSize(R.dimen.common_line_height));

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = w;
        // Starts on bar 1, the first real page, because position 0 is a repeated end page.
        if(firstMeasure){
            firstMeasure = false;
            currentPage = 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(unselectedColor);
        for (int i = 0; i < dotCount; i++) {
            // The selected bar is skipped here and drawn last in its own colour. Requiring
            // dotCount > 1 keeps (dotCount-1) from being zero.
            if(i != currentPage - 1 && dotCount > 1) {
                // Bars are spread so the first starts at 0 and the last ends at measuredWidth.
                // With width 200, lineWidth 40 and 5 bars the step is 40, and bar 4 spans 160 to
                // 200.
                float startX = (measuredWidth - lineWidth) * i / (dotCount-1);
                canvas.drawRect(startX,0,startX + lineWidth,0 + lineHeight,paint);
            }
        }

        paint.setColor(selectedColor);
        // A single page draws nothing. dotCount is 0 only before bindViewPager, which always sets
        // it to at least 1.
        if(dotCount>1){
            float startX = (measuredWidth - lineWidth) * (currentPage-1) / (dotCount-1);
            canvas.drawRect(startX,0,startX + lineWidth,0 + lineHeight,paint);
        } else if(dotCount == 0){
            canvas.drawRect(0,0,0 + lineWidth,0 + lineHeight,paint);
        }


    }

    public void bindViewPager(ViewPager pager) {

        // More than two pages means real pages plus one repeat at each end. Two or fewer are
        // treated as one page with no looping.
        if (pager.getAdapter().getCount() > 2) {
            dotCount = pager.getAdapter().getCount() - 2;
            pageCount = pager.getAdapter().getCount();
        }else {
            dotCount = 1;
            pageCount = 1;
        }
        viewPager = pager;
        // Every call adds another listener, so call unbindViewPager before binding again.
        pager.addOnPageChangeListener(pageChangeListener);

    }

    public void unbindViewPager() {
        if(viewPager != null){
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // The repeated end pages are ignored, so the bar stays put until the idle jump lands on
        // the matching real page.
        @Override
        public void onPageSelected(int position) {
            // 重复首尾两页逻辑
            if ((position == 0 || position == pageCount - 1)) {
            } else {
                currentPage = position;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops on a repeat, jump without animation to its real twin: 0 goes to
            // pageCount-2 and pageCount-1 goes to 1. The jump reports onPageSelected again and
            // moves the bar.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // 重复首尾两页逻辑
                if (viewPager.getCurrentItem() == 0 && pageCount >= 2 && viewPager.getAdapter().getCount() > pageCount - 2) {
                    viewPager.setCurrentItem(pageCount - 2, false);
                }
                if (viewPager.getCurrentItem() == pageCount - 1 && viewPager.getAdapter().getCount() > 2) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    };

}
