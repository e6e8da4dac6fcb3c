package com.mivaro.mobile.epa.ebuyredpacket.realname;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 初级实名认证类
 */
public class RedPacketRealNameAuth {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RedPacketRealNameAuth instance;

    /**
     * 获取单例
     */
    public static RedPacketRealNameAuth getInstance() {
        if (instance == null) {
            instance = new RedPacketRealNameAuth();
        }
        return instance;
    }

    /**
     * 进行初级实名认证
     *
     * @param activity
     * @param source1
     * @param source2
     */
    public void doPrimaryRealNameAuth(Activity activity, AuthSource source1,
                                      AuthSource source2, AuthCallback callback) {
        // A null source falls back to "1", the same code as SOURCE_DEFAULT.
        String s1 = "1";
        String s2 = "1";
        if (source1 != null) s1 = source1.toString();
        if (source2 != null) s2 = source2.toString();
        LogUtils.d("PrimaryRealNameUtil", "doPrimaryRealNameAuth");
        // The sources are passed as their code strings through AuthSource.toString. A new result
        // callback is built on every call.
        PrimaryRealNameProxy.start(
                null,
                PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                activity,
                VolleyRequestController.getInstance().getCookieStore(),
                s1,
                s2,
                true, new PrimaryRealNameCallback(this, callback, activity));

    }

    /**
     * 回调
     */
    public interface AuthCallback {
        void onResponse();
    }

    /**
     * Each constant carries the numeric code that is sent to the real-name flow. Codes must stay
     * distinct.
     */
    public enum AuthSource {
        SOURCE_DEFAULT("1"),
        SOURCE_NEWDEFAULT("92"),
        SOURCE_PAY_CODE("55"),
        SOURCE_BANK_CARD("56"),
        SOURCE_USER_INFO("57"),
        SOURCE_ACCOUNT_BALANCE("58"),
        SOURCE_USER_PRIVILEGE("59"),
        SOURCE_BIND_PHONE("60"),
        SOURCE_SECURITY_CENTER("61"),
        SOURCE_RESET_PAY_PWD("62"),
        SOURCE_PAY_SETTING("63"),
        SOURCE_RED_CONVERT("1127"),
        SOURCE_WORLD_CUP("1135"),
        SOURCE_RED_ENVELOPE("1128"),
        SOURCE_EBUY_REDPKG("68");

        private String code;

        AuthSource(String code) {
            this.code = code;
        }

        /**
         * This returns the code, not the constant name. doPrimaryRealNameAuth depends on this, so
         * changing it changes the source sent.
         */
        @Override
        public String toString() {
            return code;
        }

        private static final Map<String, AuthSource> sourcesByCode = new HashMap<>();

        static {
            for (AuthSource authSource : AuthSource.values()) {
                sourcesByCode.put(authSource.code, authSource);
            }
        }
    }
}
