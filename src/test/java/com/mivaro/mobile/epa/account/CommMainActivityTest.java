package com.mivaro.mobile.epa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.paymentcode.ScanCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account screens' fragment host, as the bill detail opens it to show a payment code: it hosts
 * the fragment the intent names and, on leaving, hands the code back; without a fragment name it
 * closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CommMainActivityTest {

    @Test
    public void hostsTheNamedFragmentAndHandsTheCodeBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommMainActivity.class);
        intent.putExtra("fragment", ScanCodeFragment.class.getName());
        intent.putExtra("codetype", 2);
        intent.putExtra("codeStr", "286012345678901234");
        CommMainActivity activity = Robolectric.buildActivity(CommMainActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ScanCodeFragment);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("286012345678901234", shadowOf(activity).getResultIntent().getStringExtra("codeStr"));
    }

    @Test
    public void closesWithoutAFragmentName() {
        CommMainActivity activity = Robolectric.buildActivity(CommMainActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
