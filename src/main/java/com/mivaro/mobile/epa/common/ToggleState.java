/*
 * Immutable holder for one enabled flag, fixed at construction and read through getEnabled.
 */
package com.mivaro.mobile.epa.common;

public class ToggleState {

    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
