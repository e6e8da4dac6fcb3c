package com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.typechoose.TransferTypeAdapter;

/**
 * 到账时间Click Listener
 * 
 *
 */
class TransferTimeClickListener implements View.OnClickListener {
    TransferToAccountTimeView v;

    TransferTimeClickListener(TransferToAccountTimeView view) {
        v = view;
    }

    @Override
    public void onClick(View view) {
        if (v.accountType == 1) {
            StatisticsTracker.sendClick("","","");
            if (!v.fromList) {
                    CustomStatisticsProxy.setCustomEventOnClick("",CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_paytime));
            }
            else {
                CustomStatisticsProxy.setCustomEventOnClick("",CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_paytime_from_list));
            }

        } else if (v.accountType == 2) {
            StatisticsTracker.sendClick("","","");
            if (v.options == null || v.options.size() <= 0)
            {
                return;
            }
            CustomStatisticsProxy.setCustomEventOnClick("",CommonUtils2.getStringById(R.string.statistics_transfer_to_card_paytime));
        }
        v.dialog = TransferTimeDialog.create(((FragmentActivity) v.getContext()).getSupportFragmentManager(), v.timeType, v.accountType, v.options);
        v.dialog.setAdapter(new TransferTypeAdapter(v.getContext()));
        v.dialog.setListener(new TransferTimeDialog.TimeSelectListener() {
            @Override
            public void onTimeSelected(TransferTimeDialog.TimeOption option) {
                v.onTimeSelected(option);
            }
        });
        v.dialog.showDialog();
    }
}
