package com.mivaro.mobile.epa.modifymobile.activity;

import android.view.View;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

class ChangeMobileTipListener implements View.OnClickListener {
    final MmCheckMethodsActivity activity;

    ChangeMobileTipListener(MmCheckMethodsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        CustomAlertDialog.showNoTitleRightBtn(
                activity.getFragmentManager(),
                "\u8bf7\u5230\u7535\u8111\u7aef\u7533\u8bf7\u4eba\u5de5\u670d\u52a1\u6362\u7ed1\u624b\u673a\uff01",
                "", null, false);
    }
}
