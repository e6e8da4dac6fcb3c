package com.mivaro.mobile.epa.epascan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.epascan.fragment.CaptureFragment;
import com.mivaro.mobile.epa.scanentry.ScanRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The scan screen as the home's scan icon opens it (ScanRouter.startScanHome): the capture tab
 * shows, the app first asks the user's consent to use the camera, and on consent it asks the
 * system for the camera (the device step); a refused camera closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void scanHomeAsksConsentAndThenTheCamera() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRouter.startScanHome(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.epa_scan_title_text)).getText().toString());
        assertTrue(scan.findViewById(R.id.epa_scan_capture_layout).isSelected());

        DialogFragment consent = (DialogFragment) scan.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        assertNotNull(consent);
        View root = consent.getDialog() != null ? consent.getDialog().getWindow().getDecorView() : consent.getView();
        assertNotNull(withText(root, scan.getString(R.string.scan_userconfirm_hint)));
        withText(root, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));

        // The screen hands the answer to the helper that holds the request: a refusal closes it.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(scan.isFinishing());
    }

    @Test
    public void anUpgradeCodeWithAnEmptyTokenClosesTheScreen() {
        ScanActivity scan = scanScreen().get();
        capture(scan).scanSuccess("com.example.app://t.example?key=upgrade&token=");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aFailureDialogRestoredWithTheScreenClosesOnItsButton() {
        ActivityController<ScanActivity> first = scanScreen();
        capture(first.get()).scanFailed("无法识别");
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        first.saveInstanceState(state).pause().stop().destroy();

        ScanActivity again = Robolectric.buildActivity(ScanActivity.class, first.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("ScanUrlDialog");
        withText(dialog.getDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("ScanUrlDialog"));
    }

    private static ActivityController<ScanActivity> scanScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRouter.startScanHome(home);
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    private static CaptureFragment capture(ScanActivity scan) {
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.epa_scan_container);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
