package com.mivaro.mobile.epa.kits.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's "shortcut added" callback reaches the receiver the manifest declares, which tells
 * the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortcutReceiverTest {

    @Test
    public void shortcutCreatedBroadcastShowsTheNotice() {
        Application app = RuntimeEnvironment.getApplication();
        EpaKitsApplication.setContext(app);

        app.sendBroadcast(new Intent(ShortcutReceiver.SHORTCUT_CREATED_ACTION).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("已添加到桌面", ShadowToast.getTextOfLatestToast());
    }
}
