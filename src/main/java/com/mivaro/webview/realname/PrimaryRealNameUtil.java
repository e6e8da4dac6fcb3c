/*
 * Wraps the primary real-name flow behind a lazily created shared instance. startRealName and
 * startRealNameBySource both go through doRealName with cleanSSID set to true. doRealName starts
 * PrimaryRealNameProxy with the app version, the Volley cookie store and a
 * PrimaryRealNameCallbackAdapter. That adapter turns the flow's result into SuccessCallback or
 * FailCallback calls. SourceType maps entry points to numeric code strings, returned by toString.
 */
package com.mivaro.webview.realname;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 初级实名逻辑封装
 *
 *
 */
public class PrimaryRealNameUtil {
    private static PrimaryRealNameUtil instance;

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static PrimaryRealNameUtil getInstance() {
        if (instance == null) {
            instance = new PrimaryRealNameUtil();
        }

        return instance;
    }

    /**
     * 实名回调
     *
     */
    public interface SuccessCallback {
        /**
         * 成功回调接口
         */
        void onResponse();
    }

    /**
     * 实名回调
     *
     */
    public interface FailCallback {
        /**
         * 失败回调接口
         *
         * @param reason 1:实名失败 2:用户取消实名
         * @param info   具体原因
         */
        void onFail(String reason, String info);
    }

    /**
     * 入口业务标识
     *
     */
    public enum SourceType {

        SOURCE_DEFAULT("1"), SOURCE_NEWDEFAULT("92"), SOURCE_PAY_CODE("55"), SOURCE_BANK_CARD(
                "56"), SOURCE_USER_INFO("57"),

        SOURCE_ACCOUNT_BALANCE("58"), SOURCE_USER_PRIVILEGE("59"), SOURCE_BIND_PHONE(
                "60"), SOURCE_SECURITY_CENTER("61"), SOURCE_RESET_PAY_PWD("62"), SOURCE_PAY_SETTING(
                "63"),

        SOURCE_RED_CONVERT("1127"), SOURCE_WORLD_CUP("1135"), SOURCE_RED_ENVELOPE(
                "1128"), SOURCE_EBUY_REDPKG("68"), SOURCE_DOUBLE_SIGN("1139");

        private String code;

        /**
         * Filled once by the static block with each constant keyed by its code; all sixteen codes
         * are distinct, so no entry overwrites another.
         */
        private static final Map<String, SourceType> sourceByCode = new HashMap<String, SourceType>();

        static {
            // Enum static initialisers run after every constant is constructed, so values() is
            // complete here.
            for (SourceType sourceType : SourceType.values()) {
                sourceByCode.put(sourceType.code, sourceType);
            }
        }

        private SourceType(String code) {
            this.code = code;
        }

        /**
         * Returns the code rather than the constant name, e.g. SOURCE_PAY_CODE gives "55".
         */
        @Override
        public String toString() {
            return this.code;
        }
    }


    /**
     * 初级实名，处理实名成功时缓存刷新逻辑
     *
     */
    public void startRealName(Activity activity, String userName, String identity,  final SuccessCallback callback,
                              final FailCallback failCallback) {
        doRealName(activity, userName,identity, true, callback,
                failCallback);
    }

    /**
     * 初级实名
     *
     * @param activity  当前Activity
     * @param sourceId  入口标识
     * @param subSource 子来源标识
     */
    public void startRealNameBySource(Activity activity, SourceType sourceId,
                                      SourceType subSource, final SuccessCallback callback) {
        // A null sourceId or subSource falls back to SOURCE_DEFAULT's code "1"; for example (null,
        // SOURCE_BANK_CARD) yields "1" and "56".
        String sSourceId = sourceId != null ? sourceId.toString() : SourceType.SOURCE_DEFAULT
                .toString();
        String sSubSource = subSource != null ? subSource.toString()
                : SourceType.SOURCE_DEFAULT.toString();

        // No FailCallback is passed, so failures and cancellations reach no caller code.
        doRealName(activity, sSourceId, sSubSource, true, callback, null);
    }

    /**
     * 初级实名接入
     *
     * @param activity 当前Activity
     */
    public void doRealName(Activity activity,
                           String userName,  String identity,
                           boolean cleanSSID, final SuccessCallback callback,
                           final FailCallback failCallback) {
        LogUtils.d("PrimaryRealNameUtil", "doPrimaryRealNameAuth");
        // The adapter gets both callbacks and the activity, and uses that activity for the logon
        // redirect on NEED_LOGON.
        PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()), activity,VolleyRequestController.getInstance().getCookieStore(),
                userName, identity, cleanSSID, new PrimaryRealNameCallbackAdapter(
                        this, callback, failCallback, activity));
    }

}
