package com.mivaro.sastatistics.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetBroadcastReceiver extends BroadcastReceiver {
    private WorkThread workThread;

    public NetBroadcastReceiver(WorkThread workThread) {
        this.workThread = workThread;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLogger.debug("NetBroadCastReceiver", "onReceive");
        // Every received broadcast triggers a flush request on the work thread. The intent's
        // contents are not checked.
        workThread.sendFlushMessage();
    }
}
