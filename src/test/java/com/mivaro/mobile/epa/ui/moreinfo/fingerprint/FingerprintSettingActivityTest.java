package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.ChangeFundDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The fingerprint settings, opened as the security tools open them: the page shows its pay row
 * with the agreement hint, and a user whose details are not complete who taps it is first asked
 * to verify the real name. Its way to pause fingerprint log-on with the log-on password (the
 * fingerprint dialog's password button) asks for the password on the dialog's own safe keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintSettingActivityTest {

    @Test
    public void payRowAsksAnUnverifiedUserForTheRealName() {
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(false);
        FingerprintSettingActivity activity = Robolectric.buildActivity(FingerprintSettingActivity.class,
                new Intent().setClassName("com.mivaro.mobile.epa", FingerprintSettingActivity.class.getName())).setup().get();
        View payRow = activity.findViewById(R.id.fp_pay_layout);
        assertTrue(payRow.isShown());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.fp_pay_hint)).getText().toString().contains("《"));

        activity.findViewById(R.id.fp_pay_status).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HotLineDialog));
    }

    @Test
    public void logonPasswordIsTypedOnTheDialogsSafeKeyboard() {
        FingerprintSettingActivity activity = Robolectric.buildActivity(FingerprintSettingActivity.class,
                new Intent().setClassName("com.mivaro.mobile.epa", FingerprintSettingActivity.class.getName())).setup().get();
        // what the fingerprint dialog's password button runs (the fingerprint row needs a device that
        // is not rooted: README)
        View.OnClickListener passwordButton = ReflectionHelpers.getField(
                activity.getSupportFragmentManager().findFragmentByTag("FingerprintSettingFragment"), "passwordConfirmClickListener");
        passwordButton.onClick(null);
        ShadowLooper.idleMainLooper();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("change_fund_dialog").getView();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_chanfun_title)).getText().toString()
                .startsWith(activity.getString(R.string.about_account_epa)));

        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals(activity.getString(R.string.password_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        ViewGroup keys = dialog.findViewById(R.id.newkeyboard).findViewById(R.id.row1_frame);
        for (int i = 0; i < 6; i++) {
            keys.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        assertEquals(6, ChangeFundDialog.getInputText().length());
    }
}
