package com.mivaro.mobile.epa.trustlogin;

import android.content.Intent;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.cookie.StatisticsReporter;

class RegisterResponseListener implements UpdateCallback {
    final ReverseRegisterActivity activity;
    
    RegisterResponseListener(ReverseRegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onUpdate(Object msg) {
        ApiResponse apiResponse = (ApiResponse) msg;
        // Dismissed before the finishing check, so the dialog is closed even when the activity is
        // already going away.
        ProgressDialogManager.getInstance().dismissProgress();
        if (activity.isFinishing()) {
            return;
        }
        // A non-null error message means failure: only a toast is shown and the activity stays
        // open.
        if (apiResponse.getErrorMessage() != null) {
            ToastUtil.showMessage(apiResponse.getErrorMessage());
            return;
        }
        StatisticsReporter.legacyNoOp();
        if (activity.targetActivity != null) {
            Intent intent = new Intent(activity, activity.targetActivity);
            // Passes the launching intent's url extra on to targetActivity.
            if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().get("url") != null) {
                intent.putExtra("url", (String) activity.getIntent().getExtras().get("url"));
            }
            activity.startActivity(intent);
        }
        activity.setResult(200);
        activity.finish();
    }
}
