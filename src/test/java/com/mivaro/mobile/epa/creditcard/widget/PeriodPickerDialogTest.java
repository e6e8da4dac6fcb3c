package com.mivaro.mobile.epa.creditcard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The credit card period sheet (booking a repayment once or every month): a choice is reported
 * with its label and closes the sheet; cancel closes it and reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeriodPickerDialogTest {

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void periodSheetReportsOnceOrMonthly() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        final List<String> picked = new ArrayList<>();
        PeriodPickerDialog.OnPeriodSelectedListener listener = new PeriodPickerDialog.OnPeriodSelectedListener() {
            @Override
            public void onPeriodSelected(int per, String value) {
                picked.add(per + value);
            }
        };
        PeriodPickerDialog sheet = new PeriodPickerDialog().setOnPeriodSelectedListener(listener);
        sheet.show(fm, "period");
        idle();
        TextView monthly = (TextView) sheet.getView().findViewById(R.id.credit_card_picker_every_month);
        monthly.performClick();
        idle();
        assertEquals("2" + monthly.getText(), picked.get(0));

        PeriodPickerDialog again = new PeriodPickerDialog().setOnPeriodSelectedListener(listener);
        again.show(fm, "period");
        idle();
        again.getView().findViewById(R.id.credit_card_picker_cancel).performClick();
        idle();
        assertEquals(1, picked.size());
        assertTrue(fm.findFragmentByTag("period") == null);
    }
}
