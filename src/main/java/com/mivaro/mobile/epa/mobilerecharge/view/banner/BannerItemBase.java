package com.mivaro.mobile.epa.mobilerecharge.view.banner;

/**
 * Marker type for banner list elements. It declares no members.
 */
public interface BannerItemBase {
}
