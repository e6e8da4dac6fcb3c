package com.mivaro.mobile.epa.screeninsurance.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivaro.mobile.epa.kits.share.QQIShare;

/**
 * A web page to a QQ friend. QQ takes image links only, so the bitmap is kept but not sent.
 */
public class ShareQQ extends QQIShare implements ScreenInsuranceShare {
    public ShareQQ(Activity activity, String title, String description, String url, Bitmap bitmap) {
        super(activity, title, description, url);
        this.bitmap = bitmap;
    }
}
