package com.eldero.android.utilslibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import java.util.HashSet;

/**
 * @description <sharedpreferences 工具类><br>
 */
@SuppressWarnings("all")
public class SpHelper {
    /**
     * These fields are static, so every SpHelper reference reads and writes whichever file was
     * opened last.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static SharedPreferencesCompat.EditorCompat editorCompat;

    private static SpHelper instance;

    private static String spName;

    private static HashSet<String> hashsetData = new HashSet<String>(0);

    static {
        editorCompat = SharedPreferencesCompat.EditorCompat.getInstance();
        spName = "utils_sp";
    }

    @SuppressLint("CommitPrefEdits")
    private SpHelper(String name) {
        preferences = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
        spName = name;
    }

    /**
     * Keeps one instance. Asking for a different name replaces it and repoints the shared editor.
     */
    public static SpHelper getInstance(String spname) {
        if (instance == null) {
            instance = new SpHelper(spname);
        } else if (!spname.equals(spName)) {
            instance = new SpHelper(spname);
        }
        return instance;
    }

    public SpHelper putInt(String key, int value) {
        editor.putInt(key, value);
        // apply() writes asynchronously, so the value is visible in memory at once but on disk
        // only later.
        editorCompat.apply(editor);
        return this;
    }

    public String getString(String key, String defvalue) {
        return preferences.getString(key, defvalue);
    }

    public SpHelper remove(String key) {
        editor.remove(key);
        editorCompat.apply(editor);
        return instance;
    }

    public SpHelper putString(String key, String value) {
        editor.putString(key, value);
        editorCompat.apply(editor);
        return instance;
    }


}
