package com.mivaro.epa.sminip.snf.module.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.epa.sminip.proxy.SNFMPApplication;
import com.mivaro.epa.sminip.proxy.SNFMPProxy;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFLoginInterface;
import com.mivaro.mobile.epa.fingerprintsdk.model.IFpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 验证支付、开通支付工具类
 */

public class BioAuthPayUtil {
    private static final String TAG = "BioAuthPayUtil";

    /**
     * Sent as statusMsg when verifyFpPay gets a null or empty signData, before the SDK is called.
     */
    public static final String DEFAULT_VERIFY_ERRORMSG = "生物识别支付校验接口调用失败!请检测设备是否支持生物支付功能或传参是否正确!";
    public static final String OPEN_RESULT_STATUSMSG_SERVICE_CLOSED = "后台系统关闭";
    public static final String OPEN_RESULT_STATUSMSG_UNSUPPORT_DEVICE = "设备不支持";
    public static final String OPEN_RESULT_STATUSMSG_QUERY_FAIL = "查询生物识别接口失败";
    public static final String OPEN_RESULT_STATUSMSG_FAIL_AUTO_LOGIN = "自动登录失败";
    // ---------------------------------------常量定义开始--------------------
    @Retention(RetentionPolicy.SOURCE) public @interface BioAuthType {
    }
    /** 不支持设置*/
    public static final int BIOAUTHTYPE_UNSUPPORT = 0;
    /** 支持指纹设置*/
    public static final int BIOAUTHTYPE_FINGER = 1;
    /** 支持人脸识别设置*/
    public static final int BIOAUTHTYPE_FACE = 2;


    /** 默认开通状态,表示未开通*/
    public static final int DEFAULT_OPENSTATUS = -1;


    /**
     * SOURCE retention means these marker annotations only label parameters in the source; nothing
     * checks them at runtime, so any string passes.
     */
    @Retention(RetentionPolicy.SOURCE) public @interface OpenResultStatusCode {
    }
    /** 开通接口--成功*/
    public static final String OPEN_RESULT_STATUSCODE_SUCCESS = "0";
    /** 开通接口--失败*/
    public static final String OPEN_RESULT_STATUSCODE_FAIL = "1";
    /** 开通接口--取消*/
    public static final String OPEN_RESULT_STATUSCODE_CANCEL = "2";


    @Retention(RetentionPolicy.SOURCE) public @interface VerifyResultStatusCode {
    }
    /** 校验接口--成功*/
    public static final String VERIFY_RESULT_STATUSCODE_SUCCESS = "0";
    /** 校验接口--失败*/
    public static final String VERIFY_RESULT_STATUSCODE_FAIL = "1";
    /** 校验接口--取消*/
    public static final String VERIFY_RESULT_STATUSCODE_CANCEL = "2";
    // ---------------------------------------常量定义结束--------------------

    /** 是否自动登录*/
    private static boolean isAutoLoginQueryFpPayStatus = false;

