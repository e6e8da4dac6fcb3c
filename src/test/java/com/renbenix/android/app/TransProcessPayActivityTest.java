package com.renbenix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbenix.android.MspService;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen a merchant app's pay SDK opens in the wallet: its first call hands over the
 * merchant's package and SDK version to the pay service and closes; a call with no order to pay
 * closes without doing anything.
 */
@RunWith(RobolectricTestRunner.class)
public class TransProcessPayActivityTest {

    /** The server stand-in and its setting come first, as at the app's start: the configuration reads it once. */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void aMerchantSdkCallHandsItsPackageToThePayService() {
        Intent call = new Intent().putExtra("exSDKVersion", "2.1").putExtra("externalPkgName", "com.merchant.shop");
        TransProcessPayActivity screen = Robolectric.buildActivity(TransProcessPayActivity.class, call).setup().get();

        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(MspService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.merchant.shop", service.getStringExtra("externalPkgName"));
        assertEquals("2.1", service.getStringExtra("exSDKVersion"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallWithoutAnOrderClosesAndStartsNothing() {
        Intent call = new Intent().putExtra("appId", "merchant-app").putExtra("orderInfo", "");
        TransProcessPayActivity screen = Robolectric.buildActivity(TransProcessPayActivity.class, call).setup().get();

        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedService());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
