package com.mivaro.mobile.epa.scansdk.ali.widget;

/**
 * 扫描码种类
 */
public enum ScanFormat
{
    SCAN_MA("MA");
    ScanFormat(String tag)
    {
    }
}
