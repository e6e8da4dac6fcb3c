package com.mivaro.mobile.mp.snview.text;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextView;
import com.mivaro.mobile.mp.snview.base.SBaseReactTextViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * The mini program's text (SMPText): React's text view with the SMP tag that keeps its bound
 * events, border colours and data set.
 */
public class TextViewManager extends SBaseReactTextViewManager {

    private static final String REACT_CLASS = "SMPText";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactTextView createViewInstance(ThemedReactContext context) {
        ReactTextView view = super.createViewInstance(context);
        view.setTag(new SBaseViewTag());
        return view;
    }
}
