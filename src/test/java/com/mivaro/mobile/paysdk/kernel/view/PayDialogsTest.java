package com.mivaro.mobile.paysdk.kernel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The pay SDK's prompts as the cashier shows them: a bank-status notice with two choices and the
 * one-button confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDialogsTest {

    private FragmentManager fm;

    @Before
    public void setUp() {
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    private View shown(String tag) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    @Test
    public void twoButtonNoticeShowsTheTipAndForwardsTheChoiceUntilDismissed() {
        final boolean[] chosen = new boolean[2];
        TwoButtonDialog.setContent("该银行系统维护中，可能支付失败");
        TwoButtonDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen[0] = true;
            }
        });
        TwoButtonDialog.setNegativeListener(null);
        TwoButtonDialog.show(fm);

        View view = shown("2_button_custom_dialog");
        assertEquals(View.GONE, view.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("该银行系统维护中，可能支付失败", ((TextView) view.findViewById(R.id.dialog_content)).getText().toString());

        // A button without a listener does nothing; a click only reaches the listener, and the
        // notice stays until dismissDialog.
        view.findViewById(R.id.btn2).performClick();
        view.findViewById(R.id.btn1).performClick();
        assertTrue(chosen[0]);
        assertEquals(false, chosen[1]);
        assertTrue(shown("2_button_custom_dialog") != null);

        TwoButtonDialog.dismissDialog();
        assertNull(shown("2_button_custom_dialog"));
    }

    @Test
    public void confirmationWithoutListenerClosesOnItsButtonAndForgetsItsText() {
        ConfirmDialogFragment.setContent("知道了", "证书安装失败");
        ConfirmDialogFragment.show(fm);

        View view = shown("confirm_dialog");
        assertEquals(View.INVISIBLE, view.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("证书安装失败", ((TextView) view.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("知道了", ((TextView) view.findViewById(R.id.dialog_confirm)).getText().toString());

        view.findViewById(R.id.dialog_confirm).performClick();

        assertNull(shown("confirm_dialog"));
        assertNull(ConfirmDialogFragment.content);
        assertNull(ConfirmDialogFragment.confirmText);
    }

    @Test
    public void confirmationShownTwiceAtOnceDoesNotAddTheCachedDialogTwice() {
        // Before the first add has run; adding the cached instance again threw "Fragment already added".
        ConfirmDialogFragment.show(fm);
        ConfirmDialogFragment.show(fm);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
