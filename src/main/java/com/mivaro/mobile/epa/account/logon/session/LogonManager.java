package com.mivaro.mobile.epa.account.logon.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.utils.BindMobileManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 登录成功后的账户处理：登录态、支付密码设置引导、隐私声明已同意的账户，以及每天一次的提示。
 */
public class LogonManager {

    private static final String PREFS = "com.mivaro.mobile.epa_preferences";
    private static final String KEY_PRIVACY_ACCOUNT = "privacy_accepted_account";
    private static final String KEY_SHOWN_DAY = "invalid_mobile_tip_day";

    private static LogonManager instance;

    public static synchronized LogonManager getInstance() {
        if (instance == null) {
            instance = new LogonManager();
        }
        return instance;
    }

    /**
     * Marks the app logged on and refreshes the saved user info and the logon-status broadcast.
     */
    public void onLogonSuccess(LogonResult result) {
        EPApp.instance.setLogonStatus(true);
        EPApp.instance.refreshLogonState();
    }

    /**
     * With the set-password switch on, asks the user to set a pay password first; the callback
     * runs once the dialog is answered, or at once when no password has to be set.
     */
    public void ensurePayPassword(Activity activity, final CompletionCallback callback) {
        if (!PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(RandomPassManager.getCurrentInfo())) {
            callback.onFinished();
            return;
        }
        PayPwdDialogHelper.getInstance().showSetPayPwdDialog((FragmentActivity) activity, new PayPwdDialogHelper.PayPwdResultCallback() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (isSuccess) {
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
                }
                callback.onFinished();
            }

            @Override
            public void onCancel() {
                callback.onFinished();
            }
        });
    }

    /**
     * True at most once a calendar day: the first call of a day records the day.
     */
    public boolean canShowToday() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (TextUtils.equals(today, prefs().getString(KEY_SHOWN_DAY, ""))) {
            return false;
        }
        prefs().edit().putString(KEY_SHOWN_DAY, today).apply();
        return true;
    }

    /**
     * Leads an account without a bound mobile (a mail account) to the bind-mobile pages. The bind
     * flow runs on the session just logged on, so the trust ticket of the logon is not sent on.
     */
    public void showWebPage(Activity activity, String trustTicket) {
        BindMobileManager.getInstance().bindMobile(activity);
    }

    /**
     * True when the logged-on account still carries a 15-digit ID number, which has to be upgraded
     * to the 18-digit one (see UpdateIdcardGuildActivity).
     */
    public boolean needUpdateIdCard() {
        String idNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdNo();
        return idNo != null && idNo.length() == 15;
    }

    /**
     * The account number whose privacy declaration was accepted; empty when none.
     */
    public String getAccount() {
        return prefs().getString(KEY_PRIVACY_ACCOUNT, "");
    }

    public void setAccount(String accountNo) {
        prefs().edit().putString(KEY_PRIVACY_ACCOUNT, accountNo == null ? "" : accountNo).apply();
    }

    /**
     * An account is kept only once its declaration was accepted.
     */
    public boolean getAccepted() {
        return !TextUtils.isEmpty(getAccount());
    }

    private static SharedPreferences prefs() {
        return EpaKitsApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface CompletionCallback {
        void onFinished();
    }
}
