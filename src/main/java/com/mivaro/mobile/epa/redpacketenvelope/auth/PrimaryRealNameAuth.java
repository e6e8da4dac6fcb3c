/*
 * Starts the primary real-name authentication flow through PrimaryRealNameProxy and routes its
 * outcome to the caller's callbacks. startRealNameAuth turns the two AuthSource values into their
 * code strings. It hands them to the proxy along with the app version, the activity and the shared
 * cookie store. The two callbacks are wrapped in a PrimaryRealNameCallback, which reports success,
 * failure, cancel or a need to log on. One lazily created instance is reached through getInstance.
 */
package com.mivaro.mobile.epa.redpacketenvelope.auth;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

import java.util.HashMap;
import java.util.Map;

public class PrimaryRealNameAuth {
    private static PrimaryRealNameAuth instance;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static PrimaryRealNameAuth getInstance() {
        if (instance == null) {
            instance = new PrimaryRealNameAuth();
        }
        return instance;
    }

    public void startRealNameAuth(final Activity activity, final AuthSource authSource, final AuthSource cashierSource,
                                  final boolean hideNoPwd, final AuthSuccessCallback successCallback, final AuthFailCallback failCallback) {

        // A null source falls back to SOURCE_DEFAULT, whose code is "1"; for example,
        // SOURCE_RED_ENVELOPE becomes "1128".
        String realNameStrSource = authSource != null ? authSource.toString() : AuthSource.SOURCE_DEFAULT.toString();
        String realNameStrCashier = cashierSource != null ? cashierSource.toString() : AuthSource.SOURCE_DEFAULT.toString();

        LogUtils.d("PrimaryRealNameUtil", "doPrimaryRealNameAuth");

        PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                activity, VolleyRequestController.getInstance().getCookieStore(),
                realNameStrSource, realNameStrCashier, hideNoPwd, new PrimaryRealNameCallback(PrimaryRealNameAuth.this, successCallback, failCallback, activity));
    }


    public interface AuthSuccessCallback {
        void onResponse();
    }

    public interface AuthFailCallback {
        void onFail(String code, String errorInfo);
    }


    /**
     * Each constant holds a string code that toString returns, so converting a constant to a
     * string yields its code, not its name.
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
        /**
         * Filled once by the static block below. The codes are all distinct, so each code maps to
         * exactly one constant.
         */
        private static final Map<String, AuthSource> sourcesByCode = new HashMap<>();

        static {
            // Enum constants are constructed before this static block runs, so every code is
            // already set here.
            for (AuthSource source : values()) {
                sourcesByCode.put(source.code, source);
            }
        }

        AuthSource(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }


}
