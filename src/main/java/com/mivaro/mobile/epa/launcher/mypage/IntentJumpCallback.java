package com.mivaro.mobile.epa.launcher.mypage;

import android.content.Intent;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * 跳转回调
 */
class IntentJumpCallback implements UpdateCallback {
    IntentJumpCallback(MyPageFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onUpdate(Object data) {
        ApiResponse response = (ApiResponse) data;
        // This returns before startActivity on a destroyed activity or detached fragment, which
        // would otherwise throw.
        if (CommonUtils2.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        if (response != null) {
            // The page opens only on code "0000". Any other code shows the server message, and a
            // null response does nothing.
            if ("0000".equals(response.getResponseCode())) {
                fragment.startActivity(intent);
            } else {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }

    final MyPageFragment fragment;
    final Intent intent;
}
