package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResult;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.pagerouter.rule.PageSwitchHelper;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdDialogHelper;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper.PayPwdAction;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper.PayPwdResultCallback;

import text.CommonUtils2;

/**
 * Desc：重置ETC密码
 */

public class EtcResetPwdHandler implements PageRouteHandler {

    /**
     * Gates run in order. A closed "etccz" switch returns silently. The real-name check comes
     * before the pay-password step. The page opens directly only when neither applies.
     */
    @Override
    public void route(final Activity activity, final String pageRouterUrl, final PageRouterResultListener resultListener) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) { //activity已销毁不处理
            return;
        }

        if (FunctionUtil.isSnFinanceApp(activity)) { //自己的应用处理
            if (!PageSwitchHelper.isSwitchOpen(activity, "etccz", true)) {
                // The listener is not called when the switch is closed.
                return;
            }
            if (PayPwdDialogHelper.getInstance().needRealNameAuth()) { //实名控制
                PayPwdDialogHelper.getInstance().showRealNameDialog(activity, "1", new PayPwdDialogHelper.DialogCancelListener() {
                            @Override
                            public void onCancel() {
                                LogUtils.i("ETC", "resetpaypwd dialog cancel");
                                if (null != resultListener) {
                                    CommonUtils2.dispatchRouteResult(resultListener, PageRouterResult.CANCEL);
                                }
                            }
                        },
                        new PayPwdDialogHelper.DialogResultListener() {
                            @Override
                            public void onSuccess() {
                                LogUtils.i("ETC", "resetpaypwd onSuccess");
                                // Dialog success opens the page, but the listener receives no
                                // SUCCESS.
                                openSnsdkPage(activity, pageRouterUrl);
                            }

                            @Override
                            public void onFailure(String failCode, String failMsg) {
                                LogUtils.i("ETC", "resetpaypwd onFail");
                                if (null != resultListener) {
                                    resultListener.callBack(PageRouterResult.FAIL, new RouterResult(failCode, failMsg));
                                }
                            }

                            @Override
                            public void onUserCancel() {
                                LogUtils.i("ETC", "resetpaypwd cancel");
                                if (null != resultListener) {
                                    CommonUtils2.dispatchRouteResult(resultListener, PageRouterResult.CANCEL);
                                }
                            }
                        });
            } else if (PayPwdHelper.getInstance().hasPayPwd()) {
                // Both cancel callbacks on this path only log, so resultListener hears nothing. A
                // false result also ends silently.
                PayPwdHelper.getInstance().setPayPwd(activity, new PayPwdAction() {
                    @Override
                    public void onUserCancel() {
                        LogUtils.i("ETC", "user cancel");
                    }
                }, new PayPwdResultCallback() {
                    @Override
                    public void onPayPwdResult(boolean isSuccess) { //是否完成支付密码设置
                        LogUtils.i("ETC", "set pay password return result: " + isSuccess);
                        if (isSuccess) {
                            openSnsdkPage(activity, pageRouterUrl);
                        }
                    }

                    @Override
                    public void onUserCancel() {
                        LogUtils.d("ETC", "set pay password cancel");
                    }
                });
            } else {
                openSnsdkPage(activity, pageRouterUrl);
            }
        } else {
            if (null != PageRouterConfig.getInstance().getExternalListener()) {
                //外部跳转交给第三方处理，不校验内层逻辑
                PageRouterConfig.getInstance().getExternalListener().pageJump(activity, pageRouterUrl);
            }
        }
    }

    /**
     * Re-checks destruction because it also runs from dialog and pay-password callbacks that fire
     * later. The entry opened depends only on sourceType; pageRouterUrl does not change it.
     */
    private void openSnsdkPage(Activity activity, String pageRouterUrl) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {//activity已销毁不处理
            return;
        }
        EpaCommonUtils.startHomeWithEntrance(activity, PageRouterConfig.getInstance().getSourceType());
    }
}
