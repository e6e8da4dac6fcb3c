package com.mivaro.mobile.epa.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Per-user entries are keyed by the MD5 hex of the fingerprint user id, not by the raw id.
 */
public class HomePrefs {

    private SharedPreferences prefs;
    private Context context;

    public HomePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("launch_home", 0);
    }

    public String getHomeLastRefreshTime() {
        return prefs.getString("home_last_refresh_time", "");
    }

    public void setHomeLastRefreshTime(String data) {
        CommonUtils2.putStringPref(prefs, "home_last_refresh_time", data);
    }

    public String getTabFinanceUrl() {
        return prefs.getString("tab_finance_url", "");
    }

    public void setTabFinanceUrl(String data) {
        CommonUtils2.putStringPref(prefs, "tab_finance_url", data);
    }

    /**
     * This shares the file with the named keys in this class, so a caller-chosen key can overwrite
     * them.
     */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void setValue(String key, String data) {
        CommonUtils2.putStringPref(prefs, key, data);
    }

    public String getGuestData() {
        return prefs.getString("guestData", "");
    }
    public void setGuestData(String data) {
        CommonUtils2.putStringPref(prefs, "guestData", data);
    }




    public String getHomeBanner() {
        return prefs.getString("homeBanner", "");
    }
    public void setHomeBanner(String banner) {
        CommonUtils2.putStringPref(prefs, "homeBanner", banner);
    }

    public String getHomeAdvert() {
        return prefs.getString("homeAdvert", "");
    }
    public void setHomeAdvert(String advert) {
        CommonUtils2.putStringPref(prefs, "homeAdvert", advert);
    }

    /**
     * Without fingerprint data, or with an empty id or hash, this reads false. The enable call
     * below then writes nothing.
     */
    public boolean isHomeFppayFlag() {
        FingerprintData fpData = FingerprintManager2.getInstance().getFingerprintData();
        String userId = fpData != null ? fpData.getUserId() : "";
        if (!TextUtils.isEmpty(userId)) {
            userId = PbeCrypto.md5Hex(userId);
            if (!TextUtils.isEmpty(userId)) {
                return prefs.getBoolean("home_fppay_flag_" + userId, false);
            }
        }
        return false;
    }

    public void enableHomeFppayFlag() {
        FingerprintData fpData = FingerprintManager2.getInstance().getFingerprintData();
        String userId = fpData != null ? fpData.getUserId() : "";
        if (!TextUtils.isEmpty(userId)) {
            userId = PbeCrypto.md5Hex(userId);
            if (!TextUtils.isEmpty(userId)) {
                Editor editor = prefs.edit();
                editor.putBoolean("home_fppay_flag_" + userId, true);
                editor.commit();
            }
        }
    }

    public boolean isHomeTopiconFlagShown(String name) {
        FingerprintData fpData = FingerprintManager2.getInstance().getFingerprintData();
        String userId = fpData != null ? fpData.getUserId() : "";
        if (!TextUtils.isEmpty(userId)) {
            userId = PbeCrypto.md5Hex(userId);
            if (!TextUtils.isEmpty(userId)) {
                // Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so
                // month index 2 and day 5 append "35" after the year.
                Calendar calendar = Calendar.getInstance();
                String dateStr = CommonUtils2.newBuilderString("").append(calendar.get(Calendar.YEAR))
                        .append(calendar.get(Calendar.MONTH) + 1).append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
                // This key must match the one markHomeTopiconFlag builds, or the flag never reads
                // as shown.
                String str = prefs.getString(CommonUtils2.concatFour("home_topicon_flag_", userId, "_", name), "");
                // Shown only if the stored date equals today's, so the mark lapses the next day. A
                // missing or unparsable entry reads as not shown.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject json = new JSONObject(str);
                        String oldDateStr = json.optString("date");
                        return dateStr.equals(oldDateStr);
                    }catch (Exception e) {}
                }
            }
        }
        return false;
    }

    public void markHomeTopiconFlag(String name) {
        FingerprintData fpData = FingerprintManager2.getInstance().getFingerprintData();
        String userId = fpData != null ? fpData.getUserId() : "";
        if (!TextUtils.isEmpty(userId)) {
            userId = PbeCrypto.md5Hex(userId);
            if (!TextUtils.isEmpty(userId)) {
                Calendar calendar = Calendar.getInstance();
                String dateStr = CommonUtils2.newBuilderString("").append(calendar.get(Calendar.YEAR))
                        .append(calendar.get(Calendar.MONTH) + 1).append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
                // JSONObject.put declares JSONException. On failure, the previous mark stays in
                // place.
                try {
                    JSONObject json = new JSONObject();
                    json.put("date", dateStr);

                    Editor editor = prefs.edit();
                    editor.putString("home_topicon_flag_" + userId + "_" + name, json.toString());
                    editor.commit();
                }catch (Exception e) {}
            }
        }
    }

    public boolean isHomeTopiconRedShown(String name) {
        FingerprintData fpData = FingerprintManager2.getInstance().getFingerprintData();
        String userId = fpData != null ? fpData.getUserId() : "";
        if (!TextUtils.isEmpty(userId)) {
            userId = PbeCrypto.md5Hex(userId);
            if (!TextUtils.isEmpty(userId)) {
                Calendar calendar = Calendar.getInstance();
                String dateStr = CommonUtils2.newBuilderString("").append(calendar.get(Calendar.YEAR))
                        .append(calendar.get(Calendar.MONTH) + 1).append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
                // This key must match the one markHomeTopiconRed builds. The same once-per-day
                // rule applies as for the flag.
                String str = prefs.getString(CommonUtils2.concatFour("home_topicon_red_", userId, "_", name), "");
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject json = new JSONObject(str);
                        String oldDateStr = json.optString("date");
                        return dateStr.equals(oldDateStr);
                    }catch (Exception e) {}
                }
            }
        }
        return false;
    }

    public void markHomeTopiconRed(String name) {
        FingerprintData fpData = FingerprintManager2.getInstance().getFingerprintData();
        String userId = fpData != null ? fpData.getUserId() : "";
        if (!TextUtils.isEmpty(userId)) {
            userId = PbeCrypto.md5Hex(userId);
            if (!TextUtils.isEmpty(userId)) {
                Calendar calendar = Calendar.getInstance();
                String dateStr = CommonUtils2.newBuilderString("").append(calendar.get(Calendar.YEAR))
                        .append(calendar.get(Calendar.MONTH) + 1).append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
                try {
                    JSONObject json = new JSONObject();
                    json.put("date", dateStr);

                    Editor editor = prefs.edit();
                    editor.putString("home_topicon_red_" + userId + "_" + name, json.toString());
                    editor.commit();
                }catch (Exception e) {}
            }
        }
    }

    public String getRxfStatus() {
        return prefs.getString("rxfStatus", "");
    }

    public void setRxfStatus(String rxfStatus) {
        CommonUtils2.putStringPref(prefs, "rxfStatus", rxfStatus);
    }

    public void saveWealthPage(String homeCode, String pageContent) {
        Editor editor = prefs.edit();
        // An empty or null homeCode falls back to the unsuffixed key, and getWealthPage splits the
        // same way.
        if (!TextUtils.isEmpty(homeCode)) {
            editor.putString("wealthPage_" + homeCode, pageContent);
        } else {
            editor.putString("wealthPage", pageContent);
        }
        editor.commit();
    }

    public String getWealthPage(String homeCode) {
        String pageContent = "";
        if (!TextUtils.isEmpty(homeCode)) {
            // This prefix must stay equal to the one saveWealthPage writes.
            pageContent = CommonUtils2.getPreference("wealthPage_",homeCode, prefs,"");
        } else {
            pageContent = prefs.getString("wealthPage", "");
        }
        return pageContent;
    }

    public void saveFinancePage(String homeCode, String pageContent) {
        Editor editor = prefs.edit();
        if (!TextUtils.isEmpty(homeCode)) {
            editor.putString("financePage_" + homeCode, pageContent);
        } else {
            editor.putString("financePage", pageContent);
        }
        editor.commit();
    }

    public String getFinancePage(String homeCode) {
        String pageContent = "";
        if (!TextUtils.isEmpty(homeCode)) {
            // This prefix must stay equal to the one saveFinancePage writes.
            pageContent =  CommonUtils2.getPreference("financePage_", homeCode, prefs,"");
        } else {
            pageContent = prefs.getString("financePage", "");
        }
        return pageContent;
    }

    public void saveHomePage(String homeCode, String pageContent) {
        Editor editor = prefs.edit();
        if (!TextUtils.isEmpty(homeCode)) {
            // "homePage" + "_" equals the "homePage_" prefix that getHomePage reads.
            editor.putString("homePage" + "_" + homeCode, pageContent);
        } else {
            editor.putString("homePage", pageContent);
        }
        editor.commit();
    }

    public String getHomePage(String homeCode) {
        String pageContent = "";
        if (!TextUtils.isEmpty(homeCode)) {
            pageContent = CommonUtils2.getPreference("homePage_", homeCode, prefs, "");
        } else {
            pageContent = prefs.getString("homePage", "");
        }
        return pageContent;
    }
}
