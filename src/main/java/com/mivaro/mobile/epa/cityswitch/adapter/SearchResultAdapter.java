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

public class SearchResultAdapter extends BaseAdapter{

    private Context context;
    private List<City> cities;

    /**
     * The first call adopts the given list itself. Later calls clear and refill that same list, so
     * the list passed first changes with every later update. Both paths redraw.
     */
    public void updateCities(List<City> cities) {
        if (this.cities == null) {
            this.cities = cities;
        } else {
            this.cities.clear();
            this.cities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    public SearchResultAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Zero until updateCities has been called, since the activity builds this adapter with no
        // list.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.city_search_result_list_item, parent, false);
            holder = new SearchResultViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        }else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).name);
        return convertView;
    }

    public static class SearchResultViewHolder {
        TextView nameView;
    }
}
