package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify

import android.app.Activity
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog

/**
 * Clicking cancel reports the cancel to RxdSmsVerifyActivity.resultCallback and closes the
 * activity.
 */
class CancelClickListener(private val activity: RxdSmsVerifyActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Once the activity is destroyed, all cleanup and the cancel callback are skipped.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // The caller hears of the cancel before the activity finishes.
        RxdSmsVerifyActivity.resultCallback.onCancel()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
