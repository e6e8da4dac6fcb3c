package com.huawei.hiai.vision.visionkit.face;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.common.BoundingBox;

/**
 * Define face comparison result information fields.
 *
 */
public class FaceCompareResult {
    /**
     * A BoundingBox that contains face information.
     */
    @SerializedName("faceRect1") private BoundingBox mFaceRect1;

    /**
     * A BoundingBox that contains face information.
     */
    @SerializedName("faceRect2") private BoundingBox mFaceRect2;

    /**
     * Details the isSamePerson field.
     */
    @SerializedName("isSamePerson") private boolean isSamePerson;

    /**
     * The score value after face comparison.
     */
    @SerializedName("score") private float mScore;

    /**
     * Leaves both rectangles null, isSamePerson false and the score 0.
     */
    public FaceCompareResult() {}

    /**
     * Get the bounding box of the first face in the original image.
     *
     * @return The bounding box of the first face in the original image.
     */
    public BoundingBox getFaceRect1() {
        return mFaceRect1;
    }

    /**
     * Get the bounding box of the second face in the original image.
     *
     * @return The bounding box of the second face in the original image.
     */
    public BoundingBox getFaceRect2() {
        return mFaceRect2;
    }

    /**
     * Get the score after face comparison.
     *
     * @return The score after face comparison.
     */
    public float getSocre() {
        // Spelled getSocre, but it returns the field bound to the "score" key.
        return mScore;
    }

    /**
     * Get whether the two are the same person.
     *
     * @return Whether the two are the same person.
     */
    public boolean isSamePerson() {
        // False unless set by a constructor, the setter or the "isSamePerson" key.
        return isSamePerson;
    }

    /**
     * Set the bounding box of the first face in the original image.
     *
     * @param faceRect1 The bounding box of the first face in the original image.
     */
    public void setFaceRect1(BoundingBox faceRect1) {
        this.mFaceRect1 = faceRect1;
    }

    /**
     * Set the bounding box of the second face in the original image.
     *
     * @param faceRect2 The bounding box of the second face in the original image.
     */
    public void setFaceRect2(BoundingBox faceRect2) {
        this.mFaceRect2 = faceRect2;
    }

    /**
     * Set whether the two are the same person.
     *
     * @param samePerson Whether the two are the same person.
     */
    public void setSamePerson(boolean samePerson) {
        isSamePerson = samePerson;
    }

    /**
     * Set the score after face comparison.
     *
     * @param socre The score after face comparison.
     */
    public void setSocre(float socre) {
        // Writes the "score" field; renaming this pair changes the public accessor names, not the
        // JSON key.
        this.mScore = socre;
    }

    /**
     * Constructor.
     *
     * @param samePerson Whether it is the same person.
     */
    public FaceCompareResult(boolean samePerson) {
        // Both rectangles stay null and the score stays 0.
        isSamePerson = samePerson;
    }

    /**
     * Constructor.
     *
     * @param samePerson Whether it is the same person.
     * @param socre      The score of face comparison.
     */
    public FaceCompareResult(boolean samePerson, float socre) {
        // Both rectangles stay null; only the comparison outcome and score are filled.
        isSamePerson = samePerson;
        mScore = socre;
    }
}
