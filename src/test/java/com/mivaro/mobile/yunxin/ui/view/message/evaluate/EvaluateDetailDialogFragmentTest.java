package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The box in which the user writes why the service was good or bad, opened as the evaluation
 * message opens it: it is filled with the kept text and its count, then stops at its window's
 * colour, which the first commit hides (EvaluateDetailDialogFragment.java:122, README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluateDetailDialogFragmentTest {

    @Test
    public void fillsTheKeptTextAndItsCountThenStopsAtTheHiddenColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvaluateDetailDialogFragment fragment = new EvaluateDetailDialogFragment();
        fragment.show(activity.getFragmentManager(), "evaluate");
        fragment.setMemoryString("上次写的");
        try {
            activity.getFragmentManager().executePendingTransactions();
            fail("Color.parseColor(\"\") went through");
        } catch (StringIndexOutOfBoundsException stop) {
            // the empty colour name
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("上次写的", ((EditText) dialog.findViewById(R.id.evaluate_edit)).getText().toString());
        assertEquals("4/500", ((TextView) dialog.findViewById(R.id.evaluate_num)).getText().toString());
    }
}
