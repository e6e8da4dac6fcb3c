package com.mivaro.mobile.epa.advancedauth.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensetime.liveness.silent.session.SessionManager;
import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.bean.AuthStatusBean;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.config.SwitchRegistry;
import com.mivaro.mobile.epa.faceauth.AdvancedAuthService.AuthResultCallback;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthTreatyActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import text.CommonUtils2;

/**
 * Entry screen listing the bank card, ID card and face steps with their status. The next button
 * drives whichever step is still outstanding.
 */
public class VerifyStatusFragment extends BaseStatisticsFragment implements
        View.OnClickListener {
    private TextView idStatusView;
    TextView cardStatusView;
    private TextView faceStatusView;
    private TextView nextButton;
    UomBean uomBean;
    private View.OnClickListener albumListener;
    private View.OnClickListener cameraListener;

    /**
     * Callback for ID card uploads started here, through CameraUploadClickListener, or by retry.
     * It is package-private so those listeners can pass it on.
     */
    AuthResultCallback resultCallback = new AuthResultCallback() {
        @Override
        public void onSuccess(BaseBean2 result) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The dialog is dismissed before the lifecycle check so it is not left showing when
            // the fragment is gone.
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(),
                    VerifyStatusFragment.this)) {
                return;
            }
            // The ID step is shown as verified before the result goes to the activity, and the
            // capture flow is closed first.
            markVerified(idStatusView);
            PreCheckManager.getInstance().notifyClosing(
                    EpaKitsApplication.getInstance());
            ((AdvancedAuthActivity) getActivity()).handleAuthResult(result, uomBean);
        }

        @Override
        public void fail(String errmsg) {
            // This checks the capture activity because the retry dialog is attached to its
            // fragment manager.
            if (CommonUtils2.isIdCardActivityDestroyed()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance()
                    .getActivity().getFragmentManager(), errmsg,
                    "取消", cancelListener, "再试一次", retryListener, false);
        }

    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PreCheckManager.getInstance().notifyClosing(
                    EpaKitsApplication.getInstance());
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdvancedAuthActivity activity = (AdvancedAuthActivity) getActivity();
            // Retry uploads again with the same callback and uomBean.
            activity.uploadIdCard(resultCallback, uomBean);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                                     ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_status, null);
        this.initSaPageName(getString(R.string.advan_auth_sa_pageid_status),
                getString(R.string.advan_auth_sa_pagetitle_status));
        uomBean = new UomBean("gjsm", getString(R.string.advan_auth_sa_pageid_status), "AdvancedAuthStatusFragment");
        nextButton = (TextView) view.findViewById(R.id.advan_vertify);
        LinearLayout card = (LinearLayout) view.findViewById(R.id.advan_card_auth);
        TextView cardTitle = (TextView) card
                .findViewById(R.id.advanced_auth_item_tip);
        cardTitle.setText("01\n银行卡认证");
        Drawable banka = this.getResources().getDrawable(R.drawable.advanced_auth_bangka_icon);
        banka.setBounds(0, 0, banka.getMinimumWidth(), banka.getMinimumHeight());
        cardTitle.setCompoundDrawables(null, banka, null, null);
        cardStatusView = (TextView) card.findViewById(R.id.advanced_auth_item_status);

        LinearLayout idCard = (LinearLayout) view.findViewById(R.id.advan_id_auth);
        TextView idCardTitle = (TextView) idCard.findViewById(R.id.advanced_auth_item_tip);

        idCardTitle.setText("02\n身份证认证");
        Drawable zhengjian = this.getResources().getDrawable(R.drawable.advanced_auth_zhengjian_icon);
        zhengjian.setBounds(0, 0, zhengjian.getMinimumWidth(), zhengjian.getMinimumHeight());
        idCardTitle.setCompoundDrawables(null, zhengjian, null, null);

        idStatusView = (TextView) idCard.findViewById(R.id.advanced_auth_item_status);
        // This is the initial text and is overwritten below when ocrStatus is "1".
        idStatusView.setText("待上传");

        LinearLayout faceView = (LinearLayout) view.findViewById(R.id.advan_face_auth);
        TextView faceTitle = (TextView) faceView.findViewById(R.id.advanced_auth_item_tip);

        faceTitle.setText("03\n刷脸认证");
        Drawable shualian = this.getResources().getDrawable(R.drawable.advanced_auth_shualian_icon);
        shualian.setBounds(0, 0, shualian.getMinimumWidth(), shualian.getMinimumHeight());
        faceTitle.setCompoundDrawables(null, shualian, null, null);
        faceStatusView = (TextView) faceView
                .findViewById(R.id.advanced_auth_item_status);

        AuthStatusBean userInfo = AppConfig.getUserInfo();

        // For ocrStatus and realityStatus only "1" (any case) counts as done. Any other value
        // leaves the step pending.
        if (EpaCommonUtils.isStatusCodeOne(userInfo)) {
            markVerified(cardStatusView);
        }
        if ("1".equalsIgnoreCase(userInfo.ocrStatus)) {
            markVerified(idStatusView);
        }
        if ("1".equalsIgnoreCase(userInfo.realityStatus)) {
            markVerified(faceStatusView);
        }

        // The button label changes to the continue wording as soon as any one step is done.
        if (EpaCommonUtils.isStatusCodeOne(userInfo)
                || "1".equalsIgnoreCase(userInfo.ocrStatus)
                || "1".equalsIgnoreCase(userInfo.realityStatus)) {
            nextButton.setText("继续认证");
        } else {
            nextButton.setText("开始认证");
        }
        // Bit mask of finished steps: 1 is bank card, 2 is ID card, 4 is face. For example, bank
        // card plus face gives 1 + 4 = 5, which maps to eventcode07.
        int extraCode = 0;

        userInfo = AppConfig.getUserInfo();

        if (EpaCommonUtils.isStatusCodeOne(userInfo)) {
            extraCode = 1;
        }

        if ("1".equalsIgnoreCase(userInfo.ocrStatus)) {
            extraCode += 2;
        }
        if ("1".equalsIgnoreCase(userInfo.realityStatus)) {
            extraCode += 4;
        }

        // The mask can only be 0 to 7 and every value has a case, so eventCode is a real resource
        // id by the time getString runs.
        int eventCode = -1;
        switch (extraCode) {
            case 0:
                eventCode = R.string.advan_auth_eventcode01;
                break;
            case 1:
                eventCode = R.string.advan_auth_eventcode05;
                break;
            case 2:
                eventCode = R.string.advan_auth_eventcode02;
                break;
            case 3:
                eventCode = R.string.advan_auth_eventcode06;
                break;
            case 4:
                eventCode = R.string.advan_auth_eventcode03;
                break;
            case 5:
                eventCode = R.string.advan_auth_eventcode07;
                break;
            case 6:
                eventCode = R.string.advan_auth_eventcode04;
                break;
            case 7:
                eventCode = R.string.advan_auth_eventcode08;
                break;
        }

        // The event code string is stored in AppConfig, so later code reads it from there, not
        // from this fragment.
        AppConfig.setExtraInfo(getActivity().getString(eventCode));
        EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode01));

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The next button is enabled only while the agreement box is checked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        // The listener is attached before this point, so pre-checking the box also enables the
        // button. A missing switch leaves the box unchecked.
        if (SwitchRegistry.getSwitch("ARNProtocolSwitch") != null
                && "open".equals(SwitchRegistry.getSwitch("ARNProtocolSwitch").getStatus())) {
            checkBox.setChecked(true);
        }

        view.findViewById(R.id.advan_protocal).setOnClickListener(this);
        view.findViewById(R.id.advan_vertify).setOnClickListener(this);
        return view;
    }

    /**
     * Also called from PrimaryRealNameCallback. It sets the text, a left tick icon and the text
     * colour.
     */
    final void markVerified(TextView tv) {
        tv.setText("已认证");
        Drawable yes = this.getResources().getDrawable(R.drawable.advanced_auth_yes);
        yes.setBounds(0, 0, yes.getMinimumWidth(), yes.getMinimumHeight());
        tv.setCompoundDrawables(yes, null, null, null);
        tv.setTextColor(this.getResources().getColor(
                R.color.advanced_color_333333));
    }

    /**
     * While the ID step is not done the ID card is collected first. Otherwise the flow goes
     * straight to liveness capture.
     */
    final void startVerification() {
        if (!EpaCommonUtils.isFieldDOne(AppConfig.getUserInfo())) {
            //身份证照片上传需要判断是否展示用户相册选项
            boolean showIdCardAlbum;//默认是展示
            // The album option is hidden only when the switch exists and equals "close". A missing
            // switch means it is shown.
            if (SwitchRegistry.getSwitch("idcardAlbum") != null && "close".equals(SwitchRegistry.getSwitch("idcardAlbum").getStatus())) {
                showIdCardAlbum = false;
            } else {
                showIdCardAlbum = true;
            }

            if (showIdCardAlbum) {
                EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode08));
                // The listeners are created once and reused every time the pick dialog is shown.
                if (albumListener == null) {
                    albumListener = new AlbumUploadClickListener(VerifyStatusFragment.this);
                }

                if (cameraListener == null) {
                    cameraListener = new CameraUploadClickListener(VerifyStatusFragment.this);
                }
                AdvancedAuthIdOcrPickDialog.showPickDialog(getActivity().getFragmentManager(), cameraListener, albumListener);
            } else {
                EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode02));

                PreCheckManager.getInstance().start(getActivity(), new ConfirmCallback() {
                    @Override
                    public void confirm() {
                        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                            return;
                        }
                        // The progress dialog is shown on the capture activity. resultCallback
                        // dismisses it on success and on fail while that activity is alive.
                        ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());

                        AdvancedAuthActivity activity = (AdvancedAuthActivity) getActivity();
                        activity.uploadIdCard(resultCallback, uomBean);
                    }
                });
            }

        } else {
            EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode04));
            SessionManager.getInstance().start(getActivity(), new LivenessConfirmListener(VerifyStatusFragment.this), null);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.advan_protocal) {
            Intent intent = new Intent(this.getActivity(), AdvancedAuthTreatyActivity.class);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.advan_vertify) {
            EpaCommonUtils.trackClickWithSourceCategory(getString(R.string.advan_auth_sa_pageid_status),
                    getString(R.string.advan_auth_sa_modid_status),
                    getString(R.string.advan_auth_sa_eleid_status));

            // The bank card step has to come first. Without it the primary real-name flow runs,
            // and its callback calls startVerification on success.
            if (!EpaCommonUtils.isStatusCodeOne(AppConfig.getUserInfo())) {
                PrimaryRealNameProxy.start(AppConfig.getBizId(),
                        AppConfig.getAuthSourceEnum(),
                        AppConfig.getUserToken(), getActivity(), null,
                        AppConfig.getSceneCode(), AppConfig.getSceneCode(),
                        false, new PrimaryRealNameCallback(
                                VerifyStatusFragment.this));
            } else {
                startVerification();
            }

        }
    }
}