    /**
     * 查询生物支付和开通反馈接口
     */
    public static void queryFpPayStatus(final FpProxyUtils.SourceType fpSourceType,
            final Callback callback, final Activity activity, final SNFLoginInterface snfLoginInterface){
        // The result reaches the JS side only through callback. A React Native Callback may be
        // invoked only once, so each branch below must end in exactly one send.
        FpProxyUtils.getInstance().queryFpPayStatus(fpSourceType, SNFMPProxy.getInstance().getAppVersion(), null, DeviceInfoUtil.getDeviceId(SNFMPApplication.getContext()), new FpProxyUtils.QueryFpPayStatusListener() {
            @Override
            public void callBack(FpProxyUtils.QueryFpPayStatusResult result, IFpStatusBean bean, String flag) {
                if (FpProxyUtils.QueryFpPayStatusResult.SUCCESS.equals(result)) { // 查询生物识别开通状态成功
                    if("1".equals(bean.getFtrSwitchStatus())){ // 后台生物识别系统开关打开
                        // -1 stays the reported status when getIsOpen() is null or not a number,
                        // e.g. "abc" makes Integer.valueOf throw and the value is only logged.
                        int isOpen = DEFAULT_OPENSTATUS;
                        try {
                            isOpen = Integer.valueOf(bean.getIsOpen());
                        }catch (Exception e){
                            LogUtils.d(TAG, e.getMessage());
                        }
                        // Only BIOAUTHTYPE_FINGER is reported on success; this method never sends
                        // BIOAUTHTYPE_FACE.
                        sendBioAuthPayInfo(true, BIOAUTHTYPE_FINGER, isOpen, bean.getToken(), callback);
                    }else{ // 后台生物识别系统开关关闭
                        sendBioAuthPayInfo(false, BIOAUTHTYPE_UNSUPPORT, DEFAULT_OPENSTATUS, "", callback);
                    }
                }else if (FpProxyUtils.QueryFpPayStatusResult.NEED_LOGON.equals(result)) { // 需要重新登录
                    // The static flag is shared with openFpPay, so a NEED_LOGON seen while it is
                    // set reports failure instead of starting a second login.
                    if(!isAutoLoginQueryFpPayStatus){
                        isAutoLoginQueryFpPayStatus = true;
                        if(activity == null || snfLoginInterface == null){ // 无法执行自动登录，直接通知H5查询接口失败
                            sendBioAuthPayInfo(false, BIOAUTHTYPE_UNSUPPORT, DEFAULT_OPENSTATUS, "", callback);
                            return;
                        }
                        Callback autoLoginSuccessCallback = new Callback() {
                            @Override
                            public void invoke(Object... args) {
                                // The retry passes null activity and login interface, so a second
                                // NEED_LOGON on it lands in the null branch and reports failure
                                // instead of logging in again.
                                queryFpPayStatus(fpSourceType, callback, null, null); // 自动登录成功后再次请求
                            }
                        };
                        Callback autoLoginFailCallback = new Callback() {
                            @Override
                            public void invoke(Object... args) {
                                sendBioAuthPayInfo(false, BIOAUTHTYPE_UNSUPPORT, DEFAULT_OPENSTATUS, "", callback);
                            }
                        };
                        // RHWALLET hosts log in through the supplied SNFLoginInterface; every
                        // other source type uses the activity-only login.
                        if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                            SNFLoginUtil.doRhWalletLogin(snfLoginInterface, activity, autoLoginSuccessCallback, autoLoginFailCallback);
                        }else{
                            SNFLoginUtil.doSNJRLogin(activity, autoLoginSuccessCallback, autoLoginFailCallback);
                        }
                    }else{
                        sendBioAuthPayInfo(false, BIOAUTHTYPE_UNSUPPORT, DEFAULT_OPENSTATUS, "", callback);
                    }
                }else{ // 查询生物识别开通状态失败
                    sendBioAuthPayInfo(false, BIOAUTHTYPE_UNSUPPORT, DEFAULT_OPENSTATUS, "", callback);
                }
                isAutoLoginQueryFpPayStatus = false;
            }
        });
    }

    /**
     * openStatus is DEFAULT_OPENSTATUS (-1) on every unsupported path, and ifaaToken is "" there
     * rather than null.
     */
    public static void sendBioAuthPayInfo(boolean isSupport, @BioAuthType int bioAuthType, int openStatus, String ifaaToken, Callback callback){
        WritableMap responseData = Arguments.createMap();
        responseData.putBoolean("isSupport", isSupport);
        responseData.putInt("bioAuthType", bioAuthType);
        responseData.putInt("openStatus", openStatus);
        responseData.putString("ifaaToken", ifaaToken);
        callback.invoke(responseData);
    }

    /**
     * 开通生物支付接口
     */
    public static void openFpPay(final FpProxyUtils.SourceType fpSourceType,
            final Callback callback, final Activity activity, final SNFLoginInterface snfLoginInterface){
        // Opening always queries status first, so a closed backend switch or an expired login is
        // caught before the open UI is shown.
        FpProxyUtils.getInstance().queryFpPayStatus(fpSourceType, SNFMPProxy.getInstance().getAppVersion(), null, DeviceInfoUtil.getDeviceId(SNFMPApplication.getContext()), new FpProxyUtils.QueryFpPayStatusListener() {
            @Override
            public void callBack(FpProxyUtils.QueryFpPayStatusResult result, IFpStatusBean bean, String flag) {
                if (FpProxyUtils.QueryFpPayStatusResult.SUCCESS.equals(result)) { // 查询生物识别开通状态成功
                    if("1".equals(bean.getFtrSwitchStatus())){
                        // The open flow needs the activity; it is passed through unchecked, unlike
                        // the NEED_LOGON branch, which checks it for null.
                        FpProxyUtils.getInstance().openFpPay(fpSourceType, SNFMPProxy.getInstance().getAppVersion(), activity, null, DeviceInfoUtil.getDeviceId(SNFMPApplication.getContext()), new FpProxyUtils.OpenFpPayListener() {
                            @Override
                            public void callBack(FpProxyUtils.OpenFpPayResult result, String flag) {
                                if (FpProxyUtils.OpenFpPayResult.SUCCESS.equals(result)) { // 生物识别开通成功
                                    // On success and cancel, statusMsg is the SDK result's own
                                    // text; only the generic failure branch passes the SDK flag.
                                    sendOpenBioAuthPayResult(FpProxyUtils.OpenFpPayResult.SUCCESS.getResult(), OPEN_RESULT_STATUSCODE_SUCCESS, callback);
                                }else if (FpProxyUtils.OpenFpPayResult.CANCEL.equals(result)) { // 取消或者因手机不支持生物识别开通失败
                                    sendOpenBioAuthPayResult(FpProxyUtils.OpenFpPayResult.CANCEL.getResult(), OPEN_RESULT_STATUSCODE_CANCEL, callback);
                                }else{ // 其他失败原因，包括后台逻辑开通失败等
                                    sendOpenBioAuthPayResult(flag, OPEN_RESULT_STATUSCODE_FAIL, callback);
                                }
                            }
                        });
                    }else{ // 后台生物识别系统开关关闭，无法发起开通
                        sendOpenBioAuthPayResult(OPEN_RESULT_STATUSMSG_SERVICE_CLOSED, OPEN_RESULT_STATUSCODE_FAIL, callback);
                    }
                }else if (FpProxyUtils.QueryFpPayStatusResult.NEED_LOGON.equals(result)) { // 需要重新登录
                    // This is the same static flag that queryFpPayStatus uses, so a login started
                    // by either method affects the other.
                    if(!isAutoLoginQueryFpPayStatus){
                        isAutoLoginQueryFpPayStatus = true;
                        if(activity == null || snfLoginInterface == null){ // 无法执行自动登录，直接通知H5查询接口失败
                            sendOpenBioAuthPayResult(OPEN_RESULT_STATUSMSG_FAIL_AUTO_LOGIN, OPEN_RESULT_STATUSCODE_FAIL, callback);
                            return;
                        }
                        final Callback autoLoginSuccessCallback = new Callback() {
                            @Override
                            public void invoke(Object... args) {
                                openFpPay(fpSourceType, callback, activity, null); // 自动登录成功后再次请求
                            }
                        };
                        Callback autoLoginFailCallback = new Callback() {
                            @Override
                            public void invoke(Object... args) {
                                sendOpenBioAuthPayResult(OPEN_RESULT_STATUSMSG_FAIL_AUTO_LOGIN, OPEN_RESULT_STATUSCODE_FAIL, callback);
                            }
                        };
                        if(SNFMPProxy.SourceType.RHWALLET.getSourceType().equals(SNFMPProxy.getInstance().getSourceType())){
                            SNFLoginUtil.doRhWalletLogin(snfLoginInterface, activity, autoLoginSuccessCallback, autoLoginFailCallback);
                        }else{
                            SNFLoginUtil.doSNJRLogin(activity, autoLoginSuccessCallback, autoLoginFailCallback);
                        }
                    }else{
                        sendOpenBioAuthPayResult(OPEN_RESULT_STATUSMSG_FAIL_AUTO_LOGIN, OPEN_RESULT_STATUSCODE_FAIL, callback);
                    }
                }else{
                    sendOpenBioAuthPayResult(OPEN_RESULT_STATUSMSG_QUERY_FAIL, OPEN_RESULT_STATUSCODE_FAIL, callback);
                }
                isAutoLoginQueryFpPayStatus = false;
            }
        });
    }

    /**
     * 开通生物支付接口结果回调
     * @param statusMsg 失败信息
     * @param statusCode 错误码(0-成功，1-失败，2-取消)
     * @param callback callback
     */
    public static void sendOpenBioAuthPayResult(String statusMsg, @OpenResultStatusCode String statusCode, Callback callback){
        WritableMap responseData = Arguments.createMap();
        responseData.putString("statusMsg", statusMsg);
        responseData.putString("statusCode", statusCode);
        callback.invoke(responseData);
    }

    /**
     * 验证生物支付接口
     */
    public static void verifyFpPay(final FpProxyUtils.SourceType fpSourceType,
            final Callback callback, final Activity activity, String signData){
        // TextUtils.isEmpty covers both null and "", and either one fails at once with an empty
        // ifaaMessage.
        if(TextUtils.isEmpty(signData)){
            sendVerifyFpPayResult(DEFAULT_VERIFY_ERRORMSG, VERIFY_RESULT_STATUSCODE_FAIL, "", callback);
            return;
        }
        // The method name veriyFpPay is the SDK's own spelling.
        FpProxyUtils.getInstance().veriyFpPay(fpSourceType, SNFMPProxy.getInstance().getAppVersion(), activity, null, DeviceInfoUtil.getDeviceId(SNFMPApplication.getContext()), signData, new FpProxyUtils.VerifyFpPayListener() {
            @Override
            public void callBack(FpProxyUtils.VerifyFpPayResult result, String ifaaMessage, String flag) {
                if (FpProxyUtils.VerifyFpPayResult.SUCCESS.equals(result)) { // 验证通过
                    // ifaaMessage is forwarded on every branch, including failure and cancel.
                    sendVerifyFpPayResult(FpProxyUtils.VerifyFpPayResult.SUCCESS.getResult(), VERIFY_RESULT_STATUSCODE_SUCCESS, ifaaMessage, callback);
                }else if (FpProxyUtils.VerifyFpPayResult.CANCEL.equals(result)) { // 取消或者因手机不支持生物识别验证失败
                    sendVerifyFpPayResult(FpProxyUtils.VerifyFpPayResult.CANCEL.getResult(), VERIFY_RESULT_STATUSCODE_CANCEL, ifaaMessage, callback);
                }else{ // 其他失败原因
                    sendVerifyFpPayResult(flag, VERIFY_RESULT_STATUSCODE_FAIL, ifaaMessage, callback);
                }
            }
        });
    }

    /**
     * 验证生物支付接口结果回调
     * @param statusMsg 失败信息
     * @param statusCode 错误码(0-成功，1-失败，2-取消)
     * @param ifaaMessage IFAA返回信息
     * @param callback callback
     */
    public static void sendVerifyFpPayResult(String statusMsg, @VerifyResultStatusCode String statusCode, String ifaaMessage, Callback callback){
        WritableMap responseData = Arguments.createMap();
        // The SDK version is read when each result is sent, so it is present even in the early
        // empty-signData failure.
        responseData.putString("ifaaVersion", FpProxyUtils.getInstance().getIfaaVersion()); // ifaaVersion: IFAA sdk版本号
        responseData.putString("statusMsg", statusMsg);
        responseData.putString("statusCode", statusCode);
        responseData.putString("ifaaMessage", ifaaMessage);
        callback.invoke(responseData);
    }
}
