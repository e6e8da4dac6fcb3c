package com.mivaro.mobile.epa.network.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.task.ImageSaver;

/**
 * Saves the web view capture as "network_check_ip_img" and shows a toast for success or failure.
 * It passes the base context rather than the activity.
 */
class QueryIpSavePictureListener implements View.OnClickListener {
    final NetworkQueryIPActivity activity;
    final PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        // The menu closes before the capture is taken.
        popupWindow.dismiss();
        // 保存截图到本地
        ToastUtil.showMessage(activity, activity.getString(ImageSaver.saveScreenshot(activity.getBaseContext(), activity.webView, "network_check_ip_img", null) ? R.string.network_detection_sdk_save_picture_success : R.string.network_detection_sdk_save_picture_fail));
    }

    QueryIpSavePictureListener(NetworkQueryIPActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
