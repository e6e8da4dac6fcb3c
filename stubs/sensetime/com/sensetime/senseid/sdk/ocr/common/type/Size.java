// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.ocr): the size of a camera frame.
package com.sensetime.senseid.sdk.ocr.common.type;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
