package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CostOption;
import com.mivaro.mobile.epa.cityswitch.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private Context context;

    private List<CostOption> cities;

    private List<CostOption> hotCities;

    private LayoutInflater inflater;

    private HashMap<String, Integer> letterPositions;

    private String[] letters;

    private OnCityClickListener listener;

    /**
     * Starts in the locating state, so the header shows the locating text until setLocateState is
     * called.
     */
    private int locateState = 111;

    private CostOption locatedCity;

    public CityListAdapter(Context context, List<CostOption> hotCities, List<CostOption> cities) {
        this.context = context;
        this.cities = cities;
        this.hotCities = hotCities;
        inflater = LayoutInflater.from(context);
        if (cities == null) {
            this.cities = cities = new ArrayList<>();
        }
        // Inserts two header rows into the caller's list at indices 0 and 1. These rows take view
        // types 0 and 1, and their value fields enter the letter index below.
        cities.add(0, new CostOption("定位", "当前"));
        cities.add(1, new CostOption("热门", "热门"));

        int itemCount = cities.size();
        letterPositions = new HashMap<>();
        letters = new String[itemCount];

        // Records the first index of each run of equal value fields, which assumes the list is
        // grouped by value. With values A, A, B at indices 2 to 4 the map becomes A→2 and B→4. A
        // value that appears again later overwrites its earlier index.
        for (int i = 0; i < itemCount; i++) {
            String name = cities.get(i).value;
            if (!TextUtils.equals(name, i >= 1 ? cities.get(i - 1).value : "")) {
                letterPositions.put(name, i);
                letters[i] = name;
            }
        }
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the location header, type 1 is the hot city grid, and type 2 covers every city
        // row from index 2 on.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                // Header rows are inflated anew on every call; convertView is not reused for types
                // 0 and 1.
                convertView = inflater.inflate(R.layout.lifepaycost_cp_view_locate_city, parent, false);
                ViewGroup layoutLocate = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                TextView locatedCityView = (TextView) convertView.findViewById(R.id.tv_located_city);
                ImageView locationIcon = (ImageView) convertView.findViewById(R.id.location_icon);
                ImageView locationFailure = (ImageView) convertView.findViewById(R.id.location_failure);

                switch (locateState) {// 111--定位中，666-定位失败，888-定位成功
                    case 111:
                        locatedCityView.setText(context.getString(R.string.cp_locating));
                        break;
                    case 666:
                        locatedCityView.setText(R.string.cp_located_failed);
                        locationIcon.setVisibility(View.GONE);
                        locationFailure.setVisibility(View.VISIBLE);
                        break;
                    case 888:
                        // In state 888, locatedCity must be non-null.
                        locatedCityView.setText(locatedCity.name);
                        locationIcon.setVisibility(View.VISIBLE);
                        locationFailure.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                layoutLocate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the location row has an effect only after location has
                        // succeeded.
                        if (locateState == 888) {
                            if (listener != null)
                                listener.onCityClick(locatedCity);
                        }
                    }
                });
                break;
            case 1:
                convertView = inflater.inflate(R.layout.lifepaycost_cp_view_hot_city, parent, false);
                GridView hotCityGrid = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                // A new HotCityAdapter is built every time this row is drawn.
                HotCityAdapter hotCityAdapter = new HotCityAdapter(this.context, hotCities);
                hotCityGrid.setAdapter(hotCityAdapter);
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null)
                            listener.onCityClick(hotCityAdapter.getItem(position));
                    }
                });
                break;
            case 2:
                CityViewHolder cityViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.lifepaycost_cp_item_city_listview, parent, false);
                    cityViewHolder = new CityViewHolder();
                    cityViewHolder.letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(cityViewHolder);
                } else {
                    cityViewHolder = (CityViewHolder) convertView.getTag();
                }

                // Type 2 rows always have position >= 2, so this check and the fallback below
                // always pass.
                if (position >= 1) {
                    final String name = cities.get(position).name;
                    cityViewHolder.nameView.setText(name);

                    String currentLetter = cities.get(position).value;
                    String previousLetter = position >= 1 ? cities.get(position - 1).value : "";
                    // The letter header appears only on the first row of each value group, the
                    // same rule the constructor uses to build letterPositions.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        cityViewHolder.letterView.setVisibility(View.VISIBLE);
                        cityViewHolder.letterView.setText(currentLetter);
                    } else
                        cityViewHolder.letterView.setVisibility(View.GONE);

                    cityViewHolder.nameView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onCityClick(cities.get(position));
                        }
                    });
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Redraws the list so the header row shows the new state.
     */
    public void setLocateState(int state, CostOption city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when the letter has no entry.
     */
    public int getPositionForLetter(String letter) {
        Integer position = letterPositions.get(letter);
        return position == null ? -1 : position;
    }

    public static class CityViewHolder {

        TextView letterView;

        TextView nameView;
    }

    public void setOnCityClickListener(OnCityClickListener l) {
        this.listener = l;
    }

    public interface OnCityClickListener {

        void onCityClick(CostOption city);// 点击某城市

    }

}
