package com.mivaro.mobile.epa.activity.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.activity.logon.LogonMainActivity;
import com.mivaro.mobile.epa.utils.log.ErrorReporter;

public class BaseLotteryAuthenticatedActivity extends BaseAllLotteryActivity {

    /**
     * 经过登陆跳转到指定的Activity
     *
     * @param intent 跳转的的 Intent
     */
    public static void startWithLogin(Intent intent, Activity source) {
        // When logged out, a new intent opens the login screen with the target class and extras.
        if (EPApp.getInstance().isLogon()) {
            source.startActivity(intent);
        } else {
            try {
                // The target class is read from the intent component, so an intent without a
                // component throws NullPointerException rather than ClassNotFoundException.
                Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Intent logonIntent = new Intent(source, LogonMainActivity.class);
                logonIntent.putExtra("targetClass", target);
                if (intent.getExtras() != null) { // copy of original extras
                    logonIntent.putExtras(intent.getExtras());
                }
                source.startActivity(logonIntent);
            } catch (ClassNotFoundException e) {
                ErrorReporter.report(source.getClass(), e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
