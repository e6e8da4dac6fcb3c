package com.mivaro.mobile.mp.map.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The props of one map component, kept on its MapView as the tag until the update is applied:
 * centre and scale, markers, lines, circles, controls and points to fit, and the markers placed
 * by id once drawn.
 */
public class SMapModel {

    private String id;
    private double latitude;
    private double longitude;
    private int scale = 16;
    private boolean showLocation;
    private List<MarkerModel> markers;
    private List<PolylineModel> polyline;
    private List<CircleModel> circles;
    private List<ControlModel> controls;
    private List<LatLng> includePoints;
    private Map<Double, Marker> markerMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public List<MarkerModel> getMarkers() {
        return markers;
    }

    public void setMarkers(ReadableArray data) {
        List<MarkerModel> list = new ArrayList<>();
        for (ReadableMap map : maps(data)) {
            list.add(new MarkerModel(map));
        }
        markers = data == null ? null : list;
    }

    public List<PolylineModel> getPolyline() {
        return polyline;
    }

    public void setPolyline(ReadableArray data) {
        List<PolylineModel> list = new ArrayList<>();
        for (ReadableMap map : maps(data)) {
            list.add(new PolylineModel(map));
        }
        polyline = data == null ? null : list;
    }

    public List<CircleModel> getCircles() {
        return circles;
    }

    public void setCircles(ReadableArray data) {
        List<CircleModel> list = new ArrayList<>();
        for (ReadableMap map : maps(data)) {
            list.add(new CircleModel(map));
        }
        circles = data == null ? null : list;
    }

    public List<ControlModel> getControls() {
        return controls;
    }

    public void setControls(ReadableArray data) {
        List<ControlModel> list = new ArrayList<>();
        for (ReadableMap map : maps(data)) {
            list.add(new ControlModel(map));
        }
        controls = data == null ? null : list;
    }

    public List<LatLng> getIncludePoints() {
        return includePoints;
    }

    /**
     * Each point is {latitude, longitude}; a point without both is left out.
     */
    public void setIncludePoints(ReadableArray data) {
        List<LatLng> list = new ArrayList<>();
        for (ReadableMap map : maps(data)) {
            if (map.hasKey("latitude") && map.hasKey("longitude")) {
                list.add(new LatLng(map.getDouble("latitude"), map.getDouble("longitude")));
            }
        }
        includePoints = data == null || list.isEmpty() ? null : list;
    }

    public Map<Double, Marker> getMarkerMap() {
        return markerMap;
    }

    public void setMarkerMap(Map<Double, Marker> markerMap) {
        this.markerMap = markerMap;
    }

    private static List<ReadableMap> maps(ReadableArray data) {
        List<ReadableMap> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.getType(i) == ReadableType.Map) {
                    list.add(data.getMap(i));
                }
            }
        }
        return list;
    }
}
