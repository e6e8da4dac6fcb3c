package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.paymentcode.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * Today's receipts and, from their history link, the collect-money history: they ask the trade
 * server for the day's receipts, the months and their statistic, whose fields go encrypted with the
 * session's random password, so the stand-in answers that it can't read them: today's receipts
 * show that, and so does the history in place of its list (the job stops there).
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
    public void opensFromTodaysReceiptsAndShowsTheServersAnswer() throws Exception {
        SignOn.user("13800004040");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setCustNo("C4040");
        RandomPassManager.setCurrentInfo(user);
        CollectMoneyHistoryDayActivity day = Robolectric.buildActivity(CollectMoneyHistoryDayActivity.class).setup().get();
        for (int i = 0; i < 30 && !"收款记录无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("收款记录无法读取", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, day.findViewById(R.id.collect_money_history_text).getVisibility());
        day.findViewById(R.id.collect_money_history_text).performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(CollectMoneyHistoryMonthActivity.class.getName(), next.getComponent().getClassName());

        CollectMoneyHistoryMonthActivity month = Robolectric.buildActivity(CollectMoneyHistoryMonthActivity.class, next).setup().get();
        assertEquals("历史收入", ((TextView) month.findViewById(R.id.title)).getText().toString());
        TextView empty = month.findViewById(R.id.collect_money_history_month_empty_text);
        for (int i = 0; i < 50 && !(asked("historyReciver") > 0 && asked("monthReciver") > 0
                && "收款记录无法读取".equals(empty.getText().toString())); i++) {
            idle();
        }
        assertTrue(asked("historyReciver") > 0);
        assertTrue(asked("monthReciver") > 0);
        assertEquals(View.VISIBLE, month.findViewById(R.id.collect_money_history_month_emptyView).getVisibility());
        assertEquals("收款记录无法读取", empty.getText().toString());
        SignOn.settle();
    }

    @Test
    public void aFailedDayLoadTakesTheSpinnerAway() throws Exception {
        SignOn.user("13800004041");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setCustNo("C4041");
        RandomPassManager.setCurrentInfo(user);
        CollectMoneyHistoryDayActivity day = Robolectric.buildActivity(CollectMoneyHistoryDayActivity.class).setup().get();
        for (int i = 0; i < 30 && !"收款记录无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertNull(day.getFragmentManager().findFragmentByTag("ProgressDialog"));
        SignOn.settle();
    }

    private static long asked(String path) {
        return server.requests().stream().filter(r -> r.contains("receiptCode/" + path)).count();
    }
}
