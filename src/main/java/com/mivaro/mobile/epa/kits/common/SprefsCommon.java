package com.mivaro.mobile.epa.kits.common;

import android.content.Context;
import android.content.SharedPreferences;

import text.CommonUtils2;

/**
 * Common配置对象
 */
@Deprecated
public class SprefsCommon {
	/**
	 * 配置的name
	 */
	private static final String COMMON = "common";

	private Context mContext;
	private SharedPreferences mSharedPreferences;

	/**
	 * Mode 0 is private mode. Every value in this class lives in the preferences file named by
	 * COMMON.
	 */
	public SprefsCommon(Context context) {
		mContext = context;
		mSharedPreferences = mContext
				.getSharedPreferences(
						/*String name*/COMMON,
						/*int mode*/0);
	}

	/**
	 * Returns 0 if no value has ever been stored.
	 */
	public Long getLocationDate() {
		return mSharedPreferences.getLong(
				/*String key*/"LocationDate",
				/*long defValue*/0);
	}

	public void setLocationDate(Long locationDate) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putLong("LocationDate", locationDate);
		// commit writes to disk synchronously on the calling thread.
		editor.commit();
	}

	public boolean getSharedPreTeleBookOn() {
		return mSharedPreferences.getBoolean(
				/*String key*/"teleBookOn",
				/*boolean defValue*/false);
	}

	public void setSharedPreTeleBookOn(boolean teleBookOn) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean("teleBookOn", teleBookOn);
		editor.commit();
	}

	public boolean getPhoneBookState() {
		return mSharedPreferences.getBoolean(
				/*String key*/"phonebook",
				/*boolean defValue*/false);
	}

	public void setPhoneBookOpen(boolean isOpen) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean("phonebook", isOpen);
		editor.commit();
	}

	/**
	 * 获取用户选中的城市
	 *
	 * @return 城市编码
	 */
	public String getCurrentCityCode() {
		return mSharedPreferences.getString(
				/*String key*/"CurrentCityCode",
				/*String defValue*/"aeromiss");
	}

	public void setCurrentCityCode(String city_code) {
		// The write goes through CommonUtils2 and not through an editor taken here.
		CommonUtils2.putString(mSharedPreferences, "CurrentCityCode", city_code);
	}

	public String getCurrentCity() {
		return mSharedPreferences.getString(
				/*String key*/"currentCity",
				/*String defValue*/"");
	}

	public void setCurrentCity(String city) {
		CommonUtils2.putString(mSharedPreferences, "currentCity", city);
	}

	public String getCurrentProvince(){
		return mSharedPreferences.getString(
				/*String key*/"currentProvince",
				/*String defValue*/"");
	}

	public void setCurrentProvince(String province){
		CommonUtils2.putString(mSharedPreferences, "currentProvince", province);
	}

	public String getCampName() {
		// The stored key is "schoolName". The default campus name is returned when no value is
		// stored.
		return mSharedPreferences.getString("schoolName", "南京师范大学");
	}

	public void setCampusName(String campusName) {
		CommonUtils2.putString(mSharedPreferences, "schoolName", campusName);
	}

	public String getCampusArea(){
		// The default area is returned when no value is stored.
		return mSharedPreferences.getString("camparea", "南京");
	}

	public void setCampusArea(String campusArea){
		CommonUtils2.putString(mSharedPreferences, "camparea", campusArea);
	}

	/**
	 * A Boolean or Integer default selects that getter. Any other default, null included, is cast
	 * to String and read as a String.
	 */
	public <T> Object getSprefsValue(String name, T t) {
		if (t instanceof Boolean) {
			return mSharedPreferences.getBoolean(
					/*String key*/name,
					 (Boolean) t);
		} else if (t instanceof Integer) {
			return mSharedPreferences.getInt(
					/*String key*/name,
					 (Integer) t);
		} else {
			return mSharedPreferences.getString(
					/*String key*/name,
					 (String) t);
		}
	}

	/**
	 * Only Boolean, String and Integer are written. For any other type, for example a Long,
	 * nothing is stored, but commit still runs.
	 */
	public void setSprefsValue(String name, Object obj) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		if (obj instanceof Boolean) {
			editor.putBoolean(name, (Boolean) obj);
		} else if (obj instanceof String) {
			editor.putString(name, (String) obj);
		} else if (obj instanceof Integer) {
			editor.putInt(name, (Integer) obj);
		}
		editor.commit();
	}
}
