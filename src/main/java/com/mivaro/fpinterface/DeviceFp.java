package com.mivaro.fpinterface;

import android.content.Context;

import com.mivaro.fpcore.mode.FeatureFlags;

import java.util.Map;

public class DeviceFp {
	public enum ENV {
		PRE, PRD, SIT,
		PREN,
		POC,
		PST
	}

	private DeviceFp(){

    }

    static {
		System.loadLibrary("");
	}

	public static void forbid(int forbidFlags, boolean isForbid) {
		try {
			FeatureFlags.setForbid(forbidFlags, isForbid);
		} catch (Exception e) {
		}
	}

	public static void init(Context context, FpInitCallback callback, String appCode, ENV env, String url) {
		FpManager.initialize(context, callback, appCode, env, url);
	}

	
	public static DeviceFpInter init(Context context, String appCode, ENV env, String url) {
		return FpManager.createFp(context, appCode, env, url);
	}
	
	public static void saveAdInfo(Map<String, String> ad) {
		FpManager.a(ad);
	}
}
