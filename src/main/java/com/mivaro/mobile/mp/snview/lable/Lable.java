package com.mivaro.mobile.mp.snview.lable;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * The view behind SMPLabel. forId is the "sfor" prop: the id of the control that a tap on the
 * label clicks.
 */
public class Lable extends ReactViewGroup {

    private String forId;

    public Lable(Context context) {
        super(context);
    }

    public String getForId() {
        return forId;
    }

    public void setForId(String forId) {
        this.forId = forId;
    }
}
