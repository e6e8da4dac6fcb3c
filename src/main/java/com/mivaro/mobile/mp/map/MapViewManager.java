package com.mivaro.mobile.mp.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TextOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.map.model.CircleModel;
import com.mivaro.mobile.mp.map.model.ControlModel;
import com.mivaro.mobile.mp.map.model.MarkerModel;
import com.mivaro.mobile.mp.map.model.PolylineModel;
import com.mivaro.mobile.mp.map.model.SMapModel;
import com.mivaro.mobile.mp.map.view.MarkerView;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;
import com.mivaro.mobile.mp.util.LocalImageUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import static com.amap.api.maps.model.BitmapDescriptorFactory.fromView;

public class MapViewManager extends SBaseSimpleViewManager<MapView> implements LifecycleEventListener, PermissionListener {
    private static final String REACT_CLASS = "SMPMapView";

    private ReactApplicationContext reactContext;
    private List<MapView> mapViews;
    private Callback mCallback;

    /**
     * Registered at construction so host lifecycle events can reach every map view this manager
     * creates.
     */
    public MapViewManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    private void addMapView(MapView mapView) {
        if (null == mapViews) {
            mapViews = new ArrayList<>();
        }
        mapViews.add(mapView);
    }

    @Override
    public void onDropViewInstance(MapView view) {
        super.onDropViewInstance(view);
        if (null != mapViews && mapViews.remove(view)) {
            view.getMap().setOnMarkerClickListener(null);
            view.onDestroy();
        }
    }

