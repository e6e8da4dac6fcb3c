package com.mivaro.mobile.epa.launcher.personalcenter;

import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.assets.LoanBean;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.AmountUtil;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ResUtil;

/**
 * Fills the loan line and stores the LoanBean on the fragment. The code "9440" means no loan
 * account and shows "not opened".
 */
class LoanQueryListenner implements NetDataListener<NetResponse> {
    final PersonalCenterFragment fragment;

    LoanQueryListenner(PersonalCenterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onUpdate(NetResponse result) {
        LoadingDialog.dismissLoading();
        if (fragment.getActivity() != null
                && !fragment.isDetached()
                && !fragment.getActivity()
                .isFinishing()) {
            if ("5015".equals(result.getErrorCode())) {
                LoginNavigator.handleLogonError(fragment.getActivity());
            } else if ("9440"
                    .equals(result.getErrorCode())) {
                fragment.mBrokenLoan.setText(ResUtil.getString(R.string.loan_no_open));
            } else {
                if (TextUtils.isEmpty(result.getErrorMessage())
                        && result.getData() != null
                        && result.getData() instanceof LoanBean) {

                    fragment.loanBean = (LoanBean) result.getData();
                    fragment.mBrokenLoan.setText(AmountUtil.formatAmount(fragment.loanBean.getAmount()) + ResUtil.getString(R.string.yuan));
                }
            }
        }
    }
}
