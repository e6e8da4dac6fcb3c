package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

class GestureLogonListener implements GestureLogonCallback {
    final GestureLogonActivity gestureActivity;

    GestureLogonListener(GestureLogonActivity activity) {
        this.gestureActivity = activity;
    }

    /**
     * Skips finishing once the activity is destroyed.
     */
    public void onFinished() {
        generated.outline.text.support.StringBuilderOutline.newBuilderString("Thread3 ").append(Thread.currentThread().getName()).toString();
        if (ActivityLifeCycleUtil.isActivityDestory(this.gestureActivity)) {
            return;
        }
        this.gestureActivity.finish();
    }

    public void onFailCountChanged(final int failCount) {
        generated.outline.text.support.StringBuilderOutline.newBuilderString("Thread2 ").append(Thread.currentThread().getName()).toString();
        if (ActivityLifeCycleUtil.isActivityDestory(this.gestureActivity)) {
            return;
        }
        this.gestureActivity.failCount = failCount;
        if (failCount >= 5) {
            this.gestureActivity.showTooManyAttemptsDialog();
        }
    }
}
