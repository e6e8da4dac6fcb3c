package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;

public class UnRegisterDeviceBody implements Serializable {
    private static final long serialVersionUID = -4918720629583864694L;
    @Expose private String identity;
    /**
     * This is read from YunXinConfig at construction. There is no setter, so only deserialization
     * can change it afterwards.
     */
    @Expose private String variant = YunXinConfig.getInstance().getConfigAppVariant();

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        return "UnRegisterDeviceBody [identity=" + identity + ", variant=" + variant + "]";
    }
}
