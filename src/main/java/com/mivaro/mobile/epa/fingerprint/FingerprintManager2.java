package com.mivaro.mobile.epa.fingerprint;

import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.session.FingerprintData;

/**
 * Fingerprint logon state of the account logged on now. The state is the low two bits of the
 * account record's status (UserAccountDao): 3 on, 2 turned off, 0 never set.
 */
public class FingerprintManager2 {

    private static FingerprintManager2 instance;

    private FingerprintManager2() {
    }

    public static synchronized FingerprintManager2 getInstance() {
        if (instance == null) {
            instance = new FingerprintManager2();
        }
        return instance;
    }

    /** The record of the account logged on now, or null. */
    public FingerprintData getFingerprintData() {
        return LogonUserInfoUtil.getUserLogonInfo();
    }

    /** Writes a changed account record back to the account table. */
    public void updateLogonInfo(FingerprintData data) {
        if (data != null) {
            UserAccountDao.getInstance().updateAccount(data);
        }
    }

    /** True when fingerprint logon is on. */
    public boolean isFingerprintOn() {
        return UserAccountDao.getInstance().hasFingerprintEnabled();
    }

    /** True when fingerprint logon was set up once, whether it is on or turned off now. */
    public boolean isFingerprintSuspended() {
        return !UserAccountDao.getInstance().isFingerprintUnset();
    }

    /** True when fingerprint logon was never set up, so the guide to enable it is offered. */
    public boolean isEnableGuideNeeded() {
        return UserAccountDao.getInstance().isFingerprintUnset();
    }

    /**
     * Keeps the logon cookies, encrypted with the gesture, in the record of the account logged
     * on now, from where LogonProxyUtil restores them.
     */
    public void saveLogonCookies(String userNo, String accountNo, String epptgcCipher,
                                 String idsRmeCipher, String logonName, String logonAlias) {
        FingerprintData data = LogonUserInfoUtil.getUserLogonInfo();
        if (data == null) {
            return;
        }
        data.setDeviceName(epptgcCipher);
        data.setPublicKey(idsRmeCipher);
        UserAccountDao.getInstance().updateAccount(data);
    }
}
