package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

/**
 * ID card photos were already handed in and wait for review: nothing can be submitted again.
 * Confirm and back report FAIL, as the closing page of a submission does, and close the screen.
 */
public class IdInfoUnderReviewFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_id_info_under_review;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_sdk_activate_id_info;
    }

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_upload_checking), getString(R.string.prn_sa_pagetitle_upload_checking));
    }

    @Override
    protected void initData() {
        findView(R.id.id_info_confirm).setOnClickListener(this);
        findView(R.id.under_review_online_tel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_info_confirm) {
            goBack();
        } else if (v.getId() == R.id.under_review_online_tel) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getString(R.string.prn_sdk_activate_online_service_tel)));
            startActivity(intent);
        }
    }

    @Override
    protected void goBack() {
        if (RealNameConfig.getCallback() != null) {
            RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.FAIL, RealNameConfig.isLoggedIn(), "");
        }
        finishHostActivity();
    }

    @Override
    public String getFragmentTag() {
        return "IdInfoUnderReviewFragment";
    }
}
