package com.mivaro.mobile.epa.primaryrealname.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy.ClientSource;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy.ProcessResult;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy.ResultCallback;
import com.mivaro.mobile.epa.primaryrealname.g.PayPwdValidateResponse;
import com.mivaro.mobile.epa.primaryrealname.g.RealNameResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证SDK使用的配置信息及其他参数
 */
public class RealNameConfig {

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    private static boolean loggedIn;

    private static ClientSource source;
    private static String appKey;
    private static String bizType;
    private static String jrScene;
    private static Map<String, String> params;
    private static boolean verifyEnabled = true;

    private static ResultCallback callback;

    private static RandomPassInfo userInfo;

    /**
     * 当前流程的状态数据，流程结束时清除
     */
    public static RealNameResponse sessionState = new RealNameResponse(new JSONObject());

    /**
     * 配置数据，流程结束时清空
     */
    private static PayPwdValidateResponse configData = new PayPwdValidateResponse(new JSONObject());

    /**
     * 初始化配置信息
     *
     * @param clientSDK      未使用
     * @param clientSource   接入方客户端来源，可以为null
     * @param appKey         appKey
     * @param bizType        业务类型
     * @param jrScene        jrscene请求参数
     * @param isThirdParty   保存为isVerifyEnabled的返回值
     * @param resultCallback 流程结果回调
     */
    public static void init(String clientSDK, ClientSource clientSource, String appKey, String bizType, String jrScene,
                            boolean isThirdParty, ResultCallback resultCallback) {
        // A new map on each init, so the "pgcate" entry from an earlier SN_ANDROID init does not
        // carry over to another client source.
        RealNameConfig.params = new HashMap<>();

        RealNameConfig.params.put("jrscene", jrScene);

        if (clientSource == ClientSource.SN_ANDROID) {
            RealNameConfig.params.put("pgcate", "10009");
        }

        RealNameConfig.source = clientSource;
        RealNameConfig.appKey = appKey;
        RealNameConfig.bizType = bizType;
        RealNameConfig.jrScene = jrScene;

        // Stays true until init runs; after that it holds whatever isThirdParty was passed.
        RealNameConfig.verifyEnabled = isThirdParty;
        RealNameConfig.callback = resultCallback;

    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getJrScene() {
        // A null or empty jrScene falls back to "1" here, but params keeps the raw value passed to
        // init.
        return TextUtils.isEmpty(jrScene) ? "1" : jrScene;
    }

    public static SourceConfig.SourceType getSourceType() {
        // A null source is treated as EPP_ANDROID, the same default getSourceCode uses.
        if (source == null || source == ClientSource.EPP_ANDROID) {// 默认EPP_ANDROID
            return SourceConfig.SourceType.EPP_ANDROID;
        } else {
            if (source == ClientSource.SN_ANDROID) {
                return SourceConfig.SourceType.SN_ANDROID;
            } else if (source == ClientSource.SDK_ANDROID) {
                return SourceConfig.SourceType.SDK_ANDROID;
            } else {
                return SourceConfig.SourceType.OTHER_ANDROID;
            }
        }
    }

    public static ResultCallback getCallback() {
        return callback;
    }

    public static Map<String, String> getParams() {
        return params;
    }

    /**
     * 配置数据的参数文本
     *
     * @return 未设置配置数据时返回空串
     */
    public static String getConfigText() {
        // notifyResult sets configData to null, so after a flow ends this returns "" until
        // setConfigData is called again.
        return configData == null ? "" : configData.params.toString();
    }

    /**
     * 接入方客户端标识码
     * 未设置客户端来源时默认为EPP_ANDROID
     *
     * @return 客户端标识码
     */
    public static String getSourceCode() {
        return source == null ? "EPP_ANDROID" : source.getValue();
    }

    public static RandomPassInfo getUserInfo() {
        return userInfo;
    }

    public static boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    /**
     * 判断当前客户端来源是否为EPP_ANDROID或SN_ANDROID
     *
     * @return true:是EPP_ANDROID或SN_ANDROID     false:是其他客户端
     */
    public static boolean isEppOrSnSource() {
        return ClientSource.EPP_ANDROID.getValue().equals(getSourceCode())
                || ClientSource.SN_ANDROID.getValue().equals(getSourceCode());
    }

    public static String getBizType() {
        return TextUtils.isEmpty(bizType) ? "1" : bizType;
    }

    /**
     * 需要重新登录
     */
    public static void requestLogon() {
        // Ends the flow like every notifyResult call, passing the current login flag as the
        // success value.
        RealNameConfig.notifyResult(ProcessResult.NEED_LOGON, isLoggedIn(), null);
    }

    public static void setUserInfo(RandomPassInfo userInfo) {
        RealNameConfig.userInfo = userInfo;
        // The argument must be a non-null ExchangeRmdNumBean; any other RandomPassInfo fails the cast,
        // and null fails at the log call.
        ExchangeRmdNumBean info = (ExchangeRmdNumBean) userInfo;
        LogUtils.d("UserInfo", "isUserInfoFull: " + info.isUserInfoFull() + ", userInfo.isCompleteInfo: " + info.isCompleteInfo() + ", userInfo.isExistRemainPIC: " + info.isExistRemainPic());
    }

    public static void setLoggedIn(boolean loggedIn) {
        RealNameConfig.loggedIn = loggedIn;
    }

    /**
     * The callback runs before the reset, so it still sees this flow's sessionState and
     * configData. With no callback set, the cleanup still happens.
     */
    public static void notifyResult(ProcessResult code, boolean success, String message) {
        if (callback != null) {
            callback.callBack(code, success, message);
        }

        RealNameConfig.sessionState.clear();// 清除该次状态数据
        RealNameConfig.sessionState.setFlag(false);// 流程结束

        configData = null;// 配置信息清空
    }

    public static void setConfigData(PayPwdValidateResponse configData) {
        RealNameConfig.configData = configData;
    }
}
