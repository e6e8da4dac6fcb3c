package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.AccountManager;
import com.mivaro.mobile.paysdk.pay.ResourceIds;
import com.mivaro.mobile.paysdk.pay.ResultCode;
import com.mivaro.mobile.paysdk.pay.session.SessionManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragment.CheckedChannelFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragment.ChannelListFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.common.util.log.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.util.PayResultReporter;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

/**
 * 多渠道支付列表
 */
public class CashierChannelActivity extends BaseDialogActivity {

    /** 从上一个界面传递过来的收银台返回参数 */
    private CashierResponseInfoBean cashierInfo;

    /** 支付渠道列表 */
    private ArrayList<PayChannelInfoBean> payChannels;

    /** 销售模式 */
    private SalesModeBean salesMode;

    /** 剩余金额，初始等于orderInfo.getTotalFee()，减去促销金额后用来判断渠道是否可用 */
    private long remainingAmount;

    /** 显示的金额，进入渠道列表时隐藏 */
    private TextView amountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        PayLogger.debug("jone", "oncreat CashierChannelActivity");
        if (bundle != null && bundle.getParcelable("cashierBean") != null) {
            cashierInfo = bundle.getParcelable("cashierBean");// 返回的收银台信息
            // Only the first account in the list is used when the user is logged in; an empty list
            // leaves the stored user name unchanged.
            if (SessionManager.getInstance().isLoggedIn() && null != cashierInfo && null != cashierInfo.getEppAccountUserInfoList()
                    && cashierInfo.getEppAccountUserInfoList().size() > 0) {
                //可能存在多个用户名，只取返回的第一个用户名
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.setUserName(cashierInfo.getEppAccountUserInfoList().get(0).getUserName());
            }
            // A missing order or a total fee that does not parse reports FAILURE and shows no
            // channels.
            if (cashierInfo.getOrderInfo() != null) {
                try {
                    // The total fee must be a whole number, such as "1000"; a value like "10.00"
                    // fails to parse.
                    remainingAmount = Long.parseLong(cashierInfo.getOrderInfo().getTotalFee());
                } catch (NumberFormatException e) {
                    PayResultReporter.report(ResultCode.FAILURE);
                    return;
                }
                payChannels = cashierInfo.getPayModeStamp();
                if (null != cashierInfo && cashierInfo.getSalesModeStamp() != null && cashierInfo.getSalesModeStamp().size() > 0) {
                    salesMode = cashierInfo.getSalesModeStamp().get(0);
                }
                amountView = (TextView) findViewById(ResourceIds.amountText);
                // amountView must be set before initChannels, because onNewIntent hides it later.
                initChannels();
            } else {
                PayResultReporter.report(ResultCode.FAILURE);
            }
        } else {
            PayResultReporter.report(ResultCode.FAILURE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pops one back-stack entry before the list is shown again, so the list is not stacked
        // above an old screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        amountView.setVisibility(View.GONE);
        showChannelList();
    }

    /**
     * 初始化渠道列表
     */
    private void initChannels() {
        // With no channels at all, it goes straight to quick pay.
        if (null == payChannels || 0 == payChannels.size()) {
            openQPayFirst();
            return;
        }
        // Usability must be computed before a default is chosen, because the later passes read
        // isIsUsable.
        try {
            updateChannelUsable();
            selectDefaultChannel();
        } catch (Exception e) {
            PayResultReporter.report(ResultCode.FAILURE);
        }
    }

    /**
     * 打开快速支付
     */
    private void openQPayFirst() {
        Intent intent = new Intent(CashierChannelActivity.this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 选择默认支付渠道
     */
    private void selectDefaultChannel() {
        if (cashierInfo.getDefaultPayMode() != null) {
            //            判断返回的默认渠道中是否有快捷支付，若有，直接勾选
            String quickAuthid = cashierInfo.getDefaultPayMode().getQuickAuthId();
            String recordPaymode = cashierInfo.getDefaultPayMode().getRecodePayMode();
            PayLogger.debug("jone", "quickAuthid " + quickAuthid + "  recordPaymode " + recordPaymode);
            // A matching quick-auth id is checked without looking at usability;
            // updateChannelUsable marks quick-pay channels usable anyway.
            if (!TextUtils.isEmpty(quickAuthid)) {
                for (int j = 0; j < payChannels.size(); j++) {
                    PayChannelInfoBean channel = payChannels.get(j);
                    if (!TextUtils.isEmpty(cashierInfo.getDefaultPayMode().getQuickAuthId())) {
                        String quikAuthId = cashierInfo.getDefaultPayMode().getQuickAuthId();
                        if (channel.getQpayStamp() != null && quikAuthId.equals(channel.getQpayStamp().getQuikAuthId())) {
                            showCheckedChannel(j);
                            return;
                        }
                    }
                }
            }

            // The second choice is the recorded pay type, but only if that channel is usable.
            for (int j = 0; j < payChannels.size(); j++) {
                PayChannelInfoBean channel = payChannels.get(j);
                if (!TextUtils.isEmpty(recordPaymode) && recordPaymode.equals(channel.getPayTypeCode()) && channel.isIsUsable()) {
                    showCheckedChannel(j);
                    return;
                }
            }
            //默认选择可用的渠道首位进行选中
            for (int j = 0; j < payChannels.size(); j++) {
                PayChannelInfoBean channel = payChannels.get(j);
                if (channel.isIsUsable()) {
                    // When the first usable channel is credit payment without installments, the
                    // list is shown rather than selecting it.
                    if ("EPP_CREDITPAYMENT".equals(channel.getPayTypeCode()) && !channel.isSupportInstallments()) {
                        showChannelList();
                    }else {
                        showCheckedChannel(j);
                    }
                    return;
                }
            }
            // With no usable channel found, it falls back to quick pay.
            openQPayFirst();
        } else {
            // With no default pay mode from the server, the user picks from the full list.
            PayLogger.debug("列表加载");
            showChannelList();
        }
    }

    /**
     * 更新渠道的可用性
     */
    private void updateChannelUsable() {
        // The promotion amount is taken off before balances are compared. For example, a fee of
        // 1000 with a sale of 200 leaves 800. A sale amount that does not parse is ignored.
        if (null != salesMode) {
            try {
                long orderSaleAmount = Long.parseLong(salesMode.getOrderSaleAmount());
                remainingAmount -= orderSaleAmount;
            } catch (NumberFormatException e) {
            }
        }

        for (int i = 0; i < payChannels.size(); i++) {
            PayChannelInfoBean channel = payChannels.get(i);
            // Quick-pay channels are always usable, whatever the remaining amount.
            if (null != channel.getQpayStamp()) {
                payChannels.get(i).setIsUsable(true);
            } else {
                long balance = 0;
                // An empty or literal "null" balance counts as 0, so that channel is usable only
                // when remainingAmount is 0 or below. Any other value that does not parse throws
                // and is caught in initChannels.
                if (!TextUtils.isEmpty(channel.getBalance()) && !"null".equals(channel.getBalance())) {
                    balance = Long.parseLong(channel.getBalance());
                }
                // The channel is usable when its balance covers the remaining amount; for example,
                // 800 is usable with a balance of 800 but not with 799.
                if (remainingAmount <= balance) {
                    payChannels.get(i).setIsUsable(true);
                } else {
                    payChannels.get(i).setIsUsable(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        //选中渠道页面可回退时先交由其处理
        if (getSupportFragmentManager().findFragmentByTag(CheckedChannelFragment.class.getSimpleName()) != null) {
            CheckedChannelFragment checkedChannelFragment = (CheckedChannelFragment) getSupportFragmentManager().findFragmentByTag(CheckedChannelFragment.class.getSimpleName());
            if (checkedChannelFragment.canGoBack()) {
                checkedChannelFragment.goBack();
                return;
            }
        }
        //用户按back键时取消完成交易流程
        if (0 == getSupportFragmentManager().getBackStackEntryCount()) {
            PayResultReporter.report(ResultCode.ABORT);
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * 显示多渠道列表
     */
    public void showChannelList() {
        ChannelListFragment channelListFragment = new ChannelListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        channelListFragment.setArguments(bundle);
        // This is not added to the back stack, so back from here aborts the flow.
        replaceFragment(channelListFragment, ChannelListFragment.class.getSimpleName(), false);
    }

    /**
     * 显示选中的渠道
     */
    public void showCheckedChannel(int checkedModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putInt("checkedModel", checkedModel);
        // Tells the fragment this is the initial automatic selection.
        bundle.putBoolean("isFirst", true);
        CheckedChannelFragment checkedChannelFragment = new CheckedChannelFragment();
        checkedChannelFragment.setArguments(bundle);
        replaceFragment(checkedChannelFragment, CheckedChannelFragment.class.getSimpleName(), false);
    }
}
