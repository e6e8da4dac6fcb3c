package com.mivaro.mobile.epa.primaryrealname;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The real-name flow opened through its proxy: an activated user is asked for a bank card under their name. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryRealNameProxyTest {

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @Test
    public void proxyOpensTheBankCardInputUnderTheUsersName() {
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setUserInfoFull(true);
        user.setUserName("*明");
        RandomPassManager.setCurrentInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        PrimaryRealNameProxy.start("app", null, "1.0", host, null, "bizType", "jrScene", false,
                (result, success, msg) -> { });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PrnMainActivity.class.getName(), next.getComponent().getClassName());

        PrnMainActivity activity = Robolectric.buildActivity(PrnMainActivity.class, next).setup().get();
        View page = activity.getFragmentManager().findFragmentByTag("PrnBankCardInputFragment").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_prn_active_name).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.prn_rlv).getVisibility());
        assertEquals("*明", ((TextView) page.findViewById(R.id.tv_prn_short_name)).getText().toString());
    }
}
