package com.mivaro.fpinterface;

import android.content.Context;

import com.mivaro.fpcore.mode.FeatureFlags;
import com.mivaro.fpcore.util.FieldEncryptor;
import com.mivaro.fpinterface.msa.IdType;
import com.mivaro.fpinterface.msa.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FpConfig {
	public static String key = "";
	public static String keyVersion = "001";
	public static String keySuffix = "0020";
	public static String encryptedKey = "";
	public static int supportCode = 0;
	public static int extensionFlag = 0;
	public static boolean flag = false;
	protected static String oaid;
	protected static String vaid;
	protected static String aaid;

    //hook config initialize
    private static boolean forbidEnabled;
	private static String[] hookClasses;

	private static String[] hookPackages;

	private static String[] hookMaps;

	private static String[] fileHookMaps;

	private static String[] fileHookPackages;

	private static String[] fileHookFiles;

	private static String decodedConfig;

	public static void initMsa(Context context) {
		if(FeatureFlags.isEnabled(1<<8))
		try {
			new MiitHelper(context, new MiitHelper.AppIdsUpdater() {
					@Override
					public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                        FpConfig.oaid = oaid;
						FpConfig.vaid = vaid;
						FpConfig.aaid = aaid;
					}
			}).reportErrorCode(context);
		} catch (Throwable ignore) {}
	}

	
	public static void storeConfig(String data) {
		try {
			decodedConfig = FieldEncryptor.decodeString(data);
		} catch (Exception e) {
		}
	}

	/**
	 * The package names the server's stored config lists, as one string.
	 */
	public static String getHackPackageNames() {
		return decodedConfig;
	}

	/**
	 * The id the identifier supplier gave for the type, null before it answered.
	 */
	public static String getIdByType(IdType type) {
		switch (type) {
			case OAID:
				return oaid;
			case VAID:
				return vaid;
			default:
				return aaid;
		}
	}

	public static void parseExtension(String data, int flag) {
		forbidEnabled = (flag & 4) > 0;
		if(!forbidEnabled) {
			b();
			return;
		}
		try {
			String config = FieldEncryptor.decodeString(data);
			JSONObject json = new JSONObject(config);
			if (json.has("")) {
				JSONObject sysProps = json
						.getJSONObject("");
				if (sysProps.has("maps")) {
					hookMaps = sysProps.getString("maps").split("\\,");
				}

				if (sysProps.has("pkg")) {
					hookPackages = sysProps.getString("pkg").split("\\,");
				}

				if (sysProps.has("class")) {
					hookClasses = sysProps.getString("class").split("\\,");
				}
			}

			if (json.has("")) {
				JSONObject env = json
						.getJSONObject("");
				if (env.has("pkg")) {
					fileHookPackages = env.getString("pkg").split("\\,");
				}

				if (env.has("file")) {
					fileHookFiles = env.getString("file").split("\\,");
				}
			}

			if (json.has("")) {
				JSONObject env = json
						.getJSONObject("");
				if (env.has("maps")) {
					fileHookMaps = env.getString("maps").split("\\,");
				}
			}
		} catch (Exception e) {
		}
	}

	public static native String a();

	public static native String a(IdType type);

	public static native boolean a(int funType);

	public static native String[] b(int feature);

	private static native void  b();

	public static void applyServerSettings(String config) {
		try {
			config = FieldEncryptor.decodeString(config);
			JSONObject json = new JSONObject(config);
			if (json.has("type")) {
				FeatureFlags.setType(json.getInt("type"));
			}

			if (json.has("forbid")) {
				FeatureFlags.setForbid(json.getInt("forbid"), true);
			}

			if (json.has("defauForbid")) {
				FeatureFlags.setDefaultForbid(json.getInt("defauForbid"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
