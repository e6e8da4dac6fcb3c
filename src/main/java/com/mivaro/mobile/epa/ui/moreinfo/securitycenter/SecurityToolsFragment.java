package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.paymentsetting.FaceFlushNetHelper;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.fingerprint.FingerprintSettingActivity;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

public class SecurityToolsFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = SecurityCenterFragment.class.getSimpleName();
    private TextView fingerprintView;
    private String pageName = "";
    private TextView accountInsuranceView;
    private TextView gestureView;
    private TextView faceFlushView;
    FaceFlushNetHelper faceFlushRequest;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.st_gesture:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_fingerprint));
                startActivity(new Intent(getActivity(), GestureSettingActivity.class));
                break;
            case R.id.st_fingerprint:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_gesture));
                startActivity(new Intent(getActivity(), FingerprintSettingActivity.class));
                break;
            case R.id.account_insurance:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_numbercard));
                VoiceUtils.openWapPage(getActivity(), ServerUrls.getInstance().digitalCertificateUrl);
                break;
            case R.id.face_flush:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "");
                ProgressDialogManager.getInstance().showProgress(getActivity());
                faceFlushRequest.queryFaceFlushSwitch(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId(), new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        final FaceFlushSwitchBean faceFlushSwitchBean = (FaceFlushSwitchBean) response;
                        if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), SecurityToolsFragment.this)) {
                            ProgressDialogManager.getInstance().dismissProgress();
                            Intent intent = new Intent(getActivity(), FaceFlushOpenActivity.class);
                            intent.putExtra("bean", faceFlushSwitchBean);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_securitytools, container, false);
        pageName = CustomStatisticsProxy.getSANewPageName(
                getString(R.string.sa_securitytool_pageid), getString(R.string.sa_securitytool_pagetitle), null);
        fingerprintView = (TextView) view.findViewById(R.id.st_fingerprint);
        accountInsuranceView = (TextView) view.findViewById(R.id.account_insurance);
        gestureView = (TextView) view.findViewById(R.id.st_gesture);
        faceFlushView = (TextView) view.findViewById(R.id.face_flush);
        gestureView.setOnClickListener(this);
        accountInsuranceView.setOnClickListener(this);
        faceFlushView.setOnClickListener(this);
        if (FingerprintAuthenticator.getInstance().isFingerprintAvailable()) {
            fingerprintView.setVisibility(View.VISIBLE);
            fingerprintView.setOnClickListener(this);
        } else if (FpProxyUtils.getInstance().isSupported()
                && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())
                && "1".equals(FingerprintStatusManager.getInstance().serverSwitchStatus)) {
            fingerprintView.setVisibility(View.VISIBLE);
            fingerprintView.setOnClickListener(this);
        }
        //人脸
        SwitchConfigManager2.SwitchItem switchItem = SwitchConfigManager2.getInstance().getItem("faceLogin");
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus() &&
                "4".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getPlicFlag())
                && !EpaUtils.isDeviceRooted() && switchItem != null && "open".equals(switchItem.status)) {
            faceFlushView.setVisibility(View.VISIBLE);
        } else {
            faceFlushView.setVisibility(View.GONE);
        }

        faceFlushRequest = new FaceFlushNetHelper();
        if (RandomPassManager.getCurrentInfo() != null &&
                !"01".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple())
                && (""
                .equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType()) || ""
                .equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType()) || ""
                .equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType()))) {
            faceFlushView.setVisibility(View.GONE);
            accountInsuranceView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.securitycenter_secuntiytools), "",
                pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.securitycenter_secuntiytools),
                pageName, null);
    }
}
