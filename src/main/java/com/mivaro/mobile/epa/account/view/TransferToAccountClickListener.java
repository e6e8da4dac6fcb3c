package com.mivaro.mobile.epa.account.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.lifepayment.adapter.TransferTypeAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.dialog.TransferTimeDialog;

/**
 * 到账时间选择点击事件
 */
class TransferToAccountClickListener implements View.OnClickListener {
    final TransferToAccountTimeView view;

    TransferToAccountClickListener(final TransferToAccountTimeView view) {
        this.view = view;
    }

    /**
     * For payType 1, one of two statistics events is logged depending on fromList. Any payType
     * then opens the dialog, preselecting the current index.
     */
    @Override
    public void onClick(final View v) {
        if (view.payType == 1) {

            if (!view.fromList) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_transfer_to_efb_paytime));
            }else{
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_transfer_to_efb_paytime_from_list));
            }
            // 银行卡支付
        } else if (view.payType == 2) {
            // Card payment with no arrival options opens no dialog and logs no event.
            if (view.items == null || view.items.size() <= 0) {
                return;
            }
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_transfer_to_card_paytime));
        }
        // The cast requires the view's context to be a FragmentActivity.
        view.picker = TransferTimeDialog.create(((FragmentActivity)view.getContext()).getSupportFragmentManager(), view.selectedIndex, view.payType, view.items);
        view.picker.setAdapter(new TransferTypeAdapter(view.getContext()));
        view.picker.setTimeTypeListener(new TransferTimeDialog.OnTimeTypeSelectedListener() {
            @Override
            public void onTypeSelected(final TransferTimeDialog.TransferTimeType type) {
                // The selection goes back to the view, which stores it and dismisses the dialog.
                view.onTimeSelected(type);
            }
        });
        view.picker.showDialog();
    }
}
