package com.mivaro.statistics.data;

/**
 * One ajax call's timing a web page's script pushed (SNJavaScriptBridge.onPushAjaxData).
 */
public class AjaxDataEntry {

    public String timestamp;
    public String url;
    public String uuid;
    public String bridgeKey;
    public String ajaxValue0;
    public String ajaxValue1;
    public String ajaxValue2;
    public String ajaxValue3;
    public String ajaxValue4;
    public String statusCode;
    public String ajaxValue6;

    /**
     * The fields joined by "|", as the page timing record carries them.
     */
    @Override
    public String toString() {
        return timestamp + "|" + url + "|" + uuid + "|" + bridgeKey + "|" + ajaxValue0 + "|" + ajaxValue1 + "|" + ajaxValue2 + "|" + ajaxValue3 + "|" + ajaxValue4 + "|" + statusCode + "|" + ajaxValue6;
    }
}
