package com.huawei.hiai.vision.visionkit.image.detector;

import com.google.gson.annotations.SerializedName;

/**
 * AestheticsScore class which is used for scoring the image.
 *
 */
public class AestheticsScore {
    /**
     * The image score.
     */
    @SerializedName("score") private float mScore = 0;

    /**
     * Get image scores.
     *
     * @return image score.
     */
    public float getScore() {
        // 0 until set, so an unscored instance looks the same as a real score of 0.
        return mScore;
    }

    /**
     * Set image scores.
     *
     * @param score The image score.
     */
    public void setScore(float score) {
        this.mScore = score;
    }
}
