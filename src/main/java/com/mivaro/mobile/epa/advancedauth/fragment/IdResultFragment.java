package com.mivaro.mobile.epa.advancedauth.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensetime.liveness.silent.session.ConfirmListener;
import com.sensetime.liveness.silent.session.SessionManager;
import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.bean.IdCardBean;
import com.mivaro.mobile.epa.faceauth.AdvancedAuthService.AuthResultCallback;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

import java.io.File;

/**
 * Shows the captured ID card images with the number and validity period passed in as arguments.
 * From here the user either goes on to liveness capture or re-captures the card.
 */
public class IdResultFragment extends BaseStatisticsFragment implements
        View.OnClickListener {
    private TextView faceLiveButton;
    private UomBean uomBean;

    /**
     * Callback for a re-capture upload. On success it shows a fresh instance built from the new
     * result instead of updating the views of this one.
     */
    private AuthResultCallback idCardCallback = new AuthResultCallback() {
        @Override
        public void onSuccess(BaseBean2 result) {
            // The progress dialog is dismissed before the lifecycle check, so it does not stay up
            // when this fragment is already gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(),
                    IdResultFragment.this)) {
                return;
            }
            // The capture flow is closed only after a reply arrives. A response code other than
            // "0000" still closes it and only shows a toast.
            PreCheckManager.getInstance().notifyClosing(
                    EpaKitsApplication.getInstance());
            if ("0000".equals(result.getResponseCode())) {
                IdCardBean result2 = new IdCardBean(result.getJson());
                Bundle bundle = new Bundle();
                bundle.putString("idNo", result2.idNo);
                bundle.putString("certValidityStart", result2.certValidityStart);
                bundle.putString("certValidityEnd", result2.certValidityEnd);
                // The new instance gets the new values through its arguments, because onCreateView
                // reads the number and dates only from there.
                IdResultFragment fragment = new IdResultFragment();
                fragment.setArguments(bundle);
                ((AdvancedAuthActivity) IdResultFragment.this.getActivity()).showFragment(
                        fragment, "IDRESULT", true);
            } else {
                ToastUtil.showMessage(result.getResponseMsg());
            }
        }

        @Override
        public void fail(String errmsg) {
            // This checks the ID card capture activity, not this fragment, because the retry
            // dialog is shown on that activity's fragment manager.
            if (CommonUtils2.isIdCardActivityDestroyed()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            // Cancel closes the capture flow. Retry uploads again with the same callback, so a
            // retry can fail back into this dialog.
            CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance()
                    .getActivity().getFragmentManager(), errmsg,
                    "取消", cancelListener, "再试一次", retryListener, false);
        }

    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_face_live) {
            EpaCommonUtils.trackClickWithSourceCategory(getString(R.string.advan_auth_sa_pageid_idresult),
                    getString(R.string.advan_auth_sa_modid_idresult),
                    getString(R.string.advan_auth_sa_eleid_toface));
            EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode04));

            // The confirm callback runs after capture ends, so the activity is checked again
            // before the cast.
            SessionManager.getInstance().start(getActivity(),
                    new ConfirmListener() {
                        @Override
                        public void confirm() {
                            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                                return;
                            }
                            AdvancedAuthActivity activity = (AdvancedAuthActivity) getActivity();
                            activity.uploadImage(uomBean);
                        }
                    }, null);

        } else if (v.getId() == R.id.reCapture) {
            EpaCommonUtils.trackClickWithSourceCategory(getString(R.string.advan_auth_sa_pageid_idresult),
                    getString(R.string.advan_auth_sa_modid_idresult),
                    getString(R.string.advan_auth_sa_eleid_toId));
            EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode02));

            // Re-capture reuses idCardCallback, so a successful upload leads into a new
            // IdResultFragment.
            PreCheckManager.getInstance()
                    .start(getActivity(), new ConfirmCallback() {
                        @Override
                        public void confirm() {
                            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                                return;
                            }
                            ((AdvancedAuthActivity) getActivity()).uploadIdCard(
                                    idCardCallback, uomBean);
                        }
                    });

        }
    }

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
            activity.uploadIdCard(idCardCallback, uomBean);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                                     ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout params on the XML root are not
        // applied.
        View view = inflater.inflate(R.layout.advanced_auth_fragment_id_result,
                null);

        this.initSaPageName(getString(R.string.advan_auth_sa_pageid_idresult),
                getString(R.string.advan_auth_sa_pagetitle_idresult));
        // Built on each view creation. The click handlers and callbacks read this field, so it
        // must be set before any listener is attached.
        uomBean = new UomBean("gjsm", getString(R.string.advan_auth_sa_pageid_idresult), "AdvancedAuthIdResultFragment");

        faceLiveButton = (TextView) view.findViewById(R.id.to_face_live);
        faceLiveButton.setOnClickListener(this);

        // Density turns the 60x40 sample size into pixels. For example, density 3.0 gives 180x120.
        DisplayMetrics metric = getActivity().getResources().getDisplayMetrics();
        float density = metric.density;

        // The in-memory bitmap from the capture session is preferred. The cache file is read only
        // when that bitmap is absent, and if neither exists the ImageView keeps its layout
        // default.
        if (PreCheckManager.getInstance().idCardInfo != null && PreCheckManager.getInstance().idCardInfo.getFrontImage() != null) {
            ImageView frontImage = (ImageView) view.findViewById(R.id.id_image_front);
            Bitmap front = PreCheckManager.getInstance().idCardInfo.getFrontImage();
            frontImage.setImageBitmap(front);
        } else {
            File frontFile = new File(getActivity().getCacheDir() + "/front.jpeg");
            if (frontFile.exists()) {
                ImageView frontImage = (ImageView) view
                        .findViewById(R.id.id_image_front);
                frontImage.setImageBitmap(EpaCommonUtils.decodeSampledBitmapFromFile(frontFile, (int) (60 * density), (int) (40 * density)));
            }
        }

        if (PreCheckManager.getInstance().idCardInfo != null && PreCheckManager.getInstance().idCardInfo.getBackImage() != null) {
            ImageView backImage = (ImageView) view.findViewById(R.id.id_image_back);
            Bitmap back = PreCheckManager.getInstance().idCardInfo.getBackImage();
            backImage.setImageBitmap(back);
        } else {
            File backFile = new File(getActivity().getCacheDir() + "/back.jpeg");
            if (backFile.exists()) {
                ImageView backImage = (ImageView) view
                        .findViewById(R.id.id_image_back);
                backImage.setImageBitmap(EpaCommonUtils.decodeSampledBitmapFromFile(backFile, (int) (60 * density), (int) (40 * density)));
            }
        }

        TextView idNo = (TextView) view.findViewById(R.id.advanced_auth_id_result);

        // A missing key falls back to an empty string, but getArguments() is used without a null
        // check, so this fragment must be created with setArguments.
        idNo.setText(getArguments().getString("idNo", ""));
        TextView certDate = (TextView) view.findViewById(R.id.advanced_auth_cert_result);

        String startDate = getArguments().getString("certValidityStart", "");
        String endDate = getArguments().getString("certValidityEnd", "");
        // With both dates missing the text is just "-".
        certDate.setText(startDate + "-" + endDate);

        view.findViewById(R.id.reCapture).setOnClickListener(this);
        EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode03));

        return view;
    }
}
