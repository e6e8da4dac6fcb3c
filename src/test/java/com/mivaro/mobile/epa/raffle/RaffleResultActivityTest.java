package com.mivaro.mobile.epa.raffle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;

/**
 * The raffle result as the scan result opens it after a coupon draw: a win ("0000") shows the
 * prize value; "no prize left" (7001) shows the apology with the server's message, and the win
 * panel stays hidden. For a signed-on user the share setting can't be read (its activity key is
 * sealed), so the share button hides.
 */
@RunWith(RobolectricTestRunner.class)
public class RaffleResultActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    private static RaffleResultActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaffleResultActivity.class)
                .putExtra("service", "qrpospay").putExtras(extras);
        return Robolectric.buildActivity(RaffleResultActivity.class, intent).setup().get();
    }

    @Test
    public void aWinShowsThePrizeAndALossTheServersMessage() throws Exception {
        SignOn.user("13900058741");
        RaffleResultActivity win = open(new Intent().putExtra("errorCode", "0000").putExtra("parValue", "5"));
        assertEquals(View.VISIBLE, win.findViewById(R.id.success_layout).getVisibility());
        assertEquals(View.GONE, win.findViewById(R.id.fail_layout).getVisibility());
        assertEquals(String.format(win.getString(R.string.win_info), "5"),
                ((TextView) win.findViewById(R.id.amount)).getText().toString());
        // the share setting's activity key is sealed: its can't-read answer hides the share button
        for (int i = 0; i < 50 && win.findViewById(R.id.to_share).getVisibility() != View.GONE; i++) {
            SignOn.idle();
        }
        assertEquals(View.GONE, win.findViewById(R.id.to_share).getVisibility());

        RaffleResultActivity loss = open(new Intent().putExtra("errorCode", "7001").putExtra("msg", "All prizes are gone"));
        assertEquals(View.VISIBLE, loss.findViewById(R.id.fail_layout).getVisibility());
        assertEquals(View.VISIBLE, loss.findViewById(R.id.sorry).getVisibility());
        assertEquals(View.GONE, loss.findViewById(R.id.success_layout).getVisibility());
        assertEquals("All prizes are gone", ((TextView) loss.findViewById(R.id.fail_info)).getText().toString());
        SignOn.settle();
    }
}
