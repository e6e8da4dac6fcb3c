package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The cashier sheet's channel page: it lists the channels of the cashier response, and a tap on an unusable one changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelFragmentTest {

    @Before
    public void setUp() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
        // the pay sheet of an order, not of a transfer (a transfer's cashier leaves the SDK in transfer mode)
        RenbeNix.getInstance().setTrans2Account(false);
    }

    @After
    public void tearDown() {
        RenbeNix.getInstance().setTrans2Account(false);
    }

    private static PayChannelInfoBean channel(String code, String name, boolean usable, String tips) {
        PayChannelInfoBean channel = new PayChannelInfoBean();
        channel.setPayTypeCode(code);
        channel.setName(name);
        channel.setIsUsable(usable);
        channel.setTips(tips);
        return channel;
    }

    /** The channel page of a cashier with these channels, added to the sheet and laid out. */
    private static PayChannelFragment open(PayChannelInfoBean... channels) {
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setPayModeStamp(new ArrayList<>(Arrays.asList(channels)));
        Bundle args = new Bundle();
        args.putParcelable("cashierBean", cashier);
        args.putInt("checkedModel", 0);

        PayBaseSheetActivity activity = Robolectric.buildActivity(PayBaseSheetActivity.class).setup().get();
        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(args);
        activity.addFragment(fragment, "channels", false);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) fragment.getView().findViewById(R.id.sheet_pay_channel_listView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return fragment;
    }

    @Test
    public void listsTheChannelsAndIgnoresAnUnusableOne() {
        PayChannelFragment fragment = open(channel("EPP_BALANCE", "零钱", true, null),
                channel("EPP_QUICKPAY", "招商银行储蓄卡", false, "超出单笔限额"), channel("2007", "添加银行卡付款", true, null));
        PayBaseSheetActivity activity = (PayBaseSheetActivity) fragment.getActivity();
        ListView list = (ListView) fragment.getView().findViewById(R.id.sheet_pay_channel_listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("零钱", ((TextView) list.getChildAt(0).findViewById(R.id.sdk2_channel_msg_checked_type2)).getText().toString());
        assertEquals("超出单笔限额", ((TextView) list.getChildAt(1).findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.checkedIndex);
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag("channels"));
    }

    @Test
    public void inTransferModeTheLastChannelCanBeChosen() {
        RenbeNix.getInstance().setTrans2Account(true);
        PayChannelFragment fragment = open(channel("EPP_BALANCE", "零钱", true, null),
                channel("EPP_QUICKPAY", "招商银行储蓄卡", true, null), channel("2007", "添加银行卡付款", true, null));
        ListView list = (ListView) fragment.getView().findViewById(R.id.sheet_pay_channel_listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, fragment.checkedIndex);
    }
}
