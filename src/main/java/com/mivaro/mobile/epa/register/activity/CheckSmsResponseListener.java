package com.mivaro.mobile.epa.register.activity;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.register.support.HeadImagePrefs;

class CheckSmsResponseListener implements NetDataListener {
    final RmCheckSMSActivity activity;

    CheckSmsResponseListener(RmCheckSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object value) {
        EPABean bean = (EPABean) value;
        if (bean != null && "0000".equals(bean.getResponseCode())) {
            String headImage = "";
            if (!TextUtils.isEmpty(activity.headImageCode) && HeadImagePrefs.headImageCache != null && HeadImagePrefs.headImageCache.containsKey(activity.headImageCode)) {
                headImage = HeadImagePrefs.headImageCache.get(activity.headImageCode);
            }
            if (!TextUtils.isEmpty(headImage)) {
                HeadImagePrefs.saveHeadImageUrl(activity, headImage);
                HeadImagePrefs.headImageCache = null;
            }
        }
    }
}
