package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class NewAuthCloseListener
        implements View.OnClickListener
{
    final NewAuthWapActivity activity;

    NewAuthCloseListener(NewAuthWapActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        activity.setResult(2);
        this.activity.finish();
    }
}
