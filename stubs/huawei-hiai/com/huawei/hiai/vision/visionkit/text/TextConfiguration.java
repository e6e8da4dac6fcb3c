// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.text): the text detector's settings, sent to the engine as JSON: the region of the
// image to read.
package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Rect;

public class TextConfiguration {
    private Rect roi;

    public Rect getROI() {
        return roi;
    }

    public void setROI(Rect roi) {
        this.roi = roi;
    }
}
