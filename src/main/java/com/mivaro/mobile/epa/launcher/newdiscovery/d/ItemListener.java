package com.mivaro.mobile.epa.launcher.newdiscovery.d;

/**
 * Declares no methods; the views only hold a field of this type.
 */
public interface ItemListener {
}
