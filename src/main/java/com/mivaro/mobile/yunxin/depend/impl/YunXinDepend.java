package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.yunxin.depend.YunXinAppStatus;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.Map;

/**
 * 功能描述：暴露给外部接口个，通过APP实现
 */
public class YunXinDepend {

    private static YunXinDepend instance;
    private Context mContext;
    private YunXinListenner listenner;
    private YunXinAppStatus yunXinAppStatus;

    private YunXinDepend() {
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public synchronized static YunXinDepend getInstance() {
        if (instance == null) {
            instance = new YunXinDepend();
        }
        return instance;
    }

    /**
     * Keeps only the application context, so the singleton does not hold on to a caller's
     * Activity. A null context throws here.
     */
    public void init(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setYunXinListenner(YunXinListenner yunXinListenner) {
        this.listenner = yunXinListenner;
    }

    public void setYunXinAppStatus(YunXinAppStatus status) {
        this.yunXinAppStatus = status;
    }

    /**
     * With no status provider set, the app is reported as being in the foreground.
     */
    public boolean getAppIsBackground() {
        if (yunXinAppStatus != null) {
            return yunXinAppStatus.appIsBackground();
        }
        return false;
    }

    public void route(int type, String file, String method, Bundle bundle) {
        if (listenner != null) {
            listenner.route(type, file, method, bundle);
        }
    }

    public void statisticsErrorLog(Context context, String str, String a, String b, String c) {
        if (listenner != null) {
            listenner.statisticsErrorLog(context, str, a, b, c);
        }
    }

    /**
     * Same as the five-argument form with an extra source value.
     */
    public void statisticsErrorLog(Context context, String str, String a, String b, String c, String d) {
        if (listenner != null) {
            listenner.statisticsErrorLog(context, str, a, b, c, d);
        }
    }

    public void setClickEvent(String str) {
    }

    public void setCustomEvent(String s, String s1, String s2) {
    }

    public void setExtToken(String s) {
    }

    public void setPageHidePoint(Context context, String s) {
    }

    public void setPageHidePoint(Context context, StatisticsData data) {
    }

    /**
     * Returns false for any map, including null or empty.
     */
    public boolean yunxinNewPushMessage(Map<String, ?> map) {
        return false;
    }

    public void login() {
        if (listenner != null) {
            listenner.login();
        }
    }

    public void logout() {
        if (listenner != null) {
            listenner.logout();
        }
    }

    public void goWebView(String url) {
        if (listenner != null) {
            listenner.goWebView(url);
        }
    }

    public void thirdTokenInvalid() {
        if (listenner != null) {
            listenner.thirdTokenInvalid();
        }
    }

    /**
     * 多端监听器
     */
    public interface YunXinListenner {

        void route(int type, String file, String method, Bundle bundle);

        void statisticsErrorLog(Context context, String code, String version, String type, String message);

        void statisticsErrorLog(Context context, String code, String version, String type, String message, String source);

        void login();

        void logout();

        void goWebView(String url);

        void thirdTokenInvalid();
    }

}
