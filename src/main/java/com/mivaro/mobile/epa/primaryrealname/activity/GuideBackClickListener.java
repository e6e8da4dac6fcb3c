package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * The title back button goes through onBackPressed so the activity's back handling applies.
 */
class GuideBackClickListener implements View.OnClickListener {
    final PrnInfoChangeGuideActivity activity;

    GuideBackClickListener(PrnInfoChangeGuideActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
