package com.mivaro.mobile.components.view.tab.facade;

import android.content.Context;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;
import com.mivaro.mobile.components.view.tab.indicator.ScrollIndicator;
import com.mivaro.mobile.components.view.tab.indicator.TextIndicator;
import com.mivaro.mobile.components.view.tab.indicator.ToggleIndicator;
import com.mivaro.mobile.components.view.tab.indicator.UnderLineIndicator;
import com.mivaro.mobile.components.view.tab.tab.FragmentTab;
import com.mivaro.mobile.components.view.tab.tab.LayoutScrollTab;
import com.mivaro.mobile.components.view.tab.tab.LayoutTab;
import com.mivaro.mobile.components.view.tab.tab.LayoutViewPagerTab;

/**
 * Static factories, so callers can build every tab and indicator type from one class without
 * knowing their constructors.
 */
public class Tab {

    public static FragmentTab createFragmentTab() {
        return new FragmentTab();
    }

    /**
     * This is the only tab type here that needs a Context to be built.
     */
    public static LayoutScrollTab createLayoutScrollTab(Context context) {
        return new LayoutScrollTab(context);
    }

    public static LayoutTab createLayoutTab() {
        return new LayoutTab();
    }

    public static LayoutViewPagerTab createLayoutViewPagerTab() {
        return new LayoutViewPagerTab();
    }

    /**
     * Each indicator factory accepts any BaseTab, whatever its page type, and builds the indicator
     * around that tab.
     */
    public static ScrollIndicator createScrollIndicator(BaseTab<? extends OnPageChangedCallback> tab) {
        return new ScrollIndicator(tab);
    }

    public static TextIndicator createTextIndicator(BaseTab<? extends OnPageChangedCallback> tab) {
        return new TextIndicator(tab);
    }

    public static ToggleIndicator createToggleIndicator(BaseTab<? extends OnPageChangedCallback> tab) {
        return new ToggleIndicator(tab);
    }

    public static UnderLineIndicator createUnderLineIndicator(BaseTab<? extends OnPageChangedCallback> tab) {
        return new UnderLineIndicator(tab);
    }

}
