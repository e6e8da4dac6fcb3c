package com.mivaro.mobile.epa.network.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.task.ImageSaver;

/**
 * Shares a capture of the IP page web view. No scroll view is passed, unlike the check page.
 */
class QueryIpWxShareListener implements View.OnClickListener {
    final NetworkQueryIPActivity activity;
    final PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // Only failure shows a toast; a successful share shows nothing.
        if (!ImageSaver.shareScreenshot(activity, activity.webView, null)) {
            // 分享图片失败
            ToastUtil.showMessage(activity, activity.getString(R.string.network_detection_sdk_wxshare_fail));
        }
    }

    QueryIpWxShareListener(NetworkQueryIPActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
