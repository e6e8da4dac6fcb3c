/*
 * Process-wide static cache of the current user name, token, re-log-on flag and log-on record. On
 * first read the record is loaded lazily from the account DAO's latest account. It is then kept,
 * so later DAO changes stay unseen until setUserLogonInfo replaces or clears it.
 */
package com.mivaro.mobile.epa.logon.auth;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.session.FingerprintData;

/**
 * 用户信息缓存
 */
public class LogonUserInfoUtil {

    private static String userName;//用户名
    private static String token;//当前登录token
    private static FingerprintData userLogonInfo = null;
    private static boolean reLogon = false;//是否重新登录

    public static String getUserName() {
        return userName;
    }

    public static String getToken() {
        return token;
    }

    public static FingerprintData getUserLogonInfo() {
        // Only a null cache triggers a DAO read; if the DAO also returns null, the next call reads
        // it again.
        if (null == userLogonInfo) {
            LogUtils.d("LogonUserInfoUtil", "mUserLogonInfo is null");
            userLogonInfo = UserAccountDao.getInstance().getLatestAccount();
        }
        return userLogonInfo;
    }

    /**
     * The log-on record, as getUserLogonInfo.
     */
    public static FingerprintData getInstance() {
        return getUserLogonInfo();
    }

    public static FingerprintData getUserInfo() {
        return getUserLogonInfo();
    }

    public static boolean isReLogon() {
        return reLogon;
    }

    public static boolean hasUserLogonInfo() {
        // Returns true when a record is cached or the DAO lookup yields one; this outer null check
        // only skips the getter's own check.
        if (null == userLogonInfo) {
            userLogonInfo = getUserLogonInfo();
        }
        if (null == userLogonInfo) {
            return false;
        }
        return true;
    }

    public static void setReLogon(boolean reLogon) {
        LogonUserInfoUtil.reLogon = reLogon;
    }

    public static void setToken(String token) {
        LogonUserInfoUtil.token = token;
    }

    public static void setUserName(String userName) {
        LogonUserInfoUtil.userName = userName;
    }

    public static void setUserLogonInfo(FingerprintData userLogonInfo) {
        LogonUserInfoUtil.userLogonInfo = userLogonInfo;
    }
}
