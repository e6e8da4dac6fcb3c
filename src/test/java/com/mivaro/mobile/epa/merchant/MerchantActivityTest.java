package com.mivaro.mobile.epa.merchant;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.epascan.model.ScanCodeModel;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The merchant pay form as a scanned merchant code ("mcCode") opens it: a fixed-amount code fills
 * and locks the amount; for an open amount the payer types it, and a sixth digit before the point
 * is cut off.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    private static MerchantActivity open(String codeType, String goodsAmount) throws Exception {
        JSONObject content = new JSONObject().put("merchantShopName", "Corner Shop").put("codeType", codeType);
        if (goodsAmount != null) {
            content.put("goodsAmount", goodsAmount);
        }
        ScanCodeModel scan = new ScanCodeModel(new JSONObject().put("ResponseData",
                new JSONObject().put("service", "mcCode").put("content", content)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantActivity.class)
                .putExtra("merchantData", scan);
        return Robolectric.buildActivity(MerchantActivity.class, intent).setup().get();
    }

    /** Types the text one key at a time, as the keyboard does. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    @Test
    public void aFixedAmountCodeLocksTheAmount() throws Exception {
        MerchantActivity activity = open("2", "12.50");

        assertEquals("Corner Shop", ((TextView) activity.findViewById(R.id.merchant_name_tv)).getText().toString());
        EditText amount = activity.findViewById(R.id.consume_money_edit);
        assertEquals("12.50", amount.getText().toString());
        assertFalse(amount.isFocusable());
    }

    @Test
    public void anOpenAmountKeepsAtMostFiveDigitsBeforeThePoint() throws Exception {
        MerchantActivity activity = open("1", null);
        EditText amount = activity.findViewById(R.id.consume_money_edit);
        assertTrue(amount.isFocusable());

        type(amount, "123456");
        assertEquals("12345", amount.getText().toString());

        type(amount, ".67");
        assertEquals("12345.67", amount.getText().toString());
    }
}
