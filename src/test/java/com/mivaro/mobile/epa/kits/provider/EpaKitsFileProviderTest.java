package com.mivaro.mobile.epa.kits.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The install hand-off: an apk in the app's cache goes out as a content Uri of the provider the
 * manifest declares, readable by the installer; a file outside the configured paths is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpaKitsFileProviderTest {

    /** The provider keeps the roots it read first, in an earlier test's folders: they are read again. */
    @Before
    public void readRootsAgain() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void apkInCacheIsHandedOutThroughTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "update.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);

        EpaKitsFileProvider.setIntentDataAndTypeAdaptAll(app, intent,
                "application/vnd.android.package-archive", apk, false);

        assertEquals("content://com.mivaro.mobile.epa.kits.fileprovider/cache/update.apk",
                intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(0, intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @Test(expected = IllegalArgumentException.class)
    public void fileOutsideTheConfiguredPathsIsRefused() {
        EpaKitsFileProvider.getUriForFileAdaptAll(RuntimeEnvironment.getApplication(),
                new File("/proc/self/status"));
    }
}
