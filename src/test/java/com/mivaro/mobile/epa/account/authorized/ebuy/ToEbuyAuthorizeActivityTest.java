package com.mivaro.mobile.epa.account.authorized.ebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The shop authorisation as an outside caller opens it (its source extra): it shows the account
 * it would hand over, the holder's name masked, and its button gets the shop's code for the
 * signed-on user, which goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ToEbuyAuthorizeActivityTest {

    @After
    public void tearDown() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void theUserAuthorisesTheShop() throws Exception {
        SignOn.user("13800000081");
        // the account's details come with the random-number exchange, which stops at a key (README)
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setLogonId("13800000081");
        user.setUserName("王小明");
        RandomPassManager.setCurrentInfo(user);
        // as ToEbuyProActivity, left out of the build (README), sets the shop before it opens the screen
        EbuyAuthConfig.setClientId("shop81");
        ToEbuyAuthorizeActivity activity = Robolectric.buildActivity(ToEbuyAuthorizeActivity.class,
                new Intent().putExtra("source", "partner")).setup().get();
        assertEquals(activity.getString(R.string.ebuy_authorize_title), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("小明", ((TextView) activity.findViewById(R.id.my_name_hiden)).getText().toString());
        assertEquals("138******81", ((TextView) activity.findViewById(R.id.my_account_hiden)).getText().toString());

        activity.findViewById(R.id.get_auth).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            SignOn.idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject granted = LocalServer.start().store().get("ebuyAuthCodes", shadowOf(activity).getResultIntent().getStringExtra("code"));
        assertEquals("shop81", granted.getString("clientId"));
    }
}
