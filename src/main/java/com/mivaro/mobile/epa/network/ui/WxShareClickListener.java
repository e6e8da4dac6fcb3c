package com.mivaro.mobile.epa.network.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.task.ImageSaver;

/**
 * Shares a screenshot of the check results. The menu closes first on every path.
 */
class WxShareClickListener implements View.OnClickListener {
    final NetWorkPingCheckActivity activity;
    final PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // There is nothing to share until a check has produced output.
        if (activity.output == null || activity.output.length() == 0) {
            ToastUtil.showMessage(activity, R.string.network_detection_sdk_not_check_wxshare);
            return;
        }
        // A disabled quick-check button counts as a check still running, so sharing is refused to
        // avoid a partial image.
        if (activity.quickCheckButton != null && !activity.quickCheckButton.isEnabled()) {
            ToastUtil.showMessage(activity, R.string.network_detection_sdk_doing_check_wxshare);
            return;
        }
        if (!ImageSaver.shareScreenshot(activity, activity.contentView, activity.scrollView)) {
            ToastUtil.showMessage(activity, R.string.network_detection_sdk_wxshare_fail);
        }
    }

    WxShareClickListener(NetWorkPingCheckActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
