package com.mivaro.mobile.mp.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.map.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches points of interest as the user types and returns the tapped one to the caller under the
 * "location" extra.
 */
public class SearchLocationActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    private ListView mListView;
    private AddressAdapter mAdapter;
    private List<Location> addressList = new ArrayList<>();
    private View mBackView;
    private EditText mEditText;
    private View mDeleteView;
    private String mCity;
    private LatLng mLocation;
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Clearing the text empties the list and hides the delete button instead of searching.
        if (TextUtils.isEmpty(text)) {
            mDeleteView.setVisibility(View.GONE);
            mQuery = null;
            addressList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            mDeleteView.setVisibility(View.VISIBLE);
            // Every non-empty edit starts a new search.
            startQueryPoi(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_location_back) {
            finish();
        } else if (id == R.id.search_location_delete) {
            // Setting empty text goes through afterTextChanged, which clears the list and hides
            // this button.
            mEditText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smp_activity_search_location);
        mListView = (ListView) findViewById(R.id.search_location_listview);
        mBackView = findViewById(R.id.search_location_back);
        mBackView.setOnClickListener(this);
        mDeleteView = findViewById(R.id.search_location_delete);
        mDeleteView.setVisibility(View.GONE);
        mDeleteView.setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.search_location_edittext);
        mEditText.addTextChangedListener(this);
        // Limits the search to this city; it is passed straight into the query in startQueryPoi.
        mCity = getIntent().getStringExtra("city");
        mLocation = getIntent().getParcelableExtra("location");
        mAdapter = new AddressAdapter(this, addressList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Position indexes addressList, which is the list backing the adapter.
        intent.putExtra("location", addressList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A null result or POI list leaves the previous results on screen; results for a query
        // other than the latest one are ignored.
        if (result != null && result.getPois() != null && result.getQuery() != null
                && result.getQuery().equals(mQuery)) {

            // Each result replaces the whole list; earlier results are not merged.
            addressList.clear();
            for (PoiItem item : result.getPois()) {
                Location local = new Location();
                local.name = item.toString();
                local.address = item.getSnippet();
                local.uId = item.getPoiId();
                LatLonPoint llp = item.getLatLonPoint();
                local.latlng = new LatLng(llp.getLatitude(), llp.getLongitude());
                addressList.add(local);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void startQueryPoi(String key) {
        // With an empty type string, the search is by keyword and city only.
        mQuery = new PoiSearch.Query(key, "", mCity);
        // Only the first page is fetched, at most 10 results.
        mQuery.setPageSize(10);
        mQuery.setPageNum(0);
        mPoiSearch = new PoiSearch(this, mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();
    }
}
