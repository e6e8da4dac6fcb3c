/*
 * Reads and writes single values in the private "maahttpdns" SharedPreferences file. The runtime
 * class of the default or of the value picks the typed getter or setter. Only Integer, Boolean,
 * Float, Long and String are handled.
 */
package com.mivaro.dnscache.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

/**
 * SharedPreferences工具类
 */
public final class PrefsUtil {

	/**
	 * 根据数据类型，从SharedPreferences中取出指定值
	 * 
	 * @param def
	 *            指定数据类型的默认值：若取不到数据则返回此默认值
	 */
	public static Object getValue(Context context, String key, Object def) {
		// A null context or empty key returns def as is. Otherwise def must be non-null, since its
		// class picks the getter, and a type outside the five gives null.
		if (context == null || TextUtils.isEmpty(key))
			return def;

		SharedPreferences prefs = context.getApplicationContext()
				.getSharedPreferences("maahttpdns",Context.MODE_PRIVATE);

		String type =def.getClass().getSimpleName();

		if ("Integer".equals(type))
			return prefs.getInt(key, (Integer) def);
		else if ("Boolean".equals(type))
			return prefs.getBoolean(key, (Boolean) def);
		else if ("Float".equals(type))
			return prefs.getFloat(key, (Float) def);
		else if ("Long".equals(type))
			return prefs.getLong(key, (Long) def);
		else if ("String".equals(type))
			return prefs.getString(key, (String) def);

		return null;
	}

	/**
	 * 用指定类型，把指定值存入SharedPreferences
	 */
	public static void putValue(Context context, String key, Object value) {
		if (context == null || TextUtils.isEmpty(key))
			return;

		String type = value.getClass().getSimpleName();

		Editor edit = context.getApplicationContext()
				.getSharedPreferences("maahttpdns",Context.MODE_PRIVATE).edit();

		// A value of any other type writes nothing, yet the empty edit is still applied.
		if ("Integer".equals(type))
			edit.putInt(key, (Integer) value);
		else if ("Boolean".equals(type))
			edit.putBoolean(key, (Boolean) value);
		else if ("Float".equals(type))
			edit.putFloat(key, (Float) value);
		else if ("Long".equals(type))
			edit.putLong(key, (Long) value);
		else if ("String".equals(type))
			edit.putString(key, (String) value);

		// apply updates the in-memory values at once and writes to disk in the background.
		edit.apply();
	}

}
