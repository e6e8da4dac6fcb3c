package com.mivaro.mobile.mp.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.map.helper.AMapLocationManager;
import com.mivaro.mobile.mp.map.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing a place for the mini program: the map opens on the user's position and lists the
 * places around the map's centre; a place can also be searched by name. Confirm hands the chosen
 * place back as "location"; leaving without one answers RESULT_CANCELED.
 */
public class ChooseLocationActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener {

    private static final int REQUEST_SEARCH = 1;
    private static final int NEARBY_RADIUS = 1000;

    private MapView mapView;
    private AMap aMap;
    private AddressAdapter adapter;
    private final List<Location> places = new ArrayList<>();
    private Location chosen;
    private String city;
    private AMapLocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smp_activity_choose_location);
        mapView = (MapView) findViewById(R.id.choose_location_mapview);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        ListView list = (ListView) findViewById(R.id.choose_location_listview);
        adapter = new AddressAdapter(this, places);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.choose_location_back).setOnClickListener(this);
        findViewById(R.id.choose_location_search).setOnClickListener(this);
        findViewById(R.id.choose_location_confirm).setOnClickListener(this);
        locationManager = new AMapLocationManager(this);
        locationManager.startLocation(new AMapLocationManager.OnLocationCallBack() {
            @Override
            public void onLocationCallBack(AMapLocation location) {
                locationManager.stopLocation();
                if (location != null) {
                    city = location.getCity();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), 16));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choose_location_back) {
            finish();
        } else if (id == R.id.choose_location_search) {
            Intent intent = new Intent(this, SearchLocationActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("location", aMap.getCameraPosition().target);
            startActivityForResult(intent, REQUEST_SEARCH);
        } else if (id == R.id.choose_location_confirm) {
            if (chosen != null) {
                setResult(RESULT_OK, new Intent().putExtra("location", chosen));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            Location location = data.getParcelableExtra("location");
            if (location != null) {
                setResult(RESULT_OK, new Intent().putExtra("location", location));
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chosen = places.get(position);
        adapter.setSelected(position);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        PoiSearch.Query query = new PoiSearch.Query("", "", city == null ? "" : city);
        query.setPageSize(20);
        query.setPageNum(0);
        try {
            PoiSearch search = new PoiSearch(this, query);
            search.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(position.target.latitude, position.target.longitude), NEARBY_RADIUS));
            search.setOnPoiSearchListener(this);
            search.searchPOIAsyn();
        } catch (Exception e) {
            places.clear();
            adapter.setSelected(-1);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (result == null || result.getPois() == null) {
            return;
        }
        places.clear();
        chosen = null;
        for (PoiItem item : result.getPois()) {
            Location place = new Location();
            place.name = item.getTitle();
            place.address = item.getSnippet();
            place.uId = item.getPoiId();
            place.latlng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            places.add(place);
        }
        adapter.setSelected(-1);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locationManager.destoryLocation();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
