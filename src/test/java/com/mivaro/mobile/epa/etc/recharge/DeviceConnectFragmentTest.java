package com.mivaro.mobile.epa.etc.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device connection screen as the ETC home opens it for a recharge: with Bluetooth off it
 * says so and offers the Bluetooth settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectFragmentTest {

    /** The server stand-in and its setting come first, as at the app's start: the configuration reads it once. */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withBluetoothOffItOffersTheBluetoothSettings() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("ACTION", "RECHARGE");
        EtcContainerActivity.startContainer(home, DeviceConnectFragment.class, bundle, 0);
        EtcContainerActivity screen = Robolectric.buildActivity(EtcContainerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        assertNotNull(dialog);
        View root = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        assertNotNull(withText(root, screen.getString(com.mivaro.mobile.epa.etc.R.string.snetc_connect_bluetooth_fail)));

        withText(root, screen.getString(com.mivaro.mobile.epa.etc.R.string.snetc_btn_go_set)).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, next.getAction());
    }
}
