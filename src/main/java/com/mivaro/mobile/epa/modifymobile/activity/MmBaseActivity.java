package com.mivaro.mobile.epa.modifymobile.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import text.CommonUtils2;

/**
 * Base for the modify-mobile screens. Each live instance finishes itself when the local broadcast
 * "com.mivaro.mobile.epa.modifyMobileSuccess" arrives, so one broadcast closes every open screen
 * of the flow.
 */
public class MmBaseActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    
        IntentFilter intentFilter = CommonUtils2.createActionFilter("com.mivaro.mobile.epa.modifyMobileSuccess");
        finishReceiver = new FinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }
    
    FinishReceiver finishReceiver;
    
    private class FinishReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            MmBaseActivity.this.finish();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    
        // Pairs with the registration in onCreate. Subclasses that call finish() inside onCreate
        // still reach this point, because super.onCreate has already registered the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }
}
