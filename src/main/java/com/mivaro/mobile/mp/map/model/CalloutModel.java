package com.mivaro.mobile.mp.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.react.bridge.ReadableMap;

/**
 * Callout settings read from a bridge map. A key that is absent leaves its field null.
 */
public class CalloutModel implements Parcelable {
    // content	String		气泡文本，例如："标记点"
    // color	String		文本颜色
    // fontSize	Number		文字大小
    // borderRadius	Number		气泡边框圆角
    // bgColor	String		背景色
    // padding	Number		文本边缘留白
    // display	String		callout 显示的方式，ALWAYS：一直显示；BYCLICK: 点击时显示
    // textAlign	String		文本对齐方式，有效值有 left, right, center

    private String content;
    private String color;
    private Integer fontSize;
    private Integer borderRadius;
    private String bgColor;
    private Integer padding;
    private String display;
    private String textAlign;

    public CalloutModel(ReadableMap map) {
        // 气泡文本
        if (map.hasKey("content")) {
            this.content = map.getString("content");
        }
        // 文本颜色
        if (map.hasKey("color")) {
            this.color = map.getString("color");
        }
        // 文字大小
        if (map.hasKey("fontSize")) {
            // Numeric fields are boxed Integers, so an absent key stays null and can be told apart
            // from 0.
            this.fontSize = map.getInt("fontSize");
        }
        // 气泡边框圆角
        if (map.hasKey("borderRadius")) {
            this.borderRadius = map.getInt("borderRadius");
        }
        // 背景色
        if (map.hasKey("bgColor")) {
            this.bgColor = map.getString("bgColor");
        }
        // 文本边缘留白
        if (map.hasKey("padding")) {
            this.padding = map.getInt("padding");
        }
        // callout 显示的方式
        if (map.hasKey("display")) {
            this.display = map.getString("display");
        }
        // 文本对齐方式，有效值有 left, right, center
        if (map.hasKey("textAlign")) {
            this.textAlign = map.getString("textAlign");
        }
    }

    public String getBgColor() {
        return bgColor;
    }

    public Integer getBorderRadius() {
        return borderRadius;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getDisplay() {
        return display;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public Integer getPadding() {
        return padding;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public boolean isAlwaysDisplay() {
        // The match is case-sensitive. A null or any other display value makes both
        // isAlwaysDisplay and isByClickDisplay false.
        return "ALWAYS".equals(this.display);
    }

    public boolean isByClickDisplay() {
        return "BYCLICK".equals(this.display);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the five strings are written, so fontSize, borderRadius and padding come back null
        // after a parcel round trip. The write order must match the Parcel constructor.
        dest.writeString(this.content);
        dest.writeString(this.color);
        dest.writeString(this.bgColor);
        dest.writeString(this.display);
        dest.writeString(this.textAlign);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected CalloutModel(Parcel in) {
        this.content = in.readString();
        this.color = in.readString();
        this.bgColor = in.readString();
        this.display = in.readString();
        this.textAlign = in.readString();
    }

    public static final Creator<CalloutModel> CREATOR = new Creator<CalloutModel>() {
        @Override
        public CalloutModel createFromParcel(Parcel source) {
            return new CalloutModel(source);
        }

        @Override
        public CalloutModel[] newArray(int size) {
            return new CalloutModel[size];
        }
    };
}
