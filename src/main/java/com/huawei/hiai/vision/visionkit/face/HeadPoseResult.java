package com.huawei.hiai.vision.visionkit.face;

import com.google.gson.annotations.SerializedName;

/**
 * Define the HeadPoseResult fields.
 *
 */
public class HeadPoseResult {
    /**
     * The headpose detection result,DEGREE_0/DEGREE_90/DEGREE_180/DEGREE_270
     */
    @SerializedName("headpose") private int headpose = 0;

    /**
     * The confidence value after headpose detection.
     */
    @SerializedName("confidence") private float confidence = 0;

    /**
     * Get the headpose detection confidence.
     *
     * @return The confidence value after headpose detection.
     */
    public float getConfidence() {
        // 0 until set, which cannot be told apart from a real zero confidence.
        return confidence;
    }

    /**
     * Get the headpose detection result.
     *
     * @return The headpose detection result
     */
    public int getHeadpose() {
        // 0 until set; the DEGREE_ values in the field comment are not defined in this class.
        return headpose;
    }

    /**
     * Set the headpose detection confidence.
     *
     * @param confidence The confidence value after headpose detection.
     */
    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    /**
     * Set the headpose detection result.
     *
     * @param headpose The headpose detection result.
     */
    public void setHeadpose(int headpose) {
        // Stored without checking it against any orientation value.
        this.headpose = headpose;
    }
}
