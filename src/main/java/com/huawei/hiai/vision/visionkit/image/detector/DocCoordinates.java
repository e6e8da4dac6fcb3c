package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

/**
 * Define the image coordinates fields.
 *
 */
public class DocCoordinates {
    /**
     * The coordinate of bottom left.
     */
    @SerializedName("bottom_left") private Point mBottomLeft;

    /**
     * The coordinate of bottom right.
     */
    @SerializedName("bottom_right") private Point mBottomRight;

    /**
     * The coordinate of the top left.
     */
    @SerializedName("top_left") private Point mTopLeft;

    /**
     * The coordinate of the top right.
     */
    @SerializedName("top_right") private Point mTopRight;

    /**
     * Constructor.
     *
     * @param topLeftCoordinate  The coordinate of the top left.
     * @param topRightCoordinate The coordinate of the top right.
     */
    public DocCoordinates(Point topLeftCoordinate, Point topRightCoordinate,
        Point bottomLeftCoordinate, Point bottomRightCoordinate) {
        // Argument order is top-left, top-right, bottom-left, bottom-right; swapping two Points
        // mislabels corners with no error.
        mTopLeft = topLeftCoordinate;
        mTopRight = topRightCoordinate;
        mBottomLeft = bottomLeftCoordinate;
        // The JSON keys use snake case, such as "bottom_right", unlike the getter names.
        mBottomRight = bottomRightCoordinate;
    }

    /**
     * Get the coordinate of bottom left.
     *
     * @return The coordinate of bottom left.
     */
    public Point getBottomLeftCoordinate() {
        // Returns the Point passed in, possibly null; it is not copied.
        return mBottomLeft;
    }

    /**
     * Get the coordinate of bottom right.
     *
     * @return The coordinate of bottom right.
     */
    public Point getBottomRightCoordinate() {
        return mBottomRight;
    }

    /**
     * Get the coordinate of the top left.
     *
     * @return The coordinate of the top left.
     */
    public Point getTopLeftCoordinate() {
        return mTopLeft;
    }

    /**
     * Get the coordinate of the top right.
     *
     * @return The coordinate of the top right.
     */
    public Point getTopRightCoordinate() {
        // Returns the Point passed in, possibly null; it is not copied.
        return mTopRight;
    }
}
