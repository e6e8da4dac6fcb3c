package com.altevan.impl;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.altevan.FHClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * The shared HTTP client that config sets up checks the host name against the server's
 * certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FHClientImplTest {

    @Test
    public void configuredClientRefusesUnverifiedHost() {
        FHClient.getInstance().config(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8080");
        SSLSession noCertificate = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("no certificate");
                });

        assertFalse(OkHttpUtils.getInstance().getOkHttpClient().hostnameVerifier()
                .verify("example.com", noCertificate));
    }
}
