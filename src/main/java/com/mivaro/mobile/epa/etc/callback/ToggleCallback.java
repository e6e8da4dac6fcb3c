package com.mivaro.mobile.epa.etc.callback;

/**
 * Two toggle hooks, the second also carrying text for a dialog.
 */
public interface ToggleCallback {
    void onToggled(boolean isChecked);
    void onToggledWithMessage(boolean isChecked, String dialogMessage);
}
