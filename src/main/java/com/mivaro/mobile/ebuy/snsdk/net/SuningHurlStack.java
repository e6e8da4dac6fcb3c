package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.toolbox.HurlStack;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.UrlModifier;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Volley stack that may rewrite each URL and applies the configured HTTPS verifier.
 */
public class SuningHurlStack extends HurlStack {
    protected UrlModifier mConnectURLModifier;
    protected final CookieManager mCookieManager;
    protected OkHttpConnector mHurlConnector;
    protected RequestListener mRequestListener;

    @Deprecated
    public interface UrlFilter extends UrlModifier {
        @Deprecated
        URL performFiltering(URL url);
    }

    public SuningHurlStack(CookieManager cookieManager) {
        this.mCookieManager = cookieManager;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.mRequestListener = requestListener;
    }

    public void setHurlConnector(OkHttpConnector okHttpConnector) {
        this.mHurlConnector = okHttpConnector;
    }

    public OkHttpConnector getHurlConnector() {
        return this.mHurlConnector;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Rewriting happens only when allowed and a modifier is set; otherwise the URL is used
        // unchanged.
        if (SuningCaller.getInstance().allowModifyUrl() && this.mConnectURLModifier != null) {
            url = this.mConnectURLModifier.rewrite(url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Redirects are not followed here, so a 3xx response reaches the caller as is.
        httpURLConnection.setInstanceFollowRedirects(false);
        // Only HTTPS connections, and only with a verifier set; otherwise platform defaults stay.
        if (SuningCaller.getInstance().getSuningHttpsVerifer() != null && httpURLConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(SuningCaller.getInstance().getSuningHttpsVerifer().getHostnameVerifier());
            ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(SuningCaller.getInstance().getSuningHttpsVerifer().getSSLSocketFactory());
        }
        return httpURLConnection;
    }

    public final UrlModifier getConnectURLModifier() {
        return this.mConnectURLModifier;
    }

    public void setConnectURLModifier(UrlModifier urlModifier) {
        this.mConnectURLModifier = urlModifier;
    }
}
