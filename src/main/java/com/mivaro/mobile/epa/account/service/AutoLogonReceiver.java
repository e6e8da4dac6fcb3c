package com.mivaro.mobile.epa.account.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's exit stops the service; the app coming back to the front or the network changing
 * checks the session at once rather than at the next timer run.
 */
class AutoLogonReceiver extends BroadcastReceiver {
    final AutoLogonService service;

    AutoLogonReceiver(AutoLogonService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.mivaro.mobile.epa.intent.action.EXIT".equals(intent.getAction())) {
            service.stopSelf();
        } else {
            service.checkAutoLogon();
        }
    }
}
