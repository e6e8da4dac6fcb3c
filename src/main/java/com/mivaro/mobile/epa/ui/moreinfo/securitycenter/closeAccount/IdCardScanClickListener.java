package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.ocr.OcrResultCallback;
import com.mivaro.mobile.epa.ui.ocr.OcrScanner;

class IdCardScanClickListener implements View.OnClickListener {

    final CloseAccountCheckFragment owner;

    IdCardScanClickListener(CloseAccountCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click","clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_idcard));
        OcrScanner.startScan(owner.getActivity(), false, new OcrResultCallback() {
            @Override
            public void onResult(Bundle bundle) {
                owner.idCardEdit.setText(bundle.getString(""));
            }
        });
    }
}
