package com.mivaro.maa.cronet;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.config.ConfigManager;
import com.mivaro.maa.log.LogUtil2;
import com.mivaro.maa.util.PreferenceUtils;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.CronetDispatcher;
import okhttp3.CronetRequestStats;

import org.chromium.net.CronetEngine;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.impl.NetworkExceptionImpl;
import org.chromium.net.impl.RequestFinishedInfoImpl;

/**
 * 功能：提供CronetEngine实例
 */

public class CronetInstance {

    private static volatile CronetEngine instance = null;

    /**
     * One non-daemon thread, so request-finished callbacks run one at a time, in submission order,
     * off the network thread.
     */
    public static final ExecutorService reportES = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MAA Report");
            thread.setDaemon(false);
            return thread;
        }
    });

    private static CronetDispatcher dispatcher = new CronetDispatcher();

    private CronetInstance() {
    }

    public static CronetDispatcher dispatcher() {
        return dispatcher;
    }

    public static CronetEngine get() {
        return instance;
    }

    /**
     * Synchronized so only one engine is ever built. Later calls return the first engine and
     * ignore their own context and listener.
     */
    public static synchronized CronetEngine initEngine(Context context, final MetricListener listener) {

        if (CronetInstance.instance == null) {

            //读取本地缓存的配置
            readLocalConfig(context);

            // Settings are copied from MAAGlobal here as plain values. Changes made after build()
            // do not reach this engine.
            ExperimentalCronetEngine.Builder builder = new ExperimentalCronetEngine.Builder(context.getApplicationContext())
                    // 是否开启h2
                    .enableHttp2(MAAGlobal.h2Open)
                    // 关闭quic
                    .enableQuic(false)
                    // 设定普通请求最大连接数
                    .setNormalMaxConnection(MAAGlobal.cronetAllConnMax, MAAGlobal.cronetGroupConnMax)
                    .setHttpDns(MAAGlobal.httpdns)
                    // 设定是否优选IPv4
                    .setV4PreferOn(MAAGlobal.v4Prefer)
                    //是否开启多实例并发预链接
                    .setMultiRequest(MAAGlobal.mrOpen)
                    //多实例预链接是否开启http2
                    .setMultiRequestHttp2(MAAGlobal.mrOpen && MAAGlobal.mrH2Open)
                    //设置连接、读、写超时
                    .setTimeout(MAAGlobal.cronetConnTimeout, MAAGlobal.cronetReadTimeout, MAAGlobal.cronetWriteTimeout);

            //是否需要日志文件
            if (MAAGlobal.logFileOpen)
                builder.initLogFile(context.getExternalFilesDir("maa").getAbsolutePath(),
                        MAAGlobal.logFileSizeMB * 1024 * 1024);

            //http缓存模式0，最大1M
            builder.enableHttpCache(0, 1024 * 1024);

            ExperimentalCronetEngine engine = builder.build();

            // Without a listener, gListener stays null and both handReportRequestFinished
            // overloads drop their reports.
            if (listener != null) {
                CronetInstance.gListener = new RequestFinishedInfo.Listener(CronetInstance.reportES) {
                    @Override
                    public void onRequestFinished(RequestFinishedInfo requestInfo) {
                        listener.onRequestFinished(requestInfo);
                    }
                };
                engine.addRequestFinishedListener(CronetInstance.gListener);
            }

            // Assigned last, through a volatile field, so get() sees only a fully built engine.
            // get() returns null until this runs.
            CronetInstance.instance = engine;
        }

        return CronetInstance.instance;
    }


    static RequestFinishedInfo.Listener gListener;

    public static RequestFinishedInfo.Listener getListener() {
        return gListener;
    }

    public static void handReportRequestFinished(final RequestFinishedInfo info) {
        final RequestFinishedInfo.Listener l = CronetInstance.gListener;
        if (l != null) {
            //noinspection Convert2Lambda
            l.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    CronetInstance.gListener.onRequestFinished(info);
                }
            });
        }
    }

    /**
     * Wraps ip, path and method into a finished-request record that carries a network exception.
     * It is then sent down the same reporting path as engine requests.
     */
    public static void handReportRequestFinished(String ip, String path, String method) {
        //noinspection unchecked
        RequestFinishedInfo info = new RequestFinishedInfoImpl(ip
                , Collections.singletonList(CronetRequestStats.create(path, null, null))
                , null
                , 1
                , null
                ,new NetworkExceptionImpl(method, 4, -7));
        handReportRequestFinished(info);
    }

    /**
     * An empty cached config, or both switches off, skips parsing. Any failure, including a stored
     * value of the wrong type, is swallowed and the current settings stay.
     */
    private static void readLocalConfig(Context context) {
        try {
            //读取本地缓存的配置
            String config = (String) PreferenceUtils.getPreference(context, "config", "");
            if (TextUtils.isEmpty(config))
                return;

            boolean appHttpSwitch = (Boolean) PreferenceUtils.getPreference(context, "appHttpSwitch", false);
            boolean appHttpsSwitch = (Boolean) PreferenceUtils.getPreference(context, "appHttpsSwitch", false);
            if (appHttpSwitch || appHttpsSwitch) {
                LogUtil2.log("CronetInstance", "try to read local config");
                ConfigManager.getInstance().parseConfig(config, appHttpsSwitch, appHttpSwitch, true);
            }
        } catch (Exception ignored) {
        }
    }
}
