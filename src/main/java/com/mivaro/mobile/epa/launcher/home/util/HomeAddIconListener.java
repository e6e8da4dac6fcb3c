package com.mivaro.mobile.epa.launcher.home.util;

/**
 * Receives the final outcome of HomeAddIconUtil.addIconByKey, either SUCCESS or FAIL.
 */
public interface HomeAddIconListener {

    void callBack(HomeAddIconResult result);

}
