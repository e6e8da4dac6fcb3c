// Stand-in for the device-fingerprint SDK's AntiFraud (com.sn.antifraud), which no registry
// serves. create takes the finished config; the device id is then made from the device's
// ANDROID_ID, the app's package and the organisation key of the config, and no server is called.
package com.sn.antifraud;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AntiFraud {

    private static volatile String deviceId = "";

    /**
     * The config: the setters the callers use, kept as given.
     */
    public static class a_2 {
        boolean transport;
        String organization;
        String channel;
        String deviceParam;
        String confUrl;
        String profileUrl;
        String publicKey;
        String trackerUrl;
        String contactUrl;

        public void a(boolean transport) {
            this.transport = transport;
        }

        public void a(String organization) {
            this.organization = organization;
        }

        public void b(String deviceParam) {
            this.deviceParam = deviceParam;
        }

        public void c(String confUrl) {
            this.confUrl = confUrl;
        }

        public void d(String contactUrl) {
            this.contactUrl = contactUrl;
        }

        public void e(String channel) {
            this.channel = channel;
        }

        public void f(String publicKey) {
            this.publicKey = publicKey;
        }

        public void g(String trackerUrl) {
            this.trackerUrl = trackerUrl;
        }

        public void h(String profileUrl) {
            this.profileUrl = profileUrl;
        }
    }

    public static void create(Context context, a_2 config) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "|" + context.getPackageName() + "|" + config.organization;
        deviceId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * "" until create has run.
     */
    public static String getDeviceId() {
        return deviceId;
    }
}
