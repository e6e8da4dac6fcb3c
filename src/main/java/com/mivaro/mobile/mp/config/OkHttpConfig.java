package com.mivaro.mobile.mp.config;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpConfig {

    private static OkHttpClient okHttpClient;

    /**
     * 全局网络框架OkHttpClientFactory自定义配置
     */
    public static void config(final SMPConfig smpConfig) {
        // OkHttpClientProvider.setOkHttpClientFactory和OkHttpClientProvider.enableTls12OnPreLollipop是RN提供的相关功能。
        OkHttpClientProvider.setOkHttpClientFactory(new OkHttpClientFactory() {
            // The first client built is cached in okHttpClient and returned on every later call,
            // so SMPConfig changes after that have no effect.
            @Override
            public OkHttpClient createNewNetworkModuleClient() {
                // 单利模式，提供了OkHttpClient就不用在创建了
                if (okHttpClient != null) {
                    return okHttpClient;
                }

                SMPLog.i("开始创建OkHttpClient...");
                OkHttpClient.Builder clientBuilder = null;

                // A networking interface may supply its own builder; if it gives none or returns
                // null, the default builder with 20-second timeouts is used.
                if (smpConfig.getNetworkingInterface() != null) {
                    clientBuilder = smpConfig.getNetworkingInterface().createOk3Builder();
                }

                if (clientBuilder == null) {
                    clientBuilder = createClientBuilder();
                }

                //支持cookie
                clientBuilder.cookieJar(new ReactCookieJarContainer());
                //前Lollipop支持TLS1.2
                OkHttpClientProvider.enableTls12OnPreLollipop(clientBuilder);

                // createOkClient may return null; the builder is then built here.
                if (smpConfig.getNetworkingInterface() != null) {
                    okHttpClient = smpConfig.getNetworkingInterface().createOkClient(clientBuilder);
                }
                if (okHttpClient == null) {
                    okHttpClient = clientBuilder.build();
                }
                return okHttpClient;
            }
        });
    }

    /**
     * Default 20-second connect, read and write timeouts.
     */
    private static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }
}
