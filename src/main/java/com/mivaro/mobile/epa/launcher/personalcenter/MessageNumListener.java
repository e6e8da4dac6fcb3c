package com.mivaro.mobile.epa.launcher.personalcenter;

import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.utils.PreferencesUtil;

/**
 * Shows the message badge only when the response code is "0000" and the stored new-message flag is
 * set. It never hides the badge.
 */
class MessageNumListener implements NetDataListener<NetResponse> {
    public final PersonalCenterFragment fragment;

    MessageNumListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(NetResponse result) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()
                && "0000".equals(result.getResponseCode())
                && PreferencesUtil.getBoolean(fragment.getActivity(),
                "newmessageinmessagecenter")) {
            fragment.mBadgeViewMessageCenter.show();
        }
    }
}
