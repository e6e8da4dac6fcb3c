package com.mivaro.mobile.epa.NetworkKits.net.toolbox;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 下载响应流，针对https，http
 */
public class DownLoadConnection {
    private HttpURLConnection mHttpURLConnection;
    private URL requestUrl;
    private SSLSocketFactory mSslSocketFactory;

    /**
     * 请求方式类型
     */
    public enum Method {
        GET("GET"), POST("POST");

        private String mMethod;

        Method(String method) {
            mMethod = method;
        }

        public String getText() {
            return this.mMethod;
        }

        @Override
        public String toString() {
            return mMethod;
        }
    }


    /**
     * An empty url leaves the connection null. getResponseContent then returns null,
     * getContentLength returns 0 and getHeaderFields returns an empty map.
     */
    public DownLoadConnection(String url) throws IOException {
        if (!TextUtils.isEmpty(url)) {
            requestUrl = new URL(url);
            mHttpURLConnection = createConnection(requestUrl);

            mSslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        }

    }

    /**
     * 关闭链接
     */
    public void closeConnect() {
        if (mHttpURLConnection != null) {
            mHttpURLConnection.disconnect();
        }
    }

    /**
     * 创建请求链接
     *
     * @param url URL
     * @return 连接
     * @throws IOException
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Only HTTP-type proxies are applied. Any other proxy type falls back to the overload
        // without a proxy.
        Proxy proxy = EpaHttpUrlConnection.getProxy();
        if (proxy != null) {
            if (proxy.type() == Proxy.Type.HTTP) {
                return (HttpURLConnection) SNInstrumentation.openConnection(url, proxy);
            }
        }
        return (HttpURLConnection) SNInstrumentation.openConnection(url);
    }

    /**
     * 获取响应内容长度
     *
     * @return
     */
    public int getContentLength() {
        if (mHttpURLConnection != null) {
            return mHttpURLConnection.getContentLength();
        }
        return 0;
    }

    /**
     * 获取响应头部
     *
     * @return 获取失败时，是空map
     */
    public Map<String, List<String>> getHeaderFields() {
        if (mHttpURLConnection != null) {
            return mHttpURLConnection.getHeaderFields();
        }
        return new HashMap<>();
    }

    /**
     * 获取响应内容(可能从重定向拿到数据)
     *
     * @param method    请求方式类型
     * @param headers   请求头部
     * @param timeOut   超时时间
     * @param postData  post数据
     * @param charSet   post的Content-Type
     * @return 响应inputStream
     * @throws IOException 请求失败时
     */
    public InputStream getResponseContent(Method method, Map<String, String> headers, int timeOut,
                                                String postData, String charSet) throws IOException {
        InputStream responseStream = null;
        if (mHttpURLConnection == null || method == null) {
            return null;
        }
        // A timeout of zero or less becomes 15000 ms. Only the connect timeout is set.
        int timeOutTemp = timeOut;
        if (timeOutTemp <= 0) {
            timeOutTemp = 15000;
        }
        mHttpURLConnection.setConnectTimeout(timeOutTemp);
        mHttpURLConnection.setUseCaches(false);

        mHttpURLConnection.setDoInput(true);

        mHttpURLConnection.setInstanceFollowRedirects(true);

        // The certificate is checked against requestUrl's host when it has one. Otherwise it is
        // checked against the name the connection passes in.
        if ("https".equals(requestUrl.getProtocol()) && mSslSocketFactory != null) {
            ((HttpsURLConnection) mHttpURLConnection).setSSLSocketFactory(mSslSocketFactory);
            ((HttpsURLConnection) mHttpURLConnection).setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    String host = hostname;
                    if (requestUrl != null) {
                        String tempHost = requestUrl.getHost();
                        if (!TextUtils.isEmpty(tempHost)) {
                            host = tempHost;
                        }
                    }
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                }
            });
        }

        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                mHttpURLConnection.addRequestProperty(key, headers.get(key));
            }
        }

        // Headers must be added before this call, because writing a POST body opens the
        // connection, and after that no request property can be added.
        setConnectionParametersForRequest(method, postData, charSet);

        int responseCode = mHttpURLConnection.getResponseCode();
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // HttpURLConnection does not follow redirects that switch between http and https. Such
        // 301/302 responses are followed here on a new connection to Location, re-sending the same
        // method, headers and body.
        if (responseCode == 301 || responseCode == 302) {
            String location = mHttpURLConnection.getHeaderFields().get("Location").get(0);
            requestUrl = new URL(location);
            mHttpURLConnection = createConnection(requestUrl);
            return getResponseContent(method, headers, timeOut, postData, charSet);
        }
        // Any status other than 200, 301 or 302 returns null. The caller owns the returned stream
        // and should call closeConnect when done.
        if (responseCode == 200) {
            responseStream = mHttpURLConnection.getInputStream();
        }
        return responseStream;
    }

    /**
     * 请求方式
     *
     * @param method   请求方式
     * @param postData post的数据
     * @param charSet  post的Content-Type
     * @throws IOException
     */
    private void setConnectionParametersForRequest(Method method, String postData, String charSet)
            throws IOException {
        if (mHttpURLConnection == null || method == null) {
            return;
        }
        byte[] postBody = null;
        switch (method) {
            case GET:
                mHttpURLConnection.setRequestMethod(Method.GET.getText());
                break;
            case POST:
                mHttpURLConnection.setRequestMethod(Method.POST.getText());
                if (!TextUtils.isEmpty(postData)) {
                    // The body is always UTF-8 encoded. charSet is used only as the full
                    // Content-Type value.
                    postBody = postData.getBytes("UTF-8");

                    mHttpURLConnection.setDoOutput(true);
                    if (!TextUtils.isEmpty(charSet)) {
                        mHttpURLConnection.addRequestProperty("Content-Type", charSet);
                    } else {
                        mHttpURLConnection.addRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    // Writing the body sends the request. An empty postData sends a POST with no
                    // body and no Content-Type.
                    DataOutputStream outputStream = new DataOutputStream(mHttpURLConnection.getOutputStream());
                    outputStream.write(postBody);
                    outputStream.flush();
                    outputStream.close();
                }
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }
}
