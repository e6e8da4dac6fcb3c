package com.mivaro.mobile.epa.kits.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared progress dialog: it shows the text it is given, one at a time, tells the caller when
 * the user cancels it, and goes when dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressViewDialogTest {

    @Test
    public void showsTextReportsCancelAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] cancelled = {false};
        ProgressViewDialog.getInstance().showProgressDialog(activity, null, R.string.kits_permission_confirm, true,
                new ProgressViewDialog.DialogCancelListener() {
                    @Override
                    public void onCancelDialog() {
                        cancelled[0] = true;
                    }
                });
        idle();
        ProgressViewDialog.getInstance().showProgressDialog(activity, null, R.string.kits_permission_confirm, true,
                new ProgressViewDialog.DialogCancelListener() {
                    @Override
                    public void onCancelDialog() {
                        cancelled[0] = true;
                    }
                });
        idle();
        ProgressViewDialog.ProgressDialog dialog =
                (ProgressViewDialog.ProgressDialog) activity.getFragmentManager().findFragmentByTag("ProgressDialog");
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        TextView text = dialog.getView().findViewById(R.id.progress_txt);
        assertTrue(text.isShown());
        assertEquals(activity.getString(R.string.kits_permission_confirm), text.getText().toString());

        dialog.getDialog().cancel();
        idle();
        assertTrue(cancelled[0]);

        ProgressViewDialog.getInstance().showProgressDialog(activity);
        idle();
        ProgressViewDialog.getInstance().dismissProgressDialog();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("ProgressDialog"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
