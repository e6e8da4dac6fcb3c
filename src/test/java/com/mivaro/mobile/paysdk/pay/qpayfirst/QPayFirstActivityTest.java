package com.mivaro.mobile.paysdk.pay.qpayfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivityTest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardAddCardInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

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

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay sheet's add-card step as the channel page opens it (the cashier and the no-card reply
 * under cashierBean and noCardResponseInfoBean): the page, with its promotion FlexboxLayout, lays out,
 * and the banks it offers are listed, a bank's promotion tips as chips in its own FlexboxLayout. A
 * card whose bank's single limit the order is above is refused with a dialog that opens the bank
 * list, which shows each bank with its limits.
 */
@RunWith(RobolectricTestRunner.class)
public class QPayFirstActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
    }

    @Test
    public void addCardStepLaysOut() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(new OrderInfoBean());
        NoCardAddCardInfo noCard = new NoCardAddCardInfo();
        noCard.setSupportNoCardAddCard(true);
        NoCardBankInfo promoted = new NoCardBankInfo();
        promoted.setBankName("招商银行");
        promoted.setPromotionTips(new ArrayList<>(Arrays.asList("首单立减5元", "免手续费")));
        NoCardBankInfo plain = new NoCardBankInfo();
        plain.setBankName("工商银行");
        NoCardResponseInfoBean reply = new NoCardResponseInfoBean();
        reply.setNoCardAddCardInfo(noCard);
        reply.setNoCardBankInfo(new ArrayList<>(Arrays.asList(promoted, plain)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QPayFirstActivity.class)
                .putExtra("cashierBean", cashier).putExtra("noCardResponseInfoBean", reply);
        QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View flex = page.findViewById(R.id.ll_add_card_promotion_fl);
        ViewGroup banks = page.findViewById(R.id.ll_add_card_list);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        assertFalse(page.isFinishing());
        assertTrue(flex.isShown());
        assertTrue(flex.getWidth() > 0);
        assertEquals(2, banks.getChildCount());
        ViewGroup chips = banks.getChildAt(0).findViewById(R.id.ll_add_card_fl);
        assertEquals("免手续费", ((TextView) chips.getChildAt(1)).getText().toString());
        assertTrue(chips.getChildAt(1).isShown() && chips.getChildAt(1).getWidth() > 0);
    }

    @Test
    public void aCardAboveItsBanksLimitLeadsToTheBankList() throws Exception {
        String user = "15900640001";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("payBanks", "ICBC", new JSONObject().put("name", "工商银行").put("letter", "G").put("cardType", "0")
                .put("bin", "622202").put("singleLimit", 1000).put("dayLimit", 500000));
        NewPayEntryActivity sheet = CashierPrepareActivityTest.openCashier("merchantNo=70001&orderNo=M6401&amount=1250");
        CashierResponseInfoBean cashier = sheet.getIntent().getParcelableExtra("cashierBean");
        NoCardResponseInfoBean noCard = new NoCardResponseInfoBean();
        noCard.setNoCardAddCardInfo(new NoCardAddCardInfo());
        QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QPayFirstActivity.class).putExtra("cashierBean", cashier).putExtra("noCardResponseInfoBean", noCard)).setup().get();

        // the 12.50 order is above the card's bank limit: the dialog's right button opens the bank list
        ((EditText) page.findViewById(R.id.et_add_card_input_num)).setText("6222020000006401");
        page.findViewById(R.id.btn_add_card_next).performClick();
        DialogFragment limit = null;
        for (int i = 0; i < 100 && limit == null; i++) {
            SignOn.idle();
            limit = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("custom_dialog");
        }
        limit.getView().findViewById(R.id.dd_right).performClick();
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = banks.findViewById(R.id.switchlistview);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            SignOn.idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int top = list.getHeaderViewsCount();
        assertEquals("G", ((TextView) list.getChildAt(top).findViewById(R.id.category)).getText().toString());
        assertEquals("工商银行", ((TextView) list.getChildAt(top + 1).findViewById(R.id.bankname)).getText().toString());
        assertEquals("单笔限额10元，单日限额5000元", ((TextView) list.getChildAt(top + 1).findViewById(R.id.banktip)).getText().toString());
        SignOn.settle();
    }
}
