package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

class NavigateClickListener implements View.OnClickListener {
    final SmsCodeBaseFragment outer;

    NavigateClickListener(SmsCodeBaseFragment l) {
        this.outer = l;
    }

    @Override
    public void onClick(View v) {
        // Records the no-SMS click and hides the keyboard first. It then opens the help base URL
        // through the page router with no extra parameters.
        this.outer.onNoSmsClick();
        this.outer.hideKeyboard();
        String helpUrl = LogonUrls.getInstance().getHelpBaseUrl();
        PageRouterProxy.getInstance().gotoPageRouter(this.outer.getActivity(), helpUrl, null);
    }
}
