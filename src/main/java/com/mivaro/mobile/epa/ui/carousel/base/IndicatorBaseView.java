package com.mivaro.mobile.epa.ui.carousel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.utils.DisplayUtils;

public abstract class IndicatorBaseView extends FrameLayout {
    protected int currentPosition;
    protected int dotWidth = 0;
    protected int dotHeight = 0;
    /**
     * pageCount includes the two end copies. With 5 pages, positions 1, 2 and 3 stay as they are,
     * 4 maps to 1, and 0 maps to 3, so currentPosition stays within 1..pageCount-2. With 2 or
     * fewer pages nothing updates.
     */
    public ViewPagerBaseView.LoopCallback pageChangeListener = new ViewPagerBaseView.LoopCallback() {
        @Override
        public void onLoop(int position, int pageCount) {
            if (pageCount > 2) {
                position = position % (pageCount - 2);
                if (position == 0) {
                    position = pageCount - 2;
                }
                currentPosition = position;
                refreshDots();
            }
        }
    };
    /**
     * getContext() is valid here because field initialisers run after the FrameLayout constructor.
     * Values are pixels converted from 4dp, and the setters also take dp.
     */
    public float dotRadius = DisplayUtils.dpToPx(getContext(), 4.0f);
    public float dotSpacing = DisplayUtils.dpToPx(getContext(), 4.0f);
    public float padding = DisplayUtils.dpToPx(getContext(), 4.0f);

    public FrameLayout.LayoutParams dotLayoutParams;
    public int pageCount;

    public IndicatorBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initDots();

    protected abstract void selectDot(int realCount);

    public abstract void refreshDots();

    public IndicatorBaseView setDotSpacing(float dotSpacing) {
        this.dotSpacing = DisplayUtils.dpToPx(getContext(), dotSpacing);
        return this;
    }

    public IndicatorBaseView setPadding(float padding) {
        this.padding = DisplayUtils.dpToPx(getContext(), padding);
        return this;
    }

    public IndicatorBaseView setDotRadius(float radius) {
        this.dotRadius = DisplayUtils.dpToPx(getContext(), radius);
        return this;
    }
}
