package com.mivaro.mobile.epa.riskcontrolkba.utils.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.utils.DeviceInfoUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequestUtils {

    /**
     * Created eagerly when the class loads; all callers share one pool and one handler.
     */
    private static NetRequestUtils mNetRequestUtils = new NetRequestUtils();

    // 请求返回码
    public static final String REQUEST_TIME_OUT = "time_out";

    public static final String REQUEST_SERVER_FAIL = "request_server_fail";

    public static final String REQUEST_CLIENT_FAIL = "request_client_fail";

    private final String TAG = "NetRequestUtils";

    /**
     * Milliseconds, applied separately to connecting and to each read. A response that keeps
     * trickling in can take longer than 15 s in total.
     */
    private final int TIME_OUT = 15000;

    private final String POST = "POST";

    private final String GET = "GET";
    
    private final String PUT = "PUT";

    private final String HTTPS = "https";

    public static final String UTF_8 = "utf-8";
    
    private final String nextLine = "\r\n";
    
    private final String twoHyphens = "--";
    
    private final String boundary = "face_image";

    /**
     * At most two requests run at once, and further calls queue behind them. Every request method
     * shares this pool.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(2);

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, never on a pool
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static NetRequestUtils getInstance() {
        return mNetRequestUtils;
    }

    /**
     * Callbacks arrive on the main thread. A false type always comes with a bean built by
     * requestFail.
     */
    public interface NetRequestListener<T extends RiskControlKbaBaseBean> {

        //type:true 请求成功，false 请求失败
        public void onResponse(final boolean type, final T resultBean);

    }
    
    /**
     * result is the response body on success; otherwise it is a status code or an exception class
     * name.
     */
    public interface NetRequestUploadImageListener{
        public void onResponse(final boolean type, final String result);
    }

    public interface NetRequestDownloadImageListener {

        //type:true 请求成功，false 请求失败
        public void onResponse(final boolean type, final Bitmap bitmap);

    }

    /**
     * 添加通用请求头
     */
    private void addHeaders(HttpURLConnection conn) {
        conn.setRequestProperty("User-Agent", NetRequestConfig.getUserAgent());
        conn.setRequestProperty("eppUserAgent", NetRequestConfig.getUserAgent());
        conn.setRequestProperty("eppVersion", DeviceInfoUtils.getVerName(RiskControlKbaApplication.getInstance().getContext()));
        conn.setRequestProperty("terminal", "13");
        conn.setRequestProperty("terminalType", "EPP_ANDROID");
        conn.setRequestProperty("et", "1");
        conn.setRequestProperty("deviceId", DeviceInfoUtils.getDeviceId(RiskControlKbaApplication.getInstance().getContext()));
        // A fresh UUID is generated per request, so no two requests carry the same uniqueFlag.
        conn.setRequestProperty("uniqueFlag", UUID.randomUUID().toString());
        conn.setRequestProperty("networkType", "HttpUrlConnection");
        conn.setRequestProperty("Content-type", NetRequestConfig.getContentType());
    }
    
    private void addUploadRequestHeader(HttpURLConnection conn, String lifeCycle,
            String Authorization, String Date){
        conn.setRequestProperty("life-cycle", lifeCycle);
        conn.setRequestProperty("Authorization", Authorization);
        conn.setRequestProperty("Date", Date);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Accept-Charset", UTF_8);
        // The body delimiters in uploadImage are built from this same boundary field, so header
        // and body stay in step if it changes.
        conn.setRequestProperty("Content-Type","multipart/form-data;boundary="+boundary);
    }

    /**
     * 请求失败回调
     */
    private <T extends RiskControlKbaBaseBean> void requestFail(String requestErrorCode, String responseMsg, NetRequestListener<T> netRequestListener) {
        // With no listener there is nothing to report, so no bean is built.
        if (netRequestListener == null) {
            return;
        }

        // The bean type is read from the listener's own class. The listener must be a class,
        // typically anonymous, whose first directly implemented interface is NetRequestListener
        // with a concrete type argument. That bean type also needs an accessible no-argument
        // constructor. A lambda or raw implementation carries no type argument, so this cast fails
        // with a ClassCastException.
        ParameterizedType pt = (ParameterizedType) netRequestListener.getClass().getGenericInterfaces()[0];
        Class<T> resultClass = (Class<T>) pt.getActualTypeArguments()[0];

        try {
            final T t = resultClass.newInstance();

            // A code other than the three REQUEST_* constants leaves responseCode and responseMsg
            // as the new bean's constructor set them.
            if (REQUEST_TIME_OUT.equals(requestErrorCode)) {
                t.responseCode = REQUEST_TIME_OUT;
                t.responseMsg = responseMsg;
            } else if (REQUEST_SERVER_FAIL.equals(requestErrorCode)) {
                t.responseCode = REQUEST_SERVER_FAIL;
                t.responseMsg = responseMsg;
            } else if (REQUEST_CLIENT_FAIL.equals(requestErrorCode)) {
                t.responseCode = REQUEST_CLIENT_FAIL;
                t.responseMsg = responseMsg;
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    netRequestListener.onResponse(false, t);
                }
            });
        } catch (InstantiationException e) {
            // If the bean cannot be instantiated, only the stack trace is printed and the listener
            // receives no callback at all.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 正确的返回
     */
    private <T extends RiskControlKbaBaseBean> void requestSuccess(final T baseBean, final NetRequestListener<T> netRequestListener) {
        if (netRequestListener == null) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                netRequestListener.onResponse(true, baseBean);
            }
        });
    }

    private void requestImageResult(final boolean type, final Bitmap resultBmp, final NetRequestDownloadImageListener netRequestDownloadImageListener) {
        if (netRequestDownloadImageListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                netRequestDownloadImageListener.onResponse(type, resultBmp);
            }
        });
    }
    
    private void uploadResult(final boolean type, final String result, final NetRequestUploadImageListener netRequestUploadImageListener) {
        if (netRequestUploadImageListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                netRequestUploadImageListener.onResponse(type, result);
            }
        });
    }

    /**
     * http 的get请求
     */
    public <T extends RiskControlKbaBaseBean> void doHttpGetRequest(final String requestUrl, final NetRequestListener<T> listener) {

        LogUtils.d("geturl:" + requestUrl);

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpURLConnection urlConnection = null;

                ByteArrayOutputStream byteArrayOutputStream = null;
                InputStream inputStream = null;

                // Only the exceptions caught below produce a failure callback. A runtime exception
                // thrown in this block, for example from parseJson or from the reflective cast,
                // ends the task without any callback.
                try {
                    url = new URL(requestUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // This GET sends none of the common headers from addHeaders; only the POST
                    // methods add them.
                    urlConnection.setDoOutput(false);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(TIME_OUT);
                    urlConnection.setReadTimeout(TIME_OUT);

                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        byteArrayOutputStream = new ByteArrayOutputStream();

                        byte[] bytes = new byte[1024];

                        inputStream = urlConnection.getInputStream();

                        int length = -1;
                        // The whole body is buffered in memory in 1024-byte chunks until read
                        // returns -1. It is then decoded as UTF-8 regardless of any charset the
                        // response declares.
                        while ((length = inputStream.read(bytes)) != -1) {
                            byteArrayOutputStream.write(bytes, 0, length);
                            byteArrayOutputStream.flush();
                        }

                        String result = byteArrayOutputStream.toString(UTF_8);
                        LogUtils.d(TAG, result);

                        // Same rule as in requestFail: the JSON is parsed into whatever bean type
                        // the listener's class declares in its NetRequestListener type argument.
                        Object o = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
                                .getActualTypeArguments()[0];
                        Class<T> resultClass = (Class<T>) o;
                        T obj = resultClass.newInstance();

                        JSONObject jsonObject = new JSONObject(result);
                        obj.parseJson(jsonObject);

                        requestSuccess(obj, listener);

                    } else {
                        // Any status other than 200 is a server failure, and the code becomes the
                        // message: a 404 arrives as responseMsg "404". The error body is not read.
                        requestFail(REQUEST_SERVER_FAIL, "" + responseCode, listener);
                    }

                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    // The message is the exception's simple class name, e.g.
                    // "SocketTimeoutException", not its detail text.
                    requestFail(REQUEST_TIME_OUT, e.getClass().getSimpleName(), listener);
                } catch (IOException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } finally {
                    try {
                        // Streams are closed before disconnect() so the connection is released
                        // last. Close failures are ignored because the result has already been
                        // posted.
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                    }

                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });

    }

    /**
     * http 的post请求
     */
    public <T extends RiskControlKbaBaseBean> void doHttpPostRequest(final String requestUrl, final String pairs, final NetRequestListener listener) {
        LogUtils.d("pourl:" + requestUrl);

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpURLConnection urlConnection = null;
                DataOutputStream writer = null;
                OutputStream outputStream = null;

                ByteArrayOutputStream byteArrayOutputStream = null;
                InputStream inputStream = null;

                try {
                    url = new URL(requestUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod(POST);
                    urlConnection.setConnectTimeout(TIME_OUT);
                    urlConnection.setReadTimeout(TIME_OUT);

                    //添加headers
                    addHeaders(urlConnection);

                    // connect() has to come after addHeaders, because HttpURLConnection refuses
                    // new request properties once connected.
                    urlConnection.connect();

                    outputStream = urlConnection.getOutputStream();
                    writer = new DataOutputStream(outputStream);
                    // writeBytes keeps only the low eight bits of each char, so pairs must already
                    // be ASCII, e.g. URL-encoded form data. Wider characters are truncated on the
                    // wire.
                    writer.writeBytes(pairs);
                    writer.flush();

                    // getResponseCode completes the request and blocks until the status line
                    // arrives or a read exceeds TIME_OUT.
                    int responseCode = urlConnection.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        byteArrayOutputStream = new ByteArrayOutputStream();

                        byte[] bytes = new byte[1024];

                        inputStream = urlConnection.getInputStream();

                        int length = -1;
                        while ((length = inputStream.read(bytes)) != -1) {
                            byteArrayOutputStream.write(bytes, 0, length);
                            byteArrayOutputStream.flush();
                        }

                        String result = byteArrayOutputStream.toString(UTF_8);
                        LogUtils.d(TAG, result);

                        Object o = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
                                .getActualTypeArguments()[0];
                        Class<T> resultClass = (Class<T>) o;
                        T obj = resultClass.newInstance();

                        JSONObject jsonObject = new JSONObject(result);
                        obj.parseJson(jsonObject);

                        requestSuccess(obj, listener);

                    } else {
                        requestFail(REQUEST_SERVER_FAIL, "" + responseCode, listener);
                    }

                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_TIME_OUT, e.getClass().getSimpleName(), listener);
                } catch (IOException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } finally {
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });

    }

    /**
     * https 的get请求
     */
    public <T extends RiskControlKbaBaseBean> void doHttpsGetRequest(final String requestUrl, final NetRequestListener<T> listener) {

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpsURLConnection urlConnection = null;

                ByteArrayOutputStream byteArrayOutputStream = null;
                InputStream inputStream = null;

                try {
                    url = new URL(requestUrl);
                    // The cast requires an https URL. An http URL yields a plain
                    // HttpURLConnection, and the ClassCastException is not among the caught types,
                    // so no callback is delivered.
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.setDoOutput(false);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    // The factory is set explicitly to the HttpsURLConnection default, so
                    // certificate handling follows whatever default is installed process-wide.
                    urlConnection.setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(TIME_OUT);
                    urlConnection.setReadTimeout(TIME_OUT);

                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        byteArrayOutputStream = new ByteArrayOutputStream();

                        byte[] bytes = new byte[1024];

                        inputStream = urlConnection.getInputStream();

                        int length = -1;
                        while ((length = inputStream.read(bytes)) != -1) {
                            byteArrayOutputStream.write(bytes, 0, length);
                            byteArrayOutputStream.flush();
                        }

                        String result = byteArrayOutputStream.toString(UTF_8);
                        LogUtils.d(TAG, result);

                        Object o = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
                                .getActualTypeArguments()[0];
                        Class<T> resultClass = (Class<T>) o;
                        T obj = resultClass.newInstance();

                        JSONObject jsonObject = new JSONObject(result);
                        obj.parseJson(jsonObject);

                        requestSuccess(obj, listener);

                    } else {
                        requestFail(REQUEST_SERVER_FAIL, "" + responseCode, listener);
                    }

                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_TIME_OUT, e.getClass().getSimpleName(), listener);
                } catch (IOException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } finally {
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * https 的post请求
     */
    public <T extends RiskControlKbaBaseBean> void doHttpsPostRequest(final String requestUrl, final String requestData, final NetRequestListener<T> listener) {

        LogUtils.d("url:" + requestUrl + " post:" + requestData);

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpsURLConnection urlConnection = null;
                DataOutputStream writer = null;
                OutputStream outputStream = null;

                ByteArrayOutputStream byteArrayOutputStream = null;
                InputStream inputStream = null;

                try {
                    url = new URL(requestUrl);
                    // As in doHttpsGetRequest, requestUrl must use the https scheme for this cast
                    // to succeed.
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
                    urlConnection.setRequestMethod(POST);
                    urlConnection.setConnectTimeout(TIME_OUT);
                    urlConnection.setReadTimeout(TIME_OUT);

                    //添加headers
                    addHeaders(urlConnection);

                    urlConnection.connect();

                    outputStream = urlConnection.getOutputStream();
                    writer = new DataOutputStream(outputStream);
                    // Same writeBytes rule: requestData must already be ASCII, since each char is
                    // cut to its low byte.
                    writer.writeBytes(requestData);
                    writer.flush();

                    int responseCode = urlConnection.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        byteArrayOutputStream = new ByteArrayOutputStream();

                        byte[] bytes = new byte[1024];

                        inputStream = urlConnection.getInputStream();

                        int length = -1;
                        while ((length = inputStream.read(bytes)) != -1) {
                            byteArrayOutputStream.write(bytes, 0, length);
                            byteArrayOutputStream.flush();
                        }

                        String result = byteArrayOutputStream.toString(UTF_8);
                        LogUtils.d(TAG, result);

                        Object o = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0])
                                .getActualTypeArguments()[0];
                        Class<T> resultClass = (Class<T>) o;
                        T obj = resultClass.newInstance();

                        JSONObject jsonObject = new JSONObject(result);
                        obj.parseJson(jsonObject);

                        requestSuccess(obj, listener);

                    } else {
                        requestFail(REQUEST_SERVER_FAIL, "" + responseCode, listener);
                    }

                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_TIME_OUT, e.getClass().getSimpleName(), listener);
                } catch (IOException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    requestFail(REQUEST_CLIENT_FAIL, e.getClass().getSimpleName(), listener);
                } finally {
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 图片下载请求
     */
    public void downloadImage(final String requestUrl, final NetRequestDownloadImageListener netRequestDownloadImageListener) {

        LogUtils.d(TAG, requestUrl);

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpURLConnection urlConnection = null;

                InputStream inputStream = null;

                try {
                    url = new URL(requestUrl);
                    // No request method is set, so this uses the default GET, and no common
                    // headers are added.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setConnectTimeout(TIME_OUT);
                    urlConnection.setReadTimeout(TIME_OUT);

                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        inputStream = urlConnection.getInputStream();

                        // decodeStream returns null when the data is not a decodable image, and
                        // that null is still reported with type true. Listeners must check the
                        // bitmap as well as the flag.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        requestImageResult(true, bitmap, netRequestDownloadImageListener);

                    } else {
                        requestImageResult(false, null, netRequestDownloadImageListener);
                    }

                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    requestImageResult(false, null, netRequestDownloadImageListener);
                } catch (IOException e) {
                    e.printStackTrace();
                    requestImageResult(false, null, netRequestDownloadImageListener);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }
    
    public void uploadImage(final String requestUrl, String LifeCycle, 
            String Authorization, String Date, final byte[] bytes, final String imageId,
            final NetRequestUploadImageListener netRequestUploadImageListener) {

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpURLConnection conn = null;
                DataOutputStream dataOut = null;
                InputStream inputStream = null;
                ByteArrayOutputStream byteArrayOutputStream = null;

                try {
                    url = new URL(requestUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // This is a PUT with a multipart body. Its headers come only from
                    // addUploadRequestHeader, not from addHeaders.
                    conn.setRequestMethod(PUT);
                    conn.setConnectTimeout(TIME_OUT);
                    conn.setReadTimeout(TIME_OUT);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    //添加请求头
                    addUploadRequestHeader(conn, LifeCycle, Authorization, Date);
                    //尝试建立连接
                    conn.connect();
                    //多表单传输协议
                    dataOut = new DataOutputStream(conn.getOutputStream());
                    
                    // For imageId "a.jpg" the body is: "--face_image\r\nContent-Disposition:
                    // form-data;name=\"file\";filename=\"a.jpg\"\r\n\r\n", then the raw image
                    // bytes, then "\r\n", then "\r\n--face_image--\r\n". The delimiter must use
                    // the same boundary as the Content-Type header.
                    StringBuilder stringBuilder = new StringBuilder();
                    
                    stringBuilder.append(twoHyphens)
                        .append(boundary)
                        .append(nextLine)
                        .append("Content-Disposition: form-data;name=\"file\";filename=\"")
                        .append(imageId)
                        .append("\"")
                        .append(nextLine).append(nextLine);
                    
                    // getBytes() uses the platform default charset, which on Android is UTF-8, so
                    // a non-ASCII imageId is sent as UTF-8.
                    dataOut.write(stringBuilder.toString().getBytes());
                    
                    dataOut.write(bytes);
                    
                    dataOut.write(nextLine.getBytes());
                    
                    dataOut.write((nextLine + twoHyphens + boundary + twoHyphens + nextLine).getBytes());
                    
                    dataOut.flush();

                    int responseCode = conn.getResponseCode();
                    // Upload accepts 201 as well as 200, while the other requests accept only 200.
                    if (responseCode == 200 || responseCode == 201) {
                        inputStream = conn.getInputStream();
                        byteArrayOutputStream = new ByteArrayOutputStream();

                        byte[] response = new byte[1024];

                        int length = -1;
                        while ((length = inputStream.read(response)) != -1) {
                            byteArrayOutputStream.write(response, 0, length);
                            byteArrayOutputStream.flush();
                        }

                        String result = byteArrayOutputStream.toString(UTF_8);
                        uploadResult(true, result, netRequestUploadImageListener);
                        LogUtils.d(TAG, "" + result);
                    } else {
                        // On a bad status the result string is the code, e.g. "500". On an
                        // exception it is the exception's class name. Listeners can tell these
                        // from a real response body only by content.
                        uploadResult(false, "" + responseCode, netRequestUploadImageListener);
                        LogUtils.d(TAG, responseCode + "上传失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadResult(false, e.getClass().getSimpleName(), netRequestUploadImageListener);
                } finally {
                    try {
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (dataOut != null) {
                            dataOut.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
