/*
 * Starts activities according to the login state reported by EPApp. A logged-in user gets the
 * intent started directly. Otherwise the target's class is loaded and handed to
 * LogonSdkProxyActivity under "targetClass", together with the original extras. The two static
 * helpers differ only in whether a request code is used, and onDestroy adds nothing to
 * BaseActivity.
 */
package com.mivaro.mobile.epa.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

public abstract class BaseAuthenticatedActivity extends BaseActivity {

    public static void startActivity(Intent intent, Activity activity) {
        if (EPApp.getInstance().isLoggedIn()) {
            activity.startActivity(intent);
        } else {
            try {
                // The intent must name an explicit component, because its class name is loaded
                // here so that it can travel as a Class extra.
                Class componentClazz = Class.forName(intent.getComponent().getClassName());
                Intent logonIntent = new Intent(activity, LogonSdkProxyActivity.class);
                logonIntent.putExtra("targetClass", componentClazz);
                if (intent.getExtras() != null) {
                    logonIntent.putExtras(intent.getExtras());
                }
                activity.startActivity(logonIntent);
            } catch (ClassNotFoundException e) {
                // A target class that cannot be loaded is only logged, so nothing is started and
                // the caller gets no result.
                StatisticsUtils.logException(activity.getClass(), e);
            }
        }
    }

    public static void startActivityForResult(Intent intent, int resultCode, Activity activity) {
        if (EPApp.getInstance().isLoggedIn()) {
            activity.startActivityForResult(intent, resultCode);
        } else {
            try {
                Class componentClazz = Class.forName(intent.getComponent().getClassName());
                Intent logonIntent = new Intent(activity, LogonSdkProxyActivity.class);
                logonIntent.putExtra("targetClass", componentClazz);
                if (intent.getExtras() != null) {
                    logonIntent.putExtras(intent.getExtras());
                }
                // The resultCode parameter is used as the request code for the logon screen, so
                // the caller sees its result under the code it asked for.
                activity.startActivityForResult(logonIntent, resultCode);
            } catch (ClassNotFoundException e) {
                StatisticsUtils.logException(activity.getClass(), e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
