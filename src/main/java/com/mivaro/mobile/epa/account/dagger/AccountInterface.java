package com.mivaro.mobile.epa.account.dagger;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.account.home.PayManageActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.logon.session.ResponseHandler2;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.Account_Interface;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.dbmanage.helper.EpaDatabaseHelper;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.renbenix.android.c.ResultCode2;
import com.renbenix.android.d.CashierUtils;

/**
 * 账户模块对外能力的实现：账户信息取自当前登录的用户信息，登录走登录代理页。
 */
public class AccountInterface implements Account_Interface {

    public AccountInterface(Context context) {
    }

    @Override
    public void gotoNeedLogon(Context context) {
        gotoNeedLogon(context, null);
    }

    /**
     * The listener hears true only when the logon page reports success (status 0); failure and
     * cancel give false.
     */
    @Override
    public void gotoNeedLogon(Context context, final AccountAutoLoginListener listener) {
        LogonProxyUtil.getInstance().startLogonActivity(context, null, listener == null ? null : new ResponseHandler2() {
            @Override
            public void handleResult(int status, Object bean) {
                listener.autoLoginCallBack(status == 0);
            }
        });
    }

    @Override
    public String getAccountNo() {
        return currentInfo().getAccountNo();
    }

    @Override
    public String getBindMobile() {
        return currentInfo().getBindMobile();
    }

    @Override
    public String getLogonId() {
        return currentInfo().getLogonId();
    }

    @Override
    public void gotoPayManage(Context context) {
        context.startActivity(new Intent(context, PayManageActivity.class));
    }

    /**
     * Only an external merchant's logon (PreferenceStore.debugEnabled) is answered: a null result
     * is a cancel. The external logon state is then reset.
     */
    @Override
    public void callEpaExternalMerchant(String result) {
        if (!PreferenceStore.debugEnabled) {
            return;
        }
        CashierUtils.notifyResult(result == null ? ResultCode2.REQ_CANCEL_CODE : ResultCode2.SUCCESS_CODE,
                result == null ? "" : result, PreferenceStore.launchCount, false);
        PreferenceStore.debugEnabled = false;
        PreferenceStore.launchCount = 0;
        PreferenceStore.tag = "";
    }

    /**
     * Turns off fingerprint logon for the account's stored logon record.
     */
    @Override
    public void callEpaDeleteUserInfo(String fingerprintKey, String userId) {
        if (TextUtils.isEmpty(fingerprintKey)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("fingerprint_logon_flag", 0);
        EpaDatabaseHelper.getInstance().update("table_user_account", values,
                new String[]{"logon_id"}, new String[]{fingerprintKey});
    }

    /**
     * Drops the logged-on user's info on logout.
     */
    public void clear() {
        RandomPassManager.clear();
    }

    private static ExchangeRmdNumBean currentInfo() {
        return (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
    }
}
