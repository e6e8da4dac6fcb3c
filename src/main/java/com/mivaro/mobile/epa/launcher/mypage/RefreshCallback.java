package com.mivaro.mobile.epa.launcher.mypage;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * 实现功能：请求成功后刷新MyPageFragment数据
 */
class RefreshCallback implements UpdateCallback {
    RefreshCallback(MyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object data) {
        ApiResponse response = (ApiResponse) data;
        if (CommonUtils2.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        // Results are applied only while the fragment is resumed and visible. Hidden or paused
        // fragments drop them.
        if (response != null && fragment.isResumed() && !fragment.isHidden()) {
            if ("0000".equals(response.getResponseCode())) {
                // User info is refreshed before assets are loaded.
                fragment.refreshUserInfo();
                fragment.loadAssets();
            } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }

    final MyPageFragment fragment;
}
