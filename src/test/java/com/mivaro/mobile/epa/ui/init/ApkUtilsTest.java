package com.mivaro.mobile.epa.ui.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The check a downloaded update must pass before it is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkUtilsTest {

    @Test
    public void md5MustMatchInLowercaseHex() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("abc".getBytes("UTF-8"));
        }
        assertTrue(ApkUtils.checkMd5(apk.getPath(), "900150983cd24fb0d6963f7d28e17f72"));
        assertFalse(ApkUtils.checkMd5(apk.getPath(), "900150983CD24FB0D6963F7D28E17F72"));
        assertFalse(ApkUtils.checkMd5(apk.getPath(), "00000000000000000000000000000000"));
    }

    @Test
    public void missingFileOrExpectedValueFails() {
        assertFalse(ApkUtils.checkMd5("/no/such/update.apk", "900150983cd24fb0d6963f7d28e17f72"));
        assertFalse(ApkUtils.checkMd5(new File("x"), ""));
    }
}
