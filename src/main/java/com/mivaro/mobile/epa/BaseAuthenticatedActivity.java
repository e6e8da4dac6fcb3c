package com.mivaro.mobile.epa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.activity.logon.LogonMainActivity;
import com.mivaro.mobile.epa.utils.AppLogger;

/**
 * Base for screens that need a login. Its static helpers send the user to the login screen when
 * not logged in.
 */
public abstract class BaseAuthenticatedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 请使用此方法开启需要验证权限的activity
     * 
     * @param intent
     */
    public static void startActivity(Intent intent, Activity activity) {
        // Logged in: start the target as it is.
        if (EPApp.getInstance().isLogon()) {
            activity.startActivity(intent);
        } else {
            Class cls = null;
            try {
                // Throws NullPointerException when the intent has no explicit component. Only
                // explicit intents work here.
                cls = Class.forName(intent.getComponent().getClassName());
                // A new intent opens the login screen, so the caller's own intent stays as it is.
                // The target class goes in "targetClass".
                Intent logonIntent = new Intent(activity, LogonMainActivity.class);
                logonIntent.putExtra("targetClass", cls);
                // Extras of the target are copied here, as in the for-result form.
                if (intent.getExtras() != null) {
                    logonIntent.putExtras(intent.getExtras());
                }

                activity.startActivity(logonIntent);
            } catch (ClassNotFoundException e) {
                AppLogger.ErrorReporter.error(activity.getClass(), e);
            }
        }
    }

    /**
     * 请使用此方法开启需要验证权限的activity
     * 
     * @param intent
     */
    public static void startActivityForResult(Intent intent, int requestCode, Activity activity) {
        if (EPApp.getInstance().isLogon()) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            Class cls = null;
            try {
                cls = Class.forName(intent.getComponent().getClassName());
                Intent logonIntent = new Intent(activity, LogonMainActivity.class);
                logonIntent.putExtra("targetClass", cls);
                if (intent.getExtras() != null) {
                    logonIntent.putExtras(intent.getExtras());
                }

                activity.startActivityForResult(logonIntent, requestCode);
            } catch (ClassNotFoundException e) {
                AppLogger.ErrorReporter.error(activity.getClass(), e);
            }
        }
    }
}
