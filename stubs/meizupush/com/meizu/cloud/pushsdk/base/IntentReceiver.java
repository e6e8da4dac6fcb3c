// Stand-in for Meizu Push's IntentReceiver (com.meizu.cloud.pushsdk.base): a broadcast receiver
// that hands each intent to onHandleIntent.
package com.meizu.cloud.pushsdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class IntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onHandleIntent(context, intent);
    }

    protected abstract void onHandleIntent(Context context, Intent intent);
}
