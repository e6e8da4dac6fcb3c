package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The cashier sheet as the cashier opens it for an activated account with a chosen channel: the
 * pay page (NewPayFragment) shows the amount to pay and the channel it pays with.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPayEntryActivityTest {

    @Test
    public void payPageShowsTheAmountAndTheChosenChannel() {
        PayChannelInfoBean balance = new PayChannelInfoBean();
        balance.setPayTypeCode("EPP_BALANCE");
        balance.setName("零钱");
        balance.setIsUsable(true);
        balance.setIsChecked(true);
        balance.setFinalPayAmount("1250");
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        channels.add(balance);
        AccountInfoBean account = new AccountInfoBean();
        account.setIsActivate(true);
        ArrayList<AccountInfoBean> accounts = new ArrayList<>();
        accounts.add(account);
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("P2001");
        order.setMerchantOrderIds(new String[]{"M2001"});
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        cashier.setPayModeStamp(channels);
        cashier.setEppAccountUserInfoList(accounts);

        NewPayEntryActivity activity = Robolectric.buildActivity(NewPayEntryActivity.class,
                new Intent().putExtra("cashierBean", cashier)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NewPayFragment page = (NewPayFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewPayFragment.class.getSimpleName());
        String money = ((TextView) page.getView().findViewById(R.id.sheet_pay_main_money_tv)).getText().toString();
        String channel = ((TextView) page.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString();
        assertTrue(money, money.contains("12.50"));
        assertTrue(channel, channel.contains("零钱"));
    }
}
