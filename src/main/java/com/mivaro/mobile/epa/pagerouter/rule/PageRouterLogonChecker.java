package com.mivaro.mobile.epa.pagerouter.rule;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.pagerouter.connector.LogonExternalResultListener;

/**
 * 路由登录校验器
 * <p>
 * 提供统一的登录状态检查逻辑
 * </p>
 *
 */
public class PageRouterLogonChecker {

    /**
     * 检查登录状态并执行路由逻辑
     *
     * @param activity    当前Activity
     * @param routeName   路由名称
     * @param callback    回调接口
     */
    public static void checkLogonAndRoute(Activity activity, String routeName, final LogonCheckCallback callback) {
        // A destroyed Activity ends the check quietly; callback is never invoked.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }

        // The cast throws ClassCastException if another type comes back, and a null result throws
        // at getAccountNo.
        final ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

        // An empty or null account number counts as not logged in.
        if (TextUtils.isEmpty(bean.getAccountNo())) {
            // 需要登录
            if (PageRouterConfig.getInstance().getLogonListener() != null) {
                // Without a logon listener callback is never called, so the route neither goes on
                // nor is cancelled.
                PageRouterConfig.getInstance().getLogonListener().gotoLogon(
                        activity,
                        new LogonExternalResultListener() {
                            @Override
                            public void success() {
                                // orderNo is always "" from this checker.
                                if (callback != null) {
                                    // 登录完成，继续执行路由
                                    callback.onResult(true, "");
                                }
                            }

                            @Override
                            public void fail() {
                                if (callback != null) {
                                    // 登录失败，取消路由
                                    callback.onResult(false, "");
                                }
                            }
                        },
                        routeName
                );
            }
        } else {
            // 已登录，直接通过
            if (callback != null) {
                // Already logged in: goes on at once, synchronously, on the calling thread.
                callback.onResult(true, "");
            }
        }
    }

    /**
     * 登录检查回调接口
     */
    public interface LogonCheckCallback {
        /**
         * 检查结果回调
         *
         * @param isLogon 是否已登录（或登录成功）
         */
        void onResult(boolean isLogon, String orderNo);
    }
}
