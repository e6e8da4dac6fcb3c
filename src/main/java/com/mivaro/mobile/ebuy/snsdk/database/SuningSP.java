package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The SDK's preferences: one shared-preferences file, opened by init. Objects are stored as
 * Base64 of their serialized form.
 */
public class SuningSP {

    private static final String TAG = "SuningSP";

    private static final String SP_NAME = "suning_sdk_preferences";

    private static SuningSP sInstance;

    private final SharedPreferences mPreferences;

    private SuningSP(Context context) {
        mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new SuningSP(app == null ? context : app);
        }
    }

    /**
     * The instance that init made; init must run first.
     */
    public static SuningSP getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SuningSP.init has not been called");
        }
        return sInstance;
    }

    public String getPreferencesVal(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getPreferencesVal(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getPreferencesVal(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public boolean getPreferencesVal(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public float getPreferencesVal(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    public void putPreferencesVal(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putPreferencesVal(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putPreferencesVal(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putPreferencesVal(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putPreferencesVal(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * The object stored under key, or null when there is none or it can't be read back.
     */
    public Object getPreferencesObj(String key) {
        String text = mPreferences.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Stores a serializable object; null removes the key.
     */
    public void putPreferencesObj(String key, Object value) {
        if (value == null) {
            mPreferences.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            mPreferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }
}
