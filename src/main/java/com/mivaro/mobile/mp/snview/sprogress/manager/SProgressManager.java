package com.mivaro.mobile.mp.snview.sprogress.manager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.sprogress.view.SProgress;

/**
 * React Native manager for "SMPProgress". Prop setters only store values on the view. Drawing
 * happens once per update batch, in onAfterUpdateTransaction.
 */
public class SProgressManager extends SBaseViewGroupManager<SProgress> {

    @ReactProp(name = "active")
    public void setActive(SProgress sProgress, boolean active) {
        sProgress.setActive(active);
    }
    @ReactProp(name = "activeColor", customType = "Color")
    public void setActiveColor(SProgress sProgress, Integer color) {
        sProgress.setActiveColor(color);
    }
    @ReactProp(name = "activeMode")
    public void setActiveMode(SProgress sProgress, String activeMode) {
        sProgress.setActiveMode(activeMode);
    }

    @ReactProp(name = "progressBackgroundColor", customType = "Color")
    public void setBackgroundColor(SProgress sProgress, Integer color) {
        sProgress.setBackgroundColor(color);
    }

    @ReactProp(name = "percent")
    public void setPercent(SProgress sProgress, float percent) {
        sProgress.setPercent(percent);
    }

    @ReactProp(name = "showInfo", defaultBoolean = false)
    public void setShowInfo(SProgress sProgress, boolean showInfo) {
        sProgress.setShowInfo(showInfo);
    }
    @ReactProp(name = "strokeWidth")
    public void setStrokeWidth(SProgress sProgress, int width) {
        sProgress.setStrokeWidth(width);
    }

    @Override
    public String getName() {
        return "SMPProgress";
    }

    @Override
    protected SProgress createViewInstance(ThemedReactContext context) {
        SProgress sProgress = new SProgress(context);
        SBaseViewTag mViewTag = new SBaseViewTag();
        sProgress.setTag(mViewTag);
        return sProgress;
    }

    @Override
    protected void onAfterUpdateTransaction(SProgress sProgress) {
        super.onAfterUpdateTransaction(sProgress);
        sProgress.refresh();
    }

}
