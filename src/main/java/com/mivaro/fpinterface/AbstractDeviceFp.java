package com.mivaro.fpinterface;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.fpcore.DeviceInfoUtil2;
import com.mivaro.fpcore.DeviceRegistration;
import com.mivaro.fpcore.util.FieldEncryptor;

public abstract class AbstractDeviceFp implements DeviceFpInter {
	protected String token = "";
	protected static String DIGITS = "0123456789";
	
	/** Prefix put in front of the encrypted token. */
	protected abstract String b();
	
	/** Key bytes used to encrypt the token. */
	protected abstract byte[] a();
	
	protected String generateToken(Context context) {
		String origin = "",data = "";
		try {
			origin = DeviceRegistration.getDeviceIds(context);
			origin += DeviceInfoUtil2.getImei(context);
			origin += DeviceInfoUtil2.getImsi(context);
			origin += DeviceInfoUtil2.getSerialNumber(context);
			origin += DeviceInfoUtil2.getAndroidId(context);
			origin += DeviceInfoUtil2.getBuildInfo();
			data = FieldEncryptor.a(origin, a());
			data = b() + data;
			storeToken(context, data);
		} catch (Exception e) {
			data = e.toString();
		}

		return data;
	}
	
	protected String appendSignature(String value) {
		try {
			if (FpConfig.a(32)) {
				value += FieldEncryptor.a(
						value.substring(0, 6) + System.currentTimeMillis(), "".getBytes());
			}
		} catch (Exception ignore) {
		}
		return value;
	}
	
	protected void storeToken(Context ctx, String value) {
		SharedPreferences sp = ctx.getSharedPreferences(NativeStrings.a(24),
				0);
		sp.edit().putString(NativeStrings.a(25), value).commit();
	}
}
