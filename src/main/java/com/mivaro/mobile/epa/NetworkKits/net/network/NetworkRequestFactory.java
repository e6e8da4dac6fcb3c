package com.mivaro.mobile.epa.NetworkKits.net.network;

/**
 * Chooses how requests are sent. OkHttp is used until a switch turns it off (the server's switch,
 * or OKHttpClientManager after repeated unknown failures); then HttpURLConnection.
 */
public class NetworkRequestFactory {

    private static volatile boolean sOKHttpOpen = true;

    private static final NetworkRequest OK_HTTP = new OKHttpNetworkRequest();

    private static final NetworkRequest URL_CONNECTION = new UrlConnectionNetworkRequest();

    public static NetworkRequest getNetworkRequest() {
        return sOKHttpOpen ? OK_HTTP : URL_CONNECTION;
    }

    public static boolean isOKHttpOpen() {
        return sOKHttpOpen;
    }

    public static void setOKHttpOpen(boolean open) {
        sOKHttpOpen = open;
    }

    /**
     * With close set, the common headers carry the device id in plain text.
     */
    public static void syncCloseHeadSecSwitch(boolean close) {
        if (close) {
            RequestHeaderHelper.getInstance().closeEncrypt();
        } else {
            RequestHeaderHelper.getInstance().openEncrypt();
        }
    }
}
