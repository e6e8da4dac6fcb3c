package com.mivaro.mobile.paysdk.pay.qpayfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivityTest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.SmsInfo;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;

import localserver.LocalServer;
import localserver.Store;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first quick pay's SMS page as the card step opens it (QPaySecActivity, check result "1"):
 * when the bank asks for a second SMS check (the check's reply 0000), the SMS check opens over it,
 * names the number the code went to and asks for its own code, which the sign-pay takes to pay the
 * user's order with the card and bind it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPaySmsFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
    }

    @Test
    public void theSecondSmsCheckNamesTheNumberAndItsCodePaysTheOrder() throws Exception {
        String user = "15900640002";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("payBanks", "ICBC", new JSONObject().put("name", "工商银行").put("letter", "G").put("cardType", "0")
                .put("bin", "622202").put("singleLimit", 500000).put("dayLimit", 1000000));
        CashierResponseInfoBean cashier = CashierPrepareActivityTest.openCashier("merchantNo=70001&orderNo=M6402&amount=1250")
                .getIntent().getParcelableExtra("cashierBean");
        CardBinCheck card = new CardBinCheck();
        card.setBankName("工商银行");
        card.setPayTypeCode("EPP_QUICKPAY");
        CashierSendSms sent = new CashierSendSms();
        sent.setQuickAuthId("Q6401");
        sent.setSmsInfo(new SmsInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QPaySecActivity.class).putExtra("propCheckResult", "1")
                .putExtra("cashierBean", cashier).putExtra("cardBinCheck", card).putExtra("cashierSms", sent)
                .putExtra("maskPhone", "138****0064").putExtra("cardNum", "6222020000006402");
        QPaySecActivity page = Robolectric.buildActivity(QPaySecActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QuickPaySmsFragment sms = (QuickPaySmsFragment) page.getSupportFragmentManager().findFragmentByTag("QPayBankSMSFragment");

        CashierBean checked = new CashierBean();
        checked.setResponseCode("0000");
        sms.new CardSmsCallback().onUpdate(checked);
        shadowOf(Looper.getMainLooper()).idle();
        View check = page.getSupportFragmentManager().findFragmentByTag("QPayBankSecondSMSFragment").getView();
        assertEquals("已发送验证码至138****0064", ((TextView) check.findViewById(R.id.dialog_content)).getText().toString());
        // the check asks for its own code, and the code sent pays the order with the card
        for (int i = 0; i < 100 && store.all("paySms").toString().indexOf(user) < 0; i++) {
            SignOn.idle();
        }
        ((EditText) check.findViewById(R.id.epp_sms_code)).setText(CashierPrepareActivityTest.sentCode(store, user));
        check.findViewById(R.id.dd_right).performClick();
        JSONObject order = store.get("payOrders", cashier.getOrderInfo().getPayOrderId());
        for (int i = 0; i < 100 && !"paid".equals(order.optString("status")); i++) {
            SignOn.idle();
        }
        assertEquals(LocalServer.start().requests().toString(), "paid", order.optString("status"));
        assertTrue(store.all("bankCards").toString().contains("6222020000006402"));
    }
}
