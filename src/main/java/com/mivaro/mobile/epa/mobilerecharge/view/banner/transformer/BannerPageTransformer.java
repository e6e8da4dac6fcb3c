package com.mivaro.mobile.epa.mobilerecharge.view.banner.transformer;

/**
 * Adds nothing to BasePageTransformer.
 */
public class BannerPageTransformer extends BasePageTransformer {
}
