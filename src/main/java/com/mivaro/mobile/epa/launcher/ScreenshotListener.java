package com.mivaro.mobile.epa.launcher;

import android.app.Activity;
import android.os.SystemClock;

import com.mivaro.epa.sminip.SNFMPActivity;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.dialog.screenshot.ScreenshotReporter;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.ui.init.SplashActivity;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.UserFeedbackActivity;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.screenshot.observer.ScreenshotDetector;
import com.mivaro.webview.H5UCBaseActivity;

/**
 * Screenshot callback that passes the shot to the reporter and then requests risk source info
 * about the page on top.
 */
class ScreenshotListener implements ScreenshotDetector.ScreenshotCallback {

    final LauncherActivity activity;

    ScreenshotListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShot(String imagePath) {

        String shotTime = "onShot Time " + Long.toString(SystemClock.elapsedRealtime());

        // Screens are compared by simple class name. The shot is not reported while the feedback,
        // logon, gesture logon or splash screen is on top, or when there is no top activity.
        if (ActivityStack.getInstance().hasTopActivity() && !UserFeedbackActivity.class.getSimpleName().equals(ActivityStack.getInstance().getTopActivity().getClass().getSimpleName())
                && !LogonSdkProxyActivity.class.getSimpleName().equals(ActivityStack.getInstance().getTopActivity().getClass().getSimpleName())
                && !LogonSdkMainActivity.class.getSimpleName().equals(ActivityStack.getInstance().getTopActivity().getClass().getSimpleName())
                && !GestureLogonActivity.class.getSimpleName().equals(ActivityStack.getInstance().getTopActivity().getClass().getSimpleName())
                && !SplashActivity.class.getSimpleName().equals(ActivityStack.getInstance().getTopActivity().getClass().getSimpleName())) {

            ScreenshotReporter.getInstance(activity).handleScreenshot(imagePath);
        }

        // This runs regardless of the exclusion above, so source info is requested even for
        // excluded screens.
        if (ActivityStack.getInstance().hasTopActivity()) {

            final Activity theActivity = ActivityStack.getInstance().getTopActivity();
            if (null != theActivity) {
                String actionName = "";
                String refHost = "";
                // Source defaults to Native with the class name as action. H5 pages supply an
                // action name and referring host, and SNFMPActivity pages report as MiniP with
                // their current app id.
                RiskInfoProxy.ProxySource proxySource = RiskInfoProxy.ProxySource.Native;
                if (theActivity instanceof H5UCBaseActivity) {
                    proxySource = RiskInfoProxy.ProxySource.H5;
                    actionName = ((H5UCBaseActivity) theActivity).getActionName();
                    refHost = ((H5UCBaseActivity) theActivity).getRefHost();
                } else if (theActivity instanceof SNFMPActivity) {
                    proxySource = RiskInfoProxy.ProxySource.MiniP;
                    actionName = ((SNFMPActivity) theActivity).getCurrentAppid();
                } else {
                    actionName = theActivity.getClass().getName();
                    if (theActivity instanceof LauncherActivity) {
                        // On the launcher the current tab is appended, giving "<class
                        // name>_<currentTab>".
                        actionName += "_" + activity.currentTab;
                    }

                }

                // Null or empty values are sent as "", never null. Neither callback result is
                // acted on.
                RiskInfoProxy.requestSourceInfo(proxySource, StringUtil.isEmptyOrNull(actionName) ? "" : actionName, StringUtil.isEmptyOrNull(refHost) ? "" : refHost, new RiskInfoProxy.SourceCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        String err = "ussi fail code:" + errorCode + " msg:" + errorMsg;
                    }
                });
            }


        }


    }
}
