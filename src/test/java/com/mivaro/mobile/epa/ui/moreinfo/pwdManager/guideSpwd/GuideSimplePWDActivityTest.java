package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.guideSpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.autologon.TickerManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.redpacketenvelope.view.PayPwdTransferActivity;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The simple pay password guide as the page router opens it (key "ysjm") for a signed-on user:
 * "set" goes to the pay password setting; "not now" counts a refusal for the account and closes
 * the guide with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideSimplePWDActivityTest {

    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void routeOpensTheGuideAndNotNowCountsARefusal() {
        LocalServer.start();
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000004444");
        user.setLogonId("13800004444");
        RandomPassManager.setCurrentInfo(user);
        TickerManager.getInstance().updateLastTime(TickerManager.TickerType.AUTO_LOGON);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterUtil.getInstance().init();
        PageRouterUtil.getInstance().gotoPageWithFlag(page, "com.example.app://?key=ysjm&source=3", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GuideSimplePWDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("channel"));

        GuideSimplePWDActivity guide = Robolectric.buildActivity(GuideSimplePWDActivity.class, next).setup().get();
        guide.findViewById(R.id.guide_spwd_set).performClick();
        assertEquals(PayPwdTransferActivity.class.getName(),
                shadowOf(guide).getNextStartedActivityForResult().intent.getComponent().getClassName());

        guide.findViewById(R.id.guide_spwd_skip).performClick();
        assertEquals(1, PreferenceUtil.getInt(guide, "6000000000004444cacelsimplepwdguidecount"));
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
    }
}
