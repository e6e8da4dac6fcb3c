package com.mivaro.mobile.yunxin.ui.utils.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A picture picked through an old-style file Uri is read from the storage path it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilesUtilsTest {

    @Test
    public void sdcardUriMapsToTheStorageRoot() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        assertEquals(root + "DCIM/a.jpg", FilesUtils.getAbsolutePathFromNoStandardUri(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertEquals(root + "DCIM/b.jpg", FilesUtils.getAbsolutePathFromNoStandardUri(Uri.parse("file:///mnt/sdcard/DCIM/b.jpg")));
    }
}
