package com.mivaro.statistics.agent.outenum;

/**
 * How the app was started when its launch time is reported.
 */
public enum AppLaunchType {
    COLD("1"),
    HOT("2");

    public final String code;

    AppLaunchType(String code) {
        this.code = code;
    }
}
