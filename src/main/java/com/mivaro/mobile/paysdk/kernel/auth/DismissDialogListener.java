package com.mivaro.mobile.paysdk.kernel.auth;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class DismissDialogListener implements View.OnClickListener{

    DismissDialogListener(AuthGuideActivity authActivity) {

    }

    @Override
    public void onClick(View view) {
        CustomDialog2.dismissDialog();
    }
}
