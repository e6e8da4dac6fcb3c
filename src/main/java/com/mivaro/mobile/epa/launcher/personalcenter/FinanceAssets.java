package com.mivaro.mobile.epa.launcher.personalcenter;

import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.utils.AmountUtil;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ResUtil;

/**
 * Fills the finance amount line using the same error-code rules as AllAssets. It does not dismiss
 * the loading dialog.
 */
class FinanceAssets implements NetDataListener<NetResponse> {
    final PersonalCenterFragment fragment;
    FinanceAssets(PersonalCenterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onUpdate(NetResponse result) {

        if (fragment.getActivity() != null
                && !fragment.isDetached()
                && !fragment.getActivity()
                .isFinishing()) {
            if ("define_error".equals(result.getErrorCode())) {

            } else if ("5015".equals(result.getErrorCode())) {
                LoginNavigator.handleLogonError(fragment.getActivity());
            } else {

                if (TextUtils.isEmpty(result.getErrorMessage())) {

                    String amount = (String) result.getData();
                    if (!TextUtils.isEmpty(amount)) {
                        String actualText = AmountUtil.formatAmount(amount)
                                + ResUtil.getString(R.string.yuan);
                        fragment.mTotalFinanceAmount.setText(actualText);
                    }
                }
            }
        }
    }
}
