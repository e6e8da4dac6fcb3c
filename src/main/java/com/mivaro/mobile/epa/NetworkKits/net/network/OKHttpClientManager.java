package com.mivaro.mobile.epa.NetworkKits.net.network;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.bidirectionauth.OkHttpSSLFactory;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.CookieRuleUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.CookieUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.statistics.tools.SNInstrumentation;

import text.CommonUtils2;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared client that is also its own cookie jar, so OkHttp reads and writes cookies through
 * the default CookieHandler and the app cookie stores rather than keeping them itself.
 */
public class OKHttpClientManager implements CookieJar{

    private static final String ERR_CERT_DATE_INVALID = "ERR_CERT_DATE_INVALID";

    /**
     * 单例对象
     */
    private static volatile OKHttpClientManager mInstance;

    /**
     * okhttp client
     */
    private OkHttpClient mOkHttpClient;

    private  OKHttpClientManager(){
        createOKHttpClient();
    }

    /**
     * 获取单例模式的实例
     * @return
     */
    public static OKHttpClientManager getInstance(){
        // Double-checked locking; the volatile field stops another thread from seeing a half-built
        // instance.
        if(mInstance == null){
            synchronized (OKHttpClientManager.class){
                if(mInstance == null){
                    mInstance = new OKHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化okhttp client
     * 15秒超时设置
     */
    private void createOKHttpClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Redirects are switched off so that 301 and 302 reach OKHttpNetworkRequest, which follows
        // them itself within the request timeout.
        builder.cookieJar(this)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .sslSocketFactory(OkHttpSSLFactory.getSocketFactory(NetKitApplication.getContext()));
        // If the instrumented build throws, fall back to a plain build so the manager always ends
        // up with a client.
        try {
            mOkHttpClient = SNInstrumentation.build(builder);
        } catch (Exception e) {
            LogUtils.logException(e);
            mOkHttpClient = builder.build();
        }
    }
    /**
     * Counts non-IO failures across all calls and is never reset in this class, so from the second
     * one on every further failure re-checks the mode switch.
     */
    private volatile int mUnknownExceptionCount = 0;     //未知异常数量

    /**
     * 执行http请求
     * @param request   okhttp Request
     * @return          okhttp Response
     * @throws IOException
     */
    public Response excute(Request request) throws IOException{
        Call call = null;
        //默认开启安骑调用成功标记是true
        boolean wiSuccess = true;
        try {
            // If this throws, wiSuccess goes false and the error-text check in the IOException
            // handler is skipped for this call.
            call = SNInstrumentation.newCall3(mOkHttpClient, request);
        } catch (Exception e) {
            LogUtils.logException(e);
            //置成功安骑调用成功标记为false
            wiSuccess = false;
            call = mOkHttpClient.newCall(request);
        }
        try {
            Response response = call.execute();
            return response;
        }catch (IOException e) {
            LogUtils.e("OKh", "IOException", e);
            // Only for instrumented calls: a message containing ERR_CERT_DATE_INVALID is reported
            // and rethrown at once, skipping the handshake-cause check below.
            if (wiSuccess) {
                String log = e.toString();
                NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
                if (callback != null) {
                    callback.onMsgUpdate("NET_LOG_MODE", "OKh e:" + log);
                }
                if (!StringUtil.isEmptyOrNull(log) && log.contains(ERR_CERT_DATE_INVALID)) {
                    if (callback != null) {
                        callback.onMsgUpdate("NET_SSL_MODE", "SSLHandshakeException");
                    }
                    throw e;
                }
            }
            // Every other IOException gets here and is always rethrown; the callbacks only report
            // it.
            if (e instanceof SSLHandshakeException) {
                NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
                if (callback != null) {
                    callback.onMsgUpdate("NET_LOG_MODE", CommonUtils2.newBuilderString("SSLHandshakeException time:").append(TimeUtil.currentTime()).toString());
                }
                if (checkCertificateExpiredException((SSLHandshakeException) e)) {
                    if (callback != null) {
                        callback.onMsgUpdate("NET_SSL_MODE", "SSLHandshakeException");
                    }
                }
            }
            throw e;
        } catch (Exception e) {
            // Any non-IO failure is reported with its full stack trace and counts toward turning
            // OkHttp mode off.
            String error = e.toString();
            StackTraceElement[] stackArray = e.getStackTrace();
            StringBuilder buffer = CommonUtils2.newBuilderString(error);
            if (stackArray != null && stackArray.length > 0) {
                for (StackTraceElement stackElements : stackArray) {
                    if (stackElements != null) {
                        buffer.append(CommonUtils2.newBuilderString("\n").append(stackElements.toString()).toString());
                    }
                }
            }
            NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
            if (callback != null) {
                callback.onMsgUpdate("NET_NOIOE_MODE", CommonUtils2.newBuilderString("okh no IOE, e:").append(buffer.toString()).toString());
            }
            //未知错误累加
            mUnknownExceptionCount++;
            //判断当前是否是ok模式 且未知异常达到2次 设为url模式
            if (NetworkRequestFactory.isOKHttpOpen() && mUnknownExceptionCount >= 2) {
                // OkHttp mode is turned off only while it is still on, so the switch and its log
                // message happen once.
                NetworkRequestFactory.setOKHttpOpen(false);
                if (callback != null) {
                    callback.onMsgUpdate("NET_LOG_MODE", "okh to urlconn");
                }
            }
            throw e;
        }
    }

    /**
     * 检测证书时间异常
     *
     * @param exception
     * @return
     */
    private boolean checkCertificateExpiredException(SSLHandshakeException exception) {
        // True when the handshake cause is an expired-certificate exception, or a plain
        // CertificateException whose own cause is expired or not yet valid. A null cause gives
        // false.
        if (exception == null) {
            return false;
        }
        if (exception.getCause() == null || exception.getCause().getClass() == null) {
            return false;
        }
        //返回异常class name
        String throwableClassName = exception.getCause().getClass().getName();
        // Class names are compared exactly, so subclasses of these exceptions do not match. Both
        // the java.security and javax.security variants are accepted.
        if (CertificateExpiredException.class.getName().equals(throwableClassName) ||
                javax.security.cert.CertificateExpiredException.class.getName().equals(throwableClassName)) {
            return true;
        } else if (CertificateException.class.getName().equals(throwableClassName) ||
                javax.security.cert.CertificateException.class.getName().equals(throwableClassName)) {
            if (exception.getCause().getCause() == null || exception.getCause().getCause().getClass() == null) {
                return false;
            }
            String throwableCause = exception.getCause().getCause().getClass().getName();
            if (CertificateExpiredException.class.getName().equals(throwableCause) ||
                    javax.security.cert.CertificateExpiredException.class.getName().equals(throwableCause) ||
                    CertificateNotYetValidException.class.getName().equals(throwableCause) ||
                    javax.security.cert.CertificateNotYetValidException.class.getName().equals(throwableCause)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads cookies from the default CookieHandler if one is installed, otherwise from CookieUtil.
     * Never returns null; URI or IO errors give an empty list.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (url == null) {
            return new ArrayList<>();
        }
        try {

            String[] cookiesStrings = null;
            if (CookieHandler.getDefault() == null) {
                String cookieString = CookieUtil.getInstance().getCookieList(url.toString());
                if (TextUtils.isEmpty(cookieString)) {
                    return new ArrayList<>();
                } else {
                    cookiesStrings = cookieString.split(";");
                }
            } else {
                java.net.URI uri = new java.net.URI(url.toString());
                // Asks the handler with an empty Cookie header and uses only the first Cookie
                // value it returns.
                List<String> cookieHeaders = java.net.CookieHandler.getDefault().get(uri, Collections.singletonMap("Cookie", Collections.singletonList(""))).get("Cookie");
                if (cookieHeaders == null || cookieHeaders.isEmpty()) {
                    return new ArrayList<>();
                }

                String cookies = cookieHeaders.get(0);
                if (TextUtils.isEmpty(cookies)) {
                    return new ArrayList<>();
                } else {
                    cookiesStrings = cookies.split("; ");
                }
            }
            if (cookiesStrings == null) {
                return new ArrayList<>();
            }
            List<Cookie> cookieList = new ArrayList<>();

            for (int i = 0; i < cookiesStrings.length; i++) {

                // Each name=value pair is parsed against the request URL; pairs that do not parse
                // are dropped.
                Cookie cookie = Cookie.parse(url, cookiesStrings[i]);
                if (cookie != null) {
                    cookieList.add(cookie);
                }

            }
            return cookieList;
        } catch (URISyntaxException e) {
            LogUtils.logException(e);
        } catch (IOException e) {
            LogUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Builds a Set-Cookie style line for the stores. Returns "" for null cookies or cookies
     * rejected by CookieRuleUtil, and callers skip those.
     */
    private String getCookieStr(Cookie cookie) {
        if (cookie == null) {
            return "";
        }

        if (!CookieRuleUtil.checkCookie(cookie.name(), cookie.value())) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(cookie.name());
        sb.append('=');
        sb.append(cookie.value());

        if (cookie.persistent()) {
            // OkHttp uses Long.MIN_VALUE for an already-expired cookie, so it is written as
            // max-age=0 instead of a date.
            if (cookie.expiresAt() == Long.MIN_VALUE) {
                sb.append("; max-age=0");
            } else {
                sb.append("; expires=").append(okhttp3.internal.http.HttpDate.format(new java.util.Date(cookie.expiresAt())));
            }
        }

        // The domain attribute is written only for non-httponly cookies.
        if (!cookie.httpOnly()) {
            String domain = cookie.domain();
            //只有两段且不以点开头的domain，在前面补点
            if (!TextUtils.isEmpty(domain) && !domain.startsWith(".")) {
                String splitStr = "\\.";
                String[] domains = domain.split(splitStr);
                int length = domains.length;
                // A two-label domain gets a leading dot, e.g. "example.com" becomes
                // ".example.com". "a.example.com" and "localhost" stay unchanged.
                if (length == 2) {
                    domain =  CommonUtils2.concatTwo(".", domain);
                }
            }
            sb.append("; domain=");
            sb.append(domain);
        }

        sb.append("; path=").append(cookie.path());
        if (cookie.secure()) {
            sb.append("; secure");
        }

        if (cookie.httpOnly()) {
            sb.append("; httponly");
        }
        return sb.toString();
    }

    /**
     * Writes the same cookie lines to the default CookieHandler if present, then to CookieUtil and
     * the EpaHttpUrlConnection store. An IOException from the first put skips the other two.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (url == null || cookies == null || cookies.isEmpty()) {
            return;
        }
        try {
            java.net.URI uri = new java.net.URI(url.toString());
            List<String> cookieStrings = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie == null) {
                    continue;
                }
                String cookieStr = getCookieStr(cookie);
                if (!TextUtils.isEmpty(cookieStr)) {
                    cookieStrings.add(cookieStr);
                }
            }
            if (CookieHandler.getDefault() != null) {
                CookieHandler.getDefault().put(uri, Collections.singletonMap("Set-Cookie", cookieStrings));
            }
            CookieUtil.getInstance().put(url.toString(), Collections.singletonMap("Set-Cookie", cookieStrings));
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStrings, url.toString());
        } catch (URISyntaxException e) {
            LogUtils.logException(e);
        } catch (IOException e) {
            LogUtils.logException(e);
        }

    }
}
