package com.mivaro.mobile.mp.snview.sswitch;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;

/**
 * The view behind SMPSwitch. setOn changes the checked state only when it differs, so setting the
 * same value again fires no change listener.
 */
public class SSwitch extends SwitchCompat {

    public SSwitch(Context context) {
        super(context);
    }

    public void setOn(boolean on) {
        if (isChecked() != on) {
            setChecked(on);
        }
    }
}
