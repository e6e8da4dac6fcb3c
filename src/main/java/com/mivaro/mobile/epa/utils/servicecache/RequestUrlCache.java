package com.mivaro.mobile.epa.utils.servicecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.epa.utils.PbeCrypto;

public class RequestUrlCache {

	private static final String CACHE_NAME = "service_data_cache_request_url";

	public static boolean setCacheFlag(Context ctx, String url, int flag) {
		if (ctx == null || TextUtils.isEmpty(url)) {
			return false;
		}
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
		if (sharedPreferences == null) {
			return false;
		}
		String cacheKey = toCacheKey(url);
		if (TextUtils.isEmpty(cacheKey)) {
			return false;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(cacheKey, flag);
		return editor.commit();
	}

	public static int getCacheFlag(Context ctx, String url) {
		if (ctx == null || TextUtils.isEmpty(url)) {
			return -1;
		}
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
		if (sharedPreferences == null) {
			return -1;
		}
		String cacheKey = toCacheKey(url);
		if (TextUtils.isEmpty(cacheKey)) {
			return -1;
		}
		int flag = sharedPreferences.getInt(cacheKey, -1);
		return flag;
	}

	public static boolean hasCacheFlag(Context ctx, String url) {
		if (ctx == null || TextUtils.isEmpty(url)) {
			return false;
		}
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
		if (sharedPreferences == null) {
			return false;
		}
		String cacheKey = toCacheKey(url);
		if (TextUtils.isEmpty(cacheKey)) {
			return false;
		}
		return sharedPreferences.contains(cacheKey);
	}

	private static String toCacheKey(String url) {
		String baseUrl = url;
		int site = baseUrl.indexOf("");
		if (site > 0) {
			baseUrl = baseUrl.substring(0, site + 3);
		}
		return PbeCrypto.md5Hex(baseUrl);
	}

	public static void removeCacheFlag(Context ctx, String url) {
		if (ctx == null || TextUtils.isEmpty(url)) {
			return;
		}
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
		if (sharedPreferences == null) {
			return;
		}
		String cacheKey = toCacheKey(url);
		if (TextUtils.isEmpty(cacheKey)) {
			return;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(cacheKey);
		editor.commit();
	}

}
