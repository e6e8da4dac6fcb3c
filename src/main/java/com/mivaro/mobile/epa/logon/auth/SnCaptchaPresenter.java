package com.mivaro.mobile.epa.logon.auth;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;

import text.CommonUtils2;

/**
 * Singleton front for the optional captcha SDK that lets at most one captcha run at a time.
 * captchaShowing is set when a dialog is started and captchaShown once it is ready. reset clears
 * both on cancel, close or error.
 */
public class SnCaptchaPresenter {
    private boolean captchaSupported = false;
    private boolean captchaShowing;
    private boolean captchaShown;
    private static SnCaptchaPresenter instance;

    private SnCaptchaPresenter() {
        // the captcha SDK is optional; only enable it when it is on the classpath
        try {
            if (Class.forName("com.mivaro.captcha.SnCaptchaApp") != null) {
                captchaSupported = true;
            }
        } catch (ClassNotFoundException e) {
            LogUtils.d("SnCaptchaAppP", "constructor", e);
        }
    }

    public static SnCaptchaPresenter getInstance() {
        if (instance == null) {
            synchronized (SnCaptchaPresenter.class) {
                if (instance == null) {
                    instance = new SnCaptchaPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the default hint texts and a 250 by 40 image.
     */
    public synchronized void show(final Context context, final String appId, final CaptchaCallback callback) {
        if (context == null) {
            LogUtils.i("SnCaptchaAppP", "context is null");
            return;
        }
        showWithHints(context, appId
                , ResUtil.getString(context, R.string.logon_sdk_sn_captcha_hint1)
                , ResUtil.getString(context, R.string.logon_sdk_sn_captcha_hint2)
                , 250, 40, callback);
    }

    public void reset() {
        captchaShowing = false;
        captchaShown = false;
    }

    public synchronized void showWithHints(final Context context, final String appId, final String line1
            , final String line2, final int imgWidth, final int imgHeight, final CaptchaCallback callback) {
        if (context == null) {
            LogUtils.i("SnCaptchaAppP", "context is null");
            return;
        }

        // Without the SDK the callback gets NOCAPTCHA right away, so callers can carry on.
        if (!captchaSupported) {
            if (callback != null) {
                callback.onResult(CaptchaResult2.NOCAPTCHA, "", "", "", new Bundle());
            }
            LogUtils.i("SnCaptchaAppP", "no_captcha");
            return;
        }

        // Requests made while a dialog is pending or visible are ignored and their callback is
        // never called.
        if (captchaShowing || captchaShown) {
            LogUtils.i("SnCaptchaAppP", "isShowing:" + captchaShowing + " isShowed:" + captchaShown);
            return;
        }
        SnCaptchaApp.getInstance().setDialogTextView(line1, line2);
        String cNet;
        // Chooses the captcha server environment from the app's network type. Every type not
        // listed here uses "prd".
        switch (Environment_Config.mNetType) {
            case DEV:
            case SIT:
                cNet = "sit";
                break;
            case SDB:
            case PRE:
            case PREJB:
                cNet = "pre";
                break;
            case PREXG:
                cNet = "xgpre";
                break;
            default:
                cNet = "prd";
                break;
        }
        SnCaptchaApp.getInstance().init(context, appId, imgWidth, imgHeight, cNet);
        SnCaptchaApp.getInstance().setCallbackInMainThread(true);
        SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
            private String dialogResult;
            private boolean dialogSuccess;

            @Override
            public void snGetDialogResult(String s) {
                CommonUtils2.logInfoTagged("snGetDialogResult:", s, "SnCaptchaAppP");
                // The result is only stored here. It is reported as SUCCESS when the dialog
                // closes.
                dialogResult = s;

                dialogSuccess = true;
            }

            @Override
            public void snCancelDialog() {
                LogUtils.i("SnCaptchaAppP", "snCancelDialog");
                reset();
                if (callback != null) {
                    callback.onResult(CaptchaResult2.CANCEL, "", "", "", new Bundle());
                }
            }

            @Override
            public void snDialogSuccess() {
                LogUtils.i("SnCaptchaAppP", "snDialogSuccess");
            }

            @Override
            public void snDialogReady() {
                LogUtils.i("SnCaptchaAppP", "snDialogReady");
                captchaShowing = false;
                captchaShown = true;
                // Clearing this means only a result received after the dialog became ready counts
                // as success.
                dialogSuccess = false;
            }

            @Override
            public void snDialogClose() {
                LogUtils.i("SnCaptchaAppP", "snDialogClose");
                reset();
                if (callback != null) {
                    // The captcha result is passed in the msisdn slot. The other strings are
                    // always empty here.
                    if (dialogSuccess) {
                        callback.onResult(CaptchaResult2.SUCCESS, dialogResult, "", "", new Bundle());
                    } else {
                        callback.onResult(CaptchaResult2.CLOSE, "", "", "", new Bundle());
                    }
                    dialogSuccess = false;
                }
            }

            @Override
            public void snDialogOnError() {
                LogUtils.i("SnCaptchaAppP", "snDialogOnError");
                reset();
                if (callback != null) {
                    callback.onResult(CaptchaResult2.ERROR, "", "", "", new Bundle());
                }
            }
        });
        // Set after the listener is installed. It blocks new requests until the dialog is ready,
        // closed, cancelled or fails.
        captchaShowing = true;
    }

    public interface CaptchaCallback {
        void onResult(CaptchaResult2 result, String msisdn, String unionId, String iccid, Bundle bundle);
    }

    public enum CaptchaResult2 {
        SUCCESS("SUCCESS"),
        ERROR("ERROR"),
        CLOSE("CLOSE"),
        CANCEL("CANCEL"),
        NOCAPTCHA("NOCAPTCHA");

        private String value;

        CaptchaResult2(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public boolean isCaptchaShown() {
        return captchaShown;
    }
}
