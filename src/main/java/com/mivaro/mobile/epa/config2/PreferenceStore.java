package com.mivaro.mobile.epa.config2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivaro.mobile.epa.EPApp;

public class PreferenceStore {
    private static PreferenceStore instance;
    // member
    private SharedPreferences preferences;
    /**
     * One editor is shared by all put calls, so their values collect until commit().
     */
    private SharedPreferences.Editor editor;
    // public static
    public static int launchCount;
    public static String tag = "";
    public static boolean debugEnabled;
    public static String cachedValue;

    private PreferenceStore(SharedPreferences sp) {
        preferences = sp;
    }

    public static PreferenceStore getInstance() {
        if (null == instance) {
            synchronized (PreferenceStore.class) {
                if (null == instance) {
                    // Backed by the app's default SharedPreferences file, not the "common" file
                    // used by CommonPreferences.
                    instance = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(EPApp.instance));
                }
            }
        }
        return instance;
    }

    public void putString(String k, String v) {
        if (null == editor) {
            editor = preferences.edit();
        }
        editor.putString(k, v);
    }

    public void putBoolean(String k, boolean v) {
        if (null == editor) {
            editor = preferences.edit();
        }
        editor.putBoolean(k, v);
    }

    public void putInt(String k, int v) {
        if (null == editor) {
            editor = preferences.edit();
        }
        editor.putInt(k, v);
    }

    /**
     * Writes everything put since the editor was created. Calling this before any put throws
     * NullPointerException because editor is still null. The editor is kept afterwards, so later
     * puts need another commit.
     */
    public void commit() {
        editor.commit();
    }

    /**
     * Reads only committed data. Values put but not yet committed are not visible here.
     */
    public String getString(String k, String dv) {
        return preferences.getString(k, dv);
    }
}
