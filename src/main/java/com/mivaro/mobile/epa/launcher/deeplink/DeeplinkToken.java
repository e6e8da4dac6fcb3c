package com.mivaro.mobile.epa.launcher.deeplink;

/**
 * Holds the two values read from a clipboard token. Either may be empty, but not both.
 */
public class DeeplinkToken {

    //key "a"
    public String appCode;

    //key "t"
    public String type;

}
