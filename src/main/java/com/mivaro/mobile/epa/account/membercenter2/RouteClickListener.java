package com.mivaro.mobile.epa.account.membercenter2;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

class RouteClickListener implements View.OnClickListener {
    final MemberCenterHomeFragment fragment;

    RouteClickListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Read when the click happens, so the latest message route is used.
        String route = fragment.messageInfo.getUrl();
        // Empty routes and routes that fail the router rule are ignored, and the tap does nothing.
        if (!TextUtils.isEmpty(route) && PageRouterProxy.isMatchPageRouterRule(route)) {
            PageRouterUtil.getInstance().gotoPageWithFlag(fragment.getActivity(), route, true);
        }
    }
}
