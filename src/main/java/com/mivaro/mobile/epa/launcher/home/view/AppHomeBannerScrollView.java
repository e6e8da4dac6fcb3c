package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that forwards every scroll change to one listener.
 */
public class AppHomeBannerScrollView extends HorizontalScrollView {

    private BannerScrollListener mBannerScrollListener;

    public AppHomeBannerScrollView(Context context) {
        super(context);
    }

    public AppHomeBannerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppHomeBannerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Precondition: a listener must be set before the first scroll. The call is made without a
        // null check.
        mBannerScrollListener.onBannerScroll(l, t, oldl, oldt);
    }


    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setBannerScrollListener(BannerScrollListener bannerScrollListener) {
        this.mBannerScrollListener = bannerScrollListener;
    }

    public interface BannerScrollListener {
        void onBannerScroll(int l, int t, int oldl, int oldt);
    }


}
