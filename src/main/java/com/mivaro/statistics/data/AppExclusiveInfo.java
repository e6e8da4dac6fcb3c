package com.mivaro.statistics.data;

/**
 * The app's own facts (package, version, channel, signed-in user ...) that
 * CloudytraceStatisticsProcessor.refreshAppExclusiveInfo sets and every record carries.
 */
public class AppExclusiveInfo {

    /**
     * Replaced whole on each refresh, so readers see one complete set.
     */
    public static volatile AppExclusiveInfo instance;

    public String id = "";
    public String version = "";
    public String name = "";
    public String sdkVersion = "";
    public String channel = "";
    public String token = "";
    public String userLabel = "";
    public String region = "";
    public String level = "";
    public String extra = "";

    /**
     * The value trimmed, "" for null, without the "|" that separates the fields.
     */
    public static String clean(String value) {
        return value == null ? "" : value.trim().replace("|", "");
    }

    /**
     * The fields joined by "|", "" while nothing was set.
     */
    public static String getInfo() {
        AppExclusiveInfo info = instance;
        if (info == null) {
            return "";
        }
        return info.id + "|" + info.version + "|" + info.name + "|" + info.sdkVersion + "|" + info.channel + "|"
                + info.token + "|" + info.userLabel + "|" + info.region + "|" + info.level + "|" + info.extra;
    }
}
