package com.mivaro.mobile.epa.ui.moreinfo.account;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * The reply to user/updateAddress.do: on success the picked province, city and county are kept
 * in the current info (the fields the account page shows the address from); otherwise the
 * server's message is shown.
 */
class AddressUpdateListener implements UpdateCallback<ApiResponse> {

    final AccountInfoFragment fragment;

    AddressUpdateListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(ApiResponse response) {
        if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            fragment.saveAddress(fragment.province, fragment.city, fragment.county);
        } else {
            ToastUtil.showMessage(response.getResponseMsg());
        }
    }
}
