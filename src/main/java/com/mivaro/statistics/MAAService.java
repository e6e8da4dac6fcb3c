package com.mivaro.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.squareup.okhttp.OkUrlFactory;
import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAApi;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.stat.MaaStat;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.utils.CronetUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * MAA
 */
public class MAAService {

    /**
     * These codes match the maaSpeedUp values: 1 uses Cronet in newCall, 0 uses a plain call, and
     * -1 is set when an explicit proxy bypasses the lookup.
     */
    public static final int WHITE_FAST = 1;
    public static final int WHITE_NFAST = 0;
    public static final int WHITE_DEFAULT = -1;

    public static void pause() {
        MAAApi.pause();
    }

    public static void resume() {
        MAAApi.resume();
    }

    /**
     * 初始化设置MAA的属性
     *
     * @param context 上下文
     * @param build   SDK
     */
    public static void configMaa(Context context, CloudytraceStatisticsProcessor.Build build) {
        if (context == null || build == null) {
            Logger.error("MAAService", "context or config is null");
            return;
        }
        // MAA is set up only with a MAA key and HTTP or HTTPS acceleration. DNS acceleration alone
        // does not enable it.
        if (!TextUtils.isEmpty(build.maaKey) && (build.isHttpFastest || build.isHttpsFastest)) {
            // Throwable is caught so that engine or native loading failures during setup cannot
            // crash the host app.
            try {
                // The Cronet engine and proxy settings come before GlobalContext.setContext, which
                // receives the acceleration flags and key.
                CronetUtil.initCronetEngine();
                MAAGlobal.setProxyParameter(build.proxyParameter);
                MAAGlobal.setProxyOrEncrypt(build.encrypt);
                MAAApi.setUserId(StatisticsService.getInstance().getStorage().getString("userId", ""));
                GlobalContext.setExtraInfo("4.1.3-okhttp310-maa", DeviceUtils2.getDeviceId3(context));
                GlobalContext.setContext(context, Logger.silent, build.isDnsFastest, build.isHttpFastest, build.isHttpsFastest, build.maaKey);
                Logger.verbose("MAAService", "启用MAA加速");
            } catch (Throwable t) {
                Logger.error(t);
            }
        }
    }

    /**
     * uc设置仅当前活动的WebView自动加速开关
     */
    @Deprecated
    public static void setWebViewFaster(boolean isWebViewFaster) {
    }

    /**
     * uc设置仅当前活动的WebView代理
     *
     * @param webView WebView实例
     * @param url     待代理URL
     */
    @Deprecated
    public static void setProxyForWebView(com.uc.webview.export.WebView webView, String url) {
    }

    /**
     * 系统设置仅当前活动的WebView代理
     */
    @Deprecated
    public static void setProxyForWebView(WebView webView, String url) {
    }

    @Deprecated
    public static void networkChange(String msg) {
    }

    @Deprecated
    public static void setNetworkType(String networkType) {
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return newCall(client, request, false);
    }

    public static Call newCronetCall(OkHttpClient client, Request request, boolean isNative) {
        return CronetUtil.newCall(client, request, isNative);
    }

    /**
     * 请求Call生成
     */
    public static Call newCall(OkHttpClient client, Request request, boolean isNative) {
        // Without MAA, native callers get null and must fall back themselves. Non-native callers
        // get an ordinary OkHttp call.
        if (!isMAAUse()) {
            if (!isNative) {
                return client.newCall(request);
            }
            return null;
        }
        int maaSpeedUp = MAAService.getMaaSpeedUp(request.url().url());
        if (maaSpeedUp == 1) {
            return CronetUtil.newCall(client, request, isNative);
        } else if (maaSpeedUp == 0) {
            Call call = client.newCall(request);
            // Pending stat entries are keyed by call.hashCode(). If none is registered yet, the
            // status is not recorded.
            HttpInformationEntry entity = HttpStatCollector.pendingEntries.get(call.hashCode());
            if (entity != null) {
                entity.setMaaFast(maaSpeedUp);
            }
            return call;
        } else {
            // Any status other than 1 or 0 is treated the same as MAA being off.
            if (!isNative) {
                return client.newCall(request);
            }
            return null;
        }
    }

    /**
     * 请求URL获取加速状态
     *
     * @param url 请求的URL地址
     */
    public static int getMaaSpeedUp(URL url) {
        return MAAApi.getMaaSpeedUp(url);
    }

    /**
     * 判断MAA开关是否启用
     */
    public static boolean isMAAUse() {
        return MAAApi.isMAAUse();
    }

    /**
     * 根据参数获取MAA加速
     *
     * @param uri 加速地址
     */
    public static Proxy getMaaProxy(java.net.URI uri) {
        return MAAApi.getMaaProxy(uri);
    }

    /**
     * url和代理获取url加速方式
     *
     * @param url   url
     * @param proxy 代理
     * @param stat  统计监控数据
     */
    public static URLConnection getURLConnectionByMaa(URL url, Proxy proxy, HttpInformationEntry stat) throws IOException {
        // An explicit proxy forces status -1 without asking MAA for a speed-up status.
        int maaSpeedUp = proxy != null ? -1 : MAAService.getMaaSpeedUp(url);
        // stat may be null; the status is then only passed on to MAA.
        if (stat != null) {
            stat.setMaaFast(maaSpeedUp);
        }

        return MAAApi.getURLConnectionByMaa(url, proxy, maaSpeedUp);
    }

    @Deprecated
    public static HttpURLConnection getURLConnectionByMaa(com.squareup.okhttp.OkUrlFactory urlFactory, URL url, HttpInformationEntry stat) {
        // This path opens the connection directly and leaves stat untouched.
        return urlFactory.open(url);
    }

    /**
     * 判断urlConnection是否使用MAA
     */
    public static boolean isMAAUseConn(URLConnection urlConnection) {
        return MAAApi.isMAAURLConn(urlConnection);
    }

    public static int getInt(String proxy) {
        // Empty or non-numeric input yields 0, e.g. "12" gives 12 and "abc" gives 0.
        if (TextUtils.isEmpty(proxy)) {
            return 0;
        }
        try {
            return Integer.valueOf(proxy);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 设置http加速
     *
     * @param stat 监控
     */
    public static void setMaaFast(HttpInformationEntry stat) {
        // stat must not be null; it is dereferenced directly.
        stat.setMaaFast(WHITE_FAST);
    }

    /**
     * 设置加速状态
     */
    public static void setMaaFastByProxy(HttpInformationEntry stat, boolean isFast) {
        stat.setMaaFast(isFast ? WHITE_FAST : WHITE_NFAST);
    }

    /**
     * 统计加速状态
     *
     * @param maaURL           地址URL
     * @param maaProxy         加速状态
     * @param maaProxyDuration 加速时延
     */
    public static void statHttp(String maaURL, String maaProxy, long maaProxyDuration) {
        try {
            // The duration is cast to int, so values above Integer.MAX_VALUE wrap. Exceptions are
            // logged, never thrown to the caller.
            MaaStat.getInstance().incrementCount(getInt(maaURL), getInt(maaProxy), (int) maaProxyDuration);
        } catch (Exception e) {
            Logger.exception("statHttp", e);
        }
    }

    @Deprecated
    public static void tryCheckHttpMaaByException(HttpInformationEntry stat) {
    }
}
