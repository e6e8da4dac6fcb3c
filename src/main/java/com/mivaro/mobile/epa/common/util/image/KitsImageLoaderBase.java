package com.mivaro.mobile.epa.common.util.image;

import android.content.Context;

/**
 * Image loader of the kits screens (bank icons and the like).
 */
public abstract class KitsImageLoaderBase extends ImageLoaderConfig2 {

    protected KitsImageLoaderBase(Context context, int maxSize) {
        super(context, maxSize);
    }
}
