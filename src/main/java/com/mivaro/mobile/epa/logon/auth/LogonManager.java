package com.mivaro.mobile.epa.logon.auth;

import com.mivaro.mobile.epa.logon.LogonSdkManager.AccountCallback;
import com.mivaro.mobile.epa.logon.LogonSdkManager.LoginLauncher;
import com.mivaro.mobile.epa.logon.LogonSdkManager.LoginType;
import com.mivaro.mobile.epa.logon.session.LogonConfig;

/**
 * Process-wide holder for the pending login's account, config and launcher.
 */
public class LogonManager {
    private String account;
    private LogonConfig loginConfig;
    private LoginLauncher callback;
    private AccountCallback preLoginListener;
    private static LogonManager instance;

    public static LogonManager getInstance(){
        if(instance == null){
            synchronized (LogonManager.class) {
                if(instance == null){
                    instance = new LogonManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces all three values together, overwriting those of any earlier login.
     */
    public void setLoginParams(String account,LogonConfig loginConfig,LoginLauncher callback){
        this.account = account;
        this.loginConfig = loginConfig;
        this.callback = callback;
    }

    public String getAccount() {
        return account;
    }

    public LogonConfig getLoginConfig() {
        return loginConfig;
    }

    public AccountCallback getPreLoginListener() {
        return preLoginListener;
    }

    public LoginLauncher getCallback(){
        return callback;
    }

    public void setCallback(LoginLauncher callback){
        this.callback = callback;
    }

    /**
     * Only the first non-null listener is kept. Later calls are ignored, and passing null never
     * clears it.
     */
    public synchronized void setPreLoginListener(AccountCallback listener){
        if(this.preLoginListener == null && listener != null) {
            this.preLoginListener = listener;
        }
    }

    /**
     * Always returns TYPE_NEW_LOGIN.
     */
    public synchronized LoginType getLoginType(){
        return LoginType.TYPE_NEW_LOGIN;
    }

}
