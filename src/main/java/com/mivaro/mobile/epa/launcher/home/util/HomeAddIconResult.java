package com.mivaro.mobile.epa.launcher.home.util;

/**
 * The outcome HomeAddIconUtil.addIconByKey hands to its HomeAddIconListener.
 */
public enum HomeAddIconResult {
    SUCCESS,
    FAIL
}
