package com.mivaro.mobile.epa.screeninsurance.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivaro.mobile.epa.kits.share.WXShare;

/**
 * Share type 0: a web page to a WeChat friend.
 */
public class ShareTypeZero extends WXShare implements ScreenInsuranceShare {
    public ShareTypeZero(Activity activity, String title, String description, String url, Bitmap bitmap) {
        super(activity, title, description, url, bitmap);
    }
}
