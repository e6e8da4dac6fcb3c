package com.mivaro.mobile.mp.canvas;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing state of a canvas context that save() keeps and restore() brings back: styles,
 * line, text, shadow, gradient and pattern. The defaults are those of a fresh 2D context: black
 * fill and stroke, line width 1, butt caps, miter joins, miter limit 10, 10 px text aligned left on
 * the alphabetic baseline.
 */
public class CanvasDrawingState {

    int fillStyle = Color.BLACK;
    int strokeStyle = Color.BLACK;
    float globalAlpha = 1.0f;
    float strokeLineWidth = 1.0f;
    Paint.Cap strokeLineCap = Paint.Cap.BUTT;
    Paint.Join strokeLineJoin = Paint.Join.MITER;
    float miterLimit = 10.0f;
    DashPathEffect strokeLineDash;
    private float[] lineDash;
    private float lineDashOffset;
    float textSize = 10.0f;
    Paint.Align textAlign = Paint.Align.LEFT;
    /** 0 alphabetic (no shift), 1 top, 2 middle. */
    int textBaseline;
    float shadowBlur;
    float shadowOffsetX;
    float shadowOffsetY;
    int shadowColor = Color.TRANSPARENT;
    List<Integer> gradientColors = new ArrayList<>();
    List<Float> gradientPositions = new ArrayList<>();
    float gradientX0;
    float gradientY0;
    float gradientX1;
    float gradientY1;
    float circleGradientX;
    float circleGradientY;
    float circleGradientR;
    Shader bitmapShader;

    /**
     * A copy whose stop lists can change without changing this state's.
     */
    CanvasDrawingState copy() {
        CanvasDrawingState s = new CanvasDrawingState();
        s.fillStyle = fillStyle;
        s.strokeStyle = strokeStyle;
        s.globalAlpha = globalAlpha;
        s.strokeLineWidth = strokeLineWidth;
        s.strokeLineCap = strokeLineCap;
        s.strokeLineJoin = strokeLineJoin;
        s.miterLimit = miterLimit;
        s.strokeLineDash = strokeLineDash;
        s.lineDash = lineDash;
        s.lineDashOffset = lineDashOffset;
        s.textSize = textSize;
        s.textAlign = textAlign;
        s.textBaseline = textBaseline;
        s.shadowBlur = shadowBlur;
        s.shadowOffsetX = shadowOffsetX;
        s.shadowOffsetY = shadowOffsetY;
        s.shadowColor = shadowColor;
        s.gradientColors = new ArrayList<>(gradientColors);
        s.gradientPositions = new ArrayList<>(gradientPositions);
        s.gradientX0 = gradientX0;
        s.gradientY0 = gradientY0;
        s.gradientX1 = gradientX1;
        s.gradientY1 = gradientY1;
        s.circleGradientX = circleGradientX;
        s.circleGradientY = circleGradientY;
        s.circleGradientR = circleGradientR;
        s.bitmapShader = bitmapShader;
        return s;
    }

    public void setFillStyle(int fillStyle) {
        this.fillStyle = fillStyle;
    }

    public void setStrokeStyle(int strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

    public void setGlobalAlpha(float globalAlpha) {
        this.globalAlpha = globalAlpha;
    }

    public void setStrokeLineWidth(float strokeLineWidth) {
        this.strokeLineWidth = strokeLineWidth;
    }

    /**
     * "round" or "square"; anything else is "butt".
     */
    public void setStrokeLineCap(String lineCap) {
        if ("round".equals(lineCap)) {
            strokeLineCap = Paint.Cap.ROUND;
        } else if ("square".equals(lineCap)) {
            strokeLineCap = Paint.Cap.SQUARE;
        } else {
            strokeLineCap = Paint.Cap.BUTT;
        }
    }

    /**
     * "round" or "bevel"; anything else is "miter".
     */
    public void setStrokeLineJoin(String lineJoin) {
        if ("round".equals(lineJoin)) {
            strokeLineJoin = Paint.Join.ROUND;
        } else if ("bevel".equals(lineJoin)) {
            strokeLineJoin = Paint.Join.BEVEL;
        } else {
            strokeLineJoin = Paint.Join.MITER;
        }
    }

    public void setMiterLimit(float miterLimit) {
        this.miterLimit = miterLimit;
    }

    /**
     * An odd number of lengths is repeated once, as a canvas does, since a dash needs pairs.
     */
    public void setStrokeLineDash(float[] value) {
        if (value.length % 2 == 1) {
            float[] doubled = new float[value.length * 2];
            System.arraycopy(value, 0, doubled, 0, value.length);
            System.arraycopy(value, 0, doubled, value.length, value.length);
            value = doubled;
        }
        lineDash = value;
        strokeLineDash = new DashPathEffect(lineDash, lineDashOffset);
    }

    public void setLineDashOffset(float lineDashOffset) {
        this.lineDashOffset = lineDashOffset;
        if (lineDash != null) {
            strokeLineDash = new DashPathEffect(lineDash, lineDashOffset);
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * "center" and "right" ("end" too); anything else is left.
     */
    public void setTextAlign(String align) {
        if ("center".equals(align)) {
            textAlign = Paint.Align.CENTER;
        } else if ("right".equals(align) || "end".equals(align)) {
            textAlign = Paint.Align.RIGHT;
        } else {
            textAlign = Paint.Align.LEFT;
        }
    }

    /**
     * "top" and "middle" move the text; any other baseline draws at y.
     */
    public void setTextBaseline(String baseline) {
        if ("top".equals(baseline)) {
            textBaseline = 1;
        } else if ("middle".equals(baseline)) {
            textBaseline = 2;
        } else {
            textBaseline = 0;
        }
    }

    public void setShadowBlur(float shadowBlur) {
        this.shadowBlur = shadowBlur;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }
}
