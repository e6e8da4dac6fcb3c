package com.mivaro.mobile.epa.advancedauth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * Shown while the check is pending. It sets result code 1 on the activity and closes itself after
 * a short countdown.
 */
public class CheckingFragment extends BaseStatisticsFragment implements View.OnClickListener {
    // Counts down on the confirm button, then closes the page
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown == 0) {
                getActivity().finish();
                return;
            }
            ((TextView) confirmButton).setText(getString(R.string.advan_confirm) + "(" + countdown + "s)");
            countdown--;
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    private TextView confirmButton;
    /**
     * With 2, the button reads "(2s)" at once and "(1s)" a second later, and the page finishes a
     * second after that.
     */
    private int countdown = 2;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_checking, null);

        // PV锚点
        initSaPageName(getString(R.string.advan_auth_sa_pageid_checking), getString(R.string.advan_auth_sa_pagetitle_checking));

        ((AdvancedAuthActivity) getActivity()).setResultCode(1);

        confirmButton = view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        if (!AppConfig.getUserInfo().isNotSpecified()) {
            TextView advanCheckingTip = view.findViewById(R.id.advan_checking_tip);
            advanCheckingTip.setText(R.string.advan_checking_tip);
        }

        // The first tick runs without delay; later ticks are one second apart.
        countdownHandler.sendEmptyMessage(1);
        return view;
    }

    @Override
    public void onClick(View view) {
        // 点击锚点
        EpaCommonUtils.trackClickWithSourceCategory(getString(R.string.advan_auth_sa_pageid_checking),
                getString(R.string.advan_auth_sa_modid_checking), getString(R.string.advan_auth_sa_eleid_checking));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so the handler never calls getActivity().finish() after the fragment
        // is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
