/*
 * Holds the upgrade APK address, built once from the configured base URL followed by
 * "goNewVersionApk.do?channel=".
 */
package com.mivaro.mobile.epa.common;

import text.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;

/**
 * Apk地址Url类
 *
 */

public interface VersionApkUrls {


    final static String upgradeUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),
            EndpointConfig.getInstance().configUrl, "goNewVersionApk.do?channel=");

}
