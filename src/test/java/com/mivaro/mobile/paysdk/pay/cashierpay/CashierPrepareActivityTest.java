package com.mivaro.mobile.paysdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.SimplePayFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;

import localserver.LocalServer;
import localserver.Store;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cashier as a payment starts it (RenbeNix.pay with the order): the prepare page asks the
 * server for the cashier; without a signed-on session the server says the SDK log-on has lapsed
 * (0405), and the page hands over to the SDK's log-on with its password and SMS tabs, whose
 * register link opens the account page for registration; its password log-on signs the user on
 * and opens the cashier (a wrong password is refused). A signed-on user's cashier, which the
 * server computes from the order and the user's balance and cards, opens the pay sheet and its
 * channel choice, which shows the balance the store holds; a user without a pay password pays
 * with the SMS code the server sends (a wrong code is refused), and the paid page leads on to set
 * the password, with which the password page pays the next order (a wrong one is refused). The
 * pre-pay check behind the pay button refuses an order of another user than the one signed on. A promotion the merchant holds shows on the sheet and in its detail; one
 * ended before the payment is offered at the original price.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPrepareActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void endPayment() {
        RenbeNix.getInstance().setSDKStart(false);
    }

    @Test
    public void lapsedLogOnOpensTheSdkLogOn() throws Exception {
        LocalServer.start().store().table("sessions").clear();
        FragmentActivity shop = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "merchantNo=70001&orderNo=M1001&amount=1250");
        RenbeNix.getInstance().pay(order, shop);
        Intent prepare = shadowOf(shop).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());

        CashierPrepareActivity page = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(page).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), next);
        assertEquals(SdkLoginTabActivity.class.getName(), next.getComponent().getClassName());

        SdkLoginTabActivity logOn = Robolectric.buildActivity(SdkLoginTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logOn.getString(R.string.paysdk_login_pwd_tab_text),
                ((TextView) logOn.findViewById(R.id.pwdTab).findViewById(R.id.tab_content)).getText().toString());

        // the password log-on's register link opens the account page for registration
        logOn.findViewById(R.id.paysdk2_pwd_logon_pwd_register).performClick();
        Intent register = shadowOf(logOn).getNextStartedActivity();
        assertEquals(SdkAccountWapActivity.class.getName(), register.getComponent().getClassName());
        SdkAccountWapActivity account = Robolectric.buildActivity(SdkAccountWapActivity.class, register).setup().get();
        assertEquals(UrlConfig.getInstance().registAuthUrl,
                shadowOf((WebView) account.findViewById(R.id.wapview)).getLastLoadedUrl());
    }

    @Test
    public void signedOnUsersCashierOpensThePaySheetAndItsChannels() throws Exception {
        String user = "15900590001";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));
        store.put("payPasswords", user, new JSONObject().put("setAt", 1L));
        store.put("bankCards", "QA5901", new JSONObject().put("userId", user).put("cardNo", "6222020000005901")
                .put("bankName", "测试银行").put("cardType", "0"));

        NewPayEntryActivity sheet = openCashier("merchantNo=70001&orderNo=M5901&amount=1250&goodsName=书");
        Fragment pay = sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment");
        assertNotNull(pay);
        assertTrue(((TextView) pay.getView().findViewById(R.id.sheet_pay_main_money_tv)).getText().toString().contains("12.50"));
        assertTrue(((TextView) pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString().contains("零钱"));

        // the channel choice lists the balance, the card and the new-card entry
        pay.getView().findViewById(R.id.sheet_pay_main_changeChannel_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayChannelFragment channels = null;
        for (Fragment f : sheet.getSupportFragmentManager().getFragments()) {
            channels = f instanceof PayChannelFragment ? (PayChannelFragment) f : channels;
        }
        assertNotNull(channels);
        ListView list = (ListView) channels.getView().findViewById(R.id.sheet_pay_channel_listView);
        assertEquals(3, list.getAdapter().getCount());
        String balance = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sdk2_channel_msg_checked_balance2))
                .getText().toString();
        assertTrue(balance, balance.contains("30.00"));
    }

    @Test
    public void withoutAPayPasswordTheBalancePaysWithTheSmsCodeAndThePaidPageLeadsToSetOneThatPaysTheNextOrder() throws Exception {
        String user = "15900590002";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));
        SMSCheckActivity check = smsCheck(openCashier("merchantNo=70001&orderNo=M5902&amount=1250"));

        ((EditText) check.findViewById(R.id.epp_sms_code)).setText(sentCode(store, user));
        check.findViewById(R.id.next).performClick();
        Intent paid = nextStarted(check);
        // paid: the balance is cut by the amount, and the paid page offers to set a pay password (开启)
        assertEquals("17.50", store.get("balances", user).getString("balance"));
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        page.findViewById(R.id.next).performClick();
        MobilePayPwdActivity open = Robolectric.buildActivity(MobilePayPwdActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        open.findViewById(R.id.paysdk_pwd_open_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the password is typed twice, and the server sets it for the user
        View set = open.getSupportFragmentManager().findFragmentByTag("SetPayPwdFragment").getView();
        ((SecurityPasswordEditText) set.findViewById(R.id.skd_pwd_set_edit)).getEditText().setText("135790");
        assertEquals("请再次输入支付密码", ((TextView) set.findViewById(R.id.paysdk_pwd_set_tv)).getText().toString());
        ((SecurityPasswordEditText) set.findViewById(R.id.skd_pwd_set_edit_two)).getEditText().setText("135790");
        for (int i = 0; i < 100 && open.getSupportFragmentManager().findFragmentByTag("custom_dialog") == null; i++) {
            SignOn.idle();
        }
        assertNotNull(LocalServer.start().requests().toString(), store.get("payPasswords", user));
        DialogFragment done = (DialogFragment) open.getSupportFragmentManager().findFragmentByTag("custom_dialog");
        done.getView().findViewById(R.id.dd_left).performClick();

        // the next order is paid with that password on the password page: the balance falls by its amount
        NewPayEntryActivity sheet = openCashier("merchantNo=70001&orderNo=M5908&amount=600");
        ((SecurityPasswordEditText) passwordPage(sheet).getView().findViewById(R.id.sheet_pay_simple_edit)).getEditText().setText("135790");
        for (int i = 0; i < 100 && sheet.getSupportFragmentManager().findFragmentByTag("SuccessFragment") == null; i++) {
            SignOn.idle();
        }
        assertNotNull(LocalServer.start().requests().toString(), sheet.getSupportFragmentManager().findFragmentByTag("SuccessFragment"));
        assertEquals("11.50", store.get("balances", user).getString("balance"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        String user = "15900590009";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));
        store.put("payPasswords", user, new JSONObject().put("setAt", 1L).put("password", FunctionUtils2.md5HexOf("135790")));
        NewPayEntryActivity sheet = openCashier("merchantNo=70001&orderNo=M5909&amount=800");

        ((SecurityPasswordEditText) passwordPage(sheet).getView().findViewById(R.id.sheet_pay_simple_edit)).getEditText().setText("246801");
        DialogFragment refusal = null;
        for (int i = 0; i < 100 && refusal == null; i++) {
            SignOn.idle();
            refusal = (DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("custom_dialog");
        }
        // the page's wrong-password dialog (retry, forgotten password), and nothing is paid
        assertNotNull(LocalServer.start().requests().toString(), refusal);
        assertEquals("支付密码错误，您还可以输入4次", refusal.getArguments().getString("content"));
        assertEquals(sheet.getString(R.string.paysdk_retry), ((TextView) refusal.getView().findViewById(R.id.dd_left)).getText().toString());
        assertEquals("30.00", store.get("balances", user).getString("balance"));
        for (JSONObject order : store.all("payOrders")) {
            if ("M5909".equals(order.optString("merchantOrderNo"))) {
                assertEquals("unpaid", order.getString("status"));
            }
        }
    }

    /** The password page a user with a pay password reaches from the pay sheet's button. */
    private static Fragment passwordPage(NewPayEntryActivity sheet) throws Exception {
        sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment").getView().findViewById(R.id.sheet_pay_main_btn).performClick();
        Fragment page = null;
        for (int i = 0; i < 100 && !(page instanceof SimplePayFragment); i++) {
            SignOn.idle();
            page = sheet.getSupportFragmentManager().findFragmentByTag("BaseSheetFragment");
        }
        assertTrue(LocalServer.start().requests().toString(), page instanceof SimplePayFragment);
        return page;
    }

    @Test
    public void theMerchantsPromotionShowsOnThePaySheetAndInItsDetail() throws Exception {
        String user = "15900590005";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));
        store.put("payPromotions", "70005", new JSONObject().put("activityName", "满10减2").put("discount", 200));

        NewPayEntryActivity sheet = openCashier("merchantNo=70005&orderNo=M5905&amount=1250");
        Fragment pay = sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment");
        assertTrue(((TextView) pay.getView().findViewById(R.id.sheet_pay_main_money_tv)).getText().toString().contains("10.50"));
        pay.getView().findViewById(R.id.sheet_pay_salse_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detail = sheet.getSupportFragmentManager().findFragmentByTag("SalesFragment").getView();
        View row = ((ViewGroup) detail.findViewById(R.id.sheet_pay_salse_container)).getChildAt(0);
        assertEquals("满10减2", ((TextView) row.findViewById(R.id.sheet_pay_salse_item_title)).getText().toString());
        assertEquals("-￥2.00", ((TextView) row.findViewById(R.id.sheet_pay_salse_item_val)).getText().toString());
    }

    @Test
    public void aPromotionEndedBeforeThePaymentIsOfferedAtTheOriginalPrice() throws Exception {
        String user = "15900590006";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));
        store.put("payPromotions", "70006", new JSONObject().put("activityName", "满10减2").put("discount", 200));
        SMSCheckActivity check = smsCheck(openCashier("merchantNo=70006&orderNo=M5906&amount=1250"));
        store.table("payPromotions").remove("70006");

        ((EditText) check.findViewById(R.id.epp_sms_code)).setText(sentCode(store, user));
        check.findViewById(R.id.next).performClick();
        DialogFragment offer = null;
        for (int i = 0; i < 100 && offer == null; i++) {
            SignOn.idle();
            offer = (DialogFragment) check.getSupportFragmentManager().findFragmentByTag("PaySdkSourcePriceDialog");
        }
        assertEquals("¥ 12.50", ((TextView) offer.getView().findViewById(R.id.source_price_pay_dialog_price)).getText().toString());
        assertEquals("30.00", store.get("balances", user).getString("balance"));

        // the pay row pays the original price
        offer.getView().findViewById(R.id.source_price_pay_dialog_pay).performClick();
        assertEquals(View.VISIBLE, offer.getView().findViewById(R.id.source_price_pay_dialog_paying).getVisibility());
        nextStarted(check);
        assertEquals("17.50", store.get("balances", user).getString("balance"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        String user = "15900590003";
        SignOn.user(user);
        Store store = LocalServer.start().store();
        store.put("balances", user, new JSONObject().put("balance", "30.00"));
        SMSCheckActivity check = smsCheck(openCashier("merchantNo=70001&orderNo=M5903&amount=800"));

        String code = sentCode(store, user);
        ((EditText) check.findViewById(R.id.epp_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.next).performClick();
        for (int i = 0; i < 100 && check.getSupportFragmentManager().findFragmentByTag("custom_dialog") == null; i++) {
            SignOn.idle();
        }
        // the refusal is shown and nothing is paid
        assertNotNull(check.getSupportFragmentManager().findFragmentByTag("custom_dialog"));
        assertTrue(!check.isFinishing());
        assertEquals("30.00", store.get("balances", user).getString("balance"));
        for (JSONObject order : store.all("payOrders")) {
            if ("M5903".equals(order.optString("merchantOrderNo"))) {
                assertEquals("unpaid", order.getString("status"));
            }
        }
    }

    @Test
    public void theSdkPasswordLogOnSignsOnAndOpensTheCashier() throws Exception {
        String user = "15900590004";
        Store store = LocalServer.start().store();
        store.put("users", user, new JSONObject().put("password", "abc12345").put("mobile", user).put("userNo", "U" + user));
        store.put("balances", user, new JSONObject().put("balance", "5.00"));
        store.table("sessions").clear();
        FragmentActivity shop = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "merchantNo=70001&orderNo=M5904&amount=300");
        RenbeNix.getInstance().pay(order, shop);
        CashierPrepareActivity page = Robolectric.buildActivity(CashierPrepareActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(SdkLoginTabActivity.class.getName(), next.getComponent().getClassName());
        SdkLoginTabActivity logOn = Robolectric.buildActivity(SdkLoginTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // a wrong password is refused and the page stays
        ((EditText) logOn.findViewById(R.id.paysdk2_pwd_logon_id_et)).setText(user);
        ((EditText) logOn.findViewById(R.id.paysdk2_pwd_logon_pwd_et)).setText("abc99999");
        logOn.findViewById(R.id.paysdk2_pwd_old_logon_to_cashier).performClick();
        // the log-on pages are the tab fragment's children, so their dialog is in its manager
        Fragment tabs = logOn.getSupportFragmentManager().findFragmentByTag("LoginTabFragment");
        for (int i = 0; i < 100 && tabs.getChildFragmentManager().findFragmentByTag("custom_dialog") == null; i++) {
            SignOn.idle();
        }
        assertNotNull(tabs.getChildFragmentManager().findFragmentByTag("custom_dialog"));
        assertEquals(null, shadowOf(logOn).getNextStartedActivity());

        ((EditText) logOn.findViewById(R.id.paysdk2_pwd_logon_pwd_et)).setText("abc12345");
        logOn.findViewById(R.id.paysdk2_pwd_old_logon_to_cashier).performClick();
        Intent sheet = null;
        for (int i = 0; i < 100 && sheet == null; i++) {
            SignOn.idle();
            sheet = shadowOf(logOn).getNextStartedActivity();
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), sheet);
        assertEquals(NewPayEntryActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(user, store.get("sessions", store.table("sessions").keySet().iterator().next()).getString("userId"));
    }

    @Test
    public void thePrePayCheckRefusesAnotherUsersOrder() throws Exception {
        SignOn.user("15900590007");
        LocalServer.start().store().put("balances", "15900590007", new JSONObject().put("balance", "30.00"));
        NewPayEntryActivity sheet = openCashier("merchantNo=70001&orderNo=M5907&amount=500");
        // another user signs on while the first one's pay sheet is open, and taps pay
        SignOn.user("15900590008");
        sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment").getView().findViewById(R.id.sheet_pay_main_btn).performClick();
        DialogFragment refusal = null;
        for (int i = 0; i < 100 && refusal == null; i++) {
            SignOn.idle();
            refusal = (DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("custom_dialog");
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), refusal);
        assertEquals("订单不存在", refusal.getArguments().getString("content"));
        assertEquals(null, sheet.getSupportFragmentManager().findFragmentByTag("3_button_custom_dialog"));
    }

    @Test
    public void aPaymentStartedFromTheResultGetsItsOwnResult() {
        final FragmentActivity shop = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Bundle second = new Bundle();
        second.putString("orderInfo", "merchantNo=70001&orderNo=M1003&amount=300");
        final List<RenbeNix.SDKResult> results = new ArrayList<>();
        // the shop starts its next order from the first order's result
        RenbeNix.getInstance().setCashierInterface((result, map) -> {
            RenbeNix.getInstance().setCashierInterface((next, nextMap) -> results.add(next));
            RenbeNix.getInstance().pay(second, shop);
        });
        Bundle first = new Bundle();
        first.putString("orderInfo", "merchantNo=70001&orderNo=M1002&amount=200");
        RenbeNix.getInstance().pay(first, shop);
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        assertSame(second, RenbeNix.getInstance().getPayBundle());
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        assertEquals(Collections.singletonList(RenbeNix.SDKResult.ABORT), results);
    }

    /** The SMS check a user without a pay password reaches from the pay sheet's button and the SMS choice. */
    public static SMSCheckActivity smsCheck(NewPayEntryActivity sheet) throws Exception {
        Fragment pay = sheet.getSupportFragmentManager().findFragmentByTag("NewPayFragment");
        pay.getView().findViewById(R.id.sheet_pay_main_btn).performClick();
        DialogFragment choice = null;
        for (int i = 0; i < 100 && choice == null; i++) {
            SignOn.idle();
            choice = (DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("3_button_custom_dialog");
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), choice);
        choice.getDialog().findViewById(R.id.btn2).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(sheet).getNextStartedActivity();
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), next);
        assertEquals(SMSCheckActivity.class.getName(), next.getComponent().getClassName());
        SMSCheckActivity check = Robolectric.buildActivity(SMSCheckActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return check;
    }

    /** The next screen the page starts, once the replies it waits for have come. */
    public static Intent nextStarted(FragmentActivity page) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), next);
        return next;
    }

    /** The code the server sent for the user's payment. */
    public static String sentCode(Store store, String user) {
        for (JSONObject sms : store.all("paySms")) {
            if (user.equals(sms.optString("userId"))) {
                return sms.optString("code");
            }
        }
        throw new AssertionError("no code was sent");
    }

    /** The order handed to RenbeNix.pay goes through the prepare page to the pay sheet the server's cashier opens. */
    public static NewPayEntryActivity openCashier(String orderInfo) throws Exception {
        FragmentActivity shop = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", orderInfo);
        RenbeNix.getInstance().pay(order, shop);
        CashierPrepareActivity page = Robolectric.buildActivity(CashierPrepareActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(String.valueOf(LocalServer.start().requests()), next);
        assertEquals(NewPayEntryActivity.class.getName(), next.getComponent().getClassName());
        NewPayEntryActivity sheet = Robolectric.buildActivity(NewPayEntryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }
}
