package com.mivaro.mobile.epa.basic.components.view.banner;

/**
 * How a banner marks its pages.
 */
public enum BannerStyle {
    DEFAULT
}
