package com.android.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.security.interfaces.RSAPrivateKey;

/** Issuing a card keeps the channel key pair in the app's own files, where authentication reads it back. */
@RunWith(RobolectricTestRunner.class)
public class GdCertTest {

    @Test
    public void channelKeysAreKeptInTheAppsFilesAndReadBack() {
        GdCert.GenRootCert();
        assertNotNull(GdCert.GenChannelCert());
        RSAPrivateKey issued = GdCert.channelPriKey;
        assertTrue(new File(GdCert.bleFilePath, "channelPriKey.dat").isFile());

        GdCert.channelPriKey = null;
        assertTrue(GdCert.readKeys(false));
        assertEquals(issued, GdCert.channelPriKey);
    }
}
