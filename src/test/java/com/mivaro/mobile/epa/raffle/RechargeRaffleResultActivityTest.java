package com.mivaro.mobile.epa.raffle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recharge raffle result as the recharge success page opens it: a drawn ticket ("00", ticket
 * code 1) shows the prize in yuan with the recharge-again button, which opens the recharge with
 * the coupon hidden; a failed query ("01") shows the network panel with its retry link and no
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeRaffleResultActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private static RechargeRaffleResultActivity open(String resultCode, String ticketCode, String ticketMoney) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRaffleResultActivity.class)
                .putExtra("resultCode", resultCode).putExtra("payOrderId", "P26001").putExtra("tag", "balance")
                .putExtra("ticketCode", ticketCode).putExtra("ticketMoney", ticketMoney);
        return Robolectric.buildActivity(RechargeRaffleResultActivity.class, intent).setup().get();
    }

    @Test
    public void aWinShowsThePrizeAndAFailedQueryTheRetry() {
        RechargeRaffleResultActivity win = open("00", "1", "500");
        assertEquals(View.VISIBLE, win.findViewById(R.id.success_layout).getVisibility());
        assertEquals(View.VISIBLE, win.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(String.format(win.getString(R.string.win_info), "5.00"),
                ((TextView) win.findViewById(R.id.amount)).getText().toString());
        win.findViewById(R.id.charge_again).performClick();
        Intent again = shadowOf(win).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("isHide", again.getStringExtra("hideCoupon"));

        RechargeRaffleResultActivity failed = open("01", null, null);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.net_layout).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.success_layout).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.btn_layout).getVisibility());
    }
}
