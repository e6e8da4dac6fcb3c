package com.mivaro.mobile.epa.waywardloanpay.phonerental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The phone rental screen as the scan router opens it: a refused rental shows its error page; the
 * "not opened" code (1001) offers to open the loan on the rental page, other errors only close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneRentalActivityTest {

    private static PhoneRentalActivity open(Intent intent) {
        PhoneRentalActivity activity = Robolectric.buildActivity(PhoneRentalActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aLoanNotYetOpenedLeadsToTheRentalEntryPage() {
        // The network kit gets the application at start (EPApp); the address table reads it.
        NetKitApplication.getInstance().setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneRentalActivity.class);
        intent.putExtra("isRentalError", true);
        intent.putExtra("rentalErrorCode", "1001");
        intent.putExtra("rentalErrorMsg", "尚未开通任性贷");
        PhoneRentalActivity activity = open(intent);

        assertEquals("尚未开通任性贷", ((TextView) activity.findViewById(R.id.error_message)).getText().toString());
        Button confirm = (Button) activity.findViewById(R.id.confirm_btn);
        assertEquals("立即开通", confirm.getText().toString());
        confirm.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(H5UCBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EndpointConfig.getInstance().rentalEntryUrl, next.getStringExtra("url"));
    }

    @Test
    public void withoutExtrasTheClosedQuotaMessageShowsAndConfirmCloses() {
        PhoneRentalActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PhoneRentalActivity.class));

        assertEquals("您的任性贷消费额度已注销，无法享受任性贷租赁服务",
                ((TextView) activity.findViewById(R.id.error_message)).getText().toString());
        activity.findViewById(R.id.confirm_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
