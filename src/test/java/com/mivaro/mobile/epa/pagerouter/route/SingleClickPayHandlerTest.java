package com.mivaro.mobile.epa.pagerouter.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpPrepareActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page router's routes that the app handles itself (AppInfoUtil.isSnFinanceApp): in this app
 * "singleClickPay" opens the single-click pay set-up for the account of the signed-on user.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleClickPayHandlerTest {

    @After
    public void signOff() {
        // the account this test sets is not left to later tests
        ExchangeRandomNumUtils.reset();
        // the set-up screen is not run here: it ends as when the user leaves it, which frees the
        // assist for later tests
        SingleClickPayAssist.getInstance().setResult(SingleClickPayAssist.AssistResultCode.ABORT);
        SingleClickPayAssist.getInstance().notifyCompleted();
    }

    @Test
    public void routeOpensSingleClickPayForTheUsersAccount() throws Exception {
        // the account the user-info query after a log-on keeps
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A192"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterUtil.getInstance().init();
        PageRouterUtil.getInstance().gotoPageWithFlag(page, "com.example.app://?key=singleClickPay&sourceSysName=mall", false);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PayAssistScpPrepareActivity.class.getName(), next.getComponent().getClassName());
        JSONObject sysInfo = new JSONObject(next.getStringExtra("sysInfo"));
        assertEquals("mall", sysInfo.getString("sourceSysName"));
        assertEquals("A192", sysInfo.getString("accountNo"));
        assertEquals("1", sysInfo.getString("ifFinanceAccount"));
    }
}
