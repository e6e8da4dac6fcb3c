package com.mivaro.mobile.epa.transfermanager.ui.scan.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.scanentry.ScanRouter;
import com.mivaro.mobile.epa.transfermanager.R;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying a personal collect-money code as the scan opens it: the home's scan hands the payee it
 * read (ScanCodeHandler's bundle) to ScanRouter, which opens the pay page; a code without an
 * amount keeps the confirm button off until an amount is typed. Confirming asks the server's limit
 * check first, whose amount and payee go encrypted with the session's password: the server answers
 * that it can't read them (the job stops there), shown to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyPayActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void scannedCodeWithoutAmountWaitsForOneThenAsksTheLimitCheck() throws Exception {
        SignOn.user("13800001803");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRouter.startScanHome(home);
        shadowOf(Looper.getMainLooper()).idle();
        Bundle payee = new Bundle();
        payee.putString("accountNo", "A100");
        payee.putString("loginId", "13812345678");
        payee.putString("name", "Zhang San");
        payee.putString("amount", "");
        payee.putString("receUserType", "P");
        payee.putString("authFlag", "1");
        EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_COLLECT_MONEY_PAY, payee);
        // the latest started screen: the pay page, opened after the scan screen
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectMoneyPayActivity.class.getName(), next.getComponent().getClassName());

        CollectMoneyPayActivity page = Robolectric.buildActivity(CollectMoneyPayActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) page.findViewById(R.id.collect_money_pay_name_textview)).getText().toString().endsWith("San"));
        assertTrue(page.findViewById(R.id.collect_pay_no_amount_layout).isShown());
        assertFalse(page.findViewById(R.id.confirm).isEnabled());
        ((EditText) page.findViewById(R.id.collect_money_pay_amount_edt)).setText("12.5");
        assertTrue(page.findViewById(R.id.confirm).isEnabled());

        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.confirm).performClick();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == toasts; i++) {
            SignOn.idle();
        }
        assertEquals("转账信息无法读取", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        SignOn.settle();
    }
}
