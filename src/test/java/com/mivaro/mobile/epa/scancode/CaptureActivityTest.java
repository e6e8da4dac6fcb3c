package com.mivaro.mobile.epa.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home's scan screen as the home's scan button opens it (with the caller's name): once the
 * preview surface is there it opens the camera (the device step); on a device without a camera it
 * says it can't open the camera, and its button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void withoutACameraItSaysSoAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        intent.putExtra("ACTIVITY_NAME_KEY", "HomeFragment");
        CaptureActivity page = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        page.surfaceCreated(((SurfaceView) page.findViewById(R.id.preview_view)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(page.getString(R.string.msg_camera_framework_bug),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
