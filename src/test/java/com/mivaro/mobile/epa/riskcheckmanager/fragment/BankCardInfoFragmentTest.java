package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmH5Activity;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo2;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import localserver.LocalServer;

/**
 * The card details of the add-a-card check (log-on password reset): the agreement link of a card
 * whose bank has its own agreement offers the quick pay agreement and the bank's, and the bank's
 * opens in the check's web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardInfoFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void agreementLinkOffersBothAgreementsAndOpensTheBanks() throws Exception {
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0000010").put("msg", "new card")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        RcmAddBankCardActivity add = Robolectric.buildActivity(RcmAddBankCardActivity.class,
                shadowOf(reset).getNextStartedActivity()).setup().get();
        BankCardFragment cardPage = (BankCardFragment) add.getSupportFragmentManager().findFragmentById(R.id.layout_frament);
        // the card-bin query's answer (the query carries the card number sealed: README, steps that stop at a key)
        cardPage.callback.onSuccess(new BankCardInfo2(new JSONObject().put("responseCode", "0000").put("bankName", "Bank C")
                .put("cardType", "1").put("dealInfo", new JSONObject().put("dealName", "Bank C card agreement")
                        .put("dealURL", "https://bank-c.example/deal.htm"))));
        shadowOf(Looper.getMainLooper()).idle();

        cardPage.getChildFragmentManager().findFragmentByTag("RcmBankCardInfoFragment").getView()
                .findViewById(R.id.cardinfo_link_content).performClick();
        PopupWindow popup = shadowOf(add.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals(add.getString(R.string.yifb_shortcut_treaty), ((TextView) content.findViewById(R.id.pop_btn_first_txt)).getText().toString());
        assertEquals(add.getString(R.string.bank_serve_treaty_new), ((TextView) content.findViewById(R.id.pop_btn_second_txt)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.pop_btn_third).getVisibility());

        content.findViewById(R.id.pop_btn_second).performClick();
        assertFalse(popup.isShowing());
        Intent page = shadowOf(add).getNextStartedActivity();
        assertEquals(RcmH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://bank-c.example/deal.htm", page.getStringExtra("load_url"));
    }
}
