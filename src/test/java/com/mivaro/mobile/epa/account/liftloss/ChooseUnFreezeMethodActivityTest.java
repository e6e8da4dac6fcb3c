package com.mivaro.mobile.epa.account.liftloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.response.ApiResponse;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The self-unfreeze method chooser: the card way is always offered, the unfreeze page only when
 * the server's code allows it; the card way starts the card flow, and its 301 closes the chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseUnFreezeMethodActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void network() {
        NetKitApplication.getInstance().setContext(RuntimeEnvironment.getApplication());
        EpaKitsApplication.setContext(RuntimeEnvironment.getApplication());
    }

    private static void answer(ChooseUnFreezeMethodActivity activity, String code) {
        ApiResponse response = new ApiResponse();
        response.setResponseCode(code);
        new ChooseMethodResultCallback(activity).onUpdate(response);
    }

    @Test
    public void serverCodeDecidesTheMethodsOffered() {
        ChooseUnFreezeMethodActivity activity = Robolectric.buildActivity(ChooseUnFreezeMethodActivity.class).setup().get();
        View card = activity.findViewById(R.id.unfreeze_method_card);
        View page = activity.findViewById(R.id.unfreeze_method_page);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        answer(activity, "1110");
        assertEquals(View.VISIBLE, page.getVisibility());
        answer(activity, "9999");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void cardWayOpensTheCardFlowWhose301ClosesTheChooser() {
        ChooseUnFreezeMethodActivity activity = Robolectric.buildActivity(ChooseUnFreezeMethodActivity.class).setup().get();
        activity.findViewById(R.id.unfreeze_method_card).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputBankCardActivity.class.getName(), started.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(started.intent, 301, null);
        assertEquals(301, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
