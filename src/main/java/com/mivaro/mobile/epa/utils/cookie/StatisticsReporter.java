package com.mivaro.mobile.epa.utils.cookie;

import android.os.Build;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

public class StatisticsReporter {

    @Deprecated
    public synchronized static void legacyNoOp() {
    }

    public synchronized static void clearCookies() {
        try {
            String trace1 = "onCreate3 -4 -1 :" + SystemClock.elapsedRealtime();
            CommonUtils2.initWebView();
            String trace2 = "onCreate3 -4 -2 :" + SystemClock.elapsedRealtime();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String trace3 = "onCreate3 -4 -3 :" + SystemClock.elapsedRealtime();
                CookieManager cookieManager = CookieManager.getInstance();
                String trace4 = "onCreate3 -4 -4 :" + SystemClock.elapsedRealtime();
                cookieManager.setAcceptCookie(false);
                String trace5 = "onCreate3 -4 -5 :" + SystemClock.elapsedRealtime();
                if (cookieManager.hasCookies()) {
                    String trace6 = "onCreate3 -4 -6 :" + SystemClock.elapsedRealtime();
                    cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean aBoolean) {

                        }
                    });
                    String trace7 = "onCreate3 -4 -7 :" + SystemClock.elapsedRealtime();
                    cookieManager.flush();
                    String trace8 = "onCreate3 -4 -8 :" + SystemClock.elapsedRealtime();
                }
                cookieManager.setAcceptCookie(true);


            } else {
                if (EPApp.instance == null) {
                    return;
                }
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(EPApp.instance);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(false);
                cookieManager.removeExpiredCookie();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                cookieSyncManager.sync();
                cookieManager.setAcceptCookie(true);
                String trace9 = "onCreate3 -4 -9 :" + SystemClock.elapsedRealtime();
            }
        } catch (Exception e) {
        }
    }
}
