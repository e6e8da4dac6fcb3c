package com.mivaro.mobile.epa.mobilerecharge.common;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final FragmentActivity hostActivity;

    PopupDismissClickListener(PopupWindow popupWindow, FragmentActivity hostActivity) {
        this.popupWindow = popupWindow;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the window alpha goes back to 1.0f.
        popupWindow.dismiss();
        ChargeHelper.setWindowAlpha(hostActivity, 1.0f);
    }
}
