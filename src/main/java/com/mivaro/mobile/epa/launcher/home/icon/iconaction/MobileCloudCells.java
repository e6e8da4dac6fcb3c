/*
 * Handles a tap on the mobile cloud payment icon. When the current user has a bound mobile number,
 * it records a click statistic and opens the mobile cloud flow. Otherwise it shows a confirm
 * dialog asking the user to fill in account information, and that dialog's right button opens the
 * binding screen.
 */
package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.activate.MobileBindedActivity;
import com.mivaro.mobile.epa.ui.dialog.ConfirmDialog;
import com.mivaro.mobile.epa.utils.MobileCloudUtils;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * 类说明:移动云缴费
 *
 */
public class MobileCloudCells extends BaseIconAction {

    @Override
    public void gotoTargetActivity(final FragmentActivity activity, String key, String statisticsValue) {
        if (EPApp.getInstance().getUserInfo().hasBindMobile()) {
            StatisticsUtils.onEvent("clickno", ResourceUtils.getString(R.string.statistics_mobilecloud));
            MobileCloudUtils.open(activity);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", ResourceUtils.getString(R.string.account_fill_info));
            bundle.putString("leftBtnTxt", ResourceUtils.getString(R.string.account_fill_later));
            bundle.putString("rightBtnTxt", ResourceUtils.getString(R.string.account_fill_immedialely));
            ConfirmDialog.showDialog(activity.getSupportFragmentManager(), bundle);
            // The listener is attached after showDialog through ConfirmDialog's static API. It
            // starts MobileBindedActivity for a result with request code 101 on the host activity,
            // so the result returns to that activity, and then it closes the dialog.
            ConfirmDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MobileBindedActivity.class);
                    activity.startActivityForResult(intent, 101);
                    ConfirmDialog.dismissDialog();
                }
            });
        }
    }
}
