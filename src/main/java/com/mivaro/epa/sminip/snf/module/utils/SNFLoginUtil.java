package com.mivaro.epa.sminip.snf.module.utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Callback;
import com.mivaro.epa.sminip.proxy.SNFMPProxy;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFLoginInterface;
import com.mivaro.mobile.mp.snmodule.user.callback.LoginCallback;

public class SNFLoginUtil {
    public SNFLoginUtil() {
    }

    public static void snjrIsLogin(Callback isLoginCallback) {
        if(SNFMPProxy.getInstance().getUserImp().isLogin()) {
            LoginJsCallbackUtil.isLoginCallback(isLoginCallback, true);
        } else {
            LoginJsCallbackUtil.isLoginCallback(isLoginCallback, false);
        }

    }

    /**
     * Reports true only when both the proxy user session and snfLoginInterface say they are logged
     * in.
     */
    public static void rhWalletIsLogin(SNFLoginInterface snfLoginInterface, Callback isLoginCallback) {
        if(SNFMPProxy.getInstance().getUserImp().isLogin() && snfLoginInterface.isLogin()) {
            LoginJsCallbackUtil.isLoginCallback(isLoginCallback, true);
        } else {
            LoginJsCallbackUtil.isLoginCallback(isLoginCallback, false);
        }

    }

    /**
     * An existing session reports success at once, without showing the login. Otherwise code 1
     * means success, 3 means "cancel" and any other code means "fail". Each call reaches exactly
     * one of success or fail.
     */
    public static void doSNJRLogin(Activity activity, Callback success, Callback fail) {
        if(!SNFMPProxy.getInstance().getUserImp().isLogin()) {
            SNFMPProxy.getInstance().getUserImp().login(activity, new LoginCallback() {
                public void invoke(int error) {
                    if(error == 1) {
                        LoginJsCallbackUtil.successCallback(success);
                    } else if(error == 3) {
                        LoginJsCallbackUtil.failCallback(fail, LoginJsCallbackUtil.LOGIN_FAIL_CANCEL);
                    }else {
                        LoginJsCallbackUtil.failCallback(fail, LoginJsCallbackUtil.LOGIN_FAIL_FAIL);
                    }


                }
            });
        } else {
            LoginJsCallbackUtil.successCallback(success);
        }

    }

    /**
     * This is a two-stage login. The proxy login must finish with code 1 before the
     * snfLoginInterface login starts, and success is reported only after both.
     */
    public static void doRhWalletLogin(final SNFLoginInterface snfLoginInterface, final Activity activity, final Callback success, final Callback fail) {
        if(!SNFMPProxy.getInstance().getUserImp().isLogin()) {
            SNFMPProxy.getInstance().getUserImp().login(activity, new LoginCallback() {
                public void invoke(int error) {
                    if(error == 1) {
                        SNFLoginUtil.doLogin(snfLoginInterface, activity, success, fail);
                    } else if(error == 3) {
                        LoginJsCallbackUtil.failCallback(fail, LoginJsCallbackUtil.LOGIN_FAIL_CANCEL);
                    }else {
                        LoginJsCallbackUtil.failCallback(fail, LoginJsCallbackUtil.LOGIN_FAIL_FAIL);
                    }
                }
            });
        } else if(!snfLoginInterface.isLogin()) {
            doLogin(snfLoginInterface, activity, success, fail);
        } else {
            LoginJsCallbackUtil.successCallback(success);
        }

    }

    /**
     * Always calls snfLoginInterface.login, whatever its current state, and maps codes the same
     * way as doSNJRLogin.
     */
    public static void doLogin(SNFLoginInterface snfLoginInterface, Context context, final Callback success, final Callback fail) {
        snfLoginInterface.login(context, new SNFLoginInterface.SNFLoginCallback() {
            public void onLogin(int error) {
                if(error == 1) {
                    LoginJsCallbackUtil.successCallback(success);
                } else if(error == 3) {
                    LoginJsCallbackUtil.failCallback(fail, LoginJsCallbackUtil.LOGIN_FAIL_CANCEL);
                }else {
                    LoginJsCallbackUtil.failCallback(fail, LoginJsCallbackUtil.LOGIN_FAIL_FAIL);
                }

            }
        });
    }
}
