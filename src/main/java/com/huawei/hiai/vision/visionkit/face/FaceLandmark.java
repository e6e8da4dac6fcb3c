package com.huawei.hiai.vision.visionkit.face;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.gson.annotations.SerializedName;

/**
 * Define the FaceLandmark fields.
 *
 */
public class FaceLandmark {
    /**
     * Describes a landmark of the left eye.
     */
    public static final int LEFT_EYE = 0;

    /**
     * Describes a landmark of the left corner of the mouth.
     */
    public static final int LEFT_MOUTH_CORNER = 3;

    /**
     * Describes a landmark of the nose base.
     */
    public static final int NOSE_BASE = 2;

    /**
     * Indicates a non-defined feature.
     */
    public static final int NOT_DEFINED = -1;

    /**
     * Describes a landmark of the right eye.
     */
    public static final int RIGHT_EYE = 1;

    /**
     * Describes a landmark of the right corner of the mouth.
     */
    public static final int RIGHT_MOUTH_CORNER = 4;

    /**
     * Position of a face landmark.
     */
    @SerializedName("position") private Point mPosition;

    /**
     * Position of a face landmark.
     */
    @SerializedName("positionF") private PointF mPositionF;

    /**
     * Type of a face landmark.
     */
    @SerializedName("type") private int mType = -1;

    /**
     * Get the face landmark position.
     *
     * @return The face landmark position.
     */
    public Point getPosition() {
        // The integer and float positions are separate fields set independently; either may be
        // null while the other holds a value.
        return mPosition;
    }

    /**
     * Get the face landmark float position.
     *
     * @return The float position.
     */
    public PointF getPositionF() {
        // Null unless set or filled from the "positionF" key.
        return mPositionF;
    }

    /**
     * Get the face landmark type.
     *
     * @return The face landmark type.
     */
    public int getType() {
        // -1 by default, equal to NOT_DEFINED; the named points use 0 to 4, LEFT_EYE through
        // RIGHT_MOUTH_CORNER.
        return mType;
    }

    /**
     * Set face landmark position to be displayed.
     *
     * @param mPosition face landmark position.
     */
    public void setPosition(Point mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Set face landmark position to be displayed.
     *
     * @param mPositionF face landmark float position.
     */
    public void setPositionF(PointF mPositionF) {
        this.mPositionF = mPositionF;
    }

    /**
     * Set face landmark type to be displayed.
     *
     * @param mType face landmark type.
     */
    public void setType(int mType) {
        // No range check; a value outside -1 to 4 is stored unchanged.
        this.mType = mType;
    }
}
