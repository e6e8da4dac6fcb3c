package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The confirmation of a transfer to a card, as the fill-in page adds it: it shows the amount and
 * the receiving card and holder, and paying sends the transfer order to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferConfirmFragmentTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    @Test
    public void confirmationShowsTheTransferAndPayingSendsTheOrder() throws Exception {
        TransferToCardActivity activity = Robolectric.buildActivity(TransferToCardActivity.class).setup().get();
        BankCardInfo2 card = new BankCardInfo2();
        card.cardNo = "6222020200112233445";
        card.cardHoldName = "张三丰";
        card.bankName = "工商银行";
        card.prdId = "ICBC_DEBIT";
        TransferConfirmFragment confirm = new TransferConfirmFragment(card, "12.50");
        Bundle args = new Bundle();
        args.putSerializable("to_card_bank_info", card);
        args.putString("to_card_transfer_account", "12.50");
        args.putString("orderType", "0");
        confirm.setArguments(args);
        activity.addFragment(confirm, "TransferToCardConfirmFragment", true);
        activity.getSupportFragmentManager().executePendingTransactions();

        View page = confirm.getView();
        assertEquals("12.50", ((TextView) page.findViewById(R.id.txt_cost_detil_money)).getText().toString());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.layout_infos)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_bottom_pay).getVisibility());

        page.findViewById(R.id.btn_pay_imme).performClick();
        assertTrue(reachesTheServer("/createTransferSdkPayment"));
        SignOn.settle();
    }

    /** Whether a request whose path ends so reaches the server within a few seconds. */
    private static boolean reachesTheServer(String path) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (String request : LocalServer.start().requests()) {
                if (request.endsWith(path)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
