package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

/**
 * Marker type. GestureUnlockThread casts it to GestureLogonActivity.GestureLogonListener.
 */
public interface GestureLogonCallback {
}
