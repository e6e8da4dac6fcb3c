package com.mivaro.mobile.paysdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The cashier as a payment starts it (RenbeNix.pay with the order): the prepare page asks the
 * server for the cashier; without a signed-on session the server says the SDK log-on has lapsed
 * (0405), and the page hands over to the SDK's log-on with its password and SMS tabs, whose
 * register link opens the account page for registration.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPrepareActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
    }

    @Test
    public void lapsedLogOnOpensTheSdkLogOn() throws Exception {
        FragmentActivity shop = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "merchantNo=70001&orderNo=M1001&amount=1250");
        RenbeNix.getInstance().pay(order, shop);
        Intent prepare = shadowOf(shop).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());

        CashierPrepareActivity page = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(page).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), next);
        assertEquals(SdkLoginTabActivity.class.getName(), next.getComponent().getClassName());

        SdkLoginTabActivity logOn = Robolectric.buildActivity(SdkLoginTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logOn.getString(R.string.paysdk_login_pwd_tab_text),
                ((TextView) logOn.findViewById(R.id.pwdTab).findViewById(R.id.tab_content)).getText().toString());

        // the password log-on's register link opens the account page for registration
        logOn.findViewById(R.id.paysdk2_pwd_logon_pwd_register).performClick();
        Intent register = shadowOf(logOn).getNextStartedActivity();
        assertEquals(SdkAccountWapActivity.class.getName(), register.getComponent().getClassName());
        SdkAccountWapActivity account = Robolectric.buildActivity(SdkAccountWapActivity.class, register).setup().get();
        assertEquals(UrlConfig.getInstance().registAuthUrl,
                shadowOf((WebView) account.findViewById(R.id.wapview)).getLastLoadedUrl());
    }
}
