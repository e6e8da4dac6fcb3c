package com.huawei.hiai.vision.visionkit.face;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.common.BoundingBox;

import java.util.List;

/**
 * Define the face information fields.
 *
 */
public class Face {
    /**
     * The ID of the recognized face.
     */
    @SerializedName("id") private int mId = -1;

    /**
     * Face score probability of three decimal places.
     */
    @SerializedName("probability") private float mProbability = -1;

    /**
     * Bounding box of the detected face in the original image.
     */
    @SerializedName("faceRect") private BoundingBox mFaceRect = null;

    /**
     * Coordinates of the key points of the human face.
     */
    @SerializedName("landmarks") private List<FaceLandmark> mLandmarks = null;

    /**
     * Value of deflection angle in horizontal direction.
     */
    @SerializedName("yaw") private float mYaw = -1;

    /**
     * Value of deflection angle in vertical direction.
     */
    @SerializedName("pitch") private float mPitch = -1;

    /**
     * Rotation angle of the face.
     */
    @SerializedName("roll") private float mRoll = -1;

    /**
     * Get the bounding box of the detected face in the original image.
     *
     * @return The bounding box of the detected face in the original image.
     */
    public BoundingBox getFaceRect() {
        // Null until set or filled from the "faceRect" key.
        return mFaceRect;
    }

    /**
     * Get the ID of the recognized face.
     *
     * @return The ID of the recognized face.
     */
    public int getId() {
        // -1 until set, which marks a face with no ID assigned.
        return mId;
    }

    /**
     * Get the coordinates of the key points of the human face.
     *
     * @return The coordinates of the key points of the human face.
     */
    public List<FaceLandmark> getLandmarks() {
        // Returns the stored list itself, not a copy; null until set or filled from "landmarks".
        return mLandmarks;
    }

    /**
     * Get the rotation angle of the face.
     *
     * @return The face rotation angle.
     */
    public float getPitch() {
        // Returns the "pitch" value, the vertical deflection; -1 when nothing has set it.
        return mPitch;
    }

    /**
     * Get the face score probability.
     *
     * @return The face score probability.
     */
    public float getProbability() {
        // -1 when nothing has set it, so a negative value means no score was stored.
        return mProbability;
    }

    /**
     * Get the rotation angle of the face.
     *
     * @return The face rotation angle.
     */
    public float getRoll() {
        // Returns the "roll" value; -1 when nothing has set it.
        return mRoll;
    }

    /**
     * Get the rotation angle of the face.
     *
     * @return The face rotation angle.
     */
    public float getYaw() {
        // Returns the "yaw" value, the horizontal deflection; -1 when nothing has set it.
        return mYaw;
    }

    /**
     * Set the bounding box of the detected face in the original image.
     *
     * @param mFaceRect The bounding box of the detected face in the original image.
     */
    public void setFaceRect(BoundingBox mFaceRect) {
        this.mFaceRect = mFaceRect;
    }

    /**
     * Set the ID of the recognized face.
     *
     * @param mId The ID of the recognized face.
     */
    public void setId(int mId) {
        this.mId = mId;
    }

    /**
     * Set the coordinates of the key points of the human face.
     *
     * @param mLandmarks The coordinates of the key points of the human face.
     */
    public void setLandmarks(List<FaceLandmark> mLandmarks) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getLandmarks.
        this.mLandmarks = mLandmarks;
    }

    /**
     * Set the rotation angle of the face.
     *
     * @param mPitch The face rotation angle.
     */
    public void setPitch(float mPitch) {
        this.mPitch = mPitch;
    }

    /**
     * Set the face score probability.
     *
     * @param mProbability The face score probability.
     */
    public void setProbability(float mProbability) {
        this.mProbability = mProbability;
    }

    /**
     * Set the face rotation angle.
     *
     * @param mRoll The face rotation angle.
     */
    public void setRoll(float mRoll) {
        this.mRoll = mRoll;
    }

    /**
     * Set the face rotation angle.
     *
     * @param Yaw The face rotation angle.
     */
    public void setYaw(float Yaw) {
        // No range check; any float, including -1, is stored as is.
        this.mYaw = Yaw;
    }
}
