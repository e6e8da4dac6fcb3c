package com.mivaro.mobile.epa.basic.components.view.banner;

/**
 * Told which page of a banner was tapped.
 */
public interface OnBannerClickListener {

    void onBannerClick(int position);
}
