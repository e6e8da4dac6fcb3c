package com.mivaro.mobile.epa.lifepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.webview.WebviewInterfaceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page's "LifePayment" unit (the bridge's openUnit) opens this screen, which hands on to the
 * life payment home and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LifePaymentHistroyActivityTest {

    @Test
    public void theWebPagesUnitOpensTheLifePaymentHome() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewInterfaceImpl.getInstance().toUnit("{\"unitName\":\"LifePayment\"}", null, web);
        Intent unit = shadowOf(web).getNextStartedActivity();
        assertEquals(LifePaymentHistroyActivity.class.getName(), unit.getComponent().getClassName());

        LifePaymentHistroyActivity screen = Robolectric.buildActivity(LifePaymentHistroyActivity.class, unit).setup().get();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.mivaro.mobile.epa.lifepaycost.activity.LifePaymentHistroyActivity.class.getName(),
                home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
