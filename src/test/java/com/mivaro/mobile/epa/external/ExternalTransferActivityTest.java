package com.mivaro.mobile.epa.external;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The desktop shortcuts' pass-through screen: with the program running, the payment code
 * shortcut hands its page on to the launcher; an unknown module opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalTransferActivityTest {

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @After
    public void tearDown() {
        AppInfoUtil.setSNFAppRun(false);
    }

    @Test
    public void paymentCodeShortcutOpensItsPageInTheRunningProgram() throws Exception {
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ExternalTransferActivity screen = Robolectric.buildActivity(ExternalTransferActivity.class,
                shortcut("paymentCode")).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("linkUrl").endsWith("?key=paycode"));
        assertTrue(next.getBooleanExtra("isExternalPageRouter", false));
        SignOn.settle();
    }

    @Test
    public void unknownModuleOpensNothing() {
        ExternalTransferActivity screen = Robolectric.buildActivity(ExternalTransferActivity.class,
                shortcut("noSuchModule")).setup().get();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The intent the payment code page's shortcut carries (ShortcutClickListener). */
    private static Intent shortcut(String module) {
        return new Intent(Intent.ACTION_VIEW)
                .setClass(RuntimeEnvironment.getApplication(), ExternalTransferActivity.class)
                .putExtra("fromDesktop", true).putExtra("module", module);
    }
}
