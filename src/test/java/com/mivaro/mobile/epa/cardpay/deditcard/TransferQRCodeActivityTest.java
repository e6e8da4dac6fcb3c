package com.mivaro.mobile.epa.cardpay.deditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The transfer form as a scanned transfer code opens it (the extras the scan result handler puts):
 * the payee is shown masked; a payee whose account is not activated (authFlag "4") brings a notice
 * and asks for the payer's mobile; an amount below 0.01 is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferQRCodeActivityTest {

    @Test
    public void scannedCodeShowsThePayeeAndRefusesAZeroAmount() {
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", TransferQRCodeActivity.class.getName())
                .putExtra("accountNo", "A2701").putExtra("loginId", "13800002701").putExtra("name", "王小明")
                .putExtra("authFlag", "4").putExtra("userIconUrl", "").putExtra("ACTIVITY_NAME_KEY", "HomeWithInfoFragment");
        TransferQRCodeActivity activity = Robolectric.buildActivity(TransferQRCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the not-activated notice", activity.getSupportFragmentManager().findFragmentByTag("my_hint_dialog"));
        assertEquals("*小明", ((TextView) activity.findViewById(R.id.transfer_name)).getText().toString());
        assertEquals("138******01", ((TextView) activity.findViewById(R.id.transfer_loginId)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transfer_mobile_layout).getVisibility());

        ((EditText) activity.findViewById(R.id.transfer_mobile)).setText("13800002702");
        ((EditText) activity.findViewById(R.id.transfer_balance)).setText("0");
        View transfer = activity.findViewById(R.id.transfer);
        assertTrue(transfer.isEnabled());
        transfer.performClick();
        assertEquals("请输入正确的转账金额", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isEnabled());
    }
}
