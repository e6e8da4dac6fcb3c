package com.mivaro.mobile.epa.account.myaccount.eticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Coupon list rows: the amount and dates a row shows for each tab's status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ETicketAdapterTest {

    private static View row(String status, ETicketBean ticket) {
        ETicketAdapter adapter = new ETicketAdapter(RuntimeEnvironment.getApplication(), status);
        adapter.getList().add(ticket);
        return adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static ETicketBean ticket(String start) {
        ETicketBean ticket = new ETicketBean();
        ticket.setCouponName("话费券");
        ticket.setCouponValue("10");
        ticket.setRemainValue("4");
        ticket.setStartTime(start);
        ticket.setEndTime("2020-02-05 23:59:59");
        return ticket;
    }

    @Test
    public void usedRowShowsFaceValueAndUnusedRowWhatIsLeft() {
        View used = row("4", ticket("2020-01-05 10:00:00"));
        assertEquals("10", ((TextView) used.findViewById(R.id.charge_limit)).getText().toString());
        assertEquals("2020.01.05", ((TextView) used.findViewById(R.id.date_begin)).getText().toString());

        View unused = row("2", ticket(null));
        assertEquals("4", ((TextView) unused.findViewById(R.id.charge_limit)).getText().toString());
        // A missing start time shows as empty text; the unused tab shows no stamp.
        assertEquals("", ((TextView) unused.findViewById(R.id.date_begin)).getText().toString());
        assertNull(unused.findViewById(R.id.used_icon).getBackground());
    }
}
