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
        // When logged out, the source activity's own intent is retargeted to the login screen with
        // the target class and extras, so the source intent is modified.
        if (EPApp.getInstance().isLogon()) {
            source.startActivity(intent);
        } else {
            try {
                // The target class is read from the intent component, so an intent without a
                // component throws NullPointerException rather than ClassNotFoundException.
                Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                source.getIntent().setClass(source, LogonMainActivity.class);
                source.getIntent().putExtra("targetClass", target);
                if (intent.getExtras() != null) { // copy of original extras
                    source.getIntent().putExtras(intent.getExtras());
                }
                source.startActivity(source.getIntent());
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
