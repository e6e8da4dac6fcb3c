package com.mivaro.mobile.paysdk.pay.qpayfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeResultActivity;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivityTest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardAddCardInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;
import com.mivaro.mobile.rechargepaysdk.pay.PrepareActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay sheet's add-card step as the channel page opens it (the cashier and the no-card reply
 * under cashierBean and noCardResponseInfoBean): the page, with its promotion FlexboxLayout, lays out,
 * and the banks it offers are listed, a bank's promotion tips as chips in its own FlexboxLayout. A
 * card whose bank's single limit the order is above is refused with a dialog that opens the bank
 * list: its tabs show their words, each bank its limits. A user with no usable channel pays with
 * a new card from the sheet's new-card row: the card number, the holder's details and the SMS code
 * sign the card and pay; a recharge so paid opens the recharge screen's result page, and its next
 * recharge is offered the card. A wrong code is refused and leaves the order unpaid and the card
 * unbound.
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
        RenbeNix.getInstance().setFromRechargeSdk(false);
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
        store.put("payBanks", "BCB6401", new JSONObject().put("name", "北川银行").put("letter", "B").put("cardType", "1")
                .put("bin", "528964").put("singleLimit", 3000).put("dayLimit", 10000));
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
        store.table("payBanks").remove("BCB6401");
        // the credit and debit tabs show their words; the debit tab lists the debit banks
        TextView credit = banks.findViewById(R.id.bank_credit_list);
        TextView debit = banks.findViewById(R.id.bank_debit_list);
        assertTrue(credit.isShown() && debit.isShown());
        assertEquals("信用卡", credit.getText().toString());
        assertEquals("储蓄卡", debit.getText().toString());
        debit.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int top = list.getHeaderViewsCount();
        assertEquals("G", ((TextView) list.getChildAt(top).findViewById(R.id.category)).getText().toString());
        assertEquals("工商银行", ((TextView) list.getChildAt(top + 1).findViewById(R.id.bankname)).getText().toString());
        assertEquals("单笔限额10元，单日限额5000元", ((TextView) list.getChildAt(top + 1).findViewById(R.id.banktip)).getText().toString());
        SignOn.settle();
    }

    @Test
    public void theBankListShowsTheLastBankWithoutLimits() throws Exception {
        SignOn.user("15900640009");
        Store store = LocalServer.start().store();
        store.put("payBanks", "ZYB6409", new JSONObject().put("name", "中原银行").put("letter", "Z").put("cardType", "0"));
        CashierResponseInfoBean cashier = CashierPrepareActivityTest.openCashier("merchantNo=70001&orderNo=M6409&amount=100")
                .getIntent().getParcelableExtra("cashierBean");
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, new Intent().putExtra("cashierBean", cashier)).setup().get();
        ListView list = banks.findViewById(R.id.switchlistview);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            SignOn.idle();
        }
        store.table("payBanks").remove("ZYB6409");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.bankname);
        assertEquals("中原银行", last.getText().toString());
        SignOn.settle();
    }

    @Test
    public void aRechargePaidWithANewCardReachesTheRechargeScreenAndTheCardPaysTheNext() throws Exception {
        String user = "15900650001";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "1.00"));
        store.put("payBanks", "CCB", new JSONObject().put("name", "建设银行").put("letter", "J").put("cardType", "0")
                .put("bin", "621700").put("singleLimit", 500000).put("dayLimit", 1000000));
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View sms = newCardSmsPage(rechargeSheet(screen, "66.60"), "6217000000006501");

        ((EditText) sms.findViewById(R.id.epp_sms_code)).setText(CashierPrepareActivityTest.sentCode(store, user));
        sms.findViewById(R.id.next).performClick();
        Intent result = CashierPrepareActivityTest.nextStarted(screen);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("6660", result.getStringExtra("amount"));
        assertEquals("67.60", store.get("balances", user).getString("balance"));

        // the SDK takes the next recharge, whose sheet pays with the card now bound
        Fragment pay = rechargeSheet(screen, "25.00").getSupportFragmentManager().findFragmentByTag("NewPayFragment");
        String channel = ((TextView) pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString();
        assertTrue(channel, channel.contains("建设银行") && channel.contains("6501"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNeitherPaysNorBindsTheCard() throws Exception {
        String user = "15900650002";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("payBanks", "CCB", new JSONObject().put("name", "建设银行").put("letter", "J").put("cardType", "0")
                .put("bin", "621700").put("singleLimit", 500000).put("dayLimit", 1000000));
        View sms = newCardSmsPage(CashierPrepareActivityTest.openCashier("merchantNo=70001&orderNo=M6502&amount=1250"), "6217000000006502");

        String code = CashierPrepareActivityTest.sentCode(store, user);
        ((EditText) sms.findViewById(R.id.epp_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.next).performClick();
        for (int i = 0; i < 100 && !"短信验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()); i++) {
            SignOn.idle();
        }
        assertEquals(LocalServer.start().requests().toString(), "短信验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(sms.isShown());
        for (JSONObject order : store.all("payOrders")) {
            assertTrue(!"M6502".equals(order.optString("merchantOrderNo")) || "unpaid".equals(order.getString("status")));
        }
        for (JSONObject card : store.all("bankCards")) {
            assertTrue(!user.equals(card.optString("userId")));
        }
    }

    /** The pay sheet of the amount typed on the recharge screen. */
    private static NewPayEntryActivity rechargeSheet(RechargeActivity screen, String typed) throws Exception {
        ((EditText) screen.findViewById(com.mivaro.mobile.epa.R.id.recharge_edit)).setText(typed);
        screen.findViewById(com.mivaro.mobile.epa.R.id.recharge_btn).performClick();
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        NewPayEntryActivity sheet = Robolectric.buildActivity(NewPayEntryActivity.class, CashierPrepareActivityTest.nextStarted(prepare)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /**
     * The SMS page a user without a usable channel reaches from the sheet's new-card row, the card
     * number and the holder's name, id number and bank phone typed.
     */
    private static View newCardSmsPage(NewPayEntryActivity sheet, String cardNo) throws Exception {
        PayChannelFragment channels = (PayChannelFragment) sheet.getSupportFragmentManager().findFragmentByTag("PayChannelFragment");
        ListView rows = channels.getView().findViewById(R.id.sheet_pay_channel_listView);
        int add = 0;
        while (!"2007".equals(((PayChannelInfoBean) rows.getAdapter().getItem(add)).getPayTypeCode())) {
            add++;
        }
        rows.performItemClick(rows.getAdapter().getView(add, null, rows), add, add);
        QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, CashierPrepareActivityTest.nextStarted(sheet)).setup().get();
        ((EditText) page.findViewById(R.id.et_add_card_input_num)).setText(cardNo);
        View next = page.findViewById(R.id.btn_add_card_next);
        for (int i = 0; i < 100 && !next.isEnabled(); i++) {
            SignOn.idle();
        }
        // the card number's lookup is answered, so next can be tapped; the check asks for the holder's details
        assertTrue(next.isEnabled());
        next.performClick();
        View details = step(page, "QPaySignCardFragment");
        ((EditText) details.findViewById(R.id.bankcard_hold_name_value)).setText("张三");
        ((EditText) details.findViewById(R.id.id_people_value)).setText("110101199001016501");
        ((EditText) details.findViewById(R.id.bank_reservedphone_value)).setText("13800006501");
        assertTrue(details.findViewById(R.id.qpay_payment).isEnabled());
        details.findViewById(R.id.qpay_payment).performClick();
        return step(page, "QPayBankSMSFragment");
    }

    /** The view of the page's step under the tag, once the replies it waits for have come. */
    private static View step(QPayFirstActivity page, String tag) throws Exception {
        Fragment step = null;
        for (int i = 0; i < 100 && step == null; i++) {
            SignOn.idle();
            step = page.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(LocalServer.start().requests().toString(), step);
        return step.getView();
    }
}
