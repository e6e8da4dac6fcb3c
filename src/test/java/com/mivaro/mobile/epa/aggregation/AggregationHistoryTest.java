package com.mivaro.mobile.epa.aggregation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The collection history as the collection home opens it: today's receipts under their title, whose
 * history button opens the history of all months.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregationHistoryTest {

    @Test
    public void todaysReceiptsLeadToTheHistory() {
        // as the collection home's receipt row opens it
        Intent today = new Intent(RuntimeEnvironment.getApplication(), AggregationHistoryDayActivity.class);
        AggregationHistoryDayActivity day = Robolectric.buildActivity(AggregationHistoryDayActivity.class, today).setup().get();
        assertEquals(day.getString(R.string.aggregation_history_day_title_today), ((TextView) day.findViewById(R.id.title)).getText().toString());
        TextView history = day.findViewById(R.id.btn_right);
        assertEquals(day.getString(R.string.aggregation_history_day_btn_history), history.getText().toString());

        history.performClick();
        Intent all = shadowOf(day).getNextStartedActivity();
        AggregationHistoryMonthActivity month = Robolectric.buildActivity(AggregationHistoryMonthActivity.class, all).setup().get();
        assertEquals(month.getString(R.string.aggregation_history_year_title), ((TextView) month.findViewById(R.id.title)).getText().toString());
    }
}
