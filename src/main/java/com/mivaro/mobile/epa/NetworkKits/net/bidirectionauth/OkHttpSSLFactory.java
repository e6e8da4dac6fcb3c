package com.mivaro.mobile.epa.NetworkKits.net.bidirectionauth;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * okhttp双向认证客户端证书设置
 */
public class OkHttpSSLFactory {
    private static final String KEY_STORE_TYPE_P12 = "pkcs12";
    private static final String KEY_STORE_CLIENT_PATH = "epaclient.p12";
    private static final String KEY_STORE_CLIENT_PATH_PRD = "epaclientprd.p12";
    private static final String SSL_PRD = "PRD";

    /**
     * Builds a new context on every call. Returns null on any failure in building it, so callers
     * must handle null.
     */
    public static SSLSocketFactory getSocketFactory(Context context) {
        NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
        char[] clientKey = null;
        InputStream caIn = null;
        try {
            if (SSL_PRD.equals(NetKitApplication.getInstance().getEnv())) {
                clientKey = NetkitConfig.getConfigNetwork().getKeyStorePwdPrd().toCharArray();
                caIn = context.getAssets().open(KEY_STORE_CLIENT_PATH_PRD);
            } else {
                clientKey = NetkitConfig.getConfigNetwork().getKeyStorePwd().toCharArray();
                caIn = context.getAssets().open(KEY_STORE_CLIENT_PATH);
            }
        } catch (IOException e) {
            LogUtils.logException(e);
        }

        // Only reported; building continues with the empty password.
        if (clientKey == null || clientKey.length == 0) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", "OKS key is null");
            }
        }

        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // 客户端证书
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);

            keyStore.load(caIn, clientKey);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(keyStore, clientKey);
            // Null trust managers mean the platform's default trust store verifies the server.
            sslContext.init(kmf.getKeyManagers(), null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", "OKS Exception" + e.getMessage());
            }
            LogUtils.logException(e);
        } finally {
            // The stream is closed on success, failure and the null-return path alike.
            try {
                if (caIn != null) {
                    caIn.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        return null;
    }

}
