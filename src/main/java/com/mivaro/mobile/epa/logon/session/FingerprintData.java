package com.mivaro.mobile.epa.logon.session;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;

import text.CommonUtils2;

/**
 * Fingerprint enrolment record for one user. saveFingerprint writes the status to preferences
 * keyed by userId and writes the full record through UserAccountDao.
 */
public class FingerprintData {
    private String deviceModel;
    private long timestamp;
    private String publicKey;
    private String deviceName;
    private String userId;
    private int status;
    private String fingerprintToken;
    private String fingerprintKey;

    public FingerprintData() {
    }

    /**
     * Keeps the low 28 bits of status and sets the top four bits to 3, then persists the result.
     * Example: 0x10000005 masks to 0x00000005 and becomes 0x30000005. The mask caps the low part
     * at 0x0FFFFFFF, so the addition never carries into other bits.
     */
    public void refreshStatus() {
        int oldFlag = status & 0x0FFFFFFF;
        int newFlag = oldFlag + 0x30000000;
        status = newFlag;
        saveFingerprint(newFlag);
    }

    public String getFingerprintToken() {
        return fingerprintToken;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getFingerprintKey() {
        return fingerprintKey;
    }

    /**
     * The argument order differs from the field declaration order, so match arguments by name.
     */
    public FingerprintData(String fingerprintKey, long timestamp, String userId,
                           String deviceName, String publicKey, String fingerprintToken,
                           String deviceModel, int status) {
        this.fingerprintKey = fingerprintKey;
        this.timestamp = timestamp;
        this.userId = userId;
        this.deviceName = deviceName;
        this.publicKey = publicKey;
        this.fingerprintToken = fingerprintToken;
        this.deviceModel = deviceModel;
        this.status = status;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFingerprintKey(String fingerprintKey) {
        this.fingerprintKey = fingerprintKey;
    }

    public void setFingerprintToken(String fingerprintToken) {
        this.fingerprintToken = fingerprintToken;
    }

    /**
     * The field is updated first so both stores see the same status. The preference key is
     * "fingerprint_sp_key_" followed by userId. If the DAO call throws, the preference already
     * holds the new status.
     */
    public void saveFingerprint(int status) {
        setStatus(status);
        PreferencesUtils.putInt(EpaKitsApplication.getInstance(),
                CommonUtils2.newBuilderString("fingerprint_sp_key_").append(userId).toString(),
                status);
        UserAccountDao.getInstance().saveAccountRecord(fingerprintKey, userId, deviceName, publicKey,
                fingerprintToken, deviceModel, status);
    }

    /**
     * The logon id column (logon_id).
     */
    public String getLogonId() {
        return userId;
    }

    /**
     * The account name column (account_name), the name the user logs on with.
     */
    public String getLogonName() {
        return fingerprintKey;
    }

    public String getAccountName() {
        return fingerprintKey;
    }

    public String getUserName() {
        return fingerprintKey;
    }

    public String getLogonAccount() {
        return fingerprintKey;
    }

    /**
     * The encrypted EPPTGC cookie kept in the epptgc column.
     */
    public String getEpptgcCipher() {
        return deviceName;
    }

    /**
     * The encrypted ids_epp_r_me cookie kept in the ids_epp_r_me column.
     */
    public String getIdsRmeCipher() {
        return publicKey;
    }

    /**
     * Stores a new fingerprint logon flag for this account, as saveFingerprint does.
     */
    public void updateFingerprintLogon(int status) {
        saveFingerprint(status);
    }

    /**
     * The logon id (logon_id) is the user's number and account number: the record keeps no
     * other. It also keys the gesture, the head image, the per-user settings and the device
     * report.
     */
    public String getUserNo() {
        return userId;
    }

    public String getToken() {
        return userId;
    }

    public String getHeadImageKey() {
        return userId;
    }

    public String getUniqId() {
        return userId;
    }

    public String getUserInfo() {
        return userId;
    }

    public String getAccountNo() {
        return userId;
    }

    /**
     * The account name (account_name) is the mobile number (or e-mail) the user logs on with.
     */
    public String getMobile() {
        return fingerprintKey;
    }

    public String getMobileNo() {
        return fingerprintKey;
    }

    public String getPhoneNum() {
        return fingerprintKey;
    }

    public String getBindMobile() {
        return fingerprintKey;
    }

    /**
     * The MD5 of the account number, kept in the acc_no_md column.
     */
    public String getCertType() {
        return deviceModel;
    }

    /**
     * The channel type the account logged on through, kept in the birth_day column.
     */
    public String getAccountType() {
        return fingerprintToken;
    }

    public String getLogonAlias() {
        return fingerprintToken;
    }

    /**
     * The fingerprint logon flag (status) that FingerprintDialogHelper.buildOperationCode reads
     * and builds.
     */
    public int getOperationCode() {
        return status;
    }

    /**
     * Stores a new fingerprint logon flag, as updateFingerprintLogon does.
     */
    public void setOperationCode(int status) {
        saveFingerprint(status);
    }

    public void setCipher(int status) {
        saveFingerprint(status);
    }

    public void setToken(int status) {
        saveFingerprint(status);
    }

    /**
     * Drops the logon cookies kept for fingerprint logon (epptgc and ids_epp_r_me) and writes the
     * record back.
     */
    public void clearFingerprintLogonInfo() {
        deviceName = "";
        publicKey = "";
        UserAccountDao.getInstance().updateAccount(this);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
