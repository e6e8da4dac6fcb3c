package com.mivaro.mobile.components.view.tab.base;

import android.view.View;

/**
 * Row of tab buttons bound to one BaseTab: a tap selects that tab, and the tab reports the
 * selection back through onTabSelected and onTabUnSelected.
 */
public abstract class BaseTabIndicator implements OnTabSelectedCallback {

    protected BaseTab<? extends OnPageChangedCallback> mBaseTab;

    public BaseTabIndicator(BaseTab<? extends OnPageChangedCallback> baseTab) {
        mBaseTab = baseTab;
        baseTab.setOnTabSelectedCallback(this);
    }

    /**
     * Each tab button gets its own listener holding its index.
     */
    public class TabClickListener implements View.OnClickListener {

        private final int index;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            mBaseTab.updateUi(index);
        }
    }
}