    private void addView(final ReactContext reactContext, final MapView view, final ControlModel control) {
        ImageView imageView = new ImageView(reactContext);
        // The icon and tap handling are only set up for a non-empty icon path. The tap event
        // includes id only when the control has one.
        if (null != control.getIconPath() && !TextUtils.isEmpty(control.getIconPath())) {
            imageView.setImageURI(LocalImageUri.get(reactContext, control.getIconPath()));
            if (control.getClickable()) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WritableMap data = Arguments.createMap();
                        if (null != control.getId()) {
                            data.putDouble("id", control.getId());
                        }
                        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "controltap", data);
                    }
                });
            }
        }
    }

    private void showLocation(AMap aMap) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.interval(0);
        // The style is set before the location layer is switched on.
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);

        aMap.setMyLocationEnabled(true);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Adds to the base class events. Keys are the names given to receiveEvent, and values are
        // the JS prop names that receive them.
        Map map = super.getExportedCustomDirectEventTypeConstants();
        map.put("markertap", MapBuilder.of("registrationName", "onBindmarkertap"));
        map.put("callouttap", MapBuilder.of("registrationName", "onBindcallouttap"));
        map.put("controltap", MapBuilder.of("registrationName", "onbindcontroltap"));
        map.put("maptap", MapBuilder.of("registrationName", "onbindtap"));
        map.put("regionchange", MapBuilder.of("registrationName", "onbindregionchange"));
        map.put("updated", MapBuilder.of("registrationName", "onbindupdated"));
        return map;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    public MapView getMapViewWithId(String id) {
        if (null != mapViews && !mapViews.isEmpty()) {
            for (MapView mapView : mapViews) {
                // The id argument must be non-null. A view whose model has no id never matches,
                // and null is returned when nothing matches.
                if (id.equals(((SMapModel) mapView.getTag()).getId())) {
                    return mapView;
                }
            }
        }
        return null;
    }

    @Override
    public void onHostDestroy() {
        if (null != mapViews) {
            for (MapView mapView : mapViews) {
                mapView.getMap().setOnMarkerClickListener(null);
                mapView.onDestroy();
            }
            mapViews.clear();
            mapViews = null;
        }
    }

    @Override
    public void onHostPause() {
        if (null != mapViews) {
            for (MapView mapView : mapViews) {
                mapView.onPause();
            }
        }
    }

    @Override
    public void onHostResume() {
        if (null != mapViews) {
            for (MapView mapView : mapViews) {
                mapView.onResume();
            }
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Argument order matters: the stored callback reads grantResults from args[0].
        mCallback.invoke(grantResults, SMPContext.getPermissionAwareActivity(reactContext));
        return true;
    }

    @ReactProp(name = "circles")
    public void setCircles(MapView view, ReadableArray data) {
        ((SMapModel) view.getTag()).setCircles(data);
    }

    @ReactProp(name = "controls")
    public void setControls(MapView view, ReadableArray data) {
        ((SMapModel) view.getTag()).setControls(data);
    }

    @ReactProp(name = "includePoints")
    public void setIncludePoints(MapView view, ReadableArray data) {
        ((SMapModel) view.getTag()).setIncludePoints(data);
    }

    @ReactProp(name = "latitude")
    public void setLatitude(MapView view, double latitude) {
        ((SMapModel) view.getTag()).setLatitude(latitude);
    }

    @ReactProp(name = "longitude")
    public void setLongitude(MapView view, double longitude) {
        ((SMapModel) view.getTag()).setLongitude(longitude);
    }

    @ReactProp(name = "id")
    public void setLongitude(MapView view, String id) {
        ((SMapModel) view.getTag()).setId(id);
    }

    @ReactProp(name = "markers")
    public void setMarkers(MapView view, ReadableArray data) {
        ((SMapModel) view.getTag()).setMarkers(data);
    }

    @ReactProp(name = "polyline")
    public void setPolyline(MapView view, ReadableArray data) {
        ((SMapModel) view.getTag()).setPolyline(data);
    }

    /**
     * Scale 16 is used when the prop is missing or reset.
     */
    @ReactProp(name = "scale", defaultInt = 16)
    public void setScale(MapView view, int scale) {
        ((SMapModel) view.getTag()).setScale(scale);
    }

    @ReactProp(name = "showLocation")
    public void setShowLocation(MapView view, boolean showLocation) {
        ((SMapModel) view.getTag()).setShowLocation(showLocation);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final MapView view) {
        super.addEventEmitters(reactContext, view);
        AMap aMap = view.getMap();
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "updated", null);
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "maptap", null);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker here carries a MarkerObject, set when it was added in
                // onAfterUpdateTransaction.
                MarkerObject markerObject = (MarkerObject) marker.getObject();
                MarkerModel markerModel = markerObject.getMarkerModel();
                if (markerObject.isMarker()) {
                    WritableMap data = Arguments.createMap();
                    if (null != markerModel.getId()) {
                        data.putDouble("id", markerModel.getId());
                    }
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "markertap", data);
                    Marker marker1 = markerObject.getCallout();
                    if (null != marker1) {
                        if (markerModel.getCallout().isByClickDisplay()) {
                            marker1.setVisible(!marker1.isVisible());
                        }
                    }
                } else {
                    WritableMap data = Arguments.createMap();
                    if (null != markerModel.getId()) {
                        data.putDouble("id", markerModel.getId());
                    }
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "callouttap", data);
                }
                // Returning true consumes the click, so the map's default marker-click handling
                // does not run.
                return true;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "regionchange", null);
            }
        });
    }

    @Override
    protected MapView createViewInstance(ThemedReactContext reactContext) {
        final MapView mapView = new MapView(reactContext);
        // The AMap MapView must receive onCreate before it is used. No saved state is restored.
        mapView.onCreate(null);
        AMap aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        // Every prop setter casts this tag, so it must be in place before any prop is applied.
        mapView.setTag(new SMapModel());
        // Registered so that host pause, resume and destroy are passed on to this view.
        addMapView(mapView);
        return mapView;
    }

    @Override
    protected void onAfterUpdateTransaction(final MapView view) {
        SMapModel tag = (SMapModel) view.getTag();
        final AMap aMap = view.getMap();
        final ReactContext context = (ReactContext) view.getContext();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Overlays from the previous pass are removed before this pass adds its own.
        aMap.clear(true);
        // Moves to the stored centre and scale on every update pass. The includePoints move
        // further down comes later, so when points are set they decide where the camera ends.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tag.getLatitude(), tag.getLongitude()), tag.getScale()));

        if (null != tag.getMarkers()
                ) {
            // Keyed by marker id. Markers without an id are left out, and a duplicate id keeps the
            // last marker added. Icons loaded over http add their marker later, from the Glide
            // callback, so entries keep arriving in this same map after it has been handed to
            // setMarkerMap.
            final Map<Double, Marker> markerMap = new HashMap<>();
            Iterator<MarkerModel> it = tag.getMarkers().iterator();
            while (it.hasNext()) {
                final MarkerModel markerModel = it.next();
                final Marker marker;
                // The callout bubble is added as its own marker, linked to the main marker below
                if (null != markerModel.getCallout()) {
                    MarkerObject markerObject = new MarkerObject();
                    markerObject.setMarker(false);
                    markerObject.setMarkerModel(markerModel);
                    MarkerView markerView = new MarkerView(context);
                    markerView.setData(markerObject);
                    // The bubble's MarkerObject has isMarker false, so tapping it sends callouttap
                    // instead of markertap.
                    marker = aMap.addMarker(markerModel.options().icon(fromView(markerView)));
                    marker.setObject(markerObject);
                    // A byClickDisplay bubble starts hidden. Each tap on its main marker flips its
                    // visibility.
                    if (markerModel.getCallout().isByClickDisplay()) {
                        marker.setVisible(false);
                    }
                } else {
                    marker = null;
                }
                final Double id = markerModel.getId();
                final MarkerObject markerObject = new MarkerObject();
                markerObject.setMarker(true);
                markerObject.setMarkerModel(markerModel);
                markerObject.setCallout(marker);
                // An empty or non-http icon path is drawn at once. An http icon gets a marker only
                // when Glide delivers the image, so a failed load leaves that point without a main
                // marker.
                if (TextUtils.isEmpty(markerModel.getIconPath()) || !markerModel.getIconPath().startsWith("http")) {
                    MarkerView markerView = new MarkerView(context);
                    markerView.setData(markerObject);
                    Marker marker1 = aMap.addMarker(markerModel.options().icon(fromView(markerView)));
                    marker1.setObject(markerObject);
                    if (null != id) {
                        markerMap.put(id, marker1);
                    }
                } else if (SMPContext.isActivityRunning(reactContext.getCurrentActivity())) {
                    Glide.with(context).load(markerModel.getIconPath()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            MarkerView markerView = new MarkerView(context);
                            markerView.setData(markerObject);
                            ImageView iconView = markerView.getMarker();
                            iconView.setImageDrawable(resource);
                            Marker marker1 = aMap.addMarker(markerModel.options().icon(fromView(markerView)));
                            marker1.setObject(markerObject);
                            if (null != id) {
                                markerMap.put(id, marker1);
                            }
                        }
                    });
                }
                // The label is placed at the model's own coordinates and does not depend on
                // whether the icon loaded.
                if (null != markerModel.getLabel()) {
                    TextOptions option = markerModel.getLabel().options();
                    option.position(new LatLng(markerModel.getLatitude(), markerModel.getLongitude()));
                    aMap.addText(option);
                }
            }
            tag.setMarkerMap(markerMap);
        }

        if (null != tag.getPolyline()) {
            for (PolylineModel polylineModel : tag.getPolyline()) {
                aMap.addPolyline(polylineModel.options());
            }
        }

        if (null != tag.getCircles()) {
            for (CircleModel circleModel : tag.getCircles()) {
                aMap.addCircle(circleModel.options());
            }
        }

        if (null != tag.getIncludePoints()) {
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            for (LatLng latLng : tag.getIncludePoints()) {
                boundBuilder = boundBuilder.include(latLng);
            }
            // Zero padding, so the outermost points can sit on the view's edge.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 0));
        }

        if (tag.isShowLocation()) {
            // Below API 23, location permission comes with installation and needs no runtime
            // request.
            if (Build.VERSION.SDK_INT < 23) {
                showLocation(aMap);
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showLocation(aMap);
                } else {
                    PermissionAwareActivity activity = SMPContext.getPermissionAwareActivity(reactContext);
                    // Only one pending request is kept. A later map asking before the answer
                    // arrives replaces this callback. onRequestPermissionsResult passes
                    // grantResults as args[0].
                    mCallback = new Callback() {
                        @Override
                        public void invoke(Object... args) {
                            int[] grantResults = (int[]) args[0];
                            // One permission is requested, so only the first result is checked. An
                            // empty result, as from a cancelled dialog, leaves location off.
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                showLocation(aMap);
                            }
                        }
                    };
                    // The result comes back to this manager's onRequestPermissionsResult, which
                    // does not look at the request code.
                    activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000, this);
                }
            }
        }
    }
}
