package com.mivaro.mobile.components.view.tab.indicator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.base.BaseTabIndicator;
import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;

/**
 * Scrollable row of tabs. Each item is a text label with an underline bar at the bottom that shows
 * only while the item is selected.
 */
public class ScrollIndicator extends BaseTabIndicator {

    private RelativeLayout[] mLayouts;
    private TextView[] mTextViews;
    private ImageView[] mImageViews;
    private HorizontalScrollView mHorizontalScrollView;

    private static final int TAB_IMAGE_HEIGHT = 3;
    private static final double TAB_COUNT_IN_ONE_SCREEN_WIDTH = 4.5;
    private static final double TAB_SCROLL_RETAIN_DX_PERCENT = 0.5;

    public ScrollIndicator(BaseTab<? extends OnPageChangedCallback> baseTab) {
        super(baseTab);
    }

    public ScrollIndicator bindIndicator(HorizontalScrollView horizontalScrollView, CharSequence... indicatorArray) {
        // A null or empty array builds nothing: the scroll view is not touched and the view arrays
        // stay unset.
        if(indicatorArray == null || indicatorArray.length == 0) {
            return this;
        }

        mHorizontalScrollView = horizontalScrollView;

        // With fillViewport, the row stretches to the viewport width when the items together are
        // narrower than the screen.
        horizontalScrollView.setFadingEdgeLength(0);
        horizontalScrollView.setFillViewport(true);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);

        LinearLayout horizontalLinearLayout = addIndicatorLayout();

        int indicatorSize = indicatorArray.length;
        mLayouts = new RelativeLayout[indicatorSize];
        mTextViews = new TextView[indicatorSize];
        mImageViews = new ImageView[indicatorSize];

        DisplayMetrics dm = horizontalScrollView.getResources().getDisplayMetrics();

        // Sized so four and a half items fit on one screen, which leaves the next one cut off. For
        // example, 1080 px / 4.5 = 240 px per item.
        int itemWidth = (int) ((double) dm.widthPixels / TAB_COUNT_IN_ONE_SCREEN_WIDTH);
        // The bar is 3 dp, converted to pixels. At density 3.0 it is 9 px.
        int itemImageHeight = (int) (TAB_IMAGE_HEIGHT * dm.density);

        for(int i = 0; i < indicatorSize; i++) {

            mLayouts[i] = addItemLayout(i, horizontalLinearLayout, itemWidth);
            addItemText(i, mLayouts[i], indicatorArray[i]);
            addItemImage(i, mLayouts[i], itemImageHeight);
        }

        return this;
    }

    private LinearLayout addIndicatorLayout() {
        LinearLayout linearLayout = new LinearLayout(mHorizontalScrollView.getContext());
        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    private RelativeLayout addItemLayout(int index, LinearLayout horizontalLinearLayout, int itemWidth) {
        RelativeLayout relativeLayout = new RelativeLayout(horizontalLinearLayout.getContext());
        // A weight of 1 shares any leftover width equally when fillViewport stretches the row.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        horizontalLinearLayout.addView(relativeLayout);
        return relativeLayout;
    }

    private void addItemText(int index, RelativeLayout relativeLayout, CharSequence text) {
        mTextViews[index] = new TextView(relativeLayout.getContext());

        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTextViews[index].setLayoutParams(textViewLayoutParams);
        mTextViews[index].setGravity(Gravity.CENTER);
        mTextViews[index].setText(text);
        mTextViews[index].setTextColor(Color.parseColor("#353d44"));
        mTextViews[index].setBackgroundColor(Color.WHITE);
        relativeLayout.addView(mTextViews[index]);
        mTextViews[index].setOnClickListener(new TabClickListener(index));
    }

    private void addItemImage(int index, RelativeLayout relativeLayout, int itemImageHeight) {
        mImageViews[index] = new ImageView(relativeLayout.getContext());
        RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemImageHeight);
        imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mImageViews[index].setLayoutParams(imageViewLayoutParams);
        mImageViews[index].setScaleType(ScaleType.FIT_XY);
        mImageViews[index].setImageDrawable(new ColorDrawable(Color.parseColor("#f29400")));
        // The bar stays hidden until onTabSelected shows it.
        mImageViews[index].setVisibility(View.GONE);
        relativeLayout.addView(mImageViews[index]);
    }

    @Override
    public void onTabSelected(int index) {
        // A selected item uses 15 sp and an unselected one 13 sp, so these two methods must stay
        // in step.
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mImageViews[index].setVisibility(View.VISIBLE);

        // keep part of the previous tab visible to the left of the selected one
        double leftMargin = 0;
        if(index > 0) {
            // For example, a previous item 240 px wide leaves 120 px of it in view. getWidth and
            // getLeft are 0 until layout has run.
            leftMargin = mLayouts[index - 1].getWidth() * TAB_SCROLL_RETAIN_DX_PERCENT;
        }
        mHorizontalScrollView.smoothScrollTo((int)(mLayouts[index].getLeft() - leftMargin), 0);
    }

    @Override
    public void onTabUnSelected(int index) {
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mImageViews[index].setVisibility(View.GONE);
    }

    /**
     * Selects through performClick so the change takes the same path as a user tap.
     */
    public void setCurrentPager(int i) {
        mTextViews[i].performClick();
    }

    /**
     * Behaves the same as setCurrentPager.
     */
    public void setStartPager(int i) {
        mTextViews[i].performClick();
    }
}
