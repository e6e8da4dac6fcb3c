package com.mivaro.mobile.components.view.tab.indicator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.base.BaseTabIndicator;
import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;

/**
 * Fixed row of text tabs, each with a bottom bar shown only while selected. The building steps are
 * protected so subclasses can reuse or override them.
 */
public class UnderLineIndicator extends BaseTabIndicator {

    protected TextView[] mTextViews;
    protected ImageView[] mImageViews;

    /**
     * Bar height in dp. It is scaled by display density in bindIndicator.
     */
    protected static final int TAB_IMAGE_HEIGHT = 3;

    public UnderLineIndicator(BaseTab<? extends OnPageChangedCallback> baseTab) {
        super(baseTab);
    }

    public UnderLineIndicator bindIndicator(LinearLayout linearLayout, CharSequence... indicatorArray) {
        // A null or empty array builds nothing, and the view arrays stay unset.
        if(indicatorArray == null || indicatorArray.length == 0) {
            return this;
        }

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int indicatorSize = indicatorArray.length;
        mTextViews = new TextView[indicatorSize];
        mImageViews = new ImageView[indicatorSize];

        DisplayMetrics dm = linearLayout.getResources().getDisplayMetrics();
        int itemImageHeight = (int) (TAB_IMAGE_HEIGHT * dm.density);

        for(int i = 0; i < indicatorSize; i++) {
            // Passing MATCH_PARENT with weight 1 splits the row evenly, where the scrolling
            // variant uses a fixed item width instead.
            RelativeLayout relativeLayout = addItemLayout(i, linearLayout, LayoutParams.MATCH_PARENT);

            addItemText(i, relativeLayout, indicatorArray[i]);
            addItemImage(i, relativeLayout, itemImageHeight);
        }

        return this;
    }

    /**
     * itemWidth is used as the layout width in pixels or as a LayoutParams constant such as
     * MATCH_PARENT.
     */
    protected RelativeLayout addItemLayout(int index, LinearLayout horizontalLinearLayout, int itemWidth) {
        RelativeLayout relativeLayout = new RelativeLayout(horizontalLinearLayout.getContext());
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        horizontalLinearLayout.addView(relativeLayout);
        return relativeLayout;
    }

    protected void addItemText(int index, RelativeLayout relativeLayout, CharSequence text) {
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

    /**
     * The bar is pinned to the bottom of the item, with its height already in pixels. It starts
     * GONE and takes no space until selected.
     */
    protected void addItemImage(int index, RelativeLayout relativeLayout, int itemImageHeight) {
        mImageViews[index] = new ImageView(relativeLayout.getContext());
        RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemImageHeight);
        imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mImageViews[index].setLayoutParams(imageViewLayoutParams);
        mImageViews[index].setScaleType(ScaleType.FIT_XY);
        mImageViews[index].setImageDrawable(new ColorDrawable(Color.parseColor("#f29400")));
        mImageViews[index].setVisibility(View.GONE);
        relativeLayout.addView(mImageViews[index]);
    }

    @Override
    public void onTabSelected(int index) {
        // A selected item uses 15 sp and an unselected one 13 sp.
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mImageViews[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnSelected(int index) {
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mImageViews[index].setVisibility(View.GONE);
    }

    /**
     * Selects through performClick, so it takes the same path as a user tap.
     */
    public void setCurrentPager(int i) {
        mTextViews[i].performClick();
    }
}
