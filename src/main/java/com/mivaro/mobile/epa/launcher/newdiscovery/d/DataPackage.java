package com.mivaro.mobile.epa.launcher.newdiscovery.d;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton holding repoUrl from the most recent parsed content response.
 */
public class DataPackage {

	private static DataPackage instance = null;
	private String repoUrl;

	private DataPackage() {
	}

	public static DataPackage getInstance() {
		if (instance == null) {
			synchronized (DataPackage.class) {
				if (instance == null) {
					instance = new DataPackage();
				}
			}
		}

		return instance;
	}

	public String getRepoUrl() {
		return this.repoUrl;
	}

	/**
	 * Null input, or any missing level along the path below, leaves the previous repoUrl
	 * unchanged.
	 */
	public void parse(JSONObject json) {
		if (json == null) {
			return;
		}
		// repoUrl is read from dataPkg.subPkgList[0].subPkgList[0].contentInfo

		JSONObject dataPkgObject = json.optJSONObject("dataPkg");
		if (dataPkgObject != null) {
			JSONArray subPkgList = dataPkgObject.optJSONArray("subPkgList");
			if (subPkgList != null && subPkgList.length() > 0) {
				// Only the first entry at each subPkgList level is read; later entries are
				// ignored.
				JSONObject subObj = subPkgList.optJSONObject(0);
				if (subObj != null) {
					JSONArray subPkgList1 = subObj.optJSONArray("subPkgList");
					if (subPkgList1 != null && subPkgList1.length() > 0) {
						JSONObject subObj1 = subPkgList1.optJSONObject(0);
						if (subObj1 != null) {
							JSONObject contentInfoObj = subObj1.optJSONObject("contentInfo");
							if (contentInfoObj != null) {
								// optString yields an empty string when the key is absent,
								// overwriting any earlier value.
								repoUrl = contentInfoObj.optString("repoUrl");
								String activityUrl = contentInfoObj.optString("activityUrl");
							}
						}
					}
				}
			}
		}
	}
}
