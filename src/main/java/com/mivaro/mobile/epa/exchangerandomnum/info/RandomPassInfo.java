package com.mivaro.mobile.epa.exchangerandomnum.info;

public interface RandomPassInfo {

    String getAccountNo();

    String getAccountStatus();

    String getAuthFlagSimple();

    String getAuthLevel();

    String getBindMobile();

    String getCustNo();

    String getIdNo();

    String getIdType();

    String getLimitLoginStatus();

    String getLogonId();

    String getPlicFlag();

    String getUserIconUrl();

    String getUserName();

    boolean hasBindMobile();

    boolean isAccountFreezeStatus();

    boolean isAuthStatus();

    boolean isCompleteInfo();

    boolean isExistRemainPic();

    boolean isExistsAdvanced();

    boolean isUserInfoFull();

    String getSimplepwdStatus();

    void setSimplepwdStatus(String simplepwdStatus);

    void setSimplepwdLock(boolean simplepwdLock);
}
