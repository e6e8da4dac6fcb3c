package com.mivaro.mobile.epa.riskcontrolkba;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.epa.riskcontrolkba.utils.FpTokenUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;
import com.mivaro.mobile.epa.riskcontrolkba.view.activity.KbaTaskActivity;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 风险控制任务管理类
 * 用于外部统一调用
 */
public class RiskControlKbaManager {

    public enum Result {
        SUCCESS("success"),
        FAIL("fail"),
        CANCEL("cancel"),
        OTHER("other");
        String type;

        Result(String s) {
            type = s;
        }

        @Override
        public String toString() {
            return CommonUtils2.appendTwoReturn(new StringBuilder(), type, "");
        }
    }

    /**
     * 回调接口
     */
    public interface KbaTaskCallback {
        /**
         * 回调函数
         *
         * @param result Result枚举，返回的方式
         * @param msg    返回的消息
         */
        void callback(Result result, String msg);

        /**
         * 用户信息发生变更
         *
         * @param authToken authToken
         */
        void appTokenUpdate(String authToken);
    }

    public enum Environment {
        /**
         * 生产环境地址
         */
        PRD("PRD"),
        /**
         * 预发环境地址
         */
        PRE("PRE"),
        PREJB("PREJB"),
        PREXG("PREXG"),
        /**
         * 联调环境地址
         */
        SIT("SIT"),
        /**
         * 开发环境地址
         */
        DEV("DEV");

        String environment;
        private static final Map<String, Environment> ENUM_MAP = new HashMap<>(6);

        static {
            for (Environment myEnum : Environment.values()) {
                // Keys are the toString values, and each one equals its constant's name in upper
                // case.
                ENUM_MAP.put(myEnum.toString(), myEnum);
            }
        }

        Environment(String s) {
            environment = s;
        }

        @Override
        public String toString() {
            return environment;
        }

        /**
         * 根据string获取环境不存在时，默认为生产环境
         *
         * @param environment 环境字符串
         * @return 对应环境或生产
         */
        public static Environment fromString(String environment) {
            if (TextUtils.isEmpty(environment)) {
                return PRD;
            }
            // Lookup ignores case. For example, "sit" and "Sit" both map to SIT, and any unknown
            // value such as "UAT" falls back to PRD.
            Environment result = ENUM_MAP.get(environment.toUpperCase());
            return result == null ? PRD : result;
        }
    }

    /**
     * 初始化全局设置
     *
     * @param context    context
     * @param serverType 服务器类型 环境，见{@link Environment}
     * @param sourceType 渠道来源
     * @param appId      应用id
     * @param version    版本号
     * @param dfpDid     设备指纹
     */
    public static void initEnvironment(Context context, String serverType, String sourceType, String appId, String version, String dfpDid) {
        // Only the application context is kept, so the singleton never holds on to an Activity
        // that was passed in.
        RiskControlKbaApplication.getInstance().setContext(context.getApplicationContext());
        RiskControlKbaApplication.getInstance().setEnvironment(Environment.fromString(serverType));
        RiskControlKbaApplication.getInstance().setSourceType(sourceType);
        RiskControlKbaApplication.getInstance().setAppId(appId);
        RiskControlKbaApplication.getInstance().setDfpAppCode(dfpDid);
        RiskControlKbaApplication.getInstance().setAppVersion(version);
        // An empty or null dfpDid skips the fingerprint setup.
        if (!TextUtils.isEmpty(dfpDid)) {
            try {
                // The fingerprint token is set up only when the DeviceFp class is on the
                // classpath. If the class is missing, the error is logged and setup goes on
                // without it.
                Class c = Class.forName("com.mivaro.fpinterface.DeviceFp");
                if (c != null) {
                    FpTokenUtils.getInstance(dfpDid);
                }
            } catch (ClassNotFoundException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * 开启任务
     *
     * @param context     context
     * @param accountNo   accountNo
     * @param serialScene serialScene
     * @param callback    {@link KbaTaskCallback}
     */
    public static void startKbaTask(@NonNull Context context, @NonNull String accountNo, @NonNull String serialScene, KbaTaskCallback callback) {
        // Null arguments are ignored without any callback, so the caller hears nothing back in
        // that case.
        if (context != null && accountNo != null && serialScene != null) {
            // The callback, account and scene are stored on the singleton before the activity
            // starts, so KbaTaskActivity can read them when it is created.
            RiskControlKbaApplication.getInstance().setCallBack(callback);
            RiskControlKbaApplication.getInstance().setAccountNo(accountNo);
            RiskControlKbaApplication.getInstance().setScenesId(serialScene);
            Intent starter = new Intent(context, KbaTaskActivity.class);
            // Starting an activity from a non-Activity context, such as an Application or Service,
            // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(starter);
        }
    }

    /**
     * 初始化环境
     *
     * @param application application
     * @param environment environment
     * @param sourceType 渠道来源
     * @param appVersion 版本号
     * @param appId      应用id
     * @param dfpDid     设备指纹
     * @param venderCode 未使用
     */
    @Deprecated
    public static void initEnvironment(@NonNull Application application,
                                       RiskControlKbaManager.Environment environment,
                                       String sourceType,
                                       String appId,
                                       String dfpDid,
                                       String appVersion,
                                       String venderCode) {

        // Unlike the newer overload, the context and environment are stored as given. A null
        // environment is not replaced with PRD.
        RiskControlKbaApplication.getInstance().setContext(application);
        RiskControlKbaApplication.getInstance().setEnvironment(environment);
        RiskControlKbaApplication.getInstance().setSourceType(sourceType);
        RiskControlKbaApplication.getInstance().setAppId(appId);
        RiskControlKbaApplication.getInstance().setDfpAppCode(dfpDid);
        RiskControlKbaApplication.getInstance().setAppVersion(appVersion);
        if (!TextUtils.isEmpty(dfpDid)) {
            try {
                Class c = Class.forName("com.mivaro.fpinterface.DeviceFp");
                if (c != null) {
                    FpTokenUtils.getInstance(dfpDid);
                }
            } catch (ClassNotFoundException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public static native void startGyroscope();

    public static native void stopGyroscope();

    public static native void startBatteryReceiver();

    public static native void stopBatteryReceiver();
}
