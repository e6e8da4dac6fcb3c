package com.mivaro.mobile.epa.ui.moreinfo.privacysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The privacy settings page (opened from the account settings): each permission row shows whether
 * the app holds it, and a row opens the system's app details, where permissions are changed. The
 * user signs on first with the app's password log-on, answered by the server stand-in. The
 * personalised recommendation switch, turned off (after the dialog's 确定), stays off for the
 * account: the page reopened where no flag is kept shows the server's off.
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
        assertEquals(R.drawable.on, recommendImage(page));

        page.findViewById(R.id.privacy_person_advert_status).performClick();
        page.getFragmentManager().executePendingTransactions();
        ((CustomAlertDialog) page.getFragmentManager().findFragmentByTag("CustomAlertDialog")).getView()
                .findViewById(R.id.kits_dialog_left_btn).performClick();
        SignOn.settle();
        page.getSharedPreferences("com.mivaro.mobile.epa_preferences", 0).edit()
                .remove(CommonUtils2.md5(LogonUserInfoUtil.getUserLogonInfo().getUserNo()) + "personadvertflag").commit();
        PrivacySettingsActivity again = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        SignOn.settle();
        assertEquals(R.drawable.off, recommendImage(again));
    }

    @Test
    public void theDialogRecreatedByARotationCloses() throws Exception {
        SignOn.user("13800000004");
        ActivityController<PrivacySettingsActivity> page = Robolectric.buildActivity(PrivacySettingsActivity.class).setup();
        SignOn.settle();
        page.get().findViewById(R.id.privacy_person_advert_status).performClick();
        page.get().getFragmentManager().executePendingTransactions();

        page.recreate();
        page.get().getFragmentManager().executePendingTransactions();
        assertNull(page.get().getFragmentManager().findFragmentByTag("CustomAlertDialog"));
    }

    private static int recommendImage(PrivacySettingsActivity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.privacy_person_advert_status)).getDrawable()).getCreatedFromResId();
    }

    private static String text(PrivacySettingsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
