package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.eticket.ETicketProxy;
import com.mivaro.mobile.epa.eticket.ETicketResult;
import com.mivaro.mobile.epa.eticket.IETicket;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResult;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterDispatcher;

/**
 * 电子票据相关
 */

public class EticketPageHandler implements PageRouteHandler {
    /**
     * Inside the own finance app this opens e-tickets with the router session and token. Elsewhere
     * the raw URL goes to the external listener, and nothing happens if none is set.
     */
    @Override
    public void route(final Activity activity, final String pageRouterUrl, final PageRouterResultListener resultListener) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        //自己的应用进入电子票据
        if(FunctionUtil.isSnFinanceApp(activity)){
            ETicketProxy.goToEticket(
                    PageRouterConfig.getInstance().getAppId(),
                    PageRouterConfig.getInstance().getSourceType(),
                    PageRouterConfig.getInstance().getSessionId(),
                    activity,
                    PageRouterConfig.getInstance().getToken(),
                    null,
                    new IETicket() {
                        @Override
                        public void callBack(ETicketResult eticketResult, String description) {
                            // Only FAIL and NEED_LOGON are acted on. Every other result is
                            // dropped, so the listener never receives SUCCESS from here.
                            switch (eticketResult) {
                                case FAIL:
                                    if (null != resultListener) {
                                        resultListener.callBack(PageRouterResult.FAIL, new RouterResult("", description));
                                    }
                                    break;
                                case NEED_LOGON:
                                    if (PageRouterConfig.getInstance().getLogonListener() != null) {
                                        // The original route URL is handed to logon as its
                                        // parameter.
                                        PageRouterConfig.getInstance().getLogonListener().gotoLogon(activity, null, pageRouterUrl);
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void ticketUse(String pageUrl) {
                            // ticketUse can arrive after the activity is destroyed. The jump is
                            // skipped then, and also for any URL the dispatcher rejects.
                            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                //跳转返回的路由串
                                if (PageRouterDispatcher.isValidRouteUrl(pageUrl)) {
                                    PageRouterDispatcher.doPageJump(activity, pageUrl, true, null);
                                }
                            }
                        }
                    }
            );
        } else {
            if (null != PageRouterConfig.getInstance().getExternalListener()) {
                //外部跳转交给第三方处理，不校验内层逻辑
                PageRouterConfig.getInstance().getExternalListener().pageJump(activity, pageRouterUrl);
            }
        }
    }
}
