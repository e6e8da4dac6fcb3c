package com.altevan;

import android.content.Context;

import com.altevan.impl.FHClientImpl;

public abstract class FHClient {

    public static boolean isdebug = true;

    public static FHClient getInstance() {
        return FHClientImpl.getInstance();
    }


    /**
     * 设置是否使用 arm64-v8a
     */
    public abstract void setArm64(boolean isArm64);

    /**
     * 配置基础信息
     */
    public abstract void config(Context context, String appId);

    /**
     * 配置基础信息
     *
     * @param address 对接服务的地址
     */
    public abstract void config(Context context, String appId, String address);

    /**
     * 配置基础信息
     *
     * @param address 对接服务的地址
     */
    public abstract void config(Context context, String appId, String address, String appKey);

    /**
     * 初始化sdk
     *
     * @param fhCall  回调
     */
    public abstract void init(Context context, String appId, FHCallBack fhCall);

    /**
     * 初始化sdk
     *
     * @param address 对接地址
     * @param fhCall  回调
     */
    public abstract void init(Context context, String appId, String address, FHCallBack fhCall);

    /**
     * 初始化sdk
     *
     * @param address 对接地址
     * @param fhCall  回调
     */
    public abstract void init(Context context, String appId, String address, String appKey, FHCallBack fhCall);

    /**
     * 初始化sdk
     */
    public abstract void initSDK();

    /**
     * 客户登录
     *
     * @param fhCall  回调
     */
    public abstract void loginClient(int type, String psnId, String phone, FHCallBack fhCall);

    /**
     * 通过企业微信登录客户
     *
     * @param code    企业微信授权后的 code
     * @param fhCall  回调
     */
    public abstract void loginClientByQYWX(String code, FHCallBack fhCall);

    /**
     * 清除对应身份登录信息
     * @param us      身份
     * @param fhCall  回调
     */
    public abstract void logoutClient(String us, FHCallBack fhCall);

    /**
     * 登录
     * @param fhCall 回调
     */
    public abstract void login(int type, String tid, String tpsw, String desc, FHCallBack fhCall);

    /**
     * 企业微信登录
     * @param code 企业微信授权后的 code
     * @param fhCall 回调
     */
    public abstract void loginTellerByQYWX(String code, FHCallBack fhCall);

    /**
     * 注销登录
     * @param tellerId 坐席id
     * @param fhCall 回调
     */
    public abstract void logout(String tellerId, FHCallBack fhCall);

}
