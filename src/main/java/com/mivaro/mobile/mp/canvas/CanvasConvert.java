package com.mivaro.mobile.mp.canvas;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.List;

/**
 * Turns the values that come from JS into the drawing types a canvas takes.
 */
public class CanvasConvert {

    /**
     * Rounds to the nearest whole pixel.
     */
    public static int ConvertDoubleToInt(double value) {
        return (int) Math.round(value);
    }

    public static int[] convertListToIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static float[] convertListToFloatArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * "italic" (or "oblique") style on the named family, or on the default family when none is
     * named.
     */
    public static Typeface convertStrToTypeface(String fontStyle, String fontFamily) {
        int style = "italic".equals(fontStyle) || "oblique".equals(fontStyle) ? Typeface.ITALIC : Typeface.NORMAL;
        Typeface family = TextUtils.isEmpty(fontFamily) ? Typeface.DEFAULT : Typeface.create(fontFamily, Typeface.NORMAL);
        return Typeface.create(family, style);
    }

    /**
     * "repeat-x" and "repeat-y" repeat along one axis, "no-repeat" along none (the edge pixels
     * stretch), anything else along both.
     */
    public static BitmapShader getBitmapShader(Bitmap bitmap, String repetition) {
        Shader.TileMode x = Shader.TileMode.REPEAT;
        Shader.TileMode y = Shader.TileMode.REPEAT;
        if ("repeat-x".equals(repetition)) {
            y = Shader.TileMode.CLAMP;
        } else if ("repeat-y".equals(repetition)) {
            x = Shader.TileMode.CLAMP;
        } else if ("no-repeat".equals(repetition)) {
            x = Shader.TileMode.CLAMP;
            y = Shader.TileMode.CLAMP;
        }
        return new BitmapShader(bitmap, x, y);
    }
}
