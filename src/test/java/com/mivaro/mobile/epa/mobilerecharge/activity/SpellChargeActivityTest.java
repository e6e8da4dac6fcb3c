package com.mivaro.mobile.epa.mobilerecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.listeners.SpellChargeFragment;
import com.mivaro.mobile.epa.mobilerecharge.listeners.SpellChargeFragment2;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The group recharge page as the page router's "sjpc" opens it (MobileRechargeHelper.launchSpellCharge):
 * it starts on the phone fee group and its tabs switch to the data group; a link that names a group
 * order opens that order's details instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SpellChargeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("sc-session");
    }

    @Test
    public void opensOnTheFeeGroupAndSwitchesToTheDataGroup() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "sc-session", new JSONObject().put("userId", "u17"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=sc-session");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(host, 0, "com.mivaro.jr://?key=sjpc");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SpellChargeActivity.class.getName(), intent.getComponent().getClassName());

        SpellChargeActivity page = Robolectric.buildActivity(SpellChargeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.tv_spelling_fee).isSelected());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(SpellChargeFragment.class.getSimpleName()).isVisible());

        page.findViewById(R.id.tv_spelling_flow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.tv_spelling_flow).isSelected());
        assertFalse(page.findViewById(R.id.tv_spelling_fee).isSelected());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(SpellChargeFragment2.class.getSimpleName()).isVisible());
        SignOn.settle();
    }

    @Test
    public void linkWithAGroupOrderOpensItsDetails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(host, 0,
                "com.mivaro.jr://?key=sjpc&userOrderNo=U1&groupOrderNo=G1");
        assertEquals(SpellChargeGroupOderDetailsActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
