package com.mivaro.mobile.mp.snview.snavigator;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.mivaro.mobile.mp.snview.base.SBaseReactViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * SNavigator标签解析器
 */

public class SNavigatorManager extends SBaseReactViewManager {

    /**
     * Name under which React Native registers this manager; the JS side must use exactly
     * "SMPNavigator".
     */
    private static final String REACT_CLASS = "SMPNavigator";

    @Override
    public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        ReactViewGroup viewGroup = new ReactViewGroup(reactContext);
        // Each created view gets its own fresh SBaseViewTag.
        viewGroup.setTag(new SBaseViewTag());
        return viewGroup;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
