package com.mivaro.mobile.epa.epascan.view.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.epascan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintDialogFragmentTest {

    @Test
    public void realNameHintRunsTheGivenActionAndDismissesOnLater() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        final boolean[] toAuth = new boolean[1];
        HintDialogFragment.showHintDialog(fm, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAuth[0] = true;
            }
        }, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HintDialogFragment hint = (HintDialogFragment) fm.findFragmentByTag("my_hint_dialog");
        View view = hint.getView();
        assertEquals("实名认证", ((TextView) view.findViewById(R.id.dialog_myhint_title)).getText().toString());
        assertEquals("去实名认证", ((TextView) view.findViewById(R.id.dialog_rightbtn)).getText().toString());
        assertFalse(hint.isCancelable());

        view.findViewById(R.id.dialog_rightbtn).performClick();
        assertTrue(toAuth[0]);
        view.findViewById(R.id.dialog_leftbtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("my_hint_dialog"));
    }
}
