package com.mivaro.mobile.epa.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.datepicker.widget.PickerCallback;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelAdapter;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;
import com.mivaro.mobile.epa.ui.datepicker.widget.k.Area2;
import com.mivaro.mobile.epa.ui.datepicker.widget.k.City2;
import com.mivaro.mobile.epa.ui.datepicker.widget.k.Province2;
import com.mivaro.mobile.epa.utils.ClipboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Three linked wheels: province, then its cities, then that city's areas. The lists, wheels and
 * selected names are package-private so the scroll listeners can rewrite them.
 */
public class AddressPickerPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View view;
    private Button submitButton;
    private Button cancelButton;
    private WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;
    List<Province2> provinces;
    List<City2> cities;
    List<Area2> counties;
    String selectedProvince;
    String selectedCity;
    String selectedCounty;
    PickerCallback callback;
    private ViewFlipper flipper;

    public AddressPickerPopup(Context context, PickerCallback callback) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_areapicker, null);
        this.callback = callback;
        submitButton = (Button) view.findViewById(R.id.submit);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        provinceWheel = (WheelView) view.findViewById(R.id.province_picker);
        cityWheel = (WheelView) view.findViewById(R.id.city_picker);
        countyWheel = (WheelView) view.findViewById(R.id.county_picker);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        ProvinceScrollListener provinceListener = new ProvinceScrollListener(this);
        CityScrollListener cityListener = new CityScrollListener(this);
        CountyScrollListener countyListener = new CountyScrollListener(this);
        provinceWheel.addChangingListener(provinceListener);
        cityWheel.addChangingListener(cityListener);
        countyWheel.addChangingListener(countyListener);

        // Provinces are added in the same order as the "citylist" array, so wheel index i is array
        // entry i.
        try {
            JSONObject json = new JSONObject(ClipboardHelper.readAssetText(context, "epaArea.json"));
            JSONArray array = json.getJSONArray("citylist");
            provinces = new ArrayList<Province2>();
            for (int i = 0, len = array.length(); i < len; i ++) {
                Province2 province = new Province2();
                province.fromJson(array.getJSONObject(i));
                provinces.add(province);
            }
        } catch (Exception e) {
        }
        // The initial state is the first province, its first city and that city's first area.
        // Every list on this path must hold at least one entry, or a get(0) below throws.
        provinceWheel.setViewAdapter(new ProvinceAdapter(provinces));
        provinceWheel.setCurrentItem(0);
        selectedProvince = provinces.get(0).getName();

        cities = provinces.get(0).getCities();
        cityWheel.setViewAdapter(new CityAdapter(cities));
        cityWheel.setCurrentItem(0);
        selectedCity = cities.get(0).getName();

        counties = cities.get(0).getAreas();
        countyWheel.setViewAdapter(new CountyAdapter(counties));
        countyWheel.setCurrentItem(0);
        selectedCounty = counties.get(0).getName();

        // The picker view is the flipper's only child and is not added to the popup directly.
        flipper = new ViewFlipper(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flipper.setLayoutParams(params);
        flipper.addView(view);
        // The interval is in milliseconds, so 6000000 ms is 6,000,000 / 60,000 = 100 minutes
        // between flips.
        flipper.setFlipInterval(6000000);

        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A 0x0 ARGB color is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(R.style.picker_dialog_animation);
        update();
    }

    /**
     * A null list shows zero rows. getItemText assumes every name is non-null.
     */
    private class ProvinceAdapter extends WheelAdapter {

        List<Province2> provinces;

        public ProvinceAdapter(List<Province2> provinces) {
            super(AddressPickerPopup.this.context);
            this.provinces = provinces;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            if (provinces != null) {
                return provinces.size();
            }
            return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return provinces.get(index).getName().toString();
        }
    }

    /**
     * Not private, because the scroll listeners build new instances through dialog.new.
     */
    class CityAdapter extends WheelAdapter {
        List<City2> cities;

        public CityAdapter(List<City2> cities) {
            super(AddressPickerPopup.this.context);
            this.cities = cities;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            if (cities != null) {
                return cities.size();
            }
            return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return cities.get(index).getName().toString();
        }
    }

    class CountyAdapter extends WheelAdapter {
        List<Area2> counties;

        public CountyAdapter(List<Area2> counties) {
            super(AddressPickerPopup.this.context);
            this.counties = counties;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            if (counties != null) {
                return counties.size();
            }
            return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return counties.get(index).getName().toString();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // The callback gets the names under the keys "province", "city" and "county", and runs
            // before the popup is dismissed.
            case R.id.submit:
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("province", selectedProvince);
                data.put("city", selectedCity);
                data.put("county", selectedCounty);
                callback.onPicked(data);
                dismiss();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        flipper.startFlipping();
    }
}
