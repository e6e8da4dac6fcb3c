package com.mivaro.mobile.epa.etc.callback;

/**
 * Has no members; implementing it adds no required methods to a class.
 */
public interface ReportCallback {
}
