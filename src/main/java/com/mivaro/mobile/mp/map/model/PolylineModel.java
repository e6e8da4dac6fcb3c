package com.mivaro.mobile.mp.map.model;

import android.graphics.Color;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Polyline settings from a bridge map, turned into AMap PolylineOptions.
 */
public class PolylineModel {
    // points	Array		经纬度数组，格式为[{latitude: 0, longitude: 0}]
    // color	String		线的颜色
    // width	Number		线的宽度
    // dottedLine	Boolean		是否虚线
    // arrowLine	Boolean		带箭头的线
    // arrowIconPath	String		更换箭头图标
    // borderColor	String		线的边框颜色
    // borderWidth	Number		线的厚度

    private List<LatLng> points;
    private String color;
    private Integer width;
    private Boolean dottedLine;
    private Boolean arrowLine;
    private String arrowIconPath;
    private String borderColor;
    private Integer borderWidth;

    public PolylineModel(ReadableMap map) {
        if (map.hasKey("points")) {
            ReadableArray pointsArray = map.getArray("points");
            int count = pointsArray.size();
            // An empty or absent points array leaves points null rather than an empty list.
            if (count != 0) {
                this.points = new ArrayList<LatLng>();
                for (int index = 0; index < pointsArray.size(); index++) {
                    // Null entries are skipped. Every other entry needs both latitude and
                    // longitude.
                    if (!pointsArray.isNull(index)) {
                        ReadableMap pointMap = pointsArray.getMap(index);
                        LatLng point = new LatLng(pointMap.getDouble("latitude"),
                                pointMap.getDouble("longitude"));
                        this.points.add(point);
                    }
                }
            }
        }
        if (map.hasKey("color")) {
            this.color = map.getString("color");
        }
        if (map.hasKey("width")) {
            this.width = map.getInt("width");
        }
        if (map.hasKey("dottedLine")) {
            this.dottedLine = map.getBoolean("dottedLine");
        }
        if (map.hasKey("arrowLine")) {
            this.arrowLine = map.getBoolean("arrowLine");
        }
        if (map.hasKey("arrowIconPath")) {
            this.arrowIconPath = map.getString("arrowIconPath");
        }
        if (map.hasKey("borderColor")) {
            this.borderColor = map.getString("borderColor");
        }
        if (map.hasKey("borderWidth")) {
            this.borderWidth = map.getInt("borderWidth");
        }
    }

    public String getArrowIconPath() {
        return arrowIconPath;
    }

    public Boolean getArrowLine() {
        return arrowLine;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public Integer getBorderWidth() {
        return borderWidth;
    }

    public String getColor() {
        return color;
    }

    public Boolean getDottedLine() {
        return dottedLine;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public Integer getWidth() {
        return width;
    }

    public PolylineOptions options() {
        PolylineOptions options = new PolylineOptions();
        // points may be null here when none were given.
        options.setPoints(this.points);
        if (this.color != null) {
            options.color(Color.parseColor(this.color));
        }
        if (this.width != null) {
            options.width(this.width);
        }
        // arrowLine, arrowIconPath, borderColor and borderWidth are parsed but not applied; only
        // their getters expose them.
        if (this.dottedLine != null) {
            options.setDottedLine(this.dottedLine);
        }
        return options;
    }

}
