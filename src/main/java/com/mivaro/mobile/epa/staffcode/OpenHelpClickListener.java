package com.mivaro.mobile.epa.staffcode;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

class OpenHelpClickListener implements View.OnClickListener {

    final StaffCodeHomeFragment fragment;

    OpenHelpClickListener(StaffCodeHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the help page in the web view with "cache" set. This is the same page the activity's
     * fourth menu item opens.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), H5UCBaseActivity.class);
        intent.putExtra("url", EndpointConfig.getInstance().smfkHelpUrl);
        intent.putExtra("cache", true);
        fragment.startActivity(intent);
    }
}
