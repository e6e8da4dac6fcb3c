package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class NewAuthConfirmListener
        implements View.OnClickListener
{

    NewAuthConfirmListener(NewAuthWapActivity activity) {
    }

    public void onClick(View v)
    {
        CustomDialog2.dismissDialog();
    }
}
