package com.mivaro.mobile.epa.etc.callback;

/**
 * Declares nothing, so an implementing class gains no obligations.
 */
public interface CardCallback {
}
