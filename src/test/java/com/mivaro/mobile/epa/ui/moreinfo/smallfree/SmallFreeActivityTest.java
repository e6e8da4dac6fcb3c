package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The small-amount free-pay limit: opened from the pay settings it offers the default limit
 * (option two) ready to save; opened with the user's current limit, saving stays off until
 * another limit is chosen, and choosing the current one again turns it off again. Where the safe
 * keyboard is on, the pay password is asked for on the dialog's own safe keyboard and goes out with
 * the chosen limit, and the page shows the stand-in's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallFreeActivityTest {

    @Test
    public void fromPaySettingsTheDefaultLimitIsReadyToSave() {
        SmallFreeActivity activity = Robolectric.buildActivity(SmallFreeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.small_free_check_2).getVisibility());
        assertTrue(activity.findViewById(R.id.small_free_savebtn).isEnabled());
        activity.findViewById(R.id.small_free_item_4).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.small_free_check_4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.small_free_check_2).getVisibility());
    }

    @Test
    public void theCurrentLimitCannotBeSavedAgain() {
        SmallFreeActivity activity = Robolectric.buildActivity(SmallFreeActivity.class,
                new Intent().putExtra("amount", "80000")).setup().get();
        View save = activity.findViewById(R.id.small_free_savebtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.small_free_check_3).getVisibility());
        assertFalse(save.isEnabled());
        activity.findViewById(R.id.small_free_item_1).performClick();
        assertTrue(save.isEnabled());
        activity.findViewById(R.id.small_free_item_3).performClick();
        assertFalse(save.isEnabled());
    }

    @Test
    public void payPasswordOnTheSafeKeyboardGoesOutWithTheLimit() throws Exception {
        SignOn.user("13900000072");
        SmallFreeActivity activity = Robolectric.buildActivity(SmallFreeActivity.class).setup().get();
        SmallFreeAmountFragment page = (SmallFreeAmountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_frament);
        // as the page opens it for a user without a simple password where the safe keyboard is on
        // (useSecureKeyboard, which no build turns on: README)
        SmallFreeAmountFragment.QueryResultListener status = page.new QueryResultListener();
        FacePayPwdDialogManager.getInstance().show(page.getFragmentManager(), new PwdConfirmClickListener(status),
                new PwdCloseClickListener(status), new FindPwdClickListener2(status));
        ShadowLooper.idleMainLooper();
        View dialog = FacePayPwdDialogManager.getInstance().getView();

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(activity.getString(R.string.please_input_pwd), ShadowToast.getTextOfLatestToast());
        ViewGroup keys = dialog.findViewById(R.id.newkeyboard).findViewById(R.id.row1_frame);
        for (int i = 0; i < 6; i++) {
            keys.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        assertEquals(6, FacePayPwdDialogManager.getInstance().getPassword().length());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        SignOn.settle();
        assertTrue(LocalServer.start().requests().stream().anyMatch(r -> r.contains("setJotPay.do")));
        // the limit and password go sealed: the page shows the stand-in's answer (README)
        assertEquals("免密设置无法读取", ShadowToast.getTextOfLatestToast());
    }
}
