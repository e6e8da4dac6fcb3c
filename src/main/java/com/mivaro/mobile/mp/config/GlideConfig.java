package com.mivaro.mobile.mp.config;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.util.SMPLog;

public class GlideConfig {

    /**
     * 配置Glide
     */
    public static void config(Application application) {
        // Glide's setTagId throws if called twice or after the first Glide request, so call this
        // early; failures are only logged.
        try {
            //配置keyTagId
            ViewTarget.setTagId(R.string.glide_tag_id);
        } catch (Exception e) {
            SMPLog.e(e.toString());
        }
    }
}
