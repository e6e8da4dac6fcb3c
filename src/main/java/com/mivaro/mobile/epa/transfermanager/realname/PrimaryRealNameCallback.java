package com.mivaro.mobile.epa.transfermanager.realname;

import android.app.Activity;
import android.content.Context;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.transfermanager.userinfo.QueryUserInfoTask2;

/**
 * Handles the result of the primary real-name flow. Only success reaches the caller's listener.
 */
class PrimaryRealNameCallback implements PrimaryRealNameProxy.ResultCallback {
    final RealNameAuth.AuthResultListener callback;
    final Activity activity;

    PrimaryRealNameCallback(RealNameAuth realNameAuth, RealNameAuth.AuthResultListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void callBack(PrimaryRealNameProxy.ProcessResult processResult, boolean isSign, String verName) {
        // 初级实名信息同步更新
        if (isSign && LogonHelper.isAutoLogonValid()) {
            // Runs before the switch, so the refresh happens for every result whenever signing
            // took place and auto logon is valid.
            new QueryUserInfoTask2().queryUserInfo();
        }

        // 0: 成功, 1: 失败, 2: 取消, 3: 需要登录
        switch (processResult.ordinal()) {
            // The switch works on ordinal(), so it depends on the declaration order of
            // ProcessResult; reordering that enum changes which branch runs.
            case 0:
                // 更新简单密码开通状态
                if (RandomPassManager.getCurrentInfo() != null) {
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
                }
                LogUtils.d("PrimaryRealNameUtil", "PRN SUCCESS");
                // The listener may be null. Failure and cancel never call it.
                if (this.callback != null) {
                    this.callback.onResponse();
                }
                break;
            case 1:
                LogUtils.d("PrimaryRealNameUtil", "PRN FAIL");
                break;
            case 2:
                LogUtils.d("PrimaryRealNameUtil", "PRN CANCEL");
                break;
            case 3:
                // Opens logon with no listener; nothing here restarts the real-name flow
                // afterwards.
                CommonUtils2.gotoLogonWithListener((Context) this.activity, (AccountAutoLoginListener) null);
                LogUtils.d("PrimaryRealNameUtil", "PRN NEED_LOGON");
                break;
        }
    }
}
