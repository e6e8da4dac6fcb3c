package com.mivaro.mobile.epa.etc.callback;

/**
 * Has no members, so an implementing class owes no methods.
 */
public interface RefreshCallback {
}
