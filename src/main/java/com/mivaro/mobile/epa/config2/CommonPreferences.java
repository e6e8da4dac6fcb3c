package com.mivaro.mobile.epa.config2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.EPApp;

public class CommonPreferences {
	private static CommonPreferences instance;
	private static SharedPreferences preferences;

	public static CommonPreferences getInstance() {
		if (null == instance) {
			synchronized (CommonPreferences.class) {
				if (null == instance) {
					instance = new CommonPreferences();
					// Uses the private "common" preferences file, separate from PreferenceStore's
					// default file.
					preferences = EPApp.instance.getSharedPreferences("common", Context.MODE_PRIVATE);
				}
			}
		}
		return instance;
	}

	@SuppressLint("CommitPrefEdits")
	public void putValue(String key, Object obj) {
		// Each call gets its own editor and commits synchronously. Values other than Boolean,
		// String, Integer or Long, null included, write nothing, but the commit still runs.
		SharedPreferences.Editor editor = preferences.edit();
		if (obj instanceof Boolean) {
			editor.putBoolean(key, (Boolean) obj);
		} else if (obj instanceof String) {
			editor.putString(key, (String) obj);
		} else if (obj instanceof Integer) {
			editor.putInt(key, (Integer) obj);
		} else if (obj instanceof Long) {
			editor.putLong(key, (Long) obj);
		}
		editor.commit();
	}

	/**
	 * 取值
	 */
	public <T> Object getValue(String key, T dv) {
		// The type of dv picks the getter, so it must match the type stored under key. A null dv
		// goes to getString.
		if (dv instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) dv);
		} else if (dv instanceof Integer) {
			return preferences.getInt(key, (Integer) dv);
		} else if (dv instanceof Long) {
			return preferences.getLong(key, (Long) dv);
		} else {
			return preferences.getString(key, (String) dv);
		}
	}
}
