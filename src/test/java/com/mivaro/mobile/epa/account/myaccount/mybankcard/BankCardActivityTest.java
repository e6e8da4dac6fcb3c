package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.myaccount.withdraw.WithdrawActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The withdrawal card list as the withdraw page opens it: the withdraw page shows the signed-on
 * user's quick card; tapping the card opens the list of the user's withdrawal cards, and the card
 * chosen there goes back to the withdraw page, which shows it. The card's withdraw limit, which the
 * server stand-in can't read (sealed card number), shows the stand-in's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    @After
    public void signOff() {
        // later tests wait for their own sign-on to show
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void cardChosenInTheListGoesBackToTheWithdrawPage() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("withdrawCards", "1", card("C1", "6222021234567890", "工商银行", "1"));
        server.store().put("withdrawCards", "2", card("C2", "6228480000004321", "农业银行", "0"));
        SignOn.user("13800000018");

        // as the account page opens it (MyAccountMainFragment.switchWithdrawActivity)
        Intent open = new Intent().putExtra("yfb_left_balance", "100.00").putExtra("tag", "accountbalance")
                .putExtra("isOpenWithdraw", false);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        TextView bankName = withdraw.findViewById(R.id.bank_name);
        for (int i = 0; i < 50 && !"工商银行".contentEquals(bankName.getText()); i++) {
            idle();
        }
        assertEquals("工商银行", bankName.getText().toString());
        // the card's limit is sealed: the page shows the stand-in's answer
        for (int i = 0; i < 50 && !"银行卡额度无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("银行卡额度无法读取", ShadowToast.getTextOfLatestToast());

        withdraw.findViewById(R.id.select_bank_card_layout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(BankCardActivity.class.getName(), request.intent.getComponent().getClassName());

        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class, request.intent).setup().get();
        ListView cards = list.findViewById(R.id.lv_my_bank_card);
        for (int i = 0; i < 50 && (cards.getAdapter() == null || cards.getAdapter().getCount() < 2); i++) {
            idle();
        }
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        assertEquals("尾号4321", ((TextView) cards.getChildAt(1).findViewById(R.id.card_tail_no)).getText().toString());
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertTrue(list.isFinishing());
        assertEquals(7, shadowOf(list).getResultCode());

        shadowOf(withdraw).receiveResult(request.intent, 7, shadowOf(list).getResultIntent());
        idle();
        assertEquals("农业银行", bankName.getText().toString());
    }

    @Test
    public void bankChooserOfTheCardListIsRecreatedWithItsPage() throws Exception {
        SignOn.user("13800000019");
        ActivityController<BankCardActivity> page = Robolectric.buildActivity(BankCardActivity.class,
                new Intent().putExtra("isItemOptional", true)).setup();
        // the bank list as BankCardFragment hands it on (set directly: its JSON constructor's field initializers drop it)
        WithdrawBankList banks = new WithdrawBankList();
        ReflectionHelpers.setField(banks, "bankList", new LinkedList<>(Collections.singletonList(
                new WithdrawBankList.WithdrawBank("工商银行", "ICBC", null, null, null, null))));
        ReflectionHelpers.setField(banks, "letterIndex", new HashMap<String, Integer>());
        BankSwitchFragment chooser = new BankSwitchFragment(BankCardFragment.TAG);
        Bundle argument = new Bundle();
        argument.putInt("headTitle", R.string.my_bank_card);
        argument.putSerializable("bankCardBean", banks);
        chooser.setArguments(argument);
        page.get().addFragment(chooser, BankSwitchFragment.TAG, true);
        idle();

        page.recreate();
        assertTrue(page.get().getSupportFragmentManager().findFragmentByTag(BankSwitchFragment.TAG) instanceof BankSwitchFragment);
    }

    private static JSONObject card(String id, String cardNo, String bank, String openQuick) throws Exception {
        return new JSONObject().put("userId", "13800000018").put("cardId", id).put("cardNo", cardNo)
                .put("bankName", bank).put("bankCode", id).put("cardType", "1").put("cardStatus", "1")
                .put("openQuickFlag", openQuick).put("supportQuickFlag", "1").put("quickPayStatus", "0");
    }
}
