package com.huawei.hiai.vision.visionkit.image.detector;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describes a feature that is used to classify and detect images.
 *
 */
public class Label {
    /**
     * Classification ID of a feature.
     */
    @SerializedName("category") private int mCategory = -1;

    /**
     * Confidence of a classification result.
     */
    @SerializedName("categoryProbability") private float mCategoryProbability = -1;

    /**
     * Contents of the image label.
     */
    @SerializedName("labelContent") private List<LabelContent> mLabelContents = null;

    /**
     * Get the image classification ID.
     *
     * @return The image classification ID.
     */
    public int getCategory() {
        // -1 until set, marking a label with no classification.
        return mCategory;
    }

    /**
     * Get the image classification confidence.
     *
     * @return The confidence for image classification.
     */
    public float getCategoryProbability() {
        // -1 until set, so a negative value means no confidence was stored.
        return mCategoryProbability;
    }

    /**
     * Get the image label content.
     *
     * @return The image label content.
     */
    public List<LabelContent> getLabelContent() {
        // Returns the stored list itself; null until set or filled from the "labelContent" key.
        return mLabelContents;
    }

    /**
     * Set the image classification ID.
     *
     * @param category The image classification ID.
     */
    public void setCategory(int category) {
        this.mCategory = category;
    }

    /**
     * Set the image classification confidence.
     *
     * @param categoryProbability The confidence for image classification.
     */
    public void setCategoryProbability(float categoryProbability) {
        this.mCategoryProbability = categoryProbability;
    }

    /**
     * Set the image label content.
     *
     * @param labelContents The image label content.
     */
    public void setLabelContent(List<LabelContent> labelContents) {
        // Keeps the caller's list reference; later changes to it show through getLabelContent.
        this.mLabelContents = labelContents;
    }
}
