package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.ResultCode;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.ChannelDetailFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.ChannelListFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResultDispatcher;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.Logger;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

/**
 * Dialog that shows either the payment channel list or the detail of the preselected channel for a
 * cashier response.
 */
public class CashierChannelActivity extends BaseDialogActivity {

    private CashierResponseInfoBean cashierInfo;
    private ArrayList<PayChannelInfoBean> payChannels;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        Logger.info("mira","oncreat CashierChannelActivity");
        cashierInfo = extras.getParcelable("cashierBean");
        // Without a cashier bean there is nothing to show, so a failure result is dispatched and
        // no page is built.
        if(cashierInfo==null){

            ResultDispatcher.dispatch(ResultCode.FAILURE);
            return;
        }
        payChannels = cashierInfo.getPayModeStamp();
        showInitialPage();
    }

    /**判断显示列表或者详情页*/
    private void showInitialPage(){

        // With no channels, the flow moves on to QPayFirstActivity and this activity shows no
        // fragment of its own.
        if(payChannels==null||payChannels.size()==0){
            Intent intent = new Intent(this, QPayFirstActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierInfo);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        // The first checked channel wins and opens its detail page; if none is checked, the list
        // is shown. For example, with channels [unchecked, checked, checked] the detail opens at
        // position 1.
        for(int i=0;i<payChannels.size();i++){
            if(payChannels.get(i).isIsChecked()){
                Logger.info("支付加载");
                showChannelDetail(i);
                return;
            }
        }
        Logger.info("列表加载");
        showChannelList();
    }

    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() != 0){
            getSupportFragmentManager().popBackStack();
        }else{
            // Back with an empty fragment stack ends the flow as aborted rather than just closing.
            ResultDispatcher.dispatch(ResultCode.ABORT);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showChannelList();
    }

    public void showChannelList(){
        if(getSupportFragmentManager().getBackStackEntryCount() != 0){
            // The pop runs immediately so the stack is already cleared before the replace below is
            // committed.
            getSupportFragmentManager().popBackStackImmediate();
        }
        ChannelListFragment channelListFragment = new ChannelListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("cashierBean", cashierInfo);
        channelListFragment.setArguments(arguments);
        this.replaceFragment(channelListFragment, ChannelListFragment.class.getSimpleName(), false);
    }

    public void showChannelDetail(int modelPos){
        Bundle arguments = new Bundle();
        arguments.putParcelable("cashierBean", cashierInfo);
        // The position indexes into the cashier bean's payModeStamp list, so it must be in range
        // for that list.
        arguments.putInt("checkedModel", modelPos);
        ChannelDetailFragment channelDetailFragmen = new ChannelDetailFragment();
        channelDetailFragmen.setArguments(arguments);
        this.replaceFragment(channelDetailFragmen, ChannelDetailFragment.class.getSimpleName(), false);
    }
}
