package com.mivaro.fpinterface;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.fpcore.util.FieldEncryptor;
import com.mivaro.fpinterface.DeviceFp.ENV;
import com.mivaro.fpinterface.loader.NativeLibException;
import com.mivaro.fpinterface.loader.NativeLibLoader;

public class DefaultDeviceFp extends AbstractFpCollector {
	@Override
	protected native byte[] a();

	@Override
	protected native String b();

	@Override
	protected native String b(Context ctx);

	public String collect(String tag, int flag) {
		synchronized (this) {
			String access = FpConfig.encryptedKey;
			String props = collectFields();
			String val = Detect.getProperties(context, props, access, "2.0.3.0",
					FpConfig.extensionFlag);
			StringBuilder sb = new StringBuilder(String.valueOf(val));
			sb.append("").append(
					FieldEncryptor.md5Hex(access.getBytes()));
			return FieldEncryptor.a(sb.toString(), a());
		}
	}

	protected String getUrl() {
		String url;
		if (env == ENV.PRE)
			url = "https://pre.devicefp.example/dfprs-collect/fp/android-porto.json";
		else if (env == ENV.PRD)
			url = "https://prd.devicefp.example/dfprs-collect/fp/android-porto.json";
		else if (env == ENV.SIT)
			url = "https://sit.devicefp.example/dfprs-collect/fp/android-porto.json";
		else if (env == ENV.PREN)
			url = "https://pren.devicefp.example/dfprs-collect/fp/android-porto.json";
		else if (env == ENV.POC)
			url = "https://poc.devicefp.example/dfprs-collect/fp/android-porto.json";
		else if ((env == null) && (!TextUtils.isEmpty(customUrl))
				&& (Patterns.WEB_URL.matcher(customUrl).matches())) {
			url = customUrl;
		} else
			url = null;
		return url;
	}

	public void init(Context context, String appCode, ENV env, String url) {
		super.init(context, appCode, env, url);
		try {
			NativeLibLoader.load(context, "detect2.0.3.0");
			Detect.forbidXHook(FpConfig.extensionFlag);
		} catch (NativeLibException noSo) {
			throw new NativeLibException("cannot found so : detect2.0.3.0");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable ignore) {
			// LOAD SO ERROR, Throwable CATCH
		}
	}
}
