package com.mivaro.mobile.mp.snview.swiper;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * Page view whose itemId selects the initial page.
 */
public class SwiperItem extends ReactViewGroup {

    public String itemId = "";

    public SwiperItem(ReactContext context) {
        super(context);
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
