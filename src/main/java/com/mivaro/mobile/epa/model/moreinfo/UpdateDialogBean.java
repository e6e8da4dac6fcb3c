package com.mivaro.mobile.epa.model.moreinfo;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import org.json.JSONObject;

/**
 * The newest version the upgrade query offers (latestVersion, minVersion) and what it means for the installed version: "01" an update is offered, "02" it is
 * required (the installed version is below minVersion), "00" none.
 */
public class UpdateDialogBean {

    private String latestVersion = "";
    private String minVersion = "";
    private String upgradeType = "";

    public UpdateDialogBean() {
    }

    public UpdateDialogBean(JSONObject json) {
        latestVersion = json.optString("latestVersion", "");
        minVersion = json.optString("minVersion", "");
        upgradeType = json.optString("upgradeType", "");
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /** The type the reply gives, else "02", "01" or "00" from the versions. */
    public String getUpgradeType() {
        if (!TextUtils.isEmpty(upgradeType)) {
            return upgradeType;
        }
        return isUpdateRequired() ? "02" : hasNewVersion() ? "01" : "00";
    }

    public boolean hasNewVersion() {
        return !TextUtils.isEmpty(latestVersion) && compareVersions(installedVersion(), latestVersion) < 0;
    }

    public boolean isUpdateRequired() {
        return "02".equals(upgradeType)
                || (!TextUtils.isEmpty(minVersion) && compareVersions(installedVersion(), minVersion) < 0);
    }

    public boolean isUpdateNeeded() {
        return hasNewVersion() || isUpdateRequired();
    }

    private static String installedVersion() {
        Context context = EpaKitsApplication.getInstance();
        try {
            String name = context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "0" : name;
        } catch (Exception e) {
            return "0";
        }
    }

    /** Compares dotted versions part by part as numbers, so "9.2" is below "10.0". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
