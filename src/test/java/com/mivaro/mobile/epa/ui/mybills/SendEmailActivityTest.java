package com.mivaro.mobile.epa.ui.mybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The receipt by e-mail, as the bill detail's e-mail row opens it with the bill's ids: the page
 * shows its title and asks for an address before it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SendEmailActivityTest {

    @Test
    public void asksForAnAddressBeforeSending() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendEmailActivity.class)
                .putExtra("acqId", "A1").putExtra("acqType", "01").putExtra("orderShardTime", "20261201");
        SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.bill_send_email_title), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.bill_email_send).performClick();
        assertEquals(activity.getString(R.string.bill_send_email_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
