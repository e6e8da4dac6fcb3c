package com.mivaro.mobile.epa.mobilerecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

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
 * it starts on the phone fee group and its tabs switch to the data group; an offered group shows its
 * join button's word; a link that names a group order opens that order's details instead.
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
    public void anOfferedGroupShowsItsJoinButton() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "sc-session", new JSONObject().put("userId", "u17j"));
        server.store().put("groupOrders", "G17J", new JSONObject().put("userId", "u17j").put("groupOrderNo", "G17J")
                .put("personNum", "3").put("remainder", "1").put("salePrice", "950").put("labelPrice", "1000")
                .put("validityTime", "600"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=sc-session");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchSpellCharge(host, 0, "com.mivaro.jr://?key=sjpc");
        SpellChargeActivity page = Robolectric.buildActivity(SpellChargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SignOn.settle();
        RecyclerView offered = page.findViewById(R.id.recycler_offered);
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        offered.layout(0, 0, 1080, offered.getMeasuredHeight());
        TextView join = offered.getChildAt(0).findViewById(R.id.tv_immediately_offered);
        assertEquals("立即参与", join.getText().toString());
        assertTrue(join.hasOnClickListeners());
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
