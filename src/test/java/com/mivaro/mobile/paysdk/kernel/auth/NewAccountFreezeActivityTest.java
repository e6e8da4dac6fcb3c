package com.mivaro.mobile.paysdk.kernel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.wap.PayNewAccountFreezeWapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-account freeze notice that payments open through NewAccountFreezeManager: retry opens
 * the identity photo page, cancel (offered outside pre-payment checks) ends the payment as ABORT.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAccountFreezeActivityTest {

    private final List<KernelConfig.PayResult> results = new ArrayList<>();

    @After
    public void reset() {
        NewAccountFreezeManager.getInstance().reset();
        PayWapRouter.getInstance().reset();
    }

    private NewAccountFreezeActivity open(boolean pre) {
        FragmentActivity payment = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewAccountFreezeManager.getInstance().startAccountFreeze(payment, "", "", pre,
                new NewAccountFreezeManager.NewAccountFreezeCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result) {
                        results.add(result);
                    }
                });
        Intent started = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals(NewAccountFreezeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewAccountFreezeActivity.class, started).setup().get();
    }

    @Test
    public void cancelEndsThePaymentAndRetryOpensTheIdentityPage() {
        NewAccountFreezeActivity activity = open(false);
        activity.findViewById(R.id.paysdk_new_account_freeze_button).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayNewAccountFreezeWapActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(NewAccountFreezeManager.getInstance().isInProgress());

        View cancel = activity.findViewById(R.id.paysdk_new_account_freeze_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals(KernelConfig.PayResult.ABORT, results.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preCheckOffersNoCancel() {
        NewAccountFreezeActivity activity = open(true);
        assertTrue(activity.findViewById(R.id.paysdk_new_account_freeze_cancel).getVisibility() != View.VISIBLE);
    }
}
