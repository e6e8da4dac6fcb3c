package com.mivaro.mobile.epa.NetworkKits.net.bidirectionauth;

import android.content.res.Resources;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;

import text.CommonUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Installs a client certificate for two-way TLS as the process-wide default for every
 * HttpsURLConnection.
 */
public class HttpClientSslHelper {

    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_CLIENT_PATH = "epaclient.p12";
    private static final String KEY_STORE_CLIENT_PATH_PRD = "epaclientprd.p12";
    private static final String SSL_PRD = "PRD";
    /**
     * Replaced on every init call.
     */
    private static KeyStore keyStore = null;//client key store used by the key manager factory

    public static void init(Resources resources) {
        NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
        try {
            keyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
            char[] clientKey;
            InputStream clientis;
            // Only the exact env "PRD" selects the production keystore and password. Any other
            // value, including null, uses the other pair.
            if (SSL_PRD.equals(NetKitApplication.getInstance().getEnv())) {
                clientKey = NetkitConfig.getConfigNetwork().getKeyStorePwdPrd().toCharArray();
                clientis = resources.getAssets().open(KEY_STORE_CLIENT_PATH_PRD);
            } else {
                clientKey = NetkitConfig.getConfigNetwork().getKeyStorePwd().toCharArray();
                clientis = resources.getAssets().open(KEY_STORE_CLIENT_PATH);
            }
            // toCharArray never yields null, so only an empty password reaches this branch. It
            // only reports and does not stop.
            if (clientKey == null || clientKey.length == 0) {
                if (callback != null) {
                    callback.onMsgUpdate("NET_LOG_MODE", "HKS key is null");
                }
            }
            try {
                // A load failure is only reported here. The later steps then run against an
                // unloaded store, and their failure is caught below.
                keyStore.load(clientis, clientKey);
            } catch (Exception e) {
                LogUtils.logException(e);
                if (callback != null) {
                    callback.onMsgUpdate("NET_LOG_MODE", "HKS load: " + e.getMessage());
                }
            } finally {
                // The stream is closed whether or not loading succeeded.
                try {
                    clientis.close();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(keyStore, clientKey);
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Null trust managers let the platform's default trust store verify the server.
            context.init(kmf.getKeyManagers(), null, new SecureRandom());
            // Reached only if every step succeeded. Otherwise the previous default factory stays
            // in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (KeyStoreException e) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", CommonUtils2.newBuilderString("HKS KSE").append(e.getMessage()).toString());
            }
            LogUtils.logException(e);
        } catch (UnrecoverableKeyException e) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", CommonUtils2.newBuilderString("HKS UKE").append(e.getMessage()).toString());
            }
            LogUtils.logException(e);
        } catch (NoSuchAlgorithmException e) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", CommonUtils2.newBuilderString("HKS NSAE").append(e.getMessage()).toString());
            }
            LogUtils.logException(e);
        } catch (IOException e) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", CommonUtils2.newBuilderString("HKS IOE").append(e.getMessage()).toString());
            }
            LogUtils.logException(e);
        } catch (KeyManagementException e) {
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", CommonUtils2.newBuilderString("HKS KME").append(e.getMessage()).toString());
            }
            LogUtils.logException(e);
        }
    }

}
