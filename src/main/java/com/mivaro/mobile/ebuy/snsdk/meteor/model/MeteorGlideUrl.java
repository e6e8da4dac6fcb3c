package com.mivaro.mobile.ebuy.snsdk.meteor.model;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.URL;

public class MeteorGlideUrl extends GlideUrl {

    private static final String TAG = "MeteorGlideUrl";

    private String mUrl;

    public MeteorGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    public static MeteorGlideUrl build(String url) {
        return new MeteorGlideUrl(url);
    }

    /**
     * Keys the cache by path plus query only (URL.getFile), so the same path on different hosts or
     * schemes shares one entry. Empty or unparseable URLs fall back to the superclass key.
     */
    private String getMyCacheKey() {
        if (! TextUtils.isEmpty(mUrl)) {
            try {
                URL tempUrl = new URL(mUrl);
                return tempUrl.getFile();
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, "MeteorGlideUrl getCacheKey exception");
                }
            }
        }
        return super.getCacheKey();
    }

    @Override
    public String getCacheKey() {
        return getMyCacheKey();
    }
}
