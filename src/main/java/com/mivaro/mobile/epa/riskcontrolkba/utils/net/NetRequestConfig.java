package com.mivaro.mobile.epa.riskcontrolkba.utils.net;

import android.os.Build;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.utils.AppInfoUtils;

import java.util.Locale;

public class NetRequestConfig {
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";

    /**
     * Browser-style user agent with the app version appended. Needs RiskControlKbaApplication to
     * be initialized before the first call.
     */
    public static String getUserAgent() {
        String userAgent = "Mozilla/5.0(Linux; U; Android " + Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; "
                + Build.MODEL + ") "
                + "AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1"+";SNYifubao;appVersion/"+ AppInfoUtils.getVerName(RiskControlKbaApplication.getInstance().getContext());
        return userAgent;
    }

    public static String getContentType() {
        return CONTENT_TYPE;
    }
}
