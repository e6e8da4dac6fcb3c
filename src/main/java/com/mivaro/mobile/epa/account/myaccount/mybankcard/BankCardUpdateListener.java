package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Shows the server message as a toast for a failed response. Nothing is shown once the fragment or
 * its activity is no longer valid.
 */
class BankCardUpdateListener implements UpdateCallback {
    final BankCardFragment.BankCardListCallback fragmentHolder;

    BankCardUpdateListener(BankCardFragment.BankCardListCallback holder) {
        fragmentHolder = holder;
    }

    @Override
    public void onUpdate(Object netRetrunObj) {
        final ApiResponse responseObj = (ApiResponse) netRetrunObj;
        if (!CommonUtils2.isActivityOrFragmentInvalid(fragmentHolder.fragment.getActivity(),
                fragmentHolder.fragment)) {

            // "0000" counts as success. A failure code with an empty message shows nothing.
            if (responseObj != null && !"0000".equals(responseObj.getResponseCode())
                    && !TextUtils.isEmpty(responseObj.getResponseMsg())) {
                ToastUtil.showMessage(responseObj.getResponseMsg());
            }
        }
    }

}
