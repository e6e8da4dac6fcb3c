package com.mivaro.mobile.epa.account.net;

import android.os.Bundle;

import com.mivaro.mobile.epa.model.account.PasswordBean;

/**
 * Password network request
 */
public class PasswordHandle<T> {

    PasswordCallbackInterface passwordCallback;

    public PasswordNetHelper<PasswordBean> passwordNetHelper;

    private String rquestModul;

    /**
     * The observer keeps a reference to this handle so it can read passwordCallback when the
     * response arrives.
     */
    private PasswordObserver dualPayObserver = new PasswordObserver(this);

    /**
     * Obtain network request auxiliary tool class
     */
    public PasswordNetHelper<PasswordBean> getPasswordNetHelper() {
        return passwordNetHelper;
    }

    /**
     * Creates the helper class named in the bundle and sends the request through it.
     */
    public void sendPayRequest(Bundle bundle) {
        try {
            // "requestClazz" must name a concrete PasswordNetHelper subclass that has a public
            // no-arg constructor.
            rquestModul = bundle.getString("requestClazz");
            passwordNetHelper = (PasswordNetHelper<PasswordBean>) Class.forName(rquestModul).newInstance();
            passwordNetHelper.passWrodRequest(bundle, dualPayObserver, PasswordBean.class);
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            // If reflection fails, the error is only printed and no request is sent, so the
            // callback never fires.
            e.printStackTrace();
        }
    }

    public void setPasswordCallback(PasswordCallbackInterface passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    public interface PasswordCallbackInterface {

        public void onCallback(final PasswordBean t);
    }
}
