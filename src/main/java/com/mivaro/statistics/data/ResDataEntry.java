package com.mivaro.statistics.data;

/**
 * One resource's timing a web page's script pushed (SNJavaScriptBridge.onPushResData).
 */
public class ResDataEntry {

    public String timestamp;
    public String url;
    public String uuid;
    public String bridgeKey;
    public String resValue0;
    public String resValue1;
    public String resValue2;
    public String resValue3;
    public String resValue4;
    public String resValue5;
    public String resValue6;
    public String resValue7;
    public String resValue8;
    public String resValue9;
    public String resValue10;
    public String resValue11;
    public String resValue12;
    public String resValue13;
    public String resValue14;
    public String resValue15;
    public String resValue16;

    /**
     * The fields joined by "|", as the page timing record carries them.
     */
    @Override
    public String toString() {
        return timestamp + "|" + url + "|" + uuid + "|" + bridgeKey + "|" + resValue0 + "|" + resValue1 + "|" + resValue2 + "|" + resValue3 + "|" + resValue4 + "|" + resValue5 + "|" + resValue6 + "|" + resValue7 + "|" + resValue8 + "|" + resValue9 + "|" + resValue10 + "|" + resValue11 + "|" + resValue12 + "|" + resValue13 + "|" + resValue14 + "|" + resValue15 + "|" + resValue16;
    }
}
