package com.mivaro.mobile.epa.common.util.image;

import android.content.Context;

public class KitsImageLoader extends KitsImageLoaderBase {

    public KitsImageLoader(Context context, int maxSize) {
        super(context, maxSize);
    }
}
