package com.mivaro.mobile.epa.ui.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scan bridge, started by class name as the bank card pages start it: a bank card scan that
 * the scanner reports cancelled closes the bridge without a result.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKOcrTransferActivityTest {

    @Test
    public void cancelledCardScanClosesWithoutResult() {
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity")
                .putExtra("isCCR", true);
        SDKOcrTransferActivity activity = Robolectric.buildActivity(SDKOcrTransferActivity.class, intent).setup().get();

        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
