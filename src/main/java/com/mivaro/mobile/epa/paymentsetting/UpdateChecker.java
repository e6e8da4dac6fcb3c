package com.mivaro.mobile.epa.paymentsetting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;

/**
 * 更新检查
 */
public class UpdateChecker implements UpdateCallback {
    private FragmentActivity activity;
    private FragmentManager fragmentManager;

    public UpdateChecker(FragmentActivity activity,FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The response is cast but not inspected. Only the cached updateFlag decides: "01" and "02"
     * open the update dialog with false and true, and any other value shows a toast.
     */
    @Override
    public void onUpdate(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        // The progress dialog is dismissed before the activity check, so it closes even when the
        // activity is already gone.
        ProgressDialog2.dismissProgress();

        if (CommonUtils2.isActivityGone(this.activity)) {
            return;
        }

        //检查更新
        if ("01".equals(AppConfigBean.DefaultValues.updateFlag)) {
            new AppUpdateManager(activity).showUpdateDialog(false,fragmentManager);
        } else if ("02".equals(AppConfigBean.DefaultValues.updateFlag)) {
            new AppUpdateManager(activity).showUpdateDialog(true,fragmentManager);
        } else {
            ToastUtil.showMessage(R.string.no_need_update_toast_message);
        }

    }
}
