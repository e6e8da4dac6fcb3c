package com.mivaro.mobile.epa.config;

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.bean.AuthStatusBean;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppConfig {
    private static String bizId;// 业务唯一标识
    private static String userToken;// 用户验证身份
    private static SourceConfig.SourceType sourceType;// 用户接入app
    private static String sourceResult;// 接入来源 从哪个业务过来
    private static String sceneCode; // 认证场景
    private static String extraInfo = "";// 保留字段
    private static AdvancedAuthHelper.AuthStatusCallback authListener; // 回调
    private static AuthStatusBean userInfo; // 用户认证状态

    private static Map<String, String> extraParams; // api扩展参数

    /**
     * 这里的参数为公共参数，只需要传递一次，后续所有服务都可以引用这里的参数值，
     * 不需要单独获取，（登录状态除外，可以随时更改，故需要随时获取）
     *
     * @param bizId        业务唯一标识
     * @param userToken    登录态
     * @param sourceResult 接入来源 从哪个业务过来
     * @param scenecode    认证场景
     * @param userType     用户接入app,
     */
    public static void init(String bizId, String userToken, String sourceResult, String scenecode, SourceConfig.SourceType userType, AdvancedAuthHelper.AuthStatusCallback authListener) {

        // Each init replaces extraParams, so values from an earlier init are dropped. jrscene is
        // always put, even when scenecode is null.
        extraParams = new HashMap<>();
        extraParams.put("jrscene", scenecode);

        // pgcate is added only for SN_ANDROID callers.
        if (userType == SourceConfig.SourceType.SN_ANDROID) {
            extraParams.put("pgcate", "10009");
        }

        // Resets extraInfo so a value set for an earlier caller does not carry over.
        setExtraInfo("");
        AppConfig.bizId = bizId;
        AppConfig.userToken = userToken;
        AppConfig.sourceResult = sourceResult;
        AppConfig.sceneCode = scenecode;
        AppConfig.sourceType = userType;
        AppConfig.authListener = authListener;
    }

    /**
     * 业务唯一标识
     *
     * @return 业务唯一标识
     */
    public static String getBizId() {
        return bizId;
    }

    /**
     * 业务场景
     *
     * @return 业务场景
     */
    public static String getSceneCode() {
        return sceneCode;
    }

    /**
     * 非必传
     *
     * @return 扩展字段
     */
    public static String getExtraInfo() {
        return extraInfo;
    }

    public static AuthStatusBean getUserInfo() {
        // Never returns null. Before setUserInfo, callers get an empty bean whose fields are all
        // null, so isNotSpecified() returns true.
        if (userInfo == null) {
            return new AuthStatusBean(new JSONObject());
        }
        return userInfo;
    }

    public static AdvancedAuthHelper.AuthStatusCallback getAuthListener() {
        return authListener;
    }

    /**
     * Null until init has run.
     */
    public static Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Maps by constant name. Throws NullPointerException if sourceType is unset, and
     * IllegalArgumentException if ClientSource has no constant with the same name.
     */
    public static PrimaryRealNameProxy.ClientSource getAuthSourceEnum() {
        return PrimaryRealNameProxy.ClientSource.valueOf(sourceType.toString());
    }

    public static SourceConfig.SourceType getSourceType() {
        return sourceType;
    }

    public static String getSourceResult() {
        return sourceResult;
    }

    public static void setUserToken(String userToken) {
        AppConfig.userToken = userToken;
    }

    public static void setSourceResult(String sourceResult) {
        AppConfig.sourceResult = sourceResult;
    }

    public static String getUserToken() {
        return userToken;
    }


    public static void setUserInfo(AuthStatusBean userInfo) {
        AppConfig.userInfo = userInfo;
    }


    /**
     * 拓展参数 参数自定义传参，方便改造业务Module拿取有效的参数
     *
     * @param extraInfo 保留字段
     */
    public static void setExtraInfo(String extraInfo) {
        AppConfig.extraInfo = extraInfo;
    }

}
