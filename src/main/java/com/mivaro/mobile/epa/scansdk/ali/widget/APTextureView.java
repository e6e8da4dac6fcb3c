package com.mivaro.mobile.epa.scansdk.ali.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The view the scan service shows the camera preview on.
 */
public class APTextureView extends TextureView {

    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
