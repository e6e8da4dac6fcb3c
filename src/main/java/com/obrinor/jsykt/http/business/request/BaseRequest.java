package com.obrinor.jsykt.http.business.request;

import android.content.Context;

import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.http.business.entity.DeviceInfo;
import com.obrinor.jsykt.utils.MemberPref;

import java.io.Serializable;

/**
 * Envelope for every signed call. The payload sits in data, beside token, appId, device info and
 * the signature.
 */
public class BaseRequest<T> implements Serializable {
    private String token;
    private String appId;
    private String signMsg;

    private T data;

    private String openId;
    private DeviceInfo deviceInfo;

    //构造方法，自动获取token、设备信息、appid等
    public BaseRequest (Context context, T t) {
        this.deviceInfo = new DeviceInfo().getDeviceInfo(context);
        this.data = t;
        token = MemberPref.getInstance(context).getToken();
        appId = Constant.CURRENT_APPID;
    }

    public String getAppId() {
        return appId;
    }

    public T getData() {
        return data;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
