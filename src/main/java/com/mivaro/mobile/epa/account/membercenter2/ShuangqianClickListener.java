package com.mivaro.mobile.epa.account.membercenter2;

import android.view.View;

import com.mivaro.mobile.epa.account.membercenter.StatisticsTracker;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

class ShuangqianClickListener implements View.OnClickListener {
    final MemberCenterHomeFragment fragment;

    ShuangqianClickListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // doubleSignInfo is read when the click happens and must be non-null by then.
        PageRouterUtil.getInstance().gotoPageWithFlag(fragment.getActivity(),
                fragment.doubleSignInfo.getImageUrl(), true);
        StatisticsTracker.trackClick("9hkY", "shuangqian", null);
    }
}
