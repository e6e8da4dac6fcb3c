package com.mivaro.mobile.paysdk.kernel.auth;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class AuthGuideCancelListener implements View.OnClickListener {

    final AuthGuideActivity authActivity;

    AuthGuideCancelListener(AuthGuideActivity activity) {
        authActivity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomDialog2.dismissDialog();
        authActivity.setResult(2);
        authActivity.finish();
    }
}
