package com.unicom.xiaowo.account.shield.ui;

/**
 * Starts the spinner and disables the checkbox, the switch, the agreement text and the submit
 * button. Null views are skipped. LoadingStopTask undoes this.
 */
class LoadingStartTask implements Runnable {

    final LoginActivity activity;
    LoadingStartTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.startAnimation();
        }
        if (activity.mCb_check != null) {
            activity.mCb_check.setEnabled(false);
        }
        if (activity.mTv_switch != null) {
            activity.mTv_switch.setEnabled(false);
        }
        if (activity.mTv_agree != null) {
            activity.mTv_agree.setEnabled(false);
        }
        if (activity.mSubmitLayout != null) {
            activity.mSubmitLayout.setEnabled(false);
        }
    }
}
