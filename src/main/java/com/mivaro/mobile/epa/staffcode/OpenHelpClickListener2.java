package com.mivaro.mobile.epa.staffcode;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.config2.EndpointConfig;

/**
 * Opens the smfkHelpUrl help page in H5UCBaseActivity, passing a cache extra set to true.
 */
class OpenHelpClickListener2 implements android.view.View.OnClickListener {

    final NoPayRecordFragment fragment;

    OpenHelpClickListener2(NoPayRecordFragment noPayRecordFragment) {
        super();
        fragment = noPayRecordFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), H5UCBaseActivity.class);
        intent.putExtra("url", EndpointConfig.getInstance().smfkHelpUrl);
        intent.putExtra("cache", true);
        fragment.startActivity(intent);
    }

}
