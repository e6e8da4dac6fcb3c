package com.mivaro.mobile.epa.staffcode.jni;

/**
 * What a staff code is made of, handed to OfflinePayCodeJNI: the time (yyyyMMddHHmmss), the auth
 * id, the account's user id and the staff member's id.
 */
public class OfflineEmployeePayCode {

    private String date;
    private String authId;
    private String userId;
    private String employeeId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
