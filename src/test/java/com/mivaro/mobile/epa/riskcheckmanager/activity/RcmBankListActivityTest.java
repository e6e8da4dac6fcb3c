package com.mivaro.mobile.epa.riskcheckmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.adapter.BankCardListAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import localserver.LocalServer;

/**
 * The banks a new card can be signed with, as the add-a-card check of the log-on password reset
 * opens them: the tabs show their words, the credit tab the credit banks the server names and the
 * debit tab its debit banks, whatever their initials.
 */
@RunWith(RobolectricTestRunner.class)
public class RcmBankListActivityTest {

    @Test
    public void addCardCheckListsTheSignableBanks() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("rcsBanks", "ICBC", new JSONObject().put("bankNameCn", "Bank C credit")
                .put("kind", "credit").put("letter", "G"));
        server.store().put("rcsBanks", "ABC", new JSONObject().put("bankNameCn", "Bank D debit")
                .put("kind", "debit").put("letter", "N"));
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0000010").put("msg", "new card")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        Intent addCard = shadowOf(reset).getNextStartedActivity();
        assertEquals(RcmAddBankCardActivity.class.getName(), addCard.getComponent().getClassName());

        RcmAddBankCardActivity add = Robolectric.buildActivity(RcmAddBankCardActivity.class, addCard).setup().get();
        add.findViewById(R.id.supportBank).performClick();
        Intent banks = shadowOf(add).getNextStartedActivity();
        assertEquals(RcmBankListActivity.class.getName(), banks.getComponent().getClassName());

        RcmBankListActivity list = Robolectric.buildActivity(RcmBankListActivity.class, banks).setup().get();
        ListView content = list.findViewById(R.id.ll_content);
        for (int i = 0; i < 50 && content.getAdapter().getCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        BankCardListAdapter adapter = (BankCardListAdapter) content.getAdapter();
        assertEquals(1, adapter.items.size());
        assertEquals("Bank C credit", adapter.items.get(0).bankName);
        TextView credit = list.findViewById(R.id.bank_credit_list);
        TextView debit = list.findViewById(R.id.bank_debit_list);
        assertTrue(credit.isShown() && debit.isShown());
        assertEquals("信用卡", credit.getText().toString());
        assertEquals("储蓄卡", debit.getText().toString());

        debit.performClick();
        for (int i = 0; i < 50 && !"Bank D debit".equals(adapter.items.get(0).bankName); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, adapter.items.size());
        assertEquals("Bank D debit", adapter.items.get(0).bankName);
    }
}
