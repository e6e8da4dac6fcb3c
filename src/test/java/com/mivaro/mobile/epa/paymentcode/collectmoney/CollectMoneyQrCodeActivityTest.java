package com.mivaro.mobile.epa.paymentcode.collectmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.history.CollectMoneyHistoryDayActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The collect-money code as the payment code page opens it (openCollectMoney): the page shows the
 * signed-on user's masked name and phone for the saved code and asks the trade server for the
 * code (its fields go encrypted with the session's random password: the stand-in answers that it
 * can't read them, shown to the user, and the job stops there); its records link opens today's
 * receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyQrCodeActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void showsTheMaskedPayeeAndOpensTheRecords() throws Exception {
        SignOn.user("13800003030");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000003030");
        user.setUserName("王小明");
        user.setBindMobile("13800003030");
        RandomPassManager.setCurrentInfo(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectMoneyQrCodeActivity.class);
        CollectMoneyQrCodeActivity page = Robolectric.buildActivity(CollectMoneyQrCodeActivity.class, intent).setup().get();
        for (int i = 0; i < 30 && !"收款码信息无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            SignOn.idle();
        }
        assertEquals("收款", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("*小明", ((TextView) page.findViewById(R.id.collect_money_save_name_text)).getText().toString());
        assertEquals("138****3030", ((TextView) page.findViewById(R.id.collect_money_save_phone_text)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("receiptCode/createReceiptCode")));
        assertEquals("收款码信息无法读取", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.collect_money_history_text).performClick();
        assertEquals(CollectMoneyHistoryDayActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        SignOn.settle();
    }
}
