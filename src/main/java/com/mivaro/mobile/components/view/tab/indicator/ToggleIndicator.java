package com.mivaro.mobile.components.view.tab.indicator;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.base.BaseTabIndicator;
import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;

/**
 * One toggle button for two tabs: it always leads to the tab that is not shown.
 */
public class ToggleIndicator extends BaseTabIndicator {

    private ImageView mToggleButton;

    public ToggleIndicator(BaseTab<? extends OnPageChangedCallback> baseTab) {
        super(baseTab);
    }

    /**
     * Binds the button and selects startPager through it.
     */
    public ToggleIndicator bindIndicator(ImageView toggleButton, int startPager) {
        mToggleButton = toggleButton;
        onTabUnSelected(startPager);
        mToggleButton.performClick();
        return this;
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    public void onTabUnSelected(int index) {
        // The next press goes to the tab just left; tab 0 and the other have their own colour.
        mToggleButton.setOnClickListener(new TabClickListener(index));
        mToggleButton.setImageDrawable(new ColorDrawable(index == 0 ? 0xFF0000FF : 0xFFFF0000));
    }
}
