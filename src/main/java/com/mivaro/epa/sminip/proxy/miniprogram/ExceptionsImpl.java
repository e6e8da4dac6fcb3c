package com.mivaro.epa.sminip.proxy.miniprogram;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.mp.snmodule.exception.ExceptionsInterface;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.beans.MiniProgramErr;

import java.util.Map;

/**
 * Forwards mini-program error reports to the Cloudytrace statistics processor, but only when the
 * required keys are present.
 */
public class ExceptionsImpl implements ExceptionsInterface {
    /**
     * 检验进件已参数
     */
    private boolean assertNotNull(Map<String, String> params) {
        // Stops at the first required key that is empty and returns false. The map must be
        // non-null; the caller checks this.
        if(TextUtils.isEmpty(params.get("sminipId"))){
            //appId不能为空
            return false;
        }
        if(TextUtils.isEmpty(params.get("app"))){
            //小程序类型不能为空，默认来源于SourceConfig.SourceType.EPP_ANDROID
            return false;
        }
        if(TextUtils.isEmpty(params.get("sminipSdkVersion"))){
            //小程序版本SDK不能为空
            return false;
        }
        if(TextUtils.isEmpty(params.get("jsSdkVersion"))){
            //渠道小程序版本SDK不能为空
            return false;
        }
        if(TextUtils.isEmpty(params.get("errType"))){
            //错误类型
            return false;
        }
        return true;
    }
    @Override
    public void miniProgramError(Context context, Map<String, String> params) {
        // A null map is dropped without any report.
        if(params == null){
            return;
        }
        // These two keys are written into the caller's map before validation, so any values the
        // caller passed are replaced. Only sminipId, jsSdkVersion and errType can still fail the
        // check.
        params.put("app", SourceConfig.SourceType.EPP_ANDROID.toString());
        params.put("sminipSdkVersion", "1.2.9");
        if(!assertNotNull(params)){
            return;
        }
        MiniProgramErr miniProgramErr = new MiniProgramErr();
        miniProgramErr.setSminipId(params.get("sminipId"));
        miniProgramErr.setApp(params.get("app"));
        //小程序版本SDK
        miniProgramErr.setSminipSdkVersion(params.get("sminipSdkVersion"));
        //渠道小程序版本SDK
        miniProgramErr.setJsSdkVersion(params.get("jsSdkVersion"));
        //错误类型
        miniProgramErr.setErrorType(params.get("errType"));
        //页面URL
        miniProgramErr.setPageUrl(params.get("pageUrl"));
        // Optional fields are copied as they are and may be null.
        miniProgramErr.setErrorDetail(params.get("errDetail"));
        miniProgramErr.setErrorCode(params.get("errCode"));
        miniProgramErr.setErrorInterface(params.get("errorInterface"));
        miniProgramErr.setCostTime(params.get("costTime"));
        miniProgramErr.setSubType(params.get("subType"));
        miniProgramErr.setSminipExclusive(params.get("sminipExclusive"));
        CloudytraceStatisticsProcessor.miniProgramError(miniProgramErr);
    }
}
