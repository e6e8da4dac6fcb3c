package com.mivaro.mobile.epa.ui.moreinfo.account;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * The reply to user/updateOccupation.do: on success the picked occupation is kept in the current
 * info (saveAccountName writes the field the career row shows); otherwise the server's message is
 * shown.
 */
class JobInfoUpdateListener implements UpdateCallback<ApiResponse> {

    final AccountInfoFragment fragment;

    JobInfoUpdateListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(ApiResponse response) {
        if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            fragment.saveAccountName(fragment.occupation);
        } else {
            ToastUtil.showMessage(response.getResponseMsg());
        }
    }
}
