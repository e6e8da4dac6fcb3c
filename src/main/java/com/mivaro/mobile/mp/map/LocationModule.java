package com.mivaro.mobile.mp.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.map.helper.AMapLocationManager;
import com.mivaro.mobile.mp.map.model.Gps;
import com.mivaro.mobile.mp.map.model.Location;
import com.mivaro.mobile.mp.map.model.PositionUtil;
import com.mivaro.mobile.mp.map.model.SMapModel;
import com.mivaro.mobile.mp.map.ui.ChooseLocationActivity;
import com.mivaro.mobile.mp.map.ui.OpenLocationActivity;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.ArrayList;
import java.util.List;

@ReactModule(name = "SLocationModule")
public class LocationModule extends SBaseModule implements ActivityEventListener, PermissionListener,
        LifecycleEventListener {
    private Callback mCallback;
    private AMapLocationManager mAMapLocationManager;
    private List<GetLocationCaller> getLocationCallers;
    private Callback success,fail;

    public LocationModule(ReactApplicationContext context) {
        super(context);
        // Activity results carry the chooseLocation and openLocation answers, and the lifecycle
        // listener lets onHostDestroy stop a running location request.
        getReactApplicationContext().addActivityEventListener(this);
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "SLocationModule";
    }

    /**
     * Returns null when no MapViewManager is registered.
     */
    private MapView getMapViewWithId(String id) {
        MapViewManager viewManager = (MapViewManager) SMPContext.getViewManager(getReactApplicationContext(), MapViewManager.class);
        if (null != viewManager) {
            return viewManager.getMapViewWithId(id);
        }
        return null;
    }

    private Marker getMarkerWithId(MapView mapView, double markerId) {
        // The map view's tag must be the SMapModel that holds its markers.
        SMapModel sMapModel = (SMapModel) mapView.getTag();
        return sMapModel.getMarkerMap().get(markerId);
    }

    /**
     * Returns null when there is no current activity or it cannot request permissions.
     */
    private PermissionAwareActivity getPermissionAwareActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        } else if (!(activity instanceof PermissionAwareActivity)) {
            return null;
        } else {
            return (PermissionAwareActivity) activity;
        }
    }


    /**
     * 通知getLocation的所有调用请求方获取定位信息
     */
    private void notifyGetLocationCallers(AMapLocation location) {
        if (getLocationCallers == null) return;
        if (SMPLog.logEnabled) {
            SMPLog.i(getName(), "通知" + getLocationCallers.size() + "个调用方定位结果，" + "当前线程：" + Thread.currentThread().getName() +
                    ":" + Thread.currentThread().getId());
        }

        for (GetLocationCaller caller : getLocationCallers) {

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Double.MIN_VALUE in either coordinate is taken as "no fix", and that caller gets
            // fail with no arguments. The check runs per caller, so every queued caller gets fail
            // when the fix is missing.
            if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                caller.fail.invoke();
                continue;
            }

            // The fix arrives as gcj02. An empty type or "wgs84" gets converted coordinates, and
            // any other type string gets the raw gcj02 values unchanged.
            if (TextUtils.isEmpty(caller.type) || "wgs84".equals(caller.type)) {
                //调用方未指定坐标类型或者为wgs84类型，需要进行转化
                Gps gps = PositionUtil.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                latitude = gps.getWgLat();
                longitude = gps.getWgLon();
            } else {
                //调用方为gcj02类型,当前定位结果为gcj02类型，无需进行转化
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("latitude", latitude);
            writableMap.putDouble("longitude", longitude);
            writableMap.putDouble("speed", location.getSpeed());
            writableMap.putDouble("accuracy", location.getAccuracy());
            writableMap.putDouble("altitude", location.getAltitude());
            // No vertical accuracy is reported, so this is always 0, and horizontalAccuracy
            // repeats accuracy.
            writableMap.putDouble("verticalAccuracy", 0);
            writableMap.putDouble("horizontalAccuracy", location.getAccuracy());
            caller.success.invoke(writableMap);
        }
        // Clearing here, not nulling, ends the batch, so the next startLocationClient call sees an
        // empty list and starts a new run.
        getLocationCallers.clear();
    }

    private void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    private void startLocationClient(final ReadableMap options, Callback success, Callback fail) {
        if (SMPLog.logEnabled) {
            SMPLog.i(getName(), "startLocationClient....");
        }

        String type = "";

        if (options.hasKey("type")) type = options.getString("type");

        //如果定位已经运行，则将后续调用请求方的getLocation请求保存到列表，等待定位结束后进行回调通知
        if (getLocationCallers == null) {
            getLocationCallers = new ArrayList<>();
            getLocationCallers.add(new GetLocationCaller(type, success, fail));
        } else {
            if (getLocationCallers.isEmpty()) {
                getLocationCallers.add(new GetLocationCaller(type, success, fail));
            } else {
                getLocationCallers.add(new GetLocationCaller(type, success, fail));
                if (SMPLog.logEnabled) {
                    SMPLog.i(getName(), "定位执行中，新增一个定位请求，总计有" + getLocationCallers.size() + "个定位请求，等待回调...，" +
                            "当前线程：" + Thread.currentThread().getName() +
                            ":" + Thread.currentThread().getId());
                }
                return;
            }
        }

        mAMapLocationManager = new AMapLocationManager(getReactApplicationContext());
        mAMapLocationManager.startLocation(new AMapLocationManager.OnLocationCallBack() {
            @Override
            public void onLocationCallBack(AMapLocation location) {
                if (SMPLog.logEnabled) {
                    SMPLog.i(LocationModule.this.getName(), location.toString() +
                            "#altitude=" + location.getAltitude() + "#accuracy=" + location.getAccuracy() +
                            "#speed=" + location.getSpeed());
                }
                // Callers are answered before the manager is destroyed and dropped. The null field
                // is what onHostDestroy checks to skip stopping a run that has already ended.
                notifyGetLocationCallers(location);
                mAMapLocationManager.destoryLocation();
                mAMapLocationManager = null;
            }
        });
    }

    @ReactMethod
    public void chooseLocation(Callback success, Callback fail) {
        // chooseLocation and openLocation share these two fields, so only the most recent pair of
        // callbacks is kept. Each callback is cleared after it fires so it is invoked at most
        // once.
        this.fail = fail;
        this.success = success;

        final Intent intent = new Intent(getCurrentActivity(), ChooseLocationActivity.class);

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getReactApplicationContext().startActivityForResult(intent, 50000, null);
            }
        });
    }

    @ReactMethod
    public void getCenterLocation(final String id, Callback success, Callback fail) {
        MapView mapView = getMapViewWithId(id);
        if (null != mapView) {
            AMap map = mapView.getMap();
            CameraPosition cameraPosition = map.getCameraPosition();
            LatLng latLng = cameraPosition.target;
            WritableMap map1 = Arguments.createMap();
            map1.putDouble("latitude", latLng.latitude);
            map1.putDouble("longitude", latLng.longitude);
            success.invoke(map1);
        } else {
            fail.invoke();
        }
    }

    @ReactMethod
    public void getLocation(final ReadableMap options, final Callback success, final Callback fail) {

        if (SMPLog.logEnabled) {
            SMPLog.i(getName(), "getLocation....");
        }

        // Runtime permissions only exist from API 23, so older devices start locating directly.
        if (Build.VERSION.SDK_INT < 23) {
            startLocationClient(options, success, fail);
        } else {
            if (ContextCompat.checkSelfPermission(getReactApplicationContext().getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocationClient(options, success, fail);
            } else {
                PermissionAwareActivity reactActivity = getPermissionAwareActivity();
                // With no activity that can request permissions, the call returns without invoking
                // success or fail.
                if (reactActivity == null) {
                    return;
                }
                // The permission result arrives later through onRequestPermissionsResult, so the
                // request is kept here. Only one pending request is held: a second call before the
                // result replaces the first.
                mCallback = new Callback() {

                    @Override
                    public void invoke(Object... args) {
                        // onRequestPermissionsResult passes grantResults as the first argument. An
                        // empty array, which happens when the prompt is dismissed, counts as
                        // denied.
                        int[] grantResults = (int[]) args[0];
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            startLocationClient(options, success, fail);
                        } else {
                            fail.invoke();
                        }
                    }
                };
                reactActivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000, this);
            }
        }
    }

    @ReactMethod
    public void getRegion(String id, Callback success, Callback fail) {
        MapView mapView = getMapViewWithId(id);
        if (null != mapView) {
            AMap map = mapView.getMap();
            Projection projection = map.getProjection();
            // The visible area is reported by its southwest and northeast corners.
            LatLngBounds latLngBounds = projection.getVisibleRegion().latLngBounds;
            LatLng minPoint = latLngBounds.southwest;
            LatLng maxPoint = latLngBounds.northeast;
            WritableMap minMap = Arguments.createMap();
            minMap.putDouble("latitude", minPoint.latitude);
            minMap.putDouble("longitude", minPoint.longitude);
            WritableMap maxMap = Arguments.createMap();
            maxMap.putDouble("latitude", maxPoint.latitude);
            maxMap.putDouble("longitude", maxPoint.longitude);
            WritableMap map1 = Arguments.createMap();
            map1.putMap("southwest", minMap);
            map1.putMap("northeast", maxMap);
            success.invoke(map1);
        } else {
            fail.invoke();
        }
    }

    @ReactMethod
    public void getScale(String id, Callback success, Callback fail) {
        MapView mapView = getMapViewWithId(id);
        if (null != mapView) {
            AMap map = mapView.getMap();
            CameraPosition cameraPosition = map.getCameraPosition();
            float zoom = cameraPosition.zoom;
            WritableMap map1 = Arguments.createMap();
            // The camera zoom level is reported as "scale".
            map1.putDouble("scale", zoom);
            success.invoke(map1);
        } else {
            fail.invoke();
        }
    }

    @ReactMethod
    public void includePoints(final String id, ReadableMap options) {
        MapView mapView = getMapViewWithId(id);
        if (null == mapView) {
            return;
        }
        AMap map = mapView.getMap();
        if (options.hasKey("includePoints")) {
            ReadableArray includePointsArray = options.getArray("includePoints");
            if (null != includePointsArray && includePointsArray.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < includePointsArray.size(); i++) {
                    ReadableMap pointMap = includePointsArray.getMap(i);
                    if (null != pointMap) {
                        if (pointMap.hasKey("latitude") && pointMap.hasKey("longitude")) {
                            LatLng latLng = new LatLng(pointMap.getDouble("latitude"), pointMap.getDouble("longitude"));
                            builder.include(latLng);
                        }
                    }
                }
                LatLngBounds latLngBounds = builder.build();
                // Padding 0 fits the bounds to the view edges. Points missing latitude or
                // longitude are skipped.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
                map.animateCamera(cameraUpdate);
            }
        }
    }

    @ReactMethod
    public void moveToLocation(String id) {
        MapView mapView = getMapViewWithId(id);
        if (null != mapView) {
            AMap map = mapView.getMap();
            if (map.isMyLocationEnabled() && map.getMyLocation() != null) {
                // The camera position uses zoom 18, tilt 30 and bearing 30. It is only applied
                // when my-location is on and a fix exists, and the jump happens without animation.
                CameraPosition cameraPosition = new CameraPosition(
                        new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()),
                        18, 30, 30);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                map.moveCamera(cameraUpdate);
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (null == success || null == fail) {
            return;
        }
        // 50000 is the request code from chooseLocation and 50001 is the one from openLocation.
        // Any other code is ignored.
        if (requestCode == 50000) { //结果响应回调
            if (resultCode == Activity.RESULT_OK) {
                // ChooseLocationActivity is expected to return a Location parcelable under
                // "location" with name, address and latlng set.
                Location location = intent.getParcelableExtra("location");
                WritableMap map = Arguments.createMap();
                map.putString("name", location.name);
                map.putString("address", location.address);
                map.putDouble("latitude", location.latlng.latitude);
                map.putDouble("longitude", location.latlng.longitude);
                success.invoke(map);
                success = null;
            } else {
                fail.invoke();
                fail = null;
            }
        } else if (requestCode == 50001) { //查看地图的回调
            if (resultCode == Activity.RESULT_OK) {
                success.invoke();
                success = null;
            } else {
                fail.invoke();
                fail = null;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Stops a location run still in progress when the host is destroyed.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.destoryLocation();
            mAMapLocationManager = null;
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mCallback.invoke(grantResults, getPermissionAwareActivity());
        return true;
    }

    @ReactMethod
    public void openLocation(final ReadableMap options, Callback success, Callback fail) {
        // The check runs before the stored callbacks are replaced, so a bad request does not
        // disturb a pending chooseLocation.
        if (!(options.hasKey("latitude") && options.hasKey("longitude"))) {
            fail.invoke();
            return;
        }

        this.fail = fail;
        this.success = success;

        Location location = new Location();
        location.name = options.hasKey("name") ? options.getString("name") : "";
        location.address = options.hasKey("address") ? options.getString("address") : "";
        location.latlng = new LatLng(options.getDouble("latitude"), options.getDouble("longitude"));

        final Intent intent = new Intent(getCurrentActivity(), OpenLocationActivity.class);
        // The zoom level defaults to 18, and name and address default to "".
        intent.putExtra("scale", options.hasKey("scale") ? options.getInt("scale") : 18);
        intent.putExtra("location", location);

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getReactApplicationContext().startActivityForResult(intent, 50001, null);
            }
        });
    }

    @ReactMethod
    public void translateMarker(String id, final ReadableMap options, final Callback success, final Callback fail) {

        // All four keys are required, including rotate when autoRotate is false. Otherwise fail is
        // called.
        if (options.hasKey("markerId") && options.hasKey("destination") && options.hasKey("autoRotate") && options.hasKey("rotate")) {
            ReadableMap destination = options.getMap("destination");
            if (destination.hasKey("latitude") && destination.hasKey("longitude")) {
                LatLng latLng = new LatLng(destination.getDouble("latitude"), destination.getDouble("longitude"));
                // Marker ids come from JS numbers, so they are read and looked up as doubles.
                double markerId = options.getDouble("markerId");
                boolean autoRotate = options.getBoolean("autoRotate");
                int rotate = options.getInt("rotate");

                // The duration is in milliseconds and applies to both the move and the rotation.
                // Its default is 1000.
                int duration = options.hasKey("duration") ? options.getInt("duration") : 1000;

                MapView mapView = getMapViewWithId(id);
                if (null == mapView) {
                    fail.invoke();
                    return;
                }

                Marker marker = getMarkerWithId(mapView, markerId);
                if (null == marker) {
                    fail.invoke();
                    return;
                }

                AnimationSet animationSet = new AnimationSet(true);

                TranslateAnimation translateAnimation = new TranslateAnimation(latLng);
                translateAnimation.setDuration(duration);
                animationSet.addAnimation(translateAnimation);
                if (autoRotate) {
                    // The rotation always starts from 0 degrees, not from the marker's current
                    // angle.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, rotate);
                    rotateAnimation.setDuration(duration);
                    animationSet.addAnimation(rotateAnimation);
                }

                animationSet.setInterpolator(new LinearInterpolator());

                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        sendEvent("animationEnd", null);
                    }
                });

                // Success means the animation was started, not that it finished. The finish is
                // reported separately through the "animationEnd" event with no payload.
                success.invoke();

                marker.setAnimation(animationSet);
                marker.startAnimation();

                MarkerObject markerObject = (MarkerObject) marker.getObject();
                if (null != markerObject && null != markerObject.getCallout()) {
                    // The marker's AnimationSet is reused so the callout moves and rotates
                    // together with the marker.
                    markerObject.getCallout().setAnimation(animationSet);
                    markerObject.getCallout().startAnimation();
                }
            } else {
                fail.invoke();
            }
        } else {
            fail.invoke();
        }
    }

    /**
     * 上一次调用getLocation等待通知者信息
     */
    private class GetLocationCaller {

        public String type;
        public Callback success, fail;

        public GetLocationCaller(String _type, Callback _success, Callback _fail) {
            type = _type;
            success = _success;
            fail = _fail;
        }
    }
}
