package com.mivaro.mobile.epa.etc.callback;

/**
 * Has no members; implementing it requires no methods at all.
 */
public interface LoginCallback2 {
}
