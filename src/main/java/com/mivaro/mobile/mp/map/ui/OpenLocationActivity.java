package com.mivaro.mobile.mp.map.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.map.helper.AMapLocationManager;
import com.mivaro.mobile.mp.map.model.Location;

/**
 * Shows one place passed in by the caller as a map marker, and on request recentres the map on the
 * device's own position.
 */
public class OpenLocationActivity extends AppCompatActivity implements View.OnClickListener {

    private int scale;
    private Location location;
    private MapView mMapView;
    private AMap mAMap;
    private SensorManager mSensorManager;
    private float lastX;
    private float mCurrentDirection;
    private double mCurrLatitude;
    private double mCurrLongitude;
    private float mCurrentAccracy;

    private void initLocation() {
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(0);
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Camera and marker both use the "location" extra, so onCreate must have read it before
        // this runs.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location.latlng, scale));
        MarkerOptions markerOptions = new MarkerOptions().position(location.latlng);
        mAMap.addMarker(markerOptions);
    }

    private void initLocationClient() {
        mLocationManager = new AMapLocationManager(this);
    }

    private AMapLocationManager mLocationManager;

    /**
     * A stored fix is reused. Only when none is stored is a new one requested, asking for fine
     * location permission first where needed.
     */
    public void locat() {
        if (this.mLocationManager == null) {
            initLocationClient();
        }
        // A latitude or longitude of exactly 0 counts as "no fix yet", so such a position triggers
        // a fresh request instead of a recentre.
        if (mCurrLatitude != 0 && mCurrLongitude != 0) {
            moveToCenter();
        } else {
            // Below API 23 permissions are granted at install time, so no runtime check is needed.
            if (Build.VERSION.SDK_INT < 23) {
                startLocation();
                return;
            }
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {

                // The answer arrives in onRequestPermissionsResult, which does not check this
                // request code.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            }
        }
    }

    public void moveToCenter() {
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mCurrLatitude, mCurrLongitude)));
    }

    private void startLocation() {
        this.mLocationManager.startLocation(new AMapLocationManager.OnLocationCallBack() {
            @Override
            public void onLocationCallBack(AMapLocation aMapLocation) {
                // Null results are dropped, so the last good fix is kept.
                if (aMapLocation == null) {
                    return;
                }
                // Storing the fix lets later locat() calls just recentre without another request.
                OpenLocationActivity.this.mCurrLatitude = aMapLocation.getLatitude();
                OpenLocationActivity.this.mCurrLongitude = aMapLocation.getLongitude();
                OpenLocationActivity.this.mCurrentAccracy = aMapLocation.getAccuracy();
                OpenLocationActivity.this.mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(OpenLocationActivity.this.mCurrLatitude, OpenLocationActivity.this.mCurrLongitude)));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // the result has to be set before finishing, or it is not delivered
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.open_location_locat) {
            locat();
        } else if (id == R.id.open_location_back) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smp_activity_open_location);
        Intent intent = getIntent();
        // Zoom level defaults to 18 when the caller gives none.
        scale = intent.getIntExtra("scale", 18);
        // Required: the name, address and latlng of this extra are used without null checks.
        location = intent.getParcelableExtra("location");
        findViewById(R.id.open_location_locat).setOnClickListener(this);
        findViewById(R.id.open_location_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.open_location_address)).setText(location.address);
        ((TextView) findViewById(R.id.open_location_name)).setText(location.name);
        mMapView = (MapView) findViewById(R.id.open_location_mapview);
        // The map view must get onCreate before initLocation calls getMap.
        mMapView.onCreate(savedInstanceState);
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The manager exists only after the first locat() call.
        if (mLocationManager != null) {
            mLocationManager.destoryLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked. It matches the single permission asked for in locat().
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapView.onSaveInstanceState(outState);
    }
}
