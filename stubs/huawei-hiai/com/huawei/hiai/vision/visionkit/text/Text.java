// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.text): the text the engine read from an image (JSON via Gson).
package com.huawei.hiai.vision.visionkit.text;

import com.google.gson.annotations.SerializedName;

public class Text {
    @SerializedName("value") private String value;

    public String getValue() {
        return value;
    }
}
