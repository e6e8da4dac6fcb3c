package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

/**
 * Marker type. GestureUnlockThread casts it to GestureLogonListener.
 */
public interface GestureLogonCallback {
}
