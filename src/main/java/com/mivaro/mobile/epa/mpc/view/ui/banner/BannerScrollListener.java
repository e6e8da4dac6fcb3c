package com.mivaro.mobile.epa.mpc.view.ui.banner;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

class BannerScrollListener extends RecyclerView.OnScrollListener {
    final BannerPager pager;
    final BannerLinearLayoutManager layoutManager;

    BannerScrollListener(BannerPager pager, BannerLinearLayoutManager layoutManager) {
        this.pager = pager;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (pager.data.size() != 0) {
                // The indicator updates only once scrolling stops. If nothing is visible, the
                // position is -1, and -1 % n stays -1, which setCurrentIndex ignores.
                int position = layoutManager.findFirstVisibleItemPosition() % pager.data.size();
                if (pager.indicator != null) {
                    pager.indicator.setCurrentIndex(position);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Tracks manual swipes so auto scroll continues from the page the user left.
        pager.currentPosition = layoutManager.findFirstVisibleItemPosition();
    }
}
