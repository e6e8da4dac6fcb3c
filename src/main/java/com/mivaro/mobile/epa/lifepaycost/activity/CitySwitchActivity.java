package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.cityswitch.view.CitySideLetterBar;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CostOption;
import com.mivaro.mobile.epa.lifepaycost.model.PaymentArea;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.CityListAdapter;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The life payment's city list: "areaDataList" is the JSON array of the cities that offer it
 * (cityCode, cityName, firstLetter, jianPin, hotFlag "1" for the hot ones). A tapped city, or a
 * search result, returns under result code 1001 as "paymentAreaData".
 */
public class CitySwitchActivity extends BaseActivity {

    ListView cityListView;
    ListView searchResultListView;
    ImageView clearSearchButton;
    TextView emptyView;
    CityListAdapter cityAdapter;
    SearchResultAdapter searchAdapter;

    private final List<CostOption> allCities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lifepaycost_fragment_city_switch);
        List<CostOption> hotCities = new ArrayList<>();
        parseCities(getIntent().getStringExtra("areaDataList"), hotCities);

        cityListView = (ListView) findViewById(R.id.listview_all_city);
        cityAdapter = new CityListAdapter(this, hotCities, new ArrayList<>(allCities));
        cityAdapter.setOnCityClickListener(new CitySelectCallback(this));
        cityListView.setAdapter(cityAdapter);

        CitySideLetterBar sideLetterBar = (CitySideLetterBar) findViewById(R.id.side_letter_bar);
        sideLetterBar.setHintView((TextView) findViewById(R.id.tv_letter_overlay));
        sideLetterBar.setLetterChangedListener(new SideLetterCallback(this));

        searchResultListView = (ListView) findViewById(R.id.listview_search_result);
        searchAdapter = new SearchResultAdapter(this, new ArrayList<CostOption>());
        searchResultListView.setAdapter(searchAdapter);
        searchResultListView.setOnItemClickListener(new CityItemClickListener(this));
        searchResultListView.setOnTouchListener(new HideKeyboardTouchListener(this));
        emptyView = (TextView) findViewById(R.id.empty_view);

        final EditText searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearSearchButton = (ImageView) findViewById(R.id.iv_search_clear);
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills allCities, ordered by first letter as the letter index needs, and the hot ones. A
     * malformed list keeps the cities read before the fault.
     */
    private void parseCities(String content, List<CostOption> hotCities) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CostOption city = new CostOption();
                city.code = item.optString("cityCode");
                city.name = item.optString("cityName");
                city.value = item.optString("firstLetter");
                city.desc = item.optString("jianPin");
                allCities.add(city);
                if ("1".equals(item.optString("hotFlag"))) {
                    hotCities.add(city);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        Collections.sort(allCities, new Comparator<CostOption>() {
            @Override
            public int compare(CostOption a, CostOption b) {
                return a.value.compareTo(b.value);
            }
        });
    }

    /**
     * Cities whose name holds the text, or whose short pinyin starts with it (any case).
     */
    List<CostOption> searchCities(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        List<CostOption> found = new ArrayList<>();
        for (CostOption city : allCities) {
            if (city.name.contains(text) || city.desc.toLowerCase(Locale.ROOT).startsWith(lower)) {
                found.add(city);
            }
        }
        return found;
    }

    void returnPaymentArea(String name, String code) {
        Intent intent = new Intent();
        intent.putExtra("paymentAreaData", (Parcelable) new PaymentArea(code, name));
        setResult(1001, intent);
        finish();
    }
}
