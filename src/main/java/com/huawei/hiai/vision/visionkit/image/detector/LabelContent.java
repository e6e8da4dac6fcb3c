package com.huawei.hiai.vision.visionkit.image.detector;

import com.google.gson.annotations.SerializedName;

/**
 * Define the label content fields.
 *
 */
public class LabelContent {
    /**
     * Indicates the label ID.
     */
    @SerializedName("labelId") private int mLabelId = -1;

    /**
     * Indicates the probability.
     */
    @SerializedName("probability") private float mProbability = -1;

    /**
     * Get the label ID.
     *
     * @return The label ID.
     */
    public int getLabelId() {
        // -1 until set, marking content with no label ID.
        return mLabelId;
    }

    /**
     * Get the probability.
     *
     * @return The probability.
     */
    public float getProbability() {
        // -1 until set, so a negative value means no probability was stored.
        return mProbability;
    }

    /**
     * Set the label ID.
     *
     * @param labelId The label ID.
     */
    public void setLabelId(int labelId) {
        this.mLabelId = labelId;
    }

    /**
     * Set the probability.
     *
     * @param probability The probability.
     */
    public void setProbability(float probability) {
        // No range check; any float is stored.
        this.mProbability = probability;
    }
}
