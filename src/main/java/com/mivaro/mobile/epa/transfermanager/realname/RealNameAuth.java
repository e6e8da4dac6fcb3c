package com.mivaro.mobile.epa.transfermanager.realname;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

import java.util.HashMap;
import java.util.Map;

public class RealNameAuth {

    /**
     * Source codes sent with a real-name request. toString returns the code, not the constant
     * name.
     */
    public static enum AuthSource {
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

        /**
         * Maps each code to its constant and is filled once when the enum loads. Codes must stay
         * unique, or a later constant replaces an earlier one in the map.
         */
        private static final Map<String, AuthSource> codeMap = new HashMap<String, AuthSource>();

        static {
            for (AuthSource s : AuthSource.values()) {
                codeMap.put(s.code, s);
            }
        }

        private String code;

        @Override
        public String toString() {
            return code;
        }

        private AuthSource(String source) {
            this.code = source;
        }
    }

    public interface AuthResultListener {
        void onResponse();
    }

    private static RealNameAuth instance;

    /**
     * Created on first use and reused after that; the null check is not synchronized.
     */
    public static RealNameAuth getInstance() {
        if (instance == null) {
            instance = new RealNameAuth();
        }
        return instance;
    }

    public void startRealNameAuth(final Activity activity, AuthSource uplevelSource,
                                  AuthSource subLevelSource,final AuthResultListener callback) {
        // A null source at either level falls back to SOURCE_DEFAULT, code "1".
        String uplevelSourceStr = uplevelSource != null ? uplevelSource.toString() : AuthSource.SOURCE_DEFAULT.toString();
        String subLevelSourceStr = subLevelSource != null ? subLevelSource.toString() : AuthSource.SOURCE_DEFAULT.toString();
        doPrimaryRealNameAuth(activity, uplevelSourceStr, subLevelSourceStr,callback);
    }

    /**
     * 初级实名
     */
    private void doPrimaryRealNameAuth(final Activity activity, String uplevelSource, String sublevelSource,final AuthResultListener callback) {
        // 初级实名
        LogUtils.d("PrimaryRealNameUtil", "doPrimaryRealNameAuth");
        // The callback keeps the activity so a NEED_LOGON result can open the logon page from it.
        // Source strings are passed exactly as startRealNameAuth resolved them.
        PrimaryRealNameProxy.start(null,
                PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                activity, VolleyRequestController.getInstance().getCookieStore(),
                uplevelSource,
                sublevelSource,
                true,
                new PrimaryRealNameCallback(this, callback, activity));
    }
}
