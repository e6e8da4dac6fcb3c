package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.paymentcode.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The collect-money history as today's receipts open it (the history link): it asks the trade
 * server for the months and their statistic (the fields go encrypted with the session's random
 * password, so the stand-in serves no reply and the job stops there); a failed answer leaves the
 * network hint, and a tap on it asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyHistoryMonthActivityTest {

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
    public void opensFromTodaysReceiptsAndOffersAReloadOnFailure() throws Exception {
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setCustNo("C4040");
        RandomPassManager.setCurrentInfo(user);
        CollectMoneyHistoryDayActivity day = Robolectric.buildActivity(CollectMoneyHistoryDayActivity.class).setup().get();
        assertEquals(View.VISIBLE, day.findViewById(R.id.collect_money_history_text).getVisibility());
        day.findViewById(R.id.collect_money_history_text).performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(CollectMoneyHistoryMonthActivity.class.getName(), next.getComponent().getClassName());

        CollectMoneyHistoryMonthActivity month = Robolectric.buildActivity(CollectMoneyHistoryMonthActivity.class, next).setup().get();
        assertEquals("历史收入", ((TextView) month.findViewById(R.id.title)).getText().toString());
        View empty = month.findViewById(R.id.collect_money_history_month_emptyView);
        for (int i = 0; i < 50 && !(asked("historyReciver") > 0 && asked("monthReciver") > 0
                && empty.getVisibility() == View.VISIBLE); i++) {
            idle();
        }
        assertTrue(asked("historyReciver") > 0);
        assertTrue(asked("monthReciver") > 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("请检查网络或点击重新加载",
                ((TextView) month.findViewById(R.id.collect_money_history_month_empty_text)).getText().toString());

        long before = asked("historyReciver");
        empty.performClick();
        for (int i = 0; i < 30 && asked("historyReciver") == before; i++) {
            idle();
        }
        assertTrue(asked("historyReciver") > before);
    }

    private static long asked(String path) {
        return server.requests().stream().filter(r -> r.contains("receiptCode/" + path)).count();
    }
}
