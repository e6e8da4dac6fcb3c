package com.mivaro.mobile.epa.campus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.CampusIconAction;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The campus card as the home's icon opens it: a signed-on user with full real-name details gets
 * the charge page, which lists the cards the user charged before, or, with none, the page to
 * charge a first card; a user without full details is asked to complete them first.
 */
@RunWith(RobolectricTestRunner.class)
public class CampusSwitchActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LocalServer.start().store().table("sessions").remove("campus-session");
        LocalServer.start().store().table("campusCards").clear();
        CookieManager.getInstance().removeAllCookies(null);
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void userWithCardsGetsTheirList() throws Exception {
        LocalServer.start().store().put("campusCards", "20190001", new JSONObject().put("userNo", "u26")
                .put("cardNo", "20190001").put("name", "Li Lei").put("schoolName", "No. 1 Middle School").put("schoolCode", "S01"));
        CampusSwitchActivity page = open(true);
        Fragment shown = waitForFragment(page, CampusSecondFragment.class);
        ListView list = shown.getView().findViewById(R.id.campus_second_listView);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void userWithoutCardsGetsFirstCharge() throws Exception {
        CampusSwitchActivity page = open(true);
        assertNotNull(waitForFragment(page, CampusFirstChargeFragment.class));
    }

    @Test
    public void userWithoutFullDetailsIsAskedForThem() throws Exception {
        signOn(false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new CampusIconAction().gotoTargetActivity(home, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(home.getFragmentManager().findFragmentByTag("my_hint_dialog"));
    }

    private static CampusSwitchActivity open(boolean fullDetails) throws Exception {
        signOn(fullDetails);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new CampusIconAction().gotoTargetActivity(home, null, null, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CampusSwitchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CampusSwitchActivity.class, next).setup().get();
    }

    private static void signOn(boolean fullDetails) throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "campus-session", new JSONObject().put("userId", "u26"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=campus-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000002626");
        user.setUserInfoFull(fullDetails);
        RandomPassManager.setCurrentInfo(user);
    }

    private static Fragment waitForFragment(CampusSwitchActivity page, Class<? extends Fragment> type) throws Exception {
        Fragment shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = page.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        }
        assertNotNull(shown);
        return shown;
    }
}
