package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;

class TransferToCardHistoryClickListener implements View.OnClickListener {

    final TransferToCardActivity activity;


    TransferToCardHistoryClickListener(TransferToCardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        StatisticsTracker.sendClick("", "", "");
        Intent intent = new Intent(activity, TransferToCardHistoryActivity.class);
        intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }
}
