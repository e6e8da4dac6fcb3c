// Stand-in for the Tencent security SDK's TMSDKContext (tmsdk.common): keeps the application
// context and the settings the app's config hands back.
package tmsdk.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class TMSDKContext {
    private static Context context;
    private static boolean logEnable;
    private static boolean autoConnection;
    private static Map<String, String> settings = new HashMap<>();

    private TMSDKContext() {
    }

    public static void setTMSDKLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setAutoConnectionSwitch(boolean on) {
        autoConnection = on;
    }

    public static synchronized boolean init(Context ctx, Class<?> receiver, ITMSApplicaionConfig config) {
        if (ctx == null) {
            return false;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Map<String, String> defaults = new HashMap<>();
        defaults.put("log", String.valueOf(logEnable));
        defaults.put("auto_connection", String.valueOf(autoConnection));
        settings = config != null ? config.config(defaults) : defaults;
        return true;
    }

    public static Context getApplicaionContext() {
        return context;
    }

    public static String getSetting(String key) {
        return settings == null ? null : settings.get(key);
    }
}
