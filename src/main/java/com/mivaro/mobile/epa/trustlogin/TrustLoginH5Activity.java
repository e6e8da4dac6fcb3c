package com.mivaro.mobile.epa.trustlogin;

import android.os.Bundle;

import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.webview.H5UCBaseActivity;

@Deprecated
public class TrustLoginH5Activity extends H5UCBaseActivity {
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // The login url carries the target url as a query parameter. It is put into the intent
        // before super.onCreate runs.
        String url = ServerUrls.getInstance().passportLoginUrl + "&targetUrl=" + ServerUrls.getInstance().fiappUrl;
        getIntent().putExtra("url", url);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing once the page is destroyed.
        ProgressDialog2.dismissProgress();
    }
}
