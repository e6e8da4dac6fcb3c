package com.mivaro.mobile.epa.primaryrealname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnMainActivity;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

import org.apache.http.client.CookieStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 初级实名（开户）模块的入口：记下接入方的配置，兑换随机数拿到用户信息后打开开户页；
 * 流程的结果经 ResultCallback 交回接入方。
 */
public class PrimaryRealNameProxy {

    /**
     * @param appId           接入方 appKey
     * @param clientSource    接入方客户端来源，null 按 EPP_ANDROID
     * @param version         接入方版本
     * @param context         上下文
     * @param cookieStore     兑换随机数请求使用的 CookieStore
     * @param bizType         业务类型
     * @param jrScene         jrscene 请求参数
     * @param isThirdParty    见 RealNameConfig.isVerifyEnabled
     * @param resultCallback  流程结果回调
     */
    public static void start(String appId, ClientSource clientSource, String version, final Context context, CookieStore cookieStore,
                             String bizType, String jrScene, boolean isThirdParty, ResultCallback resultCallback) {
        RealNameConfig.init(version, clientSource, appId, bizType, jrScene, isThirdParty, resultCallback);
        ExchangeRandomNumUtils.PlatformType platformType = ExchangeRandomNumUtils.PlatformType.fromValue(RealNameConfig.getSourceCode());
        ExchangeRandomNumUtils.sendExchangeRequest(appId, platformType, null, null, context, cookieStore, new ExchangeRandomNumUtils.ResultCallback() {
            @Override
            public void callBack(ExchangeRandomNumUtils.ResultCode status, RandomPassInfo bean, String msg) {
                if (status == ExchangeRandomNumUtils.ResultCode.SUCCESS && bean != null) {
                    RealNameConfig.setLoggedIn(true);
                    RealNameConfig.setUserInfo(bean);
                    Intent intent = new Intent(context, PrnMainActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else if (status == ExchangeRandomNumUtils.ResultCode.NEED_LOGON) {
                    RealNameConfig.setLoggedIn(false);
                    RealNameConfig.notifyResult(ProcessResult.NEED_LOGON, false, msg);
                } else {
                    RealNameConfig.notifyResult(ProcessResult.FAIL, RealNameConfig.isLoggedIn(), msg);
                }
            }
        });
    }

    public enum ClientSource {
        SDK_ANDROID("SDK_ANDROID"),
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private static final Map<String, ClientSource> map = new HashMap<>();

        static {
            for (ClientSource v : values()) {
                map.put(v.getValue(), v);
            }
        }

        private final String value;

        ClientSource(String value) {
            this.value = value;
        }

        /**
         * 未知的值和 null 得到 null。
         */
        public static ClientSource fromValue(String value) {
            return map.get(value);
        }

        public String getValue() {
            return value;
        }
    }

    public enum ProcessResult {
        SUCCESS, FAIL, CANCEL, NEED_LOGON
    }

    public interface ResultCallback {
        /**
         * @param result  流程结果
         * @param success 流程结束时是否在登录状态
         * @param msg     提示信息或配置文本
         */
        void callBack(ProcessResult result, boolean success, String msg);
    }
}
