package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * Receives the head image path asynchronously, cast to String. The view is not touched once the
 * activity is finishing or before the view is bound.
 */
class HeadImageCallback implements UpdateCallback {
    final HomePageFingerprintGuideActivity activity;

    HeadImageCallback(HomePageFingerprintGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object data) {
        String headImagePath = (String) data;
        if (!activity.isFinishing() && activity.headImageView != null) {
            LoadImageSetBackground.loadHeadImageByVolley(activity.headImageView, headImagePath, R.drawable.ic_head_portrait);
        }
    }
}
