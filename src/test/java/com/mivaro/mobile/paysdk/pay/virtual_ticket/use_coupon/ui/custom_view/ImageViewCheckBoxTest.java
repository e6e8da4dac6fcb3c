package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon box of the coupon picker: a tap flips unchecked and checked and tells the listener,
 * a disabled box ignores taps, and a state set from code tells nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewCheckBoxTest {

    @Test
    public void tapsFlipTheBoxOnlyWhileEnabled() {
        ImageViewCheckBox box = new ImageViewCheckBox(RuntimeEnvironment.getApplication());
        final List<Boolean> told = new ArrayList<>();
        box.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean checked) {
                told.add(checked);
            }
        });
        // Without attributes the box starts unchecked.
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals(2, told.size());
        assertTrue(told.get(0));
        assertFalse(told.get(1));

        box.setState(0);
        box.performClick();
        assertFalse(box.isChecked());
        box.setState(2);
        assertTrue(box.isChecked());
        assertEquals(2, told.size());
    }
}
