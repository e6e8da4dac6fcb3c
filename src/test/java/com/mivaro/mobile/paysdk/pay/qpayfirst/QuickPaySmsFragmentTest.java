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
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.SmsInfo;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The first quick pay's SMS page as the card step opens it (QPaySecActivity, check result "1"):
 * when the bank asks for a second SMS check (the check's reply 0000), the SMS check opens over it,
 * names the number the code went to, and hands the typed code on to the sign-pay.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPaySmsFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void theSecondSmsCheckNamesTheNumberAndHandsTheCodeToTheSignPay() throws Exception {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("P6401");
        cashier.setOrderInfo(order);
        cashier.setEppAccountUserInfoList(new ArrayList<>(Collections.singletonList(new AccountInfoBean())));
        CardBinCheck card = new CardBinCheck();
        card.setBankName("工商银行");
        card.setPayTypeCode("EPP_QUICKPAY");
        CashierSendSms sent = new CashierSendSms();
        sent.setQuickAuthId("Q6401");
        sent.setSmsInfo(new SmsInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QPaySecActivity.class).putExtra("propCheckResult", "1")
                .putExtra("cashierBean", cashier).putExtra("cardBinCheck", card).putExtra("cashierSms", sent)
                .putExtra("maskPhone", "138****0064");
        QPaySecActivity page = Robolectric.buildActivity(QPaySecActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QuickPaySmsFragment sms = (QuickPaySmsFragment) page.getSupportFragmentManager().findFragmentByTag("QPayBankSMSFragment");

        CashierBean checked = new CashierBean();
        checked.setResponseCode("0000");
        sms.new CardSmsCallback().onUpdate(checked);
        shadowOf(Looper.getMainLooper()).idle();
        View check = page.getSupportFragmentManager().findFragmentByTag("QPayBankSecondSMSFragment").getView();
        assertEquals("已发送验证码至138****0064", ((TextView) check.findViewById(R.id.dialog_content)).getText().toString());
        ((EditText) check.findViewById(R.id.epp_sms_code)).setText("246810");
        check.findViewById(R.id.dd_right).performClick();
        for (int i = 0; i < 100 && !LocalServer.start().requests().toString().contains("signQuickPays"); i++) {
            SignOn.idle();
        }
        assertTrue(LocalServer.start().requests().toString(), LocalServer.start().requests().toString().contains("pays/signQuickPays.do"));
        SignOn.settle();
    }
}
