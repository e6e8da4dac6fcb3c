package com.mivaro.fpinterface;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.fpcore.Common;
import com.mivaro.fpcore.DeviceInfoUtil2;
import com.mivaro.fpcore.DeviceRegistration;
import com.mivaro.fpcore.util.CacheCleaner;
import com.mivaro.fpcore.util.NetworkClient;
import com.mivaro.fpcore.executor.ThreadPool;
import com.mivaro.fpinterface.DeviceFp.ENV;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class FpManager {
	static DelegatingDeviceFp instance;
    private static Context appContext;
    private static String appId;
    private static ENV env;
    private static String serverUrl;

    private static native DeviceFpInter c(int payload, String config);
	
	public static DeviceFpInter createFp(Context context, String appCode, ENV enviroment, String debugUrl) {
		synchronized (FpManager.class) {
			initialize(context, null, appCode, enviroment, debugUrl);
			return FpManager.instance;
		}
	}
	
	public static void initialize(Context context, FpInitCallback callback,
                                  String appCode, ENV enviroment, String debugUrl) {
		synchronized (FpManager.class) {
			if (context == null) {
				throw new NullPointerException("context is null !!!");
			}
			appContext = context.getApplicationContext();
			if(FpManager.instance == null) {
				FpManager.appId = appCode;
				FpManager.env = enviroment;
				FpManager.serverUrl = debugUrl;
				FpManager.instance = new DelegatingDeviceFp(appContext);
				ThreadPool.execute(new InitTask());
			}
			
			if(callback != null) {
				 callback.onSuccess(instance);
	        }
		}
	}

	private static DeviceFpInter createDetector() {
		try {
			DefaultDeviceFp fp = new DefaultDeviceFp();
			fp.init(appContext,appId,env,serverUrl);
			TokenRefresher r = new TokenRefresher();
			r.start();
			return fp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static native void a(Map<String, String> adInfo);
	
	private static native void b(int status, String report);

    static native String h();
    
    static String toJson(Map<String, String> ad) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		Iterator<?> it = ad.entrySet().iterator();
        while (it.hasNext()) {
            Entry<?,?> entry = (Entry<?,?>) it.next();
            jsonObj.put((String) entry.getKey(), (String)entry.getValue());
        }
		
		return jsonObj.toString();
	}
	
	private static class InitTask implements Runnable {
		@Override
		public void run() {
			int status = 5;
			String report = null;
			try {
				String[] urls = buildUrls(env, serverUrl, appId);
				String url = urls[0];
				serverUrl = urls[1];
				report = NetworkClient.get(url);
				JSONObject json = new JSONObject(report);
				FpConfig.extensionFlag = json.optInt("extensionFlag");
				if (json.has("")) {
					FpConfig
							.parseExtension(json.getString(""), FpConfig.extensionFlag);
				}

				if (json.has("")) {
					FpConfig.storeConfig(json.getString(""));
				}

				if (json.has("")) {
					FpConfig.applyServerSettings(json.getString(""));
				}

				String key = json.getString("key");
				if (key.length() == 36) {
					FpConfig.key = key.substring(0, 29);
					FpConfig.keyVersion = key.substring(29, 32);
					FpConfig.keySuffix = key.substring(32, 36);
				}

				if (json.has("ekey")) {
					FpConfig.encryptedKey = json.getString("ekey");
				}

				if (json.has("")) {					
					FpConfig.supportCode = json.getInt("");
				}

				String code = json.getString("");

				if ("000000".equals(code)) {
					if (!json.getBoolean("support")) {
						status = 1;
					} else {
						status = 100;
						report = null;
					}
				} else {
					status = 8;
				}

			} catch (JSONException e) {
				status = 3;
			}  catch (UnsupportedEncodingException e) {
				status = 10;
				report = e.toString();
			} catch (IOException e) {
				status = 2;
				report = e.toString();
			} catch (Exception e) {
				status = 0;
				report = e.toString();
			} catch (Throwable t) {
				 status = 5;
				 report = t.toString();
			}
			finally {
				FpConfig.initMsa(appContext);
				DeviceInfoUtil2.getMacAddress(appContext);
				b(status,report);
				DeviceRegistration.register(appContext);
				CacheCleaner.clean(appContext);
			}
			
		}
	}
	
	private static String[] buildUrls(ENV enviroment, String debugUrl, String appCode)
			throws UnsupportedEncodingException {
		
		String base;
		if (enviroment == ENV.SIT) {
			base = "sit.devicefp.example";
		} else if (enviroment == ENV.PRD) {
			base = "";
		} else if (enviroment == ENV.PRE) {
			base = "pre.devicefp.example";
		} else if (enviroment == ENV.PREN) {
			base = "";
		} else if (enviroment == ENV.POC) {
			base = "";
		} else if (enviroment == null && !TextUtils.isEmpty(debugUrl)
				&& Patterns.WEB_URL.matcher(debugUrl).matches()) {
			base = debugUrl;
			debugUrl = String.format("https://%s/dfprs-collect",
                    base) + ("/fp/android-porto.json");
		} else {
			base = null;
		}

		String url = String.format("https://%s/dfprs-collect", base)
				+ ("/fp/android-init.json");
		String params = "brand=" + URLEncoder.encode(Build.BRAND, "UTF-8")
				+ "&" + "model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
				+ "&" + "appCode=" + appCode + "&" + "fpVersion=2.0.3.0&"
				+ "apiLevel=" + Common.getApiLevel() + "&" + "pkg=" + appContext.getPackageName();
		url += "?" + params;
		return new String[]{url, debugUrl};
	}
	
	private static class TokenRefresher extends Thread {
		public void run() {
			while (true) {
				try {
					if (instance != null) {
						instance.setToken(new FpTokenCallback() {
							public void onSuccess(String paramString) {
							}

							public void onFail(String paramString) {
							}
						});
					}

					sleep(60 * 60 * 1000 * Long.parseLong(FpConfig.keyVersion));
				} catch (Exception e) {
				} catch (Throwable t) {
					break;
				}
			}
		}
	}
}
