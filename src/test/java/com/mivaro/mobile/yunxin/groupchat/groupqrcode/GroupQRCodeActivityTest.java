package com.mivaro.mobile.yunxin.groupchat.groupqrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The group's QR code, opened as the group settings open it (group id, catalog, name, avatar): the
 * group's name shows and the code is asked for; the group tasks read the server's reply under a key
 * the code hides (BaseGroupJsonTask), so the stand-in has no reply for it and the page says the
 * request failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupQRCodeActivityTest {

    @Test
    public void showsTheGroupAndAsksForItsCode() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GroupQRCodeActivity.class);
        intent.putExtra(GroupQRCodeActivity.GROUP_ID, "G761");
        intent.putExtra(GroupQRCodeActivity.CATALOG_ID, "C1");
        intent.putExtra(GroupQRCodeActivity.GROUP_NAME, "Runners");
        intent.putExtra(GroupQRCodeActivity.GROUP_AVATAR, "");
        GroupQRCodeActivity qr = Robolectric.buildActivity(GroupQRCodeActivity.class, intent).setup().get();

        assertEquals("Runners", ((TextView) qr.findViewById(R.id.groupNameText)).getText().toString());
        for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("网络连接失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
