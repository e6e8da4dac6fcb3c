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
 * Same agreement-and-capture page as NoneCheckedFragment. Here the upload result chooses between
 * the checking page, success, a login exit and a message.
 */
public class RealManCheckedFragment extends BaseStatisticsFragment implements View.OnClickListener {

    /**
     * Sent with every upload from this page, including retries from the failure dialog.
     */
    UomBean uom = new UomBean("xdhs", "JR01050500210009001D", "HSLoanRealManCheckedFragment");

    private TextView nextButton;

    /**
     * Package-visible so RealManCheckedConfirm can pass it. The retry button reuses it, so
     * repeated failures come back here.
     */
    IdentityRequests.VerifyCallback requestCallback = new IdentityRequests.VerifyCallback() {
        @Override
        public void onSuccess(BaseResponseBean responseBean) {
            // The lifecycle check comes first here, so a destroyed fragment returns before the
            // progress dialog is dismissed.
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), RealManCheckedFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Parsed for every response, since several branches read the bean's code, message and
            // flag.
            IdCardInfoBean idCardInfoBean = new IdCardInfoBean(responseBean.getJson());
            // The pre-check screen is closed whatever the result.
            PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            // Order matters. A541 is read from the parsed bean and checked first, while A544 and
            // 5015 are read from responseBean itself.
            if ("A541".equals(idCardInfoBean.getResponseCode())) {
                EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode09));
                ((HSLoanActivity) getActivity()).showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
            } else if ("A544".equals(responseBean.getResponseCode())) {
                // Shows the server message with a single button and no listener, so the user stays
                // here.
                CustomAlertDialog.showNoTitleRightBtn(getActivity().getFragmentManager(), responseBean.getResponseMsg(), "确定", null, false);
            } else if ("0000".equals(idCardInfoBean.getResponseCode())) {
                // A 0000 code alone is not success: verifyApplySuccess must be the string "true".
                // Otherwise the bean's message is shown.
                if ("true".equals(idCardInfoBean.verifyApplySuccess))  {
                    EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode07));
                    ((HSLoanActivity) getActivity()).showFragment(new SuccessFragment(), "ADVANCEAUTHRESULT", true);
                } else {
                    EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode08));
                    ToastUtil.showMessage(idCardInfoBean.getResponseMsg());
                }
            } else if ("5015".equals(responseBean.getResponseCode())) {
                ((HSLoanActivity) getActivity()).setResultCode(LoanResult.NEED_LOGON);
                // NEED_LOGON is set first, then the whole activity finishes.
                getActivity().finish();
            } else {
                // Any other code records the same page event as a failed 0000 and shows the bean's
                // message.
                EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode08));
                ToastUtil.showMessage(idCardInfoBean.getResponseMsg());
            }
        }

        @Override
        public void fail(String message) {
            // The failure dialog sits on the pre-check activity, so nothing is shown once that
            // activity is destroyed.
            if (CommonUtils2.isIdCardActivityDestroyed()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Cancel closes the pre-check. Retry uploads again with the same callback, so repeated
            // failures return here.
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

    public RealManCheckedFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_real_man_checked)
                , getString(R.string.hsloan_statistics_page_real_man_checked_title));
        View rootView = inflater.inflate(R.layout.hsloan_fragment_realmanchecked, null);
        nextButton = rootView.findViewById(R.id.toCardId);
        nextButton.setOnClickListener(this);
        //同意协议按钮
        CheckBox checkBox = rootView.findViewById(R.id.checkBox);
        // The next button follows the agreement box, and unchecking disables it again.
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
        EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode04));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // With album upload on, a choice dialog comes first. Otherwise the pre-check starts
        // straight away.
        if (SwitchCache.isIdcardAlbumEnabled()) {
            // Built once and reused by later dialogs.
            if (null == albumClickListener)
                albumClickListener = new RealManAlbumListener(this);
            if (null == retryClickListener)
                retryClickListener =  new RealManRetryListener(this);
            AdvancedAuthIdOcrPickDialog.showPickDialog(getActivity().getFragmentManager(), retryClickListener, albumClickListener);
        } else {
            // 数据埋点
            EpaCommonUtils.trackClickWithCategory(getString(R.string.hsloan_statistics_page_real_man_checked),
                    getString(R.string.hsloan_modid_real_man_checked), getString(R.string.hsloan_click_page_real_man_checked));
            EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode05));
            PreCheckManager.getInstance().start(getActivity(), new RealManCheckedConfirm(this));
        }
    }

    /**
     * Restarts the pre-check rather than showing a dialog. It is package-visible for
     * RealManRetryListener.
     */
    final void showConfirmDialog() {
        PreCheckManager.getInstance().start(getActivity(), new RealManCheckedConfirm(this));
    }
}
