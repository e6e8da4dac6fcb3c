package com.mivaro.mobile.mp.config;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.modules.fresco.ReactNetworkImageRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 基于OkHttp3的图片网络请求，附带React图片请求的头信息并禁用缓存
 */

/* package */ class ReactOkHttpNetworkFetcher extends OkHttpNetworkFetcher {

    private static final String TAG = "ReactOkHttpNetworkFetcher";

    private final Executor mCancellationExecutor;
    private final OkHttpClient mOkHttpClient;


    public ReactOkHttpNetworkFetcher(OkHttpClient okHttpClient) {
        super(okHttpClient);
        mOkHttpClient = okHttpClient;
        mCancellationExecutor = mOkHttpClient.dispatcher().executorService();
    }

    /**
     * Returns null for a null map, so callers must substitute an empty map. Every value is read
     * with getString.
     */
    private Map<String, String> getHeaders(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        Map<String, String> headers = new HashMap<String, String>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            String value = readableMap.getString(key);
            headers.put(key, value);
        }
        return headers;
    }

    @Override
    public void fetch(
            final OkHttpNetworkFetchState fetchState,
            final NetworkFetcher.Callback callback) {
        // Set before the request is sent so fetch timing is measured from submission.
        fetchState.submitTime = SystemClock.elapsedRealtime();
        final Uri uri = fetchState.getUri();
        Map<String, String> headers = null;
        // Only React image requests carry headers; any other request is sent with none.
        if (fetchState.getContext().getImageRequest() instanceof ReactNetworkImageRequest) {
            headers = getHeaders(((ReactNetworkImageRequest) fetchState.getContext().getImageRequest()).getHeaders());
        }
        // Headers.of throws on a null map, and also on null names or values.
        if (headers == null) {
            headers = Collections.emptyMap();
        }

        // noStore keeps responses out of OkHttp's cache, so every fetch hits the network; Fresco
        // keeps its own image caches.
        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(uri.toString())
                .headers(Headers.of(headers))
                .get()
                .build();
        fetchWithRequest(fetchState, callback, request);
    }
}
