package com.mivaro.mobile.epa.fingerprintsdk.model;

public interface IFpStatusBean {

    /**
     * Flags below come back as raw strings; callers compare the text themselves.
     */
    String getResponseCode();

    /**
     * ftrSwitchStatus:指纹总开关状态
     */
    String getFtrSwitchStatus();

    /**
     * isOpen:是否开通指纹
     */
    String getIsOpen();

    /**
     * @return 安全控件指纹上送token
     * */
    String getToken();

    /**
     * @return 最后一次更新时间
     * */
    String getLastUpdateTime();
}
