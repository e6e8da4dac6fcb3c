package com.mivaro.mobile.mp.map;

import com.amap.api.maps.model.Marker;
import com.mivaro.mobile.mp.map.model.MarkerModel;

/**
 * Attached to every marker on the map through setObject, so the click listener can tell a main
 * marker (isMarker true) from its callout bubble.
 */
public class MarkerObject {
    /**
     * Bubble marker of a main marker; null when it has no callout.
     */
    private Marker callout;
    private boolean isMarker;
    private MarkerModel markerModel;

    public Marker getCallout() {
        return callout;
    }

    public MarkerModel getMarkerModel() {
        return markerModel;
    }

    public boolean isMarker() {
        return isMarker;
    }

    public void setCallout(Marker callout) {
        this.callout = callout;
    }

    public void setMarker(boolean marker) {
        isMarker = marker;
    }

    public void setMarkerModel(MarkerModel markerModel) {
        this.markerModel = markerModel;
    }
}
