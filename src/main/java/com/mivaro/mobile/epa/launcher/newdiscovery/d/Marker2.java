package com.mivaro.mobile.epa.launcher.newdiscovery.d;

/**
 * Empty interface; implementers take on no methods.
 */
public interface Marker2 {
}
