package com.mivaro.mobile.epa.network.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.task.ImageSaver;

/**
 * Saves a screenshot of the check results as "network_check_context_img". The menu closes first on
 * every path.
 */
class SavePictureClickListener implements View.OnClickListener {
    final NetWorkPingCheckActivity activity;
    final PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // Saving is refused until a check has produced output.
        if (activity.output == null || activity.output.length() == 0) {
            ToastUtil.showMessage(activity, R.string.network_detection_sdk_check_save_picture);

            return;
        }
        // A disabled quick-check button counts as a check still running, so the capture would be
        // incomplete.
        if (activity.quickCheckButton != null && !activity.quickCheckButton.isEnabled()) {
            ToastUtil.showMessage(activity, R.string.network_detection_sdk_doing_check_save_picture);
            return;
        }
        // 保存截图到本地
        int saveResId;
        // A toast reports the result either way.
        if (ImageSaver.saveScreenshot(activity, activity.contentView, "network_check_context_img", activity.scrollView)) {
            saveResId = R.string.network_detection_sdk_save_picture_success;
        } else {
            saveResId = R.string.network_detection_sdk_save_picture_fail;
        }
        ToastUtil.showMessage(activity, saveResId);
    }

    SavePictureClickListener(NetWorkPingCheckActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
