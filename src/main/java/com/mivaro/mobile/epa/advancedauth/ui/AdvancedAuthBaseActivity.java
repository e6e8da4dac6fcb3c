package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.mobile.epa.config.AppConfig;

/**
 * Gets the auth listener from AppConfig and finishes at once without one. Also finishes whenever
 * the local finish broadcast arrives.
 */
public class AdvancedAuthBaseActivity extends Activity {

    protected AdvancedAuthHelper.AuthStatusCallback authManager;
    protected BroadcastReceiver resultReceiver;
    /**
     * AdvancedAuthActivity also uses 3, which it reports as NEEDLOGON.
     */
    protected int resultCode=-1; //-1 取消 0 成功 1 审批中 2 失败

    protected void updateState(AuthResult2 result){
        // finish() calls this even when onCreate ended early, so a missing listener must be a
        // no-op.
        if (authManager == null) return;
        authManager.update(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.authManager = AppConfig.getAuthListener();

        if (authManager == null) {
            // This return does not stop a subclass's onCreate; subclasses must check authManager
            // again after super.onCreate.
            this.finish();
            return;
        }
        else {
            resultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish")) {
                        AdvancedAuthBaseActivity.this.finish();
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver,
                    new IntentFilter("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish"));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only when a listener was found; unregister errors are ignored.
        if (resultReceiver != null){
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
            } catch (Exception ignored) {

            }
        }
    }

    public void setResultCode(int code){
        resultCode = code;
    }
}
