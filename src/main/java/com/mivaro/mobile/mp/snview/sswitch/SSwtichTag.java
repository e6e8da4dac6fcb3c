package com.mivaro.mobile.mp.snview.sswitch;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * The tag of an SSwitch: the checked state that the tap listener flips and that a form reset
 * clears.
 */
public class SSwtichTag extends SBaseViewTag {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
