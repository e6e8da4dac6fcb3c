package com.mivaro.statistics.data;

/**
 * A script error a web page reported (SNJavaScriptBridge.onCollectJsError).
 */
public class Event2 {

    public final String timestamp;
    public final String pageUrl;
    public final String message;
    public final String bridgeKey;
    public final String url;
    public final String column;
    public final String name;
    public final String lineNumber;
    public final String stack;

    public Event2(String timestamp, String pageUrl, String message, String bridgeKey, String url, String column,
                  String name, String lineNumber, String stack) {
        this.timestamp = timestamp;
        this.pageUrl = pageUrl;
        this.message = message;
        this.bridgeKey = bridgeKey;
        this.url = url;
        this.column = column;
        this.name = name;
        this.lineNumber = lineNumber;
        this.stack = stack;
    }

    /**
     * The record sent in the script error queue, fields joined by "|".
     */
    @Override
    public String toString() {
        return timestamp + "|" + pageUrl + "|" + message + "|" + bridgeKey + "|" + url + "|" + lineNumber + "|" + column
                + "|" + name + "|" + stack;
    }
}
