package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import text.CommonUtils2;

/**
 * 重置支付密码结果回调
 */
class ResetPayPwdSetListener implements PayPwdManager.SetPayPwdListener {
    final PageRouterProxy.PageRouterResultListener listener;
    final Activity activity;
    final ResetPayPwdAction action;

    /**
     * The action must be non-null because NEED_LOGON reads action.routeName.
     */
    ResetPayPwdSetListener(ResetPayPwdAction action, PageRouterProxy.PageRouterResultListener listener, Activity activity) {
        this.action = action;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void callBack(PayPwdManager.SetPayPwdResult result, String errorMessage) {
        // A null result throws NullPointerException at the switch, and a result outside these four
        // cases is ignored.
        switch (result) {
            case SUCCESS: // 重置支付密码成功
                LogUtils.i("resetpaypwd", "callBack SUCCESS");
                if (listener != null) {
                    CommonUtils2.dispatchRouteResult(listener, PageRouterProxy.PageRouterResult.SUCCESS);
                }
                break;
            case FAIL: // 重置支付密码失败
                LogUtils.i("resetpaypwd", "callBack FAIL");

                if (listener != null) {
                    // PayPwdManager gives no error code, so the code is "" and only errorMessage
                    // is passed on.
                    listener.callBack(PageRouterProxy.PageRouterResult.FAIL, new RouterResult("", errorMessage));
                }
                break;
            case CANCEL: // 重置支付密码取消
                LogUtils.i("resetpaypwd", "callBack CANCEL");
                if (listener != null) {
                    CommonUtils2.dispatchRouteResult(listener, PageRouterProxy.PageRouterResult.CANCEL);
                }
                break;
            // NEED_LOGON never notifies listener; it only starts logon with no result listener, so
            // the route result for this path never arrives.
            case NEED_LOGON:
                LogUtils.i("resetpaypwd", "callBack NEED_LOGON");
                if (PageRouterConfig.getInstance().getLogonListener() != null) {
                    // action.routeName is the origin id given to the logon page.
                    PageRouterConfig.getInstance().getLogonListener().gotoLogon(activity, null, action.routeName);
                }
                break;
        }
    }
}
