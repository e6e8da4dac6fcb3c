package com.mivaro.mobile.components.view.tab.indicator;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.base.BaseTabIndicator;
import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;

/**
 * Row of equal-width text tabs. Selection swaps text colour from resources and sets the background
 * to black or white.
 */
public class TextIndicator extends BaseTabIndicator {

    private TextView[] mTextViews;

    public TextIndicator(BaseTab<? extends OnPageChangedCallback> baseTab) {
        super(baseTab);
    }

    public TextIndicator bindIndicator(LinearLayout linearLayout, CharSequence... indicatorArray) {
        // A null or empty array builds nothing, and mTextViews stays unset.
        if(indicatorArray == null || indicatorArray.length == 0) {
            return this;
        }

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        int indicatorSize = indicatorArray.length;
        mTextViews = new TextView[indicatorSize];

        for(int i = 0; i < indicatorSize; i++) {
            mTextViews[i] = new TextView(linearLayout.getContext());
            // Every item is MATCH_PARENT with weight 1, so the items split the row evenly.
            mTextViews[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
            linearLayout.addView(mTextViews[i]);
            mTextViews[i].setGravity(Gravity.CENTER);
            mTextViews[i].setText(indicatorArray[i]);
            mTextViews[i].setOnClickListener(new TabClickListener(i));
        }
        return this;
    }

    @Override
    public void onTabSelected(int index) {
        // onTabUnSelected must reverse both the text colour and the background set here.
        mTextViews[index].setTextColor(mTextViews[index].getContext().getResources().getColor(R.color.search_tap_text_selected));
        mTextViews[index].setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onTabUnSelected(int index) {
        mTextViews[index].setTextColor(mTextViews[index].getContext().getResources().getColor(R.color.search_tap_text_normal));
        mTextViews[index].setBackgroundColor(Color.WHITE);
    }

    /**
     * Selects through performClick, so it takes the same path as a user tap.
     */
    public void setCurrentPager(int i) {
        mTextViews[i].performClick();
    }
}
