package com.mivaro.mobile.epa.account.myaccount.eticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The coupon detail dialog: what it shows for a coupon of each status, and its confirm button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EticketDetailFragmentTest {

    private EticketDetailFragment show(String status, String value, String remain) {
        ETicketBean ticket = new ETicketBean();
        ticket.setCouponName("话费券");
        ticket.setCouponId("C1001");
        ticket.setCouponValue(value);
        ticket.setRemainValue(remain);
        ticket.setStartTime("2020-01-05 10:00:00");
        ticket.setEndTime("2020-02-05 23:59:59");
        Bundle args = new Bundle();
        args.putString("couponStatus", status);
        args.putSerializable("ticketBean", ticket);
        EticketDetailFragment dialog = new EticketDetailFragment();
        dialog.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "detail");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void usedCouponShowsItsFaceValueAndDatesAndConfirmCloses() {
        EticketDetailFragment dialog = show("4", "10", "4");
        View view = dialog.getView();
        assertEquals("10", text(view, R.id.eticket_charge));
        assertEquals("有效期: 2020.01.05 - 2020.02.05", text(view, R.id.expiry_date));
        assertEquals(View.VISIBLE, view.findViewById(R.id.bottom_text).getVisibility());

        view.findViewById(R.id.confirm_txt).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
    }

    @Test
    public void unusedCouponShowsWhatIsLeftAndThePartlyUsedNoteOnlyWhenSpent() {
        View untouched = show("2", "10", "10").getView();
        assertEquals("10", text(untouched, R.id.eticket_charge));
        assertEquals(View.INVISIBLE, untouched.findViewById(R.id.bottom_text).getVisibility());

        View spent = show("2", "10", "6.5").getView();
        assertEquals("6.5", text(spent, R.id.eticket_charge));
        assertTrue(spent.findViewById(R.id.bottom_text).getVisibility() == View.VISIBLE);
    }
}
