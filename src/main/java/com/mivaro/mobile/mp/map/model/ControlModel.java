package com.mivaro.mobile.mp.map.model;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.mivaro.mobile.mp.util.NumberUtil;

/**
 * Map control settings from a bridge map. Unset values stay null, and clickable defaults to false.
 */
public class ControlModel {
    // id	Number		控件id
    // position	Map		控件位置
    // left	Number		距离地图的左边界多少px
    // top	Number		距离地图的上边界多少px
    // width	Number		控件宽度
    // height	Number		控件高度
    // iconPath	String		控件图标路径地址
    // clickable	boolean	false	控件是否可点击

    private Double id;
    private Integer left;
    private Integer top;
    private Integer width;
    private Integer height;
    private String iconPath;
    private boolean clickable;

    public ControlModel(ReadableMap map) {
        // 控件id
        if (map.hasKey("id")) {
            // Read as a double because bridge numbers arrive as doubles.
            this.id = map.getDouble("id");
        }
        // 控件位置
        if (map.hasKey("position")) {
            ReadableMap positionMap = map.getMap("position");
            // A position key holding null is ignored, which leaves all four position values null.
            if (positionMap != null) {
                if (positionMap.hasKey("left")) {
                    // left and top are stored as given. width and height are converted from dp to
                    // pixels, so at density 2.0 a width of 40 becomes 80.
                    this.left = positionMap.getInt("left");
                }
                if (positionMap.hasKey("top")) {
                    this.top = positionMap.getInt("top");
                }
                if (positionMap.hasKey("width")) {
                    this.width = NumberUtil.floatToInt(PixelUtil.toPixelFromDIP(positionMap.getInt("width")));
                }
                if (positionMap.hasKey("height")) {
                    this.height = NumberUtil.floatToInt(PixelUtil.toPixelFromDIP(positionMap.getInt("height")));
                }
            }
        }
        // 控件图标路径地址
        if (map.hasKey("iconPath")) {
            this.iconPath = map.getString("iconPath");
        }
        // 控件是否可点击
        if (map.hasKey("clickable")) {
            this.clickable = map.getBoolean("clickable");
        }
    }

    public boolean getClickable() {
        return clickable;
    }

    public Integer getHeight() {
        return height;
    }

    public String getIconPath() {
        return iconPath;
    }

    public Double getId() {
        return id;
    }

    public Integer getLeft() {
        return left;
    }

    public Integer getTop() {
        return top;
    }

    public Integer getWidth() {
        return width;
    }
}
