package com.mivaro.mobile.mp.snmodule.network;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;
import com.mivaro.mobile.mp.util.SMPLog;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/**
 * The mini program's request API. The client, the calls and the user agent come from the host's
 * NetworkingInterface where it gives them; a response that asks for log-on (HTTP 401) goes to the
 * host's ResponseListener, which may send the request again before the page gets its answer.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SMPNETWORKING)
public class NetworkingModule extends SBaseModule {

    private static final String TAG = "NetworkingModule";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final NetworkingInterface networkingInterface;
    private OkHttpClient client;

    public NetworkingModule(ReactApplicationContext reactContext, NetworkingInterface networkingInterface) {
        super(reactContext);
        this.networkingInterface = networkingInterface;
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SMPNETWORKING;
    }

    private synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = networkingInterface == null ? null : networkingInterface.createOk3Builder();
            if (builder == null) {
                builder = new OkHttpClient.Builder();
            }
            client = networkingInterface == null ? null : networkingInterface.createOkClient(builder);
            if (client == null) {
                client = builder.build();
            }
        }
        return client;
    }

    private Call newCall(Request request) {
        Call call = networkingInterface == null ? null : networkingInterface.createOkCall(getClient(), request);
        return call != null ? call : getClient().newCall(request);
    }

    /**
     * options: url, method (GET by default), header, data (a string body, sent as given) and
     * contentType. success gets {statusCode, data, header}; fail gets {errMsg} when the request
     * cannot be made or sent.
     */
    @ReactMethod
    public void request(ReadableMap options, final Callback success, final Callback fail) {
        final Request request;
        try {
            request = buildRequest(options);
        } catch (IllegalArgumentException e) {
            fail.invoke(error("request:fail " + e.getMessage()));
            return;
        }
        okhttp3.Callback callback = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SMPLog.e(TAG, e);
                fail.invoke(error("request:fail " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WritableMap header = Arguments.createMap();
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    header.putString(headers.name(i), headers.value(i));
                }
                WritableMap result = Arguments.createMap();
                result.putInt("statusCode", response.code());
                result.putString("data", response.body() == null ? "" : response.body().string());
                result.putMap("header", header);
                success.invoke(result);
            }
        };
        final ResponseListener listener = networkingInterface == null ? null : networkingInterface.getResponseListener();
        final okhttp3.Callback delivered = callback;
        Call call = newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivered.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null && response.code() == 401) {
                    response.close();
                    listener.onResponse(request, response, delivered, call, new NewCall() {
                        @Override
                        public Call build(Request again) {
                            return newCall(again);
                        }
                    });
                } else {
                    delivered.onResponse(call, response);
                }
            }
        });
    }

    private Request buildRequest(ReadableMap options) {
        String url = options.hasKey("url") ? options.getString("url") : null;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        String method = options.hasKey("method") && !TextUtils.isEmpty(options.getString("method"))
                ? options.getString("method").toUpperCase(Locale.US) : "GET";
        Request.Builder builder = new Request.Builder().url(url);
        String contentType = null;
        if (options.hasKey("header") && !options.isNull("header")) {
            ReadableMap header = options.getMap("header");
            ReadableMapKeySetIterator it = header.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                String value = header.getString(key);
                if ("content-type".equalsIgnoreCase(key)) {
                    contentType = value;
                }
                builder.header(key, value);
            }
        }
        String userAgent = networkingInterface == null ? null : networkingInterface.userAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        String data = options.hasKey("data") && !options.isNull("data") ? options.getString("data") : null;
        RequestBody body = null;
        if (HttpMethod.permitsRequestBody(method)) {
            body = RequestBody.create(contentType == null ? JSON : MediaType.parse(contentType), data == null ? "" : data);
        }
        return builder.method(method, body).build();
    }

    private static WritableMap error(String message) {
        WritableMap map = Arguments.createMap();
        map.putString("errMsg", message);
        return map;
    }
}
