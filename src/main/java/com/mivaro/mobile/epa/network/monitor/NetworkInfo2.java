package com.mivaro.mobile.epa.network.monitor;

/**
 * Levels from worst to best; UNKNOWN is reported until the filter has a sample.
 */
public enum NetworkInfo2 {
    POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
    //用于描述网络连接状况>150kbps,550kbps,2000kbps
}
