package com.mivaro.service.ebuy.view.photoview.gestures;

import android.content.Context;
import android.os.Build;

public final class VersionedGestureDetector {

    public static GestureDetector newInstance(Context context,
                                              OnGestureListener listener) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        GestureDetector detector;

        // Every SDK version gets a FroyoGestureDetector; the version read above does not change
        // the choice.
        detector = new FroyoGestureDetector(context);

        detector.setOnGestureListener(listener);

        return detector;
    }
}
