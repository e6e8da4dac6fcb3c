package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.password.model.CardBinItemInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The quick cards that finding the pay password offers, as the verify-card step lists the
 * server's card list: bank name and card tail, and the last divider only when more cards follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankCardListAdapterTest {

    private static CardBinItemInfo card(String bank, String tail) throws Exception {
        return new CardBinItemInfo(new JSONObject().put("bankName", bank).put("cardNo", tail));
    }

    @Test
    public void rowsShowBankAndTailAndTheLastDividerOnlyWhenMoreCardsFollow() throws Exception {
        BankCardListAdapter adapter = new BankCardListAdapter(RuntimeEnvironment.getApplication());
        adapter.addItems(Arrays.asList(card("招商银行", "1234"), card("建设银行", "5678")));

        View first = adapter.getView(0, null, null);
        View last = adapter.getView(1, null, null);
        assertEquals("招商银行", ((TextView) first.findViewById(R.id.sdk_bank_list_name)).getText().toString());
        assertEquals("尾号1234", ((TextView) first.findViewById(R.id.sdk_bank_list_tail)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.sdk_bank_list_line).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.sdk_bank_list_line).getVisibility());

        // With a "more" footer below the list the last row keeps its divider.
        adapter.setShowLastLine(true);
        assertEquals(View.VISIBLE, adapter.getView(1, null, null).findViewById(R.id.sdk_bank_list_line).getVisibility());
    }
}
