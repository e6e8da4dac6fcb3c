package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;

import com.mivaro.mobile.epa.account.myaccount.eticket.GoETicketProxy;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;

/**
 * 网券
 */
public class EticketAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        GoETicketProxy.toETicket(activity);
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        GoETicketProxy.toETicket(activity);
    }
}
