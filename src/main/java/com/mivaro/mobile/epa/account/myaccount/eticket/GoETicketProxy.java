package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.app.Activity;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.eticket.ETicketProxy;
import com.mivaro.mobile.epa.eticket.ETicketResult;
import com.mivaro.mobile.epa.eticket.IETicket;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

public class GoETicketProxy {

    /**
     * Opens the e-ticket page with an empty source string and null for the first and sixth
     * arguments. Results go to callBack.
     */
    public static void toETicket(final Activity activity, IETicket callBack) {
        String src = "";
        ETicketProxy.goToEticket(null, SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(EPApp.instance),
                activity, src, null, callBack);
    }

    /**
     * Default callback: starts auto logon on one result and routes ticket actions through the page
     * router.
     */
    public static void toETicket(final Activity activity) {
        toETicket(activity, new IETicket() {
            @Override
            public void callBack(ETicketResult eTicketResult, String s) {
                // Matches by ordinal, so reordering the ETicketResult constants changes which
                // result triggers auto logon.
                if (eTicketResult.ordinal() == 3) {
                    HandlerLogonOperation.getInstance().autoLogon("eticket");
                }
            }

            @Override
            public void ticketUse(String action) {
                // Actions that match no page router rule are ignored.
                if (PageRouterProxy.isMatchPageRouterRule(action)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(activity, action, true);
                }
            }
        });
    }

}
