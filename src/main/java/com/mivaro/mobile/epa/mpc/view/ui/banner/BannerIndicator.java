package com.mivaro.mobile.epa.mpc.view.ui.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.mpc.R;

/**
 *@Description: banner指示器
 */
public class BannerIndicator extends LinearLayout {

    private int selectedIndex = -1;
    private int indicatorDrawableRes = 0;
    /**
     * Default gap in pixels, used when no attributes are given. An XML value is converted to
     * pixels.
     */
    private int indicatorInterval = 15;

    public BannerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BannerIndicator);
            indicatorInterval = typedArray.getDimensionPixelOffset(R.styleable.BannerIndicator_indicatorInterval, indicatorInterval);
            // Without attributes this stays 0, so views created from code get indicators with no
            // image.
            indicatorDrawableRes = typedArray.getResourceId(R.styleable.BannerIndicator_indicatorDrawableRes, R.drawable.mpc_banner_indicator_icon);
            typedArray.recycle();
        }
    }

    public void setCurrentIndex(int index) {
        // Out-of-range and repeated indices are ignored. setCount leaves selectedIndex at -1 only
        // when there are no children, so getChildAt(selectedIndex) is valid whenever this check
        // passes.
        if (index != selectedIndex && index >= 0 && index < getChildCount()) {
            getChildAt(selectedIndex).setSelected(false);
            getChildAt(index).setSelected(true);
            selectedIndex = index;
        }
    }

    protected LayoutParams createIndicatorParams(int index) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Only indicators after the first get a margin, so there is no leading gap.
        if (index > 0) {
            if (getOrientation() == HORIZONTAL) {
                layoutParams.leftMargin = indicatorInterval;
            } else {
                layoutParams.topMargin = indicatorInterval;
            }
        }

        return layoutParams;
    }

    /**
     * Rebuilds all indicators and selects the first one. A count of zero or less leaves the view
     * empty with selectedIndex -1.
     */
    public void setCount(int count) {
        removeAllViews();
        selectedIndex = -1;

        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(indicatorDrawableRes);

            if (i == 0) {
                imageView.setSelected(true);
                selectedIndex = i;
            }

            addView(imageView, createIndicatorParams(i));
        }

    }
}
