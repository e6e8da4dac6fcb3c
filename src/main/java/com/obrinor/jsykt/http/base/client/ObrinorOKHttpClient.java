package com.obrinor.jsykt.http.base.client;

import android.os.Handler;
import android.os.Looper;

import com.obrinor.jsykt.http.ObrinorHttpWrapperImpl;
import com.obrinor.jsykt.http.base.callback.HttpCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.http.base.header.Header;
import com.obrinor.jsykt.http.base.header.HttpHeaders;
import com.obrinor.jsykt.http.base.secure.SSLDefaultConfig;
import com.obrinor.jsykt.http.base.secure.SecureModule;
import com.obrinor.jsykt.utils.CommonUtils;
import com.obrinor.jsykt.utils.LogUtil;

import text.CommonUtils2;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.ByteString;

public class ObrinorOKHttpClient extends ObrinorHttpWrapperImpl {

    protected final String TAG = getClass().getSimpleName();

    private static final String TAG_BODY = "body-->";
    private static final String TAG_BODY_REAL = "real body-->";
    private static final String TAG_FILE = "file-->";
    private static final String TAG_HEADER = "header-->";

    private static Handler okHandler;

    /**
     * 请求超时15秒
     */
    private static final long TIMEOUT_CONNECT = 15L;
    private static final long TIMEOUT_WRITE = 15L;
    private static final long TIMEOUT_READ = 15L;

