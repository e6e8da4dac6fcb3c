package com.mivaro.mobile.paysdk.pay.common.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays the banner pages out side by side, one page after the other, for BannerPager.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
