package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.view.View;

import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;

class TransferToCardHelpClickListener implements View.OnClickListener {

    final TransferToCardActivity activity;


    TransferToCardHelpClickListener(TransferToCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        StatisticsTracker.sendClick("","","");
        TransferNavigator.openUrl(activity, UrlConfig.getInstance().helpRouteUrl+"",false);
    }
}
