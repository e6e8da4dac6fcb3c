package com.mivaro.mobile.mp.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.common.logging.FLog;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.react.modules.fresco.SystraceRequestListener;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Fresco配置文件
 */
public class FrescoConfig {
    /**
     * 返回默认的Fresco配置
     */
    public static ImagePipelineConfig getDefaultConfig(Context context) {
        // Each call builds a new config with its own OkHttpClient and listener set; nothing is
        // cached here.
        return getDefaultConfigBuilder(context).build();
    }

    private static ImagePipelineConfig.Builder getDefaultConfigBuilder(Context context) {
        Set<RequestListener> mRequestListeners = new HashSet<>();
        mRequestListeners.add(new SystraceRequestListener());
        // The same client is passed to both the pipeline factory and the fetcher so image requests
        // share one dispatcher and connection pool.
        OkHttpClient mOkHttpClient = OkHttpClientProvider.createClient();
        // Fresco logging is only raised to VERBOSE here and is never lowered again in this class.
        if (SMPLog.logEnabled) {
            FLog.setMinimumLoggingLevel(FLog.VERBOSE);
        }

        // The application context is used so the long-lived pipeline config never holds an
        // Activity.
        Context appContext = context.getApplicationContext();
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // Built-in downsampling is off; JPEGs go through SMPJpgDecoder, which picks a sample size
        // from the screen size instead.
        ImagePipelineConfig.Builder builder =
                OkHttpImagePipelineConfigFactory.newBuilder(appContext, mOkHttpClient)
                        .setNetworkFetcher(new ReactOkHttpNetworkFetcher(mOkHttpClient))
                        .setDownsampleEnabled(false)
                        .setImageDecoderConfig(new ImageDecoderConfig.Builder().overrideDecoder(DefaultImageFormats.JPEG, new SMPJpgDecoder(displayMetrics.widthPixels, displayMetrics.heightPixels)).build())
                        .setRequestListeners(mRequestListeners);
        return builder;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
