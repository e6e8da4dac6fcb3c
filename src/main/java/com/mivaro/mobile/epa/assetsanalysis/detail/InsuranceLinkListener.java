package com.mivaro.mobile.epa.assetsanalysis.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.InsuranceHintDialog;

/**
 * Confirm action of the insurance hint dialog. It opens the insurance url from the home fragment's
 * arguments in an H5 page, then dismisses the hint.
 */
class InsuranceLinkListener implements View.OnClickListener {
    final AssetsAnalysisHomeFragment fragment;

    InsuranceLinkListener(AssetsAnalysisHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_assets_analysis_dialog_sure));
        Intent intent = new Intent(fragment.getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        // If the arguments lack this key, the H5 page receives a null url.
        bundle.putString("url", fragment.getArguments().getString(".assetsanalysis.AssetsAnalysisActivity.insurance_url"));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        InsuranceHintDialog.dismissHint();
    }
}
