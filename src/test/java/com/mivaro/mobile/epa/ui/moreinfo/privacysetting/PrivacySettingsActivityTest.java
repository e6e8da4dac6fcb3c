package com.mivaro.mobile.epa.ui.moreinfo.privacysetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy settings page (opened from the account settings): each permission row shows whether
 * the app holds it, and a row opens the system's app details, where permissions are changed. The
 * user signs on first with the app's password log-on, answered by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsActivityTest {

    @Test
    public void rowsShowTheGrantsAndOpenTheAppDetails() throws Exception {
        SignOn.user("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrivacySettingsActivity page = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();

        assertEquals(page.getString(R.string.privacy_settings_status_on), text(page, R.id.privacy_camera_status));
        assertEquals(page.getString(R.string.privacy_settings_status_off), text(page, R.id.privacy_location_status));

        page.findViewById(R.id.privacy_location_status).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + page.getPackageName(), details.getDataString());
        SignOn.settle();
    }

    private static String text(PrivacySettingsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
