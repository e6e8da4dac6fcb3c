package com.mivaro.mobile.mp.snview.simage;

import com.facebook.drawee.drawable.ScalingUtils;

import javax.annotation.Nullable;

/**
 * Maps mini-program "mode" strings to Fresco scale types. Cut types are only recognized here and
 * are passed to the view separately.
 */
public class SImageMode {
    public static ScalingUtils.ScaleType defaultValue() {
        return ScalingUtils.ScaleType.FIT_XY;
    }

    /**
     * A null mode throws NullPointerException, because a switch on a String dereferences it.
     */
    public static boolean isCutType(String mode) {
        switch (mode) {
            case "center":
            case "top":
            case "bottom":
            case "left":
            case "right":
            case "top left":
            case "top right":
            case "bottom left":
            case "bottom right":
                return true;
        }
        return false;
    }

    public static boolean isScaleType(String mode) {
        switch (mode) {
            case "scaleToFill":
            case "aspectFit":
            case "aspectFill":
            case "fitStart":
            case "fitEnd":
            case "centerInside":
            case "focusCrop":
                return true;
        }
        return false;
    }

    /**
     * Null or unknown values fall back to FIT_XY, the same result as "scaleToFill".
     */
    public static ScalingUtils.ScaleType toScaleType(@Nullable String resizeMode) {
        if ("aspectFill".equals(resizeMode)) {
            return ScalingUtils.ScaleType.CENTER_CROP;
        } else if ("centerInside".equals(resizeMode)) {
            return ScalingUtils.ScaleType.CENTER_INSIDE;
        } else if ("aspectFit".equals(resizeMode)) {
            return ScalingUtils.ScaleType.FIT_CENTER;
        } else if ("fitStart".equals(resizeMode)) {
            return ScalingUtils.ScaleType.FIT_START;
        } else if ("fitEnd".equals(resizeMode)) {
            return ScalingUtils.ScaleType.FIT_END;
        } else if ("scaleToFill".equals(resizeMode)) {
            return ScalingUtils.ScaleType.FIT_XY;
        } else if ("focusCrop".equals(resizeMode)) {
            return ScalingUtils.ScaleType.FOCUS_CROP;
        }
        return defaultValue();
    }
}
