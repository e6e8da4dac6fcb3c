package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper.PayPwdAction;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper.PayPwdResultCallback;
import com.mivaro.mobile.epa.rxdplatformloansdk.entry.LoanSdkLauncher;
import com.mivaro.mobile.epa.rxdplatformloansdk.entry.LoanSdkParams;

/**
 * Desc：贷款平台
 */

public class LoanPlatformHandler implements PageRouteHandler {

    /**
     * The pay-password step gates the loan SDK. A cancel or a false result ends silently. The
     * listener is never called on any path here.
     */
    @Override
    public void route(final Activity activity, final String pageRouterUrl, final PageRouterResultListener listener) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) { //activity已销毁不处理
            LogUtils.i("pfl", "activity isDestory");
            return;
        }
        if (FunctionUtil.isSnFinanceApp(activity)) {
            if (PayPwdHelper.getInstance().hasPayPwd()) {
                PayPwdHelper.getInstance().setPayPwd(activity, new PayPwdAction() {
                    @Override
                    public void onUserCancel() {
                        LogUtils.i("pfl", "user cancel");
                    }
                }, new PayPwdResultCallback() {
                    @Override
                    public void onPayPwdResult(boolean isSuccess) { //是否完成支付密码设置
                        LogUtils.i("pfl", "set pay password return result: " + isSuccess);
                        if (isSuccess) {
                            startLoanSdk(activity);
                        }
                    }

                    @Override
                    public void onUserCancel() {
                        LogUtils.d("pfl", "set pay password cancel");
                    }
                });
            } else {
                startLoanSdk(activity);
            }
        } else { //外部第三方来源的处理
            if (null != PageRouterConfig.getInstance().getExternalListener()) {
                //外部跳转交给第三方处理，不校验内层逻辑
                PageRouterConfig.getInstance().getExternalListener().pageJump(activity, pageRouterUrl);
            }
        }
    }

    /**
     * Fills the params object from getParams, applies it, then launches. Keep apply after every
     * setter and before launch.
     */
    private void startLoanSdk(Activity activity) {
        LoanSdkParams ls = LoanSdkLauncher.getParams();
        ls.setApplication(EpaKitsApplication.getInstance());
        ls.setPlatformAppId(PageRouterConfig.getInstance().getAppId());
        // The same router appId fills both the platform and the app id.
        ls.setAppId(PageRouterConfig.getInstance().getAppId());
        ls.setAppName(DeviceInfoUtil.getAppName(activity));
        ls.setSessionId(PageRouterConfig.getInstance().getSessionId());
        ls.setNetType(Environment_Config.mNetType);
        ls.setSourceType(PageRouterConfig.getInstance().getSourceType());
        ls.setTerminalCode("01");
        ls.setSourceSystem("EPP-APP");
        ls.setChannelCode("010002");
        ls.setBusinessCode("1001");
        ls.apply();
        LoanSdkLauncher.launch(activity);
    }
}
