package com.mivaro.mobile.mp.snview.sview;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * The view behind SMPView and SMPCoverView. It carries an SViewTag (hover and form props) that the
 * managers and SEventClickHelper read; the hover and click helpers tell it apart from a plain
 * ReactViewGroup by its class.
 */
public class SReactViewGroup extends ReactViewGroup {

    public SReactViewGroup(Context context) {
        super(context);
    }
}
