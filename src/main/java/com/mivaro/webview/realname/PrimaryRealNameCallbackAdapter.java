/*
 * Turns the primary real-name flow's result into calls on the caller's success and failure
 * callbacks. When the flow asks for a refresh and auto-logon is still valid, user info is
 * re-queried first. Success marks the cached exchange session's simple-password status as "1".
 * NEED_LOGON sends the user to logon. FAIL and CANCEL report codes "1" and "2".
 */
package com.mivaro.webview.realname;

import android.app.Activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.webview.net.UserInfoHelper;

/**
 * 实名回调适配器
 *
 */
class PrimaryRealNameCallbackAdapter implements PrimaryRealNameProxy.ResultCallback {

    /**
     * Either callback may be null; each is checked before it is called.
     */
    final PrimaryRealNameUtil.SuccessCallback callback;
    final PrimaryRealNameUtil.FailCallback failCallback;
    final Activity activity;
    PrimaryRealNameCallbackAdapter(PrimaryRealNameUtil util, PrimaryRealNameUtil.SuccessCallback callback,
                                   PrimaryRealNameUtil.FailCallback failCallback, Activity activity) {
        this.callback = callback;
        this.failCallback = failCallback;
        this.activity = activity;
    }

    @Override
    public void callBack(PrimaryRealNameProxy.ProcessResult result, boolean needRefresh, String message) {
        // The refresh runs before the switch, for every result including FAIL and CANCEL, whenever
        // needRefresh is set.
        if (needRefresh && LogonHelper.isAutoLogonValid()) {
            UserInfoHelper accountHelper = new UserInfoHelper();
            accountHelper.queryUserInfo();
        }
        switch (result) {
            case SUCCESS:
                // 刷新安全请求缓存
                if (null != RandomPassManager.getCurrentInfo())
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo())
                            .setSimplepwdStatus("1");
                LogUtils.d("PrimaryRealNameUtil", "PRN SUCCESS");
                if (null != callback)
                    callback.onResponse();
                break;
            // NEED_LOGON calls neither callback, so the caller gets no success or failure for this
            // case.
            case NEED_LOGON:
                // 需要重新登录
                EPAModule
                        .getIntance(activity).getAccount_interface()
                        .gotoNeedLogon(activity, null);
                LogUtils.d("PrimaryRealNameUtil", "PRN NEED_LOGON");
                break;
            case FAIL:
                // 实名失败
                LogUtils.d("PrimaryRealNameUtil", "PRN FAIL");
                // The codes follow FailCallback's documented reasons: "1" for a failed
                // verification, "2" for a user cancel.
                if (null != failCallback)
                    failCallback.onFail("1", message);
                break;
            case CANCEL:
                // 用户取消实名流程
                LogUtils.d("PrimaryRealNameUtil", "PRN CANCEL");
                if (null != failCallback)
                    failCallback.onFail("2", message);
                break;
        }
    }

}
