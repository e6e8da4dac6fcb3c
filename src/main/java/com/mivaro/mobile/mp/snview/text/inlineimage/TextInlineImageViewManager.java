package com.mivaro.mobile.mp.snview.text.inlineimage;

import com.facebook.react.views.text.frescosupport.FrescoBasedReactTextInlineImageViewManager;

/**
 * An image inside an SMPText (SMPTextInlineImage), drawn as a span of the text and loaded by
 * Fresco.
 */
public class TextInlineImageViewManager extends FrescoBasedReactTextInlineImageViewManager {

    private static final String REACT_CLASS = "SMPTextInlineImage";

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
