package com.mivaro.mobile.epa.ui.moreinfo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The account page's detailed address dialog: it opens with the current address, confirm hands
 * the trimmed text on, cancel closes it without.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressDialogFragmentTest {

    private String handed;

    private FragmentActivity show(String address) {
        handed = null;
        AddressDialogFragment.setCallback(new AddressDialogFragment.AccountInfoCallback() {
            @Override
            public void responseSuccess(String text) {
                handed = text;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressDialogFragment.showAddressDialog(activity.getSupportFragmentManager(), address);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AddressDialogFragment dialog(FragmentActivity activity) {
        return (AddressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressDialogFragment");
    }

    @Test
    public void confirmHandsOnTheTrimmedAddress() {
        FragmentActivity activity = show("南京路1号");
        EditText edit = (EditText) dialog(activity).getView().findViewById(R.id.address_detail_edit);
        assertEquals("南京路1号", edit.getText().toString());
        edit.setText("  南京路2号 ");
        dialog(activity).getView().findViewById(R.id.address_detail_confirm).performClick();
        assertEquals("南京路2号", handed);
    }

    @Test
    public void cancelClosesWithoutHandingOn() {
        FragmentActivity activity = show("南京路1号");
        dialog(activity).getView().findViewById(R.id.address_detail_cancel).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(handed);
        assertNull(dialog(activity));
    }
}
