package com.unicom.xiaowo.account.shield.ui;

/**
 * Stops the spinner and re-enables exactly the views LoadingStartTask disabled, skipping null
 * ones.
 */
class LoadingStopTask implements Runnable {

    final LoginActivity activity;
    LoadingStopTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.stopAnimation();
        }
        if (activity.mCb_check != null) {
            activity.mCb_check.setEnabled(true);
        }
        if (activity.mTv_switch != null) {
            activity.mTv_switch.setEnabled(true);
        }
        if (activity.mTv_agree != null) {
            activity.mTv_agree.setEnabled(true);
        }
        if (activity.mSubmitLayout != null) {
            activity.mSubmitLayout.setEnabled(true);
        }
    }
}
