package com.mivaro.statistics.beans;

import android.text.TextUtils;

import com.mivaro.statistics.data.ErrorEntry;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;

import text.CommonUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @funtion: 小程序专用错误日志Bean
 */
public class MiniProgramErr implements ErrorEntry{

    public String sminipId = "";//必填，小程序 ID
    public String app = ""; //必填，小程序类型
    public String sminipSdkVersion = ""; //必填，小程序 SDK 版本
    public String jsSdkVersion = ""; //必填，用户端 JS SDK 版本
    public String pageUrl = ""; //错误发生页面
    public String errorType = ""; //必填，错误类型（0：系统异常，1：业务异常）
    public String errorDetail = ""; //错误详细
    public String errorCode = ""; //必填，错误编码
    public String errorInterface = ""; //错误接口
    public String costTime = ""; //小程序加载耗时
    public String subType = "";//用户反馈错误标识
    public String sminipExclusive = "";//用户反馈
    public String logTime;

    public static final String SYS_ERR = "0";
    public static final String BIZ_ERR = "1";
    //错误类型口径（errorType）
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrType {};

    public MiniProgramErr() {
        this.logTime = StatUtils.currentTimestampString();
    }

    public MiniProgramErr(String sminipId, String app, String sminipSdkVersion, String jsSdkVersion, String pageUrl,
            String errorType, String errorDetail, String errorCode, String errorInterface, String costTime,
            String subType, String sminipExclusive) {
        this.sminipId = sminipId;
        this.app = app;
        this.sminipSdkVersion = sminipSdkVersion;
        this.jsSdkVersion = jsSdkVersion;
        this.pageUrl = pageUrl;
        this.errorType = errorType;
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
        this.errorInterface = errorInterface;
        this.costTime = costTime;
        this.subType = subType;
        this.sminipExclusive = sminipExclusive;
        this.logTime = StatUtils.currentTimestampString();
    }

    public void checkLength(){
        //对入参进行长度校验
        if(!TextUtils.isEmpty(errorDetail) && errorDetail.length() > 4000){
            StringBuilder sb = new StringBuilder();
            errorDetail = CommonUtils2.appendSubstringThen(errorDetail, 0, 4000, sb, "");
            Logger.warn("MiniProgramError.errDetail>4000,"+"截断操作");
        }
        if(!TextUtils.isEmpty(sminipExclusive) && sminipExclusive.length() > 2000){
            StringBuilder sb = new StringBuilder();
            sminipExclusive = CommonUtils2.appendSubstringThen(sminipExclusive, 0, 2000, sb, "");
            Logger.warn("MiniProgramError.sminipExclusive>2000,"+"截断操作");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MiniProgramErr) {
            MiniProgramErr another = (MiniProgramErr)obj;
            if (TextUtils.equals(another.getSminipId(), this.sminipId) &&
                    TextUtils.equals(another.getSminipSdkVersion(), this.sminipSdkVersion) &&
                    TextUtils.equals(another.getJsSdkVersion(), this.jsSdkVersion) &&
                    TextUtils.equals(another.getPageUrl(), this.pageUrl) &&
                    TextUtils.equals(another.getErrorType(), this.errorType) &&
                    TextUtils.equals(another.getErrorDetail(), this.errorDetail) &&
                    TextUtils.equals(another.getErrorCode(), this.errorCode) &&
                    TextUtils.equals(another.getErrorInterface(), this.errorInterface)) {
                return true;
            } else {
                return false;
            }
        } else if (obj instanceof JSONObject) {
            JSONObject another = (JSONObject)obj;
            if (another.optString("sminipId").equals(this.sminipId) &&
                    another.optString("sminipSdkVersion").equals(this.sminipSdkVersion) &&
                    another.optString("jsSdkVersion").equals(this.jsSdkVersion) &&
                    another.optString("pageUrl").equals(this.pageUrl) &&
                    another.optString("errorType").equals(this.errorType) &&
                    another.optString("errorDetail").equals(this.errorDetail) &&
                    another.optString("errorCode").equals(this.errorCode) &&
                    another.optString("errorInterface").equals(this.errorInterface)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public String getApp() {
        return app;
    }

    public String getCostTime() {
        return costTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorInterface() {
        return errorInterface;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getJsSdkVersion() {
        return jsSdkVersion;
    }

    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sminipId", sminipId);
            jsonObject.put("app", app);
            jsonObject.put("sminipSdkVersion", sminipSdkVersion);
            jsonObject.put("jsSdkVersion", jsSdkVersion);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("errorType", errorType);
            jsonObject.put("errorDetail", errorDetail);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorInterface", errorInterface);
            jsonObject.put("costTime", costTime);
            jsonObject.put("subType", subType);
            jsonObject.put("sminipExclusive", sminipExclusive);
            jsonObject.put("logTime", logTime);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return jsonObject;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getSminipExclusive() {
        return sminipExclusive;
    }

    public String getSminipId() {
        return sminipId;
    }

    public String getSminipSdkVersion() {
        return sminipSdkVersion;
    }

    public String getSubType() {
        return subType;
    }

    public boolean isEmpty(){
        if (TextUtils.isEmpty(sminipId) ||
                TextUtils.isEmpty(app) ||
                TextUtils.isEmpty(sminipSdkVersion) ||
                TextUtils.isEmpty(jsSdkVersion) ||
                TextUtils.isEmpty(errorType) ||
                TextUtils.isEmpty(errorCode)) {
            return true;
        }
        return false;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorInterface(String errorInterface) {
        this.errorInterface = errorInterface;
    }

    public void setErrorType(@ErrType String errorType) {
        this.errorType = errorType;
    }

    public void setJsSdkVersion(String jsSdkVersion) {
        this.jsSdkVersion = jsSdkVersion;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setSminipExclusive(String sminipExclusive) {
        this.sminipExclusive = sminipExclusive;
    }

    public void setSminipId(String sminipId) {
        this.sminipId = sminipId;
    }

    public void setSminipSdkVersion(String sminipSdkVersion) {
        this.sminipSdkVersion = sminipSdkVersion;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String toString2(){
        return getJson().toString();
    }
}
