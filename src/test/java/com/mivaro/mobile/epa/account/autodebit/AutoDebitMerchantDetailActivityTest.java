package com.mivaro.mobile.epa.account.autodebit;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import localserver.LocalServer;

/**
 * A contract's page as a tap on the auto-debit list opens it: it shows the merchant and the card
 * the server names for the contract; ending the contract (confirmed) takes it off the server's list
 * and the page returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDebitMerchantDetailActivityTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void listTapShowsTheContractAndUnsignEndsIt() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("signContracts", "13800000083", new JSONObject().put("contracts", new JSONArray()
                .put(new JSONObject().put("merchantNo", "M83").put("contractNo", "C83").put("signTitle", "music monthly")
                        .put("merchantName", "Music Shop").put("payChannels", new JSONArray().put(
                                new JSONObject().put("payChannelName", "Card").put("lastCardNo", "1234"))))));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000083");
        AutoDebitManageActivity manage = Robolectric.buildActivity(AutoDebitManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.merchant_rv);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(AutoDebitMerchantDetailActivity.class.getName(), open.intent.getComponent().getClassName());

        AutoDebitMerchantDetailActivity detail = Robolectric.buildActivity(AutoDebitMerchantDetailActivity.class, open.intent).setup().get();
        TextView card = detail.findViewById(R.id.debit_type);
        for (int i = 0; i < 50 && card.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("Card (1234)", card.getText().toString());
        assertEquals("Music Shop", ((TextView) detail.findViewById(R.id.merchant_name)).getText().toString());

        detail.findViewById(R.id.debit_unsign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) detail.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        ask.getDialog().findViewById(R.id.kits_dialog_right_btn).performClick();
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            idle();
        }
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, server.store().get("signContracts", "13800000083").getJSONArray("contracts").length());
    }
}
