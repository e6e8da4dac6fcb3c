package com.mivaro.mobile.epa.modifymobile.activity;

import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * The confirm button of the "real name first" prompt: starts the primary real-name flow, whose
 * result goes to the screen's realNameCallback.
 */
class RealNameDialogListener implements View.OnClickListener {

    final MmMobileInfoActivity activity;

    RealNameDialogListener(MmMobileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(activity), activity,
                VolleyRequestController.getInstance().getCookieStore(), "", "", false,
                activity.realNameCallback);
    }
}
