package com.mivaro.mobile.mp.snview.swiper;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.util.NumberUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * 轮播图
 */
public class SwiperManager extends SBaseViewGroupManager<Swiper> {

    private static final String REACT_CLASS = "SMPSwiper";

    public SwiperManager(ReactContext context) {
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Entries are added to the base class map, so base events stay registered. This requires
        // super to return a mutable, non-null map.
        Map<String, Object> map = super.getExportedCustomDirectEventTypeConstants();
        map.put("onbindchange", MapBuilder.of("registrationName", "onbindchange"));
        map.put("onbindanimationfinish", MapBuilder.of("registrationName", "onbindanimationfinish"));
        return map;
    }

    @ReactProp(name = "autoplay", defaultBoolean = false)
    public void setAutoPlay(Swiper swiper, boolean autoplay) {
        swiper.setAutoplay(autoplay);
        // Every setter records its prop name, which is how onAfterUpdateTransaction picks between
        // a cheap update and a rebuild. A setter that skips this step is not applied visually
        // until another prop changes.
        swiper.properties.add("autoplay");
    }

    @ReactProp(name = "circular", defaultBoolean = false)
    public void setCircular(Swiper swiper, boolean circular) {
        swiper.setCircular(circular);
        swiper.properties.add("circular");
    }

    @ReactProp(name = "current")
    public void setCurrent(Swiper swiper, int currentSwiper) {
        swiper.setCurrent(currentSwiper);
        swiper.properties.add("current");
    }

    @ReactProp(name = "currentItemId")
    public void setCurrentItemId(Swiper swiper, String currentItemId) {
        swiper.setCurrentItemId(currentItemId);
        swiper.properties.add("currentItemId");
    }

    @ReactProp(name = "displayMultipleItems")
    public void setDisplayMultipleItems(Swiper swiper, int displayMultipleItems) {
        swiper.setDisplayMultipleItems(displayMultipleItems);
        swiper.properties.add("displayMultipleItems");
    }

    @ReactProp(name = "duration")
    public void setDuration(Swiper swiper, int duration) {
        swiper.setDuration(duration);
        swiper.properties.add("duration");
    }

    @ReactProp(name = "indicatorActiveColor", customType = "Color")
    public void setIndicatorActiveColor(Swiper swiper, Integer indicatorDotsActiveColor) {
        swiper.setmIndicatorActiveColor(indicatorDotsActiveColor);
        swiper.properties.add("indicatorActiveColor");
    }

    @ReactProp(name = "indicatorColor", customType = "Color")
    public void setIndicatorColor(Swiper swiper, Integer indicatorDotsColor) {
        swiper.setmIndicatorColor(indicatorDotsColor);
        swiper.properties.add("indicatorColor");
    }

    @ReactProp(name = "indicatorDots", defaultBoolean = false)
    public void setIndicatorDots(Swiper swiper, boolean showDots) {
        swiper.setmIndicatorDots(showDots);
        swiper.properties.add("indicatorDots");
    }

    @ReactProp(name = "interval", defaultInt = 5000)
    public void setInterval(Swiper swiper, int intervalStr) {
        swiper.setmAutoTurningTime(intervalStr);
        swiper.properties.add("interval");
    }

    @ReactProp(name = "_itemSize")
    public void setItemSize(Swiper swiper, int itemSize) {
        swiper.setItemSize(itemSize);
        swiper.properties.add("_itemSize");
    }

    @ReactProp(name = "nextMargin")
    public void setNextMargin(Swiper swiper, String nextMarginStr) {
        // The margin arrives as a string in dp and is stored in pixels. For example, "10" at
        // density 2 becomes about 20 px.
        float nextMargin = NumberUtil.parseFloat(nextMarginStr);
        int pixelSize = NumberUtil.floatToInt(PixelUtil.toPixelFromDIP(nextMargin));
        swiper.setNextMargin(pixelSize);
        swiper.properties.add("nextMargin");
    }

    @ReactProp(name = "previousMargin")
    public void setPreviousMargin(Swiper swiper, String nextMarginStr) {
        float previousMargin = NumberUtil.parseFloat(nextMarginStr);
        int pixelSize = NumberUtil.floatToInt(PixelUtil.toPixelFromDIP(previousMargin));
        swiper.setPreviousMargin(pixelSize);
        swiper.properties.add("previousMargin");
    }

    @ReactProp(name = "swipeEnable", defaultBoolean = true)
    public void setSwipeEnable(Swiper swiper, boolean allowSwiping) {
        swiper.setSwipeEnable(allowSwiping);
        swiper.properties.add("swipeEnable");
    }

    @ReactProp(name = "vertical", defaultBoolean = false)
    public void setVertical(Swiper swiper, boolean isOrientationVertical) {
        swiper.setmOrientationVertical(isOrientationVertical);
        swiper.properties.add("vertical");
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void addView(Swiper parent, View child, int index) {
        // Children go into the swiper's item list rather than becoming plain ViewGroup children.
        // getChildAt, getChildCount and the remove methods must go through the same list so
        // React's child indices stay in step.
        parent.addSwiperItemView(child, index);
    }

    @Override
    public void addViews(Swiper parent, List<View> views) {
        parent.addSwiperItemViews(views);
    }

    @Override
    protected Swiper createViewInstance(ThemedReactContext reactContext) {
        Swiper swiper = new Swiper(reactContext);
        swiper.setTag(new SBaseViewTag());
        return swiper;
    }

    @Override
    public View getChildAt(Swiper parent, int index) {
        return parent.getSwiperItemAt(index);
    }

    @Override
    public int getChildCount(Swiper parent) {
        return parent.getSwiperItemCount();
    }

    @Override
    public void removeAllViews(Swiper parent) {
        parent.removeAllSwiperItems();
    }

    @Override
    public void removeView(Swiper parent, View view) {
        parent.removeSwiperItem(view);
    }

    @Override
    public void removeViewAt(Swiper parent, int index) {
        parent.removeSwiperItemAt(index);
    }

    /**
     * Runs once after each batch of prop updates. If only "current" changed, the swiper just moves
     * to that item. If only "swipeEnable" changed, only that flag is refreshed. Any other mix of
     * props triggers a full rendView rebuild. The list is then cleared so the next batch starts
     * empty.
     */
    @Override
    protected void onAfterUpdateTransaction(Swiper swiperView) {
        super.onAfterUpdateTransaction(swiperView);
        int size = swiperView.properties.size();
        if (size <= 0) {
            return;
        }
        // The size test counts entries, so a prop added twice in one batch makes the size 2 and
        // forces the full rebuild.
        if (size == 1 && swiperView.properties.get(0).equals("current")) {
            swiperView.setCurrentItem();
        } else if (size == 1 && swiperView.properties.get(0).equals("swipeEnable")) {
            swiperView.updateSwipeEnable();
        } else {
            swiperView.rendView();
        }
        swiperView.properties.clear();
    }
}
