package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The add-quick-card page as the bank card page opens it: tapping the card number field shows the
 * safe keyboard (its sign rows are filled from the arrays as it inflates), and its number keys type
 * the card number.
 */
@RunWith(RobolectricTestRunner.class)
public class AddShortCutCardActivityTest {

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void cardNumberIsTypedOnTheSafeKeyboard() throws Exception {
        SignOn.user("13800005701");
        AddShortCutCardActivity page = Robolectric.buildActivity(AddShortCutCardActivity.class).setup().get();
        EditText number = ((CommEdit) page.findViewById(R.id.bankcardnum)).getInputEdit();
        press(number, MotionEvent.ACTION_DOWN);
        press(number, MotionEvent.ACTION_UP);
        SignOn.idle();

        NewSafeKeyboard keyboard = null;
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof NewSafeKeyboard) {
                keyboard = (NewSafeKeyboard) view;
            }
        }
        assertNotNull(keyboard);
        ViewGroup row = keyboard.findViewById(R.id.keyboard_number_row_one);
        for (int i = 0; i < 3; i++) {
            press(row.getChildAt(i), MotionEvent.ACTION_DOWN);
            press(row.getChildAt(i), MotionEvent.ACTION_UP);
        }
        assertEquals("123", number.getText().toString());
    }
}
