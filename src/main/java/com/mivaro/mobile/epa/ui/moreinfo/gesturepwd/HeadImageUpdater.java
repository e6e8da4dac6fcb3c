package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

class HeadImageUpdater implements UpdateCallback {
    final GestureLogonActivity activity;

    HeadImageUpdater(GestureLogonActivity activity) {
        this.activity = activity;
    }

    /**
     * header must be a String URL. The view may be missing, so it is checked before loading.
     */
    @Override
    public void onUpdate(Object header) {
        String headerUrl = (String)header;
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }

        if(activity.headShotImageView != null) {
            LoadImageSetBackground.loadHeadImageByVolley(activity.headShotImageView, headerUrl, R.drawable.ic_head_portrait);//头像加载
        }
    }
}
