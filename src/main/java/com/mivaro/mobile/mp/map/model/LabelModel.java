package com.mivaro.mobile.mp.map.model;

import android.graphics.Color;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TextOptions;
import com.facebook.react.bridge.ReadableMap;

/**
 * Marker label settings from a bridge map. Absent keys leave their fields null.
 */
public class LabelModel {
    //    content	String		必填项
//    color	String		文本颜色
//    fontSize	Number		font-size
//    anchorX	Number		label 的坐标，原点是 x，y 所在的点
//    anchorY	Number		label 的坐标，原点是 x，y 所在的点
//    borderWidth	Number		边框宽度
//    borderColor	String		边框颜色
//    borderRadius	Number		label 的圆角
//    bgColor	String		背景颜色
//    padding	Number		label 的文本边緣留白
//    textAlign	String		文本对齐方式，有效值有 left, right, center
    private String content;
    private String color;
    private Integer fontSize;
    private Double anchorX;
    private Double anchorY;
    private Integer borderWidth;
    private String borderColor;
    private Integer borderRadius;
    private String bgColor;
    private Integer padding;
    private String textAlign;

    public LabelModel(ReadableMap map) {
        if (map.hasKey("content")) {
            this.content = map.getString("content");
        }
        if (map.hasKey("color")) {
            this.color = map.getString("color");
        }
        if (map.hasKey("fontSize")) {
            this.fontSize = map.getInt("fontSize");
        }
        if (map.hasKey("anchorX")) {
            this.anchorX = map.getDouble("anchorX");
        }
        if (map.hasKey("anchorY")) {
            this.anchorY = map.getDouble("anchorY");
        }
        if (map.hasKey("borderWidth")) {
            this.borderWidth = map.getInt("borderWidth");
        }
        if (map.hasKey("borderColor")) {
            this.borderColor = map.getString("borderColor");
        }
        if (map.hasKey("borderRadius")) {
            this.borderRadius = map.getInt("borderRadius");
        }
        if (map.hasKey("bgColor")) {
            this.bgColor = map.getString("bgColor");
        }
        if (map.hasKey("padding")) {
            this.padding = map.getInt("padding");
        }
        if (map.hasKey("textAlign")) {
            this.textAlign = map.getString("textAlign");
        }
    }

    private float StringToFloat(String str) {
        try {
            float f = Float.valueOf(str).floatValue();
            return f;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Unboxes the field, so this getter and the other primitive getters throw NullPointerException
     * when the key was absent.
     */
    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getPadding() {
        return padding;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public TextOptions options() {
        TextOptions options = new TextOptions();
        // Each unset field leaves the TextOptions default in place. borderWidth, borderColor,
        // borderRadius and padding are not applied here; only the getters expose them.
        if (this.content != null) {
            options.text(this.content);
        }
        if (this.color != null) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            options.fontColor(Color.parseColor(this.color));
        }
        if (this.fontSize != null) {
            options.fontSize(this.fontSize);
        }
        // The position is set only when both anchors exist. anchorX is passed as latitude and
        // anchorY as longitude.
        if (this.anchorX != null && this.anchorY != null) {
            options.position(new LatLng(this.anchorX, this.anchorY));
        }
        if (this.bgColor != null) {
            options.backgroundColor(Color.parseColor(this.bgColor));
        }
        // Matching is case-sensitive. Any other value leaves the default alignment.
        if (this.textAlign != null) {
            // horizontal alignment flag, bottom vertical alignment
            if ("left".equals(this.textAlign)) {
                options.align(1, 32);
            } else if ("right".equals(this.textAlign)) {
                options.align(2, 32);
            } else if ("center".equals(this.textAlign)) {
                options.align(4, 32);
            }
        }
        return options;
    }
}
