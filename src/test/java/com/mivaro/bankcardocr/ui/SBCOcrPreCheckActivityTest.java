package com.mivaro.bankcardocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

import e.k.ocr.OcrManager;
import e.k.ocr.ResultCode2;
import io.card.payment.CardIOActivity;
import io.card.payment.DataEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bank card scan as OcrManager starts it: the camera consent comes first; agreed, with the
 * camera allowed, the scanner opens with the caller's extras (and, with no camera to scan with here,
 * hands on to the typed entry); refused, the caller hears CANCEL.
 */
@RunWith(RobolectricTestRunner.class)
public class SBCOcrPreCheckActivityTest {

    private final ResultCode2[] heard = new ResultCode2[1];

    @Test
    public void agreedConsentOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SBCOcrPreCheckActivity check = open();
        CustomAlertDialog consent = consent(check);
        assertEquals(check.getString(com.mivaro.mobile.SN_bankcardOcr.idcard.R.string.snocr_permission_camera_business),
                ((TextView) consent.getView().findViewById(R.id.kits_dialog_content)).getText().toString());
        consent.getView().findViewById(R.id.kits_dialog_right_btn).performClick();
        Intent scanner = shadowOf(check).getNextStartedActivity();
        assertEquals(CardIOActivity.class.getName(), scanner.getComponent().getClassName());
        assertTrue(check.isFinishing());
        assertNull(heard[0]);

        // The scanner opens; with no camera to scan with here it hands on to the typed entry.
        CardIOActivity scan = Robolectric.buildActivity(CardIOActivity.class, scanner).setup().get();
        Intent entry = shadowOf(scan).getNextStartedActivity();
        assertEquals(DataEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(DataEntryActivity.class, entry).setup().get().isFinishing());
    }

    @Test
    public void refusedConsentReportsCancel() {
        SBCOcrPreCheckActivity check = open();
        consent(check).getView().findViewById(R.id.kits_dialog_left_btn).performClick();
        assertTrue(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(ResultCode2.CANCEL, heard[0]);
    }

    private SBCOcrPreCheckActivity open() {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        OcrManager.getInstance().start(card, (code, result) -> heard[0] = code);
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(SBCOcrPreCheckActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SBCOcrPreCheckActivity.class, next).setup().get();
    }

    private static CustomAlertDialog consent(Activity check) {
        check.getFragmentManager().executePendingTransactions();
        return (CustomAlertDialog) check.getFragmentManager().findFragmentByTag("CustomAlertDialog");
    }
}