    public ObrinorOKHttpClient() {
        okHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void getAsyn(String url, Map<String, String> params, HttpHeaders headers, final HttpCallback<String> callback) {
        printParams(TAG_BODY_REAL, params);
        params = params(params);
        LogUtil.d(TAG, url);
        try {
            StringBuilder reqUrl = new StringBuilder(url).append("?");
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    reqUrl.append("&").append(entry.getKey())
                            .append("=").append(entry.getValue());
                    printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                }
            }
            URL requestUrl = new URL(reqUrl.toString());
            OkHttpClient client = getOkHttpClient(requestUrl);
            Request.Builder builder = new Request.Builder();
            addHeaders(builder, headers);
            okHttpExecute(client, getRequest(HttpMethod.GET, requestUrl, null, builder), callback);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            responseFailure(callback, e);
        }
    }

    /**
     * @param httpMethod
     * @param url
     * @param httpParam
     * @param callback
     */
    @Override
    public void http(HttpMethod httpMethod, String url, HttpParam httpParam, HttpCallback<String> callback) {
        if (httpMethod == null) {
            return;
        }
        if (httpMethod == HttpMethod.GET) {
            Object object = httpParam.getParams();
            Map<String, String> params = null;
            if (object != null && (object instanceof Map)) {
                params = (Map<String, String>) object;
            }
            getAsyn(url, params, httpParam.getHeaders(), callback);
        } else {
            httpRequestIsNotGet(httpMethod, url, httpParam, callback);
        }
    }

    /**
     * 其余请求
     *
     * @param httpMethod
     * @param url
     * @param httpParam
     * @param callback
     */
    private void httpRequestIsNotGet(HttpMethod httpMethod, String url, HttpParam httpParam,
                                     final HttpCallback<String> callback) {
        LogUtil.d(TAG, url);
        try {
            URL requestUrl = new URL(url);
            OkHttpClient okHttpClient = getOkHttpClient(requestUrl);
            RequestBody requestBody = createRequestBody(httpParam);
            Request.Builder builder = new Request.Builder();
            addHeaders(builder, httpParam.getHeaders());
            okHttpExecute(okHttpClient, getRequest(httpMethod, requestUrl, requestBody, builder), callback);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            responseFailure(callback, e);
        }
    }


    private Map<String, String> headersToMap(HttpHeaders headers) {
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        Map<String, String> headerMap = new HashMap<>();
        for (Header header : headers) {
            headerMap.put(header.getKey(), header.getValue());
        }
        return headerMap;
    }

    private HttpHeaders mapToHeaders(Map<String, String> headerMap) {
        if (headerMap == null || headerMap.isEmpty()) {
            return null;
        }
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            headers.add(new Header(entry.getKey(), entry.getValue()));
        }
        return headers;
    }

    private HttpHeaders headers(Response response) {
        HttpHeaders headers = new HttpHeaders();
        if (response == null) {
            return headers;
        }
        Headers headers1 = response.headers();
        for (int i = 0; i < headers1.size(); i++) {
            headers.add(new Header(headers1.name(i), headers1.value(i)));
        }
        return headers;
    }

    private void okHttpExecute(OkHttpClient okHttpClient, Request request, final HttpCallback<String> callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(TAG, e.getMessage());
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseFailure(callback, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                HttpHeaders headers = headers(response);
                String result = result(headers, data);
                if (result.equals(data)) {
                    result = result(headersToMap(headers), data);
                }
                final String finalResult = result;
                LogUtil.d(TAG, finalResult);
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseSuccess(callback, finalResult);
                    }
                });

            }
        });
    }

    private void addHeaders(Request.Builder request, HttpHeaders headerParams) {
        if (headerParams != null && !headerParams.isEmpty()) {
            for (Header entry : headerParams) {
                request.addHeader(entry.getKey(), entry.getValue());
                printParamInfo(TAG_HEADER, entry.getKey(), entry.getValue());
            }
        }
    }

    private void printParams(String tag, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                printParamInfo(tag, entry.getKey(), entry.getValue());
            }
        }
    }

    private void printParamInfo(String tag, String key, String value) {
        StringBuilder builder = CommonUtils2.buildQuad(
                tag,
                key,
                "",
                value
        );
        LogUtil.d(TAG, builder.toString());
    }


    private RequestBody createRequestBody(HttpParam param) {
        if (param == null) {
            return null;
        }

        RequestBody body = null;

        // 1: map params with optional files, 2: raw object body
        if (param.getType() == 1) {
            Object object = param.getParams();
            if (object != null && !(object instanceof Map)) {
                throw new ClassCastException(
                        "HttpParam.TYPE_MAP类型的请求参数传入必须为Map集合或者NULL，详见HttpParam params");
            }
            MediaType mediaType = param.getFileMediaType();
            if (mediaType == null)
                mediaType = MediaType.parse("application/octet-stream");
            body = createRequestBody(
                    object != null && object instanceof Map ? (Map<String, String>) object : null,
                    param.getFileParamList(),
                    mediaType);
        } else if (param.getType() == 2) {
            body = createRequestBodyByHttpParamType(param);
        }
        return body;
    }

    private Request getRequest(HttpMethod httpMethod, URL url, RequestBody requestBody,
                               Request.Builder builder) {
        Request request = null;

        if (httpMethod == HttpMethod.GET) {
            request = builder.url(url).get().build();
        } else if (httpMethod == HttpMethod.POST) {
            request = builder.url(url).post(requestBody).build();
        } else if (httpMethod == HttpMethod.DELETE) {
            request = builder.url(url).delete(requestBody).build();
        } else if (httpMethod == HttpMethod.PUT) {
            request = builder.url(url).put(requestBody).build();
        }

        return request;
    }

    private RequestBody createRequestBodyByHttpParamType(HttpParam param) {
        Object object = param.getParams();
        RequestBody body;
        if (object instanceof String) {
            body = RequestBody.create(param.getMediaType(), (String) object);
        } else if (object instanceof ByteString) {
            body = RequestBody.create(param.getMediaType(), (ByteString) object);
        } else if (object instanceof File) {
            body = RequestBody.create(param.getMediaType(), (File) object);
        } else {
            body = RequestBody.create(param.getMediaType(), CommonUtils.objectToByte(object));
        }

        LogUtil.d(TAG, object == null ? "null" : object.toString());
        return body;
    }

    //处理https

    private OkHttpClient getOkHttpClient(URL url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(isRetryOnConnectionFailure())
                .connectTimeout(timeOut(), TimeUnit.SECONDS)
                .readTimeout(timeOut(), TimeUnit.SECONDS)
                .writeTimeout(timeOut(), TimeUnit.SECONDS);

        if (url.getProtocol().toLowerCase().equals("https")) {


            builder.sslSocketFactory((SSLSocketFactory) getSecureModule().getSocketFactory(),
                    (X509TrustManager) getSecureModule().getTrustManager());
            if (getSecureModule().getHostnameVerifier() != null) {
                builder.hostnameVerifier(getSecureModule().getHostnameVerifier());
            }

        }
        return builder.build();
    }

    protected boolean isRetryOnConnectionFailure() {
        return false;
    }

    private RequestBody createRequestBody(Map<String, String> params, List<FileParam> files,
                                          MediaType fileMediaType) {
        printParams(TAG_BODY_REAL, params);
        params = params(params);
        RequestBody requestBody;
        if (files != null && !files.isEmpty()) {
            //存在文件，所以用构造模式
            MultipartBody.Builder builder = new MultipartBody.Builder();

            //增加文本参数
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (value != null) {
                        builder.addFormDataPart(key, value);
                        printParamInfo(TAG_BODY, key, value);
                    }
                }
            }

            //增加二进制参数
            for (FileParam param : files) {
                RequestBody fileBody = RequestBody.create(fileMediaType, param.srcFile);
                builder.addFormDataPart(param.pName, param.fileName, fileBody);
                printParamInfo(TAG_FILE, param.pName, param.fileName);
            }
            requestBody = builder.build();

        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                    printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                }
            }
            requestBody = builder.build();
        }

        return requestBody;
    }

    /**
     * @param params 可用于加入如签名
     * @return
     */
    @Override
    public Map<String, String> params(Map<String, String> params) {
        return params;
    }


    @Deprecated
    @Override
    public String result(Map<String, String> headerInfo, String result) {
        return result;
    }

    @Override
    public String result(HttpHeaders headerMap, String result) {
        return result;
    }

    @Override
    public long timeOut() {
        return TIMEOUT_CONNECT;
    }

    @Override
    public SecureModule getSecureModule() {
        return SSLDefaultConfig.createHttpsDefaultModule();
    }

    @Override
    public void postAsyn(String url, Map<String, String> params, Map<String, String> headParams, List<FileParam> fileParams
            , final HttpCallback<String> callback) {
        HttpParam httpParam = new HttpParam();
        httpParam.setType(1);
        httpParam.setFileParamList(fileParams);
        httpParam.setParams(params);
        httpParam.setHeaders(mapToHeaders(headParams));
        http(HttpMethod.POST, url, httpParam, callback);
    }
}
