package com.mivaro.mobile.epa.mobilerecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone recharge page as the app's entry opens it: a full number that is no mobile number
 * (not starting with 1) is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileChargeActivityTest {

    @Test
    public void entryOpensThePageWhichRefusesANumberNotStartingWithOne() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MobileRechargeHelper.getInstance().setDefaultChannel().launchMobileCharge(home, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileChargeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("01", intent.getStringExtra("channelCode"));

        MobileChargeActivity page = Robolectric.buildActivity(MobileChargeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = (EditText) page.findViewById(R.id.mobile_num);
        number.setText("");
        for (char digit : "23812345678".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the page's own queries go unanswered here, so their network toast may come later
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
    }
}
