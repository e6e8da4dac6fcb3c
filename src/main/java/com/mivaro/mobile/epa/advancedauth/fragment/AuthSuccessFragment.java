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
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;

/**
 * Success page that shows a short countdown on the confirm button and then closes the host
 * activity, either when the countdown ends or when the user taps.
 */
public class AuthSuccessFragment extends BaseStatisticsFragment implements View.OnClickListener{

    private TextView confirmText;

    /**
     * Starting value of the countdown. With 2 the button shows "(2s)", then "(1s)", and the
     * activity finishes about two seconds after the view is created.
     */
    private int countdownSeconds=2;

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClickWithSourceCategory(
                getString(R.string.advan_auth_sa_pageid_success),
                getString(R.string.advan_auth_sa_modid_success),
                getString(R.string.advan_auth_sa_eleid_success));
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.advanced_auth_fragment_success,null);
        initSaPageName(getString(R.string.advan_auth_sa_pageid_success),getString(R.string.advan_auth_sa_pagetitle_success));
        ((AdvancedAuthActivity)getActivity()).setResultCode(0);
        confirmText = (TextView)root.findViewById(R.id.confirm);
        confirmText.setOnClickListener(this);
        // Starts the countdown right away. confirmText must already be set, because the first tick
        // writes to it.
        countdownHandler.sendEmptyMessage(1);
        return root;
    }

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The label is written before decrementing, so 0 is never shown; reaching 0 finishes
            // the activity instead.
            if(countdownSeconds==0){
                getActivity().finish();
            }else {
                confirmText.setText(getString(R.string.advan_confirm) + "(" + countdownSeconds + "s)");
                countdownSeconds--;
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops pending ticks so no tick calls getActivity().finish() after the fragment is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
