package com.mivaro.mobile.epa.cityswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cityswitch.model.City;

import java.util.List;

/**
 * Grid adapter for the hot and history sections. It keeps the list it is given rather than a copy,
 * so changes to that list show on the next redraw.
 */
public class HotCityAdapter extends BaseAdapter {

    private Context context;
    private List<City> cities;

    public HotCityAdapter(Context context, List<City> hotCities) {
        this.context = context;
        cities = hotCities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the view holder, and only the name is rebound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.city_switch_hot_item, parent, false);
            holder = new HotCityViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        }else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).name);
        return convertView;
    }

    public static class HotCityViewHolder {
        TextView nameView;
    }
}
