package com.mivaro.mobile.epa.scansdk.ali.widget;

/**
 * 扫描码种类
 */
public enum ScanFormat
{
    SCAN_MA("MA");

    private final String tag;

    ScanFormat(String tag)
    {
        this.tag = tag;
    }

    /** The scan service's name for this type. */
    public String getTag()
    {
        return tag;
    }
}
