package com.mivaro.mobile.epa.screeninsurance.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivaro.mobile.epa.kits.share.WXTimelineShare;

/**
 * Share type 1: a web page to the WeChat timeline.
 */
public class ShareTypeOne extends WXTimelineShare implements ScreenInsuranceShare {
    public ShareTypeOne(Activity activity, String title, String description, String url, Bitmap bitmap) {
        super(activity, title, description, url, bitmap);
    }
}
