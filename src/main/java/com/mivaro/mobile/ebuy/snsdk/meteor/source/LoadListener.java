package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.view.View;

/**
 * Told when an image load ends: the target view (null when the load had none) and what was
 * loaded, or an ImageInfo that marks a failed or cancelled load.
 */
public interface LoadListener {

    void onLoadCompleted(View view, ImageInfo imageInfo);
}
