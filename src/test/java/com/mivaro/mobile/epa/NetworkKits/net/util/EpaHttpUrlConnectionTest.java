package com.mivaro.mobile.epa.NetworkKits.net.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The cookie header for a request: the remember-me log-on gets its host's log-on cookies, another host none.
 */
@RunWith(RobolectricTestRunner.class)
public class EpaHttpUrlConnectionTest {

    @Test
    public void rememberMeCookiesGoOnlyToTheirHost() {
        EpaHttpUrlConnection.clearCookieStore();
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList("EPPTGC=tgc; Domain=passport.example.com; Path=/"));
        assertEquals("EPPTGC=tgc", EpaHttpUrlConnection.getCookieStoreStr("https://passport.example.com/ids/loginByRememberMe"));
        assertEquals("", EpaHttpUrlConnection.getCookieStoreStr("https://other.test/loginByRememberMe"));
    }
}
