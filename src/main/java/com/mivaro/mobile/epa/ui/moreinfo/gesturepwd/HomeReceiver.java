package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

public class HomeReceiver extends BroadcastReceiver {
    private static final String TAG = HomeReceiver.class.getSimpleName();
    private ReceiverListener listener;
    private boolean registered = false;

    public void setListener(ReceiverListener listener) {
        this.listener = listener;
    }

    /**
     * Screen off and screen on only stop or start the risk timer and never reach the listener. A
     * logon-status change dismisses the progress dialog and is still forwarded.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        StringBuilder append = new StringBuilder("receive ").append(action);
        if (action.equals("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS")) {
            ProgressDialogManager.getInstance().dismissProgress();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            RiskInfoProxy.stopRiskTimer();
            return;
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            RiskInfoProxy.startRiskTimer();
            return;
        }
        if (listener != null) {
            listener.onIntentReceived(intent);
        }
    }

    /**
     * Registers only once. Screen on and off are always included, and any extra actions are added
     * to them.
     */
    public void register(Context context, String[] actions) {
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            if (actions != null && actions.length > 0) {
                for (int i = 0; i < actions.length; i++) {
                    intentFilter.addAction(actions[i]);
                }
            }
            context.registerReceiver(this, intentFilter);
        }
    }

    /**
     * Unregisters only when registered, since unregistering an unknown receiver throws
     * IllegalArgumentException.
     */
    public void unregister(Context context) {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    public interface ReceiverListener {
        void onIntentReceived(Intent intent);
    }
}
