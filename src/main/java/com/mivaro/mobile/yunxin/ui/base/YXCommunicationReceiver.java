package com.mivaro.mobile.yunxin.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every received broadcast to the listener. The listener must be given at construction and
 * cannot be replaced later.
 */
public class YXCommunicationReceiver extends BroadcastReceiver {

    private CommunicationReceiverListener mListener;

    public YXCommunicationReceiver(CommunicationReceiverListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with a null context or intent are dropped before the listener sees them.
        if (context == null || intent == null) {
            return;
        }
        if (mListener != null) {
            // The action is passed as well as the whole intent, and it may be null.
            mListener.onReceiver(intent.getAction(),intent);
        }
    }

    public interface CommunicationReceiverListener {
        void onReceiver(String action,Intent intent);
    }
}
