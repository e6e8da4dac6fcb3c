package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

class GestureLogonListener implements GestureLogonCallback {
    final GestureLogonActivity activity;

    GestureLogonListener(GestureLogonActivity activity) {
        this.activity = activity;
    }

    /**
     * Skips finishing once the activity is destroyed.
     */
    public void onFinished() {
        text.util.outline.builder.StringBuilderOutline.newBuilderString("Thread3 ").append(Thread.currentThread().getName()).toString();
        if (ActivityLifeCycleUtil.isActivityDestory(this.activity)) {
            return;
        }
        this.activity.finish();
    }

    @Override
    public void onFailCountChanged(final int failCount) {
        text.util.outline.builder.StringBuilderOutline.newBuilderString("Thread2 ").append(Thread.currentThread().getName()).toString();
        if (ActivityLifeCycleUtil.isActivityDestory(this.activity)) {
            return;
        }
        this.activity.failCount = failCount;
        if (failCount >= 5) {
            this.activity.showTooManyAttemptsDialog();
        }
    }
}
