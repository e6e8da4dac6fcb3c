package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述: 单例方式读取应用的 SharedPreferences
 */
public class PreferenceStore {
    private static PreferenceStore instance = null;
    public static final String APPID = "com.demo.adviserdemo";
    private Context context = null;
    private SharedPreferences prefs = null;

    public PreferenceStore(Context con) {
        context = con;

        if (prefs == null) {
            prefs = context.getSharedPreferences(APPID,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Creates one shared instance on the first call. Later calls return it and ignore their
     * context argument.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (APPID) {
                if (instance == null) {
                    instance = new PreferenceStore(context);

                    if (instance.prefs == null) {
                        instance.prefs = instance.context.getSharedPreferences(
                                "com.demo.adviserdemo", Context.MODE_PRIVATE);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Returns null, not defValue, when no preferences object is held.
     */
    public String getString(String key, String defValue) {
        if (prefs != null) {
            return prefs.getString(key, defValue);
        }
        return null;
    }
}
