package com.mivaro.mobile.ebuy.snsdk.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded image as a drawable at the screen's density.
 */
public class SuningDrawable extends BitmapDrawable {

    public SuningDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
