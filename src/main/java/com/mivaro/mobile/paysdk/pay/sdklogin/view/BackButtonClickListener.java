package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
  final SdkAccountWapActivity activity;

  BackButtonClickListener(SdkAccountWapActivity wapActivity) {
    activity = wapActivity;
  }

  public void onClick(View v) {
    // Steps back through page history first and closes the activity only when no history remains.
    if (activity.webView.canGoBack()) {
      activity.webView.goBack();
    } else {
      activity.finish();
    }
  }
}
