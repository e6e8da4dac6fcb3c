package com.mivaro.mobile.mp.snview.swiper;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.base.SBaseReactViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

public class SwiperItemManager extends SBaseReactViewManager {

    /**
     * Matched by Swiper against its currentItemId to choose the starting page.
     */
    @ReactProp(name = "itemid")
    public void setItemId(SwiperItem swiper, String itemId) {
        swiper.setItemId(itemId);
    }

    @Override
    public SwiperItem createViewInstance(ThemedReactContext reactContext) {
        SwiperItem swiper = new SwiperItem(reactContext);
        swiper.setTag(new SBaseViewTag());
        return swiper;
    }

    @Override
    public String getName() {
        return "SMPSwiperItem";
    }
}
