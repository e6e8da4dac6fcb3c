package com.mivaro.mobile.mp.snview.sscrollview;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerView;
import com.mivaro.mobile.mp.snview.base.SBaseReactHorizontalScrollContainerViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Description: ScrollViewContainer Manager
 */
public class SHorizontalScrollViewContainerManager extends SBaseReactHorizontalScrollContainerViewManager {

    /**
     * Must match the component name used on the JS side.
     */
    private static final String REACT_CLASS = "SMPHorizontalScrollContainerView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @Override
    public ReactHorizontalScrollContainerView createViewInstance(ThemedReactContext context) {
        ReactHorizontalScrollContainerView scrollView = super.createViewInstance(context);
        // Gives the container an SBaseViewTag, the same tag type the other managed views carry.
        scrollView.setTag(new SBaseViewTag());
        return scrollView;
    }
}
