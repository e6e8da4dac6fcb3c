// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.common): a rectangle in an image, as the engine reports it (JSON via Gson).
package com.huawei.hiai.vision.visionkit.common;

import com.google.gson.annotations.SerializedName;

public class BoundingBox {
    @SerializedName("left") private int left;
    @SerializedName("top") private int top;
    @SerializedName("width") private int width;
    @SerializedName("height") private int height;

    public BoundingBox(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
