package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import localserver.LocalServer;

/**
 * The small-amount free-pay limit: opened from the pay settings it offers the default limit
 * (option two) ready to save; opened with the user's current limit, saving stays off until
 * another limit is chosen, and choosing the current one again turns it off again. Saving asks the
 * simple password's state and, for a user with a pay password, its dialog; the password typed goes
 * out with the chosen limit, and the page shows the stand-in's answer.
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
    public void savingAsksForThePayPasswordAndSendsItWithTheLimit() throws Exception {
        SignOn.user("13900000072");
        LocalServer.start().store().put("payPasswords", "13900000072", new JSONObject().put("setAt", 1L));
        SmallFreeActivity activity = Robolectric.buildActivity(SmallFreeActivity.class).setup().get();
        activity.findViewById(R.id.small_free_savebtn).performClick();
        SignOn.settle();
        SignOn.idle();
        // the simple password's dialog, typed on the safe keyboard it shows
        NewSafeKeyboard keyboard = null;
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof NewSafeKeyboard) {
                keyboard = (NewSafeKeyboard) view;
            }
        }
        assertNotNull(keyboard);
        for (int row : new int[]{R.id.keyboard_number_row_one, R.id.keyboard_number_row_two}) {
            for (int i = 0; i < 3; i++) {
                View key = ((ViewGroup) keyboard.findViewById(row)).getChildAt(i);
                key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            }
        }
        SignOn.settle();
        assertTrue(LocalServer.start().requests().stream().anyMatch(r -> r.contains("setJotPay.do")));
        // the limit and password go sealed: the page shows the stand-in's answer (README)
        assertEquals("免密设置无法读取", ShadowToast.getTextOfLatestToast());
    }
}
