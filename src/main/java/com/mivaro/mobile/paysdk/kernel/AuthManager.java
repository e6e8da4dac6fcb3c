package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.wap.NewAuthWapActivity;

/**
 * Lazily created singleton that tracks one auth flow and its callback.
 */
public class AuthManager {
    private static AuthManager instance;
    private boolean authInProgress;
    private boolean guideEnabled = true;
    private AuthCallback callback;

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /**
     * The flag is cleared before the callback runs, so the callback can start a new auth.
     */
    public void onAuthResult(KernelConfig.PayResult result) {
        authInProgress = false;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public boolean isAuthInProgress() {
        return authInProgress;
    }

    public boolean isGuideEnabled() {
        return guideEnabled;
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    /**
     * Also turns the guide off and finishes every stacked activity.
     */
    public void reset() {
        authInProgress = false;
        setGuideEnabled(false);
        ActivityStack.getInstance().finishAllActivities();
    }

    public void setAuthInProgress(boolean authInProgress) {
        this.authInProgress = authInProgress;
    }



    public void startAuth(Activity activity,String url) {

        // A null url opens the identity photo page and keeps authInProgress set until
        // onAuthResult. Any other url launches NewAuthWapActivity with request code 1 and leaves
        // the flag unchanged.
        if (url == null) {

            authInProgress = true;
            PayWapRouter.getInstance().openAml(activity, UrlConfig.getInstance().identityPhotoUrl,new PayWapRouter.PayPageCallback() {
                @Override
                public void onPayResult(KernelConfig.PayResult payResult) {
                    onAuthResult(payResult);
                }
            });
        } else {
            Intent intent = new Intent(activity, NewAuthWapActivity.class);
            intent.putExtra("url", url);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Each call replaces the stored callback. certNum is not put into the intent.
     */
    public void startAuthGuide(Activity activity, String tipMsg, String url, String certNum, boolean isNewAuth, boolean isVerifying, AuthCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(activity, AuthGuideActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        intent.putExtra("url", url);
        intent.putExtra("isNewAuth", isNewAuth);
        intent.putExtra("isVerifying", isVerifying);
        activity.startActivityForResult(intent, 1);
    }

    public interface AuthCallback {
        void onResult(KernelConfig.PayResult result);
    }
}
