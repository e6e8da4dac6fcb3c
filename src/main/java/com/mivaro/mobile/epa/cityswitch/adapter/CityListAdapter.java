package com.mivaro.mobile.epa.cityswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cityswitch.model.City;
import com.mivaro.mobile.epa.cityswitch.view.WrapHeightGridView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the city list. The first three rows are the location, history and hot-city sections,
 * and later rows are single cities from allCities.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Location row states. The row shows the locating text until setLocateState changes it.
     */
    public static final int LOCATE_STATE_INITIALIZE = 111;
    public static final int LOCATE_STATE_SUCCESS = 888;
    public static final int LOCATE_STATE_FAILED = 666;

    private Context context;

    private City locatedCity;

    private LayoutInflater inflater;

    private CityClickListener clickListener;

    private int locateState = LOCATE_STATE_INITIALIZE;

    public List<City> allCities;

    public List<City> hotCities;

    public List<City> historyCities;

    /**
     * Maps a letter to a list position, used by the side letter bar to scroll.
     */
    public HashMap<String, Integer> cityIndex = new HashMap<>();

    /**
     * Maps a list position to a letter. A city row at one of these positions shows the letter as a
     * section header.
     */
    public HashMap<Integer, String> indexTitles = new HashMap<>();

    public CityListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (null == allCities) {
            allCities = new ArrayList<>();
        }
        if (null == hotCities) {
            hotCities = new ArrayList<>();
        }
        if (null == historyCities) {
            historyCities = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // Counts allCities, so its positions line up with list rows and its first three entries
        // are covered by the section rows.
        return allCities == null ? 0 : allCities.size();
    }

    @Override
    public Object getItem(int position) {
        return allCities == null ? null : allCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of types getItemViewType returns (0 to 3) for view
        // recycling to work.
        return 4;
    }

    // Rows 0-2 are the located, history and hot city sections; all later rows are plain cities
    @Override
    public int getItemViewType(int position) {
        return position >= 3 ? 3 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View currentView = null;

        switch (type) {
            case 0:
                currentView = inflater.inflate(R.layout.city_switch_local, parent, false);
                ViewGroup locationLayout = (ViewGroup) currentView.findViewById(R.id.layout_locate);
                TextView locatedCityView = (TextView) currentView.findViewById(R.id.tv_located_city);
                ImageView locationIcon = (ImageView) currentView.findViewById(R.id.location_icon);
                ImageView locationFailure = (ImageView) currentView.findViewById(R.id.location_failure);
                switch (locateState) {
                    case LOCATE_STATE_INITIALIZE:
                        locatedCityView.setText(context.getString(R.string.cp_locating));
                        break;
                    case LOCATE_STATE_SUCCESS:
                        locatedCityView.setText(locatedCity.name);
                        locationIcon.setVisibility(View.VISIBLE);
                        locationFailure.setVisibility(View.GONE);
                        break;
                    case LOCATE_STATE_FAILED:
                        locatedCityView.setText(R.string.cp_located_failed);
                        locationIcon.setVisibility(View.GONE);
                        locationFailure.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks act only after a successful locate, so the locating and failed
                        // states do nothing.
                        if (locateState != LOCATE_STATE_FAILED
                                && locateState == LOCATE_STATE_SUCCESS) {
                            if(clickListener != null){
                                trackClick("quit", "RjDG", "gpscity", locatedCity.name);
                                clickListener.onCityClick(locatedCity);
                            }
                        }
                    }
                });
                break;
            case 1:
                // With no history a hidden empty view is returned, so the row takes no space but
                // position 1 still exists.
                if(!historyCities.isEmpty()) {
                    currentView = inflater.inflate(R.layout.city_switch_history, parent, false);
                    GridView historyGrid = (WrapHeightGridView) currentView.findViewById(R.id.gridview_hot_city);
                    final HotCityAdapter historyAdapter = new HotCityAdapter(context, historyCities);
                    historyGrid.setAdapter(historyAdapter);
                    historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (clickListener != null) {
                                trackClick("quit", "RjDG", "historycity", historyAdapter.getItem(position).name);
                                clickListener.onCityClick(historyAdapter.getItem(position));
                            }
                        }
                    });
                }else{
                    currentView = new View(context);
                    currentView.setVisibility(View.GONE);
                }
                break;
            case 2:
                currentView = inflater.inflate(R.layout.city_switch_hot, parent, false);
                GridView hotCityGrid = (WrapHeightGridView) currentView.findViewById(R.id.gridview_hot_city);
                final HotCityAdapter hotCityAdapter = new HotCityAdapter(context, hotCities);
                hotCityGrid.setAdapter(hotCityAdapter);
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (clickListener != null) {
                            trackClick("quit", "RjDG", "hotcity", hotCityAdapter.getItem(position).name);
                            clickListener.onCityClick(hotCityAdapter.getItem(position));
                        }
                    }
                });
                break;
            case 3:
                CityViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.city_switch_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                if (position >= 1) {
                    String cityName = allCities.get(position).name;
                    holder.nameView.setText(cityName);
                    if (indexTitles.containsKey(position)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(indexTitles.get(position));
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }
                    // The listener is reset on every bind so a recycled row selects the city at
                    // its current position.
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                trackClick("quit", "RjDG", "locationcity", allCities.get(position).name);
                                clickListener.onCityClick(allCities.get(position));
                            }
                        }
                    });
                }
                currentView = convertView;
                break;
            default:
                currentView = convertView;
                break;
        }
        return currentView;
    }

    /**
     * Changing the state redraws the list so the location row picks it up.
     */
    public void setLocateState(int locateState, City city) {
        this.locateState = locateState;
        locatedCity = city;
        notifyDataSetChanged();
    }

    public void setCityClickListener(CityClickListener listener) {
        this.clickListener = listener;
    }

    public static class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }

    public interface CityClickListener {
        void onCityClick(City city);
    }

    /**
     * Sends a comclick event with the city name URL-encoded as UTF-8. If encoding throws, the raw
     * text is sent instead.
     */
    public void trackClick(String pageid, String modid, String eleid, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", pageid);
        map.put("modid", modid);
        map.put("eleid", eleid);
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
        }
        map.put("text", text);
        CustomStatisticsProxy.setCustomEvent("comclick", map);

    }

}
