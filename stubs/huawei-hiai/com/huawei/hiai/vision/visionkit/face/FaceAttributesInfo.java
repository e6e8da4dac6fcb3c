// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.face): the attributes the engine reads from a face (JSON via Gson).
package com.huawei.hiai.vision.visionkit.face;

import com.google.gson.annotations.SerializedName;

public class FaceAttributesInfo {
    @SerializedName("age") private int age;
    @SerializedName("gender") private int gender;
    @SerializedName("glasses") private int glasses;
    @SerializedName("smile") private int smile;

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getGlasses() {
        return glasses;
    }

    public int getSmile() {
        return smile;
    }
}
