package com.mivaro.mobile.epa.heshenloan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.epa.hsloan.bean.BaseResponseBean;
import com.mivaro.mobile.epa.hsloan.bean.IdCardInfoBean;
import com.mivaro.mobile.epa.hsloan.cache.SwitchCache;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanTreatyActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;
import text.CommonUtils2;

/**
 * Page where the user accepts the agreement and starts ID card capture. The upload result leads to
 * the ID result page, a login exit, or a message.
 */
public class NoneCheckedFragment extends BaseStatisticsFragment implements View.OnClickListener {

    /**
     * Sent with every upload from this page, including retries from the failure dialog, so they
     * all share one tracking identity.
     */
    UomBean uom = new UomBean("xdhs", "JR01050500210009001B", "HSLoanNoneCheckedFragment");

    private TextView nextButton;

    /**
     * Package-visible so NoneCheckedConfirm can hand this same callback to the upload. The retry
     * button reuses it, so repeated failures keep coming back here.
     */
    IdentityRequests.VerifyCallback requestCallback = new IdentityRequests.VerifyCallback() {
        @Override
        public void onSuccess(BaseResponseBean responseBean) {
            // The progress dialog is dismissed before the lifecycle check, so it closes even when
            // the fragment is already gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), NoneCheckedFragment.this)) {
                return;
            }
            // The pre-check screen is closed for every response code before branching.
            PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            if ("0000".equals(responseBean.getResponseCode())) {
                // Only a 0000 response is parsed into card fields. The ID number and validity
                // dates go to IdResultFragment as arguments.
                IdCardInfoBean idCardInfoBean = new IdCardInfoBean(responseBean.getJson());
                Bundle bundle = new Bundle();
                bundle.putString("idNo", idCardInfoBean.idNo);
                bundle.putString("certValidityStart", idCardInfoBean.certValidityStart);
                bundle.putString("certValidityEnd", idCardInfoBean.certValidityEnd);
                IdResultFragment idResultFragment = new IdResultFragment();
                idResultFragment.setArguments(bundle);
                ((HSLoanActivity) getActivity()).showFragment(idResultFragment, "IDRESULT", true);
            } else if ("A544".equals(responseBean.getResponseCode())) {
                // Shows the server message. The only button has no listener, so the user stays on
                // this page.
                CustomAlertDialog.showNoTitleRightBtn(getActivity().getFragmentManager(), responseBean.getResponseMsg(), "确定", null, false);
            } else if ("5015".equals(responseBean.getResponseCode())) {
                ((HSLoanActivity) getActivity()).setResultCode(LoanResult.NEED_LOGON);
                // The result code is set first, then the whole activity ends.
                getActivity().finish();
            } else {
                ToastUtil.showMessage(responseBean.getResponseMsg());
            }
        }

        @Override
        public void fail(String message) {
            // The failure dialog is shown over the pre-check activity, so nothing is done once
            // CommonUtils2 reports it destroyed.
            if (CommonUtils2.isIdCardActivityDestroyed()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Cancel closes the pre-check screen. Retry uploads again with the same callback and
            // uom, so a further failure lands here again.
            CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(), message,
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                        }
                    }, "再试一次",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HSLoanActivity) getActivity()).uploadOriginalIdCardImages(requestCallback, uom);
                        }
                    },
                    false);
        }
    };

    private View.OnClickListener albumClickListener;

    private View.OnClickListener retryClickListener;

    public NoneCheckedFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_none_checked), getString(R.string.hsloan_statistics_page_none_checked_title));
        View rootView = inflater.inflate(R.layout.hsloan_fragment_nonechecked, null);
        // Its enabled state follows the agreement box through the listener below.
        nextButton = rootView.findViewById(R.id.toCardId);
        nextButton.setOnClickListener(this);
        //同意协议按钮
        CheckBox checkBox = rootView.findViewById(R.id.checkBox);
        // Enablement mirrors the agreement box, and unchecking disables the button again.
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
        rootView.findViewById(R.id.treaty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), HSLoanTreatyActivity.class));
            }
        });
        EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode02));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // With album upload switched on, the user first chooses between capturing again and
        // picking from the album. Otherwise the pre-check starts at once.
        if (SwitchCache.isIdcardAlbumEnabled()) {
            // Both listeners are built once and reused by every later dialog.
            if (null == albumClickListener)
                albumClickListener = new NoneCheckedAlbumListener(this);
            if (null == retryClickListener)
                retryClickListener =  new NoneCheckedRetryListener(this);
            AdvancedAuthIdOcrPickDialog.showPickDialog(getActivity().getFragmentManager(), retryClickListener, albumClickListener);
        } else {
            // 数据埋点
            EpaCommonUtils.trackClickWithCategory(getString(R.string.hsloan_statistics_page_none_checked), getString(R.string.hsloan_modid_none_checked)
                    , getString(R.string.hsloan_click_page_none_checked));
            EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode05));

            // Same start as showConfirmDialog, but tracked here as a direct click.
            PreCheckManager.getInstance().start(getActivity(), new NoneCheckedConfirm(this));
        }
    }

    /**
     * Starts the pre-check again rather than showing a dialog. It is package-visible and final for
     * NoneCheckedRetryListener.
     */
    final void showConfirmDialog() {
        PreCheckManager.getInstance().start(getActivity(), new NoneCheckedConfirm(this));
    }
}
