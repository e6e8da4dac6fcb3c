package com.mivaro.mobile.epa.ebuyredpacket.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.ebuyredpacket.ui.NewRedPacketDetailListActivity;
import com.mivaro.mobile.epa.ebuyredpacket.ui.NewRedPacketWithdrawActivity;

/**
 * Shared entry point for opening the red packet withdraw and detail list pages; the channel code
 * it holds is shared by every caller.
 */
public class RedPacketNavigator {

    private static volatile RedPacketNavigator instance = null;

    private String channelCode;

    private RedPacketNavigator() {
    }

    public static RedPacketNavigator getInstance(){
        if (instance == null) {
            synchronized (RedPacketNavigator.class) {
                if (instance == null) {
                    instance = new RedPacketNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the channel to "01" and returns the shared instance, so an open call can be chained
     * onto it.
     */
    public RedPacketNavigator withDefaultChannel(){
        this.channelCode = "01";
        return instance;
    }

    public void openWithdraw(Activity activity, String faresAccountType){
        Intent intent = new Intent(activity, NewRedPacketWithdrawActivity.class);
        if(!TextUtils.isEmpty(faresAccountType)){
            intent.putExtra("faresAccountType", faresAccountType);
        }
        // An empty or unset channel still sends "01", so the page always receives a channel code.
        intent.putExtra("channelCode", TextUtils.isEmpty(channelCode) ? "01" : channelCode);
        activity.startActivity(intent);
    }

    public void openDetailList(Activity activity){
        Intent intent = new Intent(activity, NewRedPacketDetailListActivity.class);
        intent.putExtra("channelCode", TextUtils.isEmpty(channelCode) ? "01" : channelCode);
        activity.startActivity(intent);
    }

}
