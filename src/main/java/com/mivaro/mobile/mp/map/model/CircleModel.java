package com.mivaro.mobile.mp.map.model;

import android.graphics.Color;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.facebook.react.bridge.ReadableMap;

/**
 * Circle settings from a bridge map, turned into AMap CircleOptions.
 */
public class CircleModel {
    // latitude	Number	是	纬度
    // longitude	Number	是	经度
    // color	String		描边的颜色
    // fillColor	String		填充颜色
    // radius	Number		圆的半径
    // strokeWidth	Number		描边的宽度

    private double latitude;
    private double longitude;
    private String color;
    private String fillColor;
    /**
     * Primitive, so a missing radius, latitude or longitude becomes 0.
     */
    private int radius;
    private Integer strokeWidth;

    public CircleModel(ReadableMap map) {
        if (map.hasKey("latitude")) {
            this.latitude = map.getDouble("latitude");
        }
        if (map.hasKey("longitude")) {
            this.longitude = map.getDouble("longitude");
        }
        if (map.hasKey("color")) {
            this.color = map.getString("color");
        }
        if (map.hasKey("fillColor")) {
            this.fillColor = map.getString("fillColor");
        }
        if (map.hasKey("radius")) {
            this.radius = map.getInt("radius");
        }
        if (map.hasKey("strokeWidth")) {
            this.strokeWidth = map.getInt("strokeWidth");
        }
    }

    public CircleOptions options() {
        CircleOptions options = new CircleOptions()
                .center(new LatLng(this.latitude, this.longitude))
                .radius(this.radius);
        if (this.fillColor != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse:
            // "#FF0000" works, "#12" does not.
            options.fillColor(Color.parseColor(this.fillColor));
        }
        // The stroke is set only when both color and strokeWidth are given. Otherwise
        // CircleOptions keeps its own stroke defaults.
        if (this.color != null && this.strokeWidth != null) {
            options.strokeWidth(this.strokeWidth);
            options.strokeColor(Color.parseColor(this.color));
        }

        return options;
    }
}
