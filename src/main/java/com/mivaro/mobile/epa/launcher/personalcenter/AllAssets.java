package com.mivaro.mobile.epa.launcher.personalcenter;

import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.AmountUtil;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ResUtil;

/**
 * Fills the all-assets line. Results are ignored once the host activity is gone, detached or
 * finishing.
 */
class AllAssets implements NetDataListener<NetResponse> {
    final PersonalCenterFragment fragment;
    AllAssets(PersonalCenterFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onUpdate(NetResponse result) {
        LoadingDialog.dismissLoading();
        if (fragment.getActivity() != null
                && !fragment.isDetached()
                && !fragment.getActivity().isFinishing()) {
            // "define_error" is silently ignored, and "5015" sends the user to the logon error
            // handling. The amount is shown only when there is no error message and the data is
            // non-empty.
            if ("define_error".equals(result.getErrorCode())) {
            } else if ("5015".equals(result.getErrorCode())) {
                LoginNavigator.handleLogonError(fragment.getActivity());
            } else {
                if (TextUtils.isEmpty(result.getErrorMessage())) {

                    String amount = (String) result.getData();
                    if (!TextUtils.isEmpty(amount)) {
                        String actualText = AmountUtil.formatAmount(amount) + ResUtil.getString(R.string.yuan);
                        fragment.mAllAssets.setText(actualText);
                    }
                }
            }
        }
    }
}
