package com.mivaro.mobile.epa.cityswitch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.cityswitch.adapter.CityListAdapter;
import com.mivaro.mobile.epa.cityswitch.adapter.SearchResultAdapter;
import com.mivaro.mobile.epa.cityswitch.request.CityCodeLoader;
import com.mivaro.mobile.epa.cityswitch.model.City;
import com.mivaro.mobile.epa.cityswitch.model.CityList;
import com.mivaro.mobile.epa.cityswitch.model.PaymentArea;
import com.mivaro.mobile.epa.cityswitch.view.CitySideLetterBar;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for choosing a payment city from a sectioned list or a search. The pick is returned
 * through setResult under "paymentAreaData".
 */
public class CitySwitchActivity extends Activity implements View.OnClickListener {

    ListView allCityList;

    EditText searchInput ;

    RelativeLayout searchResultParent;

    RelativeLayout allCityParent;

    private ListView searchResultList;

    private TextView emptyView;

    TextView cancelSearchView;

    private CitySideLetterBar sideLetterBar ;

    ImageView clearSearchButton;

    private LinearLayout backButton;

    CityListAdapter allCityAdapter;

    SearchResultAdapter searchAdapter;

    public CityList cityList;

    /**
     * Recent picks for the current account, newest first. They are loaded from preferences once
     * the city list arrives.
     */
    public List<City> historyCities = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                searchInput.setText("");
                break;
            case R.id.city_switch_cancel_search:
                trackClick("quit", "RjDG", "locationcancel");
                // The text is cleared before focus is dropped, so the focus listener sees an empty
                // field and hides the cancel button and keyboard.
                searchInput.setText("");
                searchInput.clearFocus();
                break;
            case R.id.back_btn:
                trackClick("quit", "RjDG", "locationback");
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_switch_layout);

        allCityAdapter = new CityListAdapter(this);
        allCityAdapter.setCityClickListener(new CitySelectListener(this));

        searchAdapter = new SearchResultAdapter(this, null);

        allCityParent = (RelativeLayout) findViewById(R.id.all_city_parent);

        searchResultParent = (RelativeLayout) findViewById(R.id.search_result_parent);

        allCityList = (ListView) findViewById(R.id.listview_all_city);
        allCityList.setAdapter(allCityAdapter);

        TextView letterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);

        sideLetterBar = (CitySideLetterBar) findViewById(R.id.side_letter_bar);
        sideLetterBar.setHintView(letterOverlay);
        sideLetterBar.setLetterChangedListener(new SideLetterListener(this));

        cancelSearchView = (TextView) findViewById(R.id.city_switch_cancel_search);

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));

        searchResultList = (ListView) findViewById(R.id.listview_search_result);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnItemClickListener(new SearchItemClickListener(this));

        emptyView = (TextView) findViewById(R.id.empty_textview);
        searchResultList.setEmptyView(emptyView);

        clearSearchButton = (ImageView) findViewById(R.id.iv_search_clear);

        backButton = (LinearLayout) findViewById(R.id.back_btn);

        cancelSearchView.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // City data arrives through CityListCallback. Until then the adapter shows its locating
        // state and no cities.
        CityCodeLoader cityLoader = new CityCodeLoader();
        cityLoader.setListener(new CityListCallback());
        cityLoader.loadCityCodes();

        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, com.mivaro.mobile.epa.common.helper.CommonUtils2.getString(R.string.explore_city_switch));
    }

    /**
     * Fills the adapter from the loaded list. If the activity is already destroyed it returns at
     * once, leaving the dialog and adapter untouched.
     */
    class CityListCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object data) {
            ApiResponse response = (ApiResponse) data;
            if (!ActivityLifeCycleUtil.isActivityDestory(CitySwitchActivity.this)) {
                ProgressDialogManager.getInstance().dismissProgress();
            } else {
                return;
            }
            cityList = (CityList) response.getData();

            // Runs after cityList is set because it looks up the located city's code in
            // cityList.cities.
            locateCity();

            allCityAdapter.cityIndex = cityList.letterPositions;
            // The adapter lists are appended to, not replaced.
            allCityAdapter.allCities.addAll(cityList.cities);
            allCityAdapter.hotCities.addAll(cityList.hotCities);
            allCityAdapter.indexTitles = cityList.positionLetters;
            // History is stored per account, under "city_switch_history" followed by the account
            // number.
            String cityHistory = PreferencesUtils.getString(CitySwitchActivity.this, new StringBuilder("city_switch_history")
                    .append(RandomPassManager.getCurrentInfo().getAccountNo()).toString(), "");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(cityHistory)){
                try {
                    List<City> historyList = gson.fromJson(cityHistory, new CityListTypeToken(this).getType());
                    historyCities.addAll(historyList);
                }catch (Exception e){
                }
            }
            allCityAdapter.historyCities.addAll(historyCities);
            allCityAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Records the pick in history and closes the screen with it as the result. History keeps at
     * most three cities, newest first, with no repeated names. With [A, B, C] stored, picking B
     * saves [B, A, C] and picking D saves [D, A, B].
     */
    public void selectCity(String cityName, String cityCode) {
        if (!historyCities.isEmpty()){
            for (int i = 0; i< historyCities.size(); i++){
                if (!TextUtils.isEmpty(cityName) && cityName.equals(historyCities.get(i).name)){
                    historyCities.remove(i);
                    // Stepping back keeps the index on the element that moved into the removed
                    // slot.
                    i--;
                }
            }
        }
        // The chosen city goes first, followed by at most two earlier ones
        List<City> historyTempList = new ArrayList<>();
        historyTempList.add(new City(cityName,cityCode));
        for (int i = 0; i< Math.min(2, historyCities.size()); i++){
            historyTempList.add(historyCities.get(i));
        }
        String historyList = new Gson().toJson(historyTempList);
        PreferencesUtils.putString(this, new StringBuilder("city_switch_history")
                .append(RandomPassManager.getCurrentInfo().getAccountNo()).toString(), historyList);
        Intent intent = new Intent();
        intent.putExtra("paymentAreaData", new PaymentArea(cityCode, cityName));
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Matches a city when its name contains the word, or when its pinyin or first-letter spelling
     * starts with it, ignoring case and surrounding spaces. Cities missing any of the three fields
     * never match. Returns an empty list before the data has loaded. An empty word matches every
     * city that has all three fields.
     */
    public List<City> searchCities(String word) {
        List<City> searchResultList = new ArrayList<>();
        if (cityList != null && cityList.cities != null) {
            List<City> cities = cityList.cities;
            for (City city : cities) {
                if (!TextUtils.isEmpty(city.name)
                        && !TextUtils.isEmpty(city.pinyin)
                        && !TextUtils.isEmpty(city.firstSpell)
                        && (city.name.trim().toLowerCase().contains(word.trim().toLowerCase())
                        || city.pinyin.trim().toLowerCase().startsWith(word.trim().toLowerCase())
                        || city.firstSpell.trim().toLowerCase().startsWith(word.trim().toLowerCase()))) {
                    searchResultList.add(city);
                }
            }
        }

        return searchResultList;
    }

    /**
     * Shows the stored current city in the location row. A name with no match in the loaded list
     * still counts as located, with an empty city code.
     */
    private void locateCity() {
        final String locatedCityName = new CommonPrefs(this).getCurrentCity();
        if (!TextUtils.isEmpty(locatedCityName)) {
            City city = new City();
            city.name = stripCitySuffix(locatedCityName);
            if (city.name != null) {
                String code = "";
                if (cityList != null && cityList.cities != null) {
                    for (City c : cityList.cities) {
                        if (city.name.equals(c.name)) {
                            code = c.cityCode;
                            break;
                        }
                    }
                }
                city.cityCode = code;
                allCityAdapter.setLocateState(CityListAdapter.LOCATE_STATE_SUCCESS, city);
            } else {
                allCityAdapter.setLocateState(CityListAdapter.LOCATE_STATE_FAILED, city);
            }
        } else {
            allCityAdapter.setLocateState(CityListAdapter.LOCATE_STATE_FAILED, null);
        }

    }

    /**
     * Removes every occurrence of 市, not only a trailing one, so the name can be compared with the
     * list's names.
     */
    public String stripCitySuffix(String cityName) {
        if (cityName.contains("市")) {
            return cityName.replace("市", "");
        } else {
            return cityName;
        }
    }

    /**
     * Sends a comclick statistics event with the given page, module and element ids.
     */
    public void trackClick(String pageid, String modid, String eleid) {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", pageid);
        map.put("modid", modid);
        map.put("eleid", eleid);
        CustomStatisticsProxy.setCustomEvent("comclick", map);
    }
}
