package com.mivaro.mobile.epa.rxdplcommonsdk.config;

/**
 * The channel code the host app hands the loan SDK when it applies its params (LoanSdkParams);
 * the SDK's requests read it to choose how a lapsed log-on is handled.
 */
public final class ChannelConfig {
    private static String channel = "";

    private ChannelConfig() {
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channelCode) {
        channel = channelCode == null ? "" : channelCode;
    }
}
