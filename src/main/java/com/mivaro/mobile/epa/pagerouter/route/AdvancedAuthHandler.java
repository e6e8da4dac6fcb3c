package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResult;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;

import text.CommonUtils2;

/**
 * Route handler for advanced real-name checks. pageParam is package-visible so
 * AdvancedAuthPayPwdCallback can feed it back into doAdvancedAuth.
 */
public class AdvancedAuthHandler implements PageRouteHandler {

    String pageParam;
    /**
     * Passed as the third argument to gotoLogon when the auth flow reports NEEDLOGON.
     */
    private String logonParam;

    @Override
    public native void route(Activity activity, String pageRouterUrl, PageRouterResultListener listener);

    /**
     * Starts advanced real-name with the router's appId, sourceType, sessionId and the shared
     * Volley cookie store. SUCCESS, FAILURE and ABORT become SUCCESS, FAIL and CANCEL on the
     * listener. NEEDLOGON goes only to the logon listener, so resultListener hears nothing on that
     * path.
     */
    final void doAdvancedAuth(final Activity activity, final String pageParam, final PageRouterResultListener resultListener) {
        //activity已销毁不处理
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            LogUtils.i("AdvancedAuth", " doAdvancedAuth activity isDestory");
            return;
        }

        AdvancedAuthHelper.instance.doAdvancedRealName(
                activity,
                PageRouterConfig.getInstance().getAppId(),
                PageRouterConfig.getInstance().getSourceType(),
                PageRouterConfig.getInstance().getSessionId(),
                pageParam,
                null,
                VolleyRequestController.getInstance().getCookieStore(),
                new AdvancedAuthHelper.AuthStatusCallback() {
                    @Override
                    public void update(AuthResult2 authResult) {
                        LogUtils.i("AdvancedAuth", "authResult:" + authResult);
                        switch (authResult) {
                            case SUCCESS:
                                if (null != resultListener) {
                                    CommonUtils2.dispatchRouteResult(resultListener, PageRouterResult.SUCCESS);
                                }
                                break;
                            case NEEDLOGON://需要登录
                                // With no logon listener set, NEEDLOGON is dropped and the route
                                // ends without any result.
                                if (PageRouterConfig.getInstance().getLogonListener() != null) {
                                    PageRouterConfig.getInstance().getLogonListener().gotoLogon(activity, null, logonParam);
                                }
                                break;
                            case FAILURE:
                                if (null != resultListener) {
                                    // FAIL is sent directly with an empty code and a fixed
                                    // message, not through dispatchRouteResult.
                                    resultListener.callBack(PageRouterResult.FAIL, new RouterResult("", "高级实名失败"));
                                }
                                //高级实名接口失败
                                break;
                            case ABORT:
                                if (null != resultListener) {
                                    CommonUtils2.dispatchRouteResult(resultListener, PageRouterResult.CANCEL);
                                }
                                //用户取消高级实名认证流程
                                break;
                        }
                    }
                });
    }
}
