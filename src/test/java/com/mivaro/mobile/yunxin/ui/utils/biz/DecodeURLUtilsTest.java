package com.mivaro.mobile.yunxin.ui.utils.biz;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A shared material link is read for its content id, also when the link ends in an empty pair.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecodeURLUtilsTest {

    @Test
    public void emptyTrailingPairIsSkipped() {
        assertEquals("12", DecodeURLUtils.decodeURLRequest("https://m.example/share?contentId=12&=").get("contentid"));
    }
}
