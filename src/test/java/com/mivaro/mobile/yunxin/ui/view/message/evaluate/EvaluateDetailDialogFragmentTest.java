package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The box in which the user writes why the service was good or bad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluateDetailDialogFragmentTest {

    @Test
    public void countsTheTextAndHandsItBackOnSendOrTheKeptTextOnLeaving() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];
        final boolean[] memory = new boolean[1];
        EvaluateDetailDialogFragment fragment = new EvaluateDetailDialogFragment();
        fragment.setMemoryString("上次写的");
        fragment.setEvaluationEditFinishListenr(new EvaluateDetailDialogFragment.EvaluationEditFinishListenr() {
            @Override
            public void onEditFinish(String sendString, boolean isMemory) {
                result[0] = sendString;
                memory[0] = isMemory;
            }
        });
        fragment.show(activity.getFragmentManager(), "evaluate");
        activity.getFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();

        EditText edit = (EditText) dialog.findViewById(R.id.evaluate_edit);
        assertEquals("上次写的", edit.getText().toString());
        assertEquals("4/500", ((TextView) dialog.findViewById(R.id.evaluate_num)).getText().toString());

        edit.setText("  客服很耐心 ");
        assertEquals("5/500", ((TextView) dialog.findViewById(R.id.evaluate_num)).getText().toString());
        dialog.findViewById(R.id.evaluate_send_btn).performClick();
        assertEquals("客服很耐心", result[0]);
        assertFalse(memory[0]);

        dialog.findViewById(R.id.out_area).performClick();
        assertEquals("上次写的", result[0]);
        assertTrue(memory[0]);
    }
}
