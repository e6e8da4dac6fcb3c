package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CostOption;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {
    private Context context;
    private List<CostOption> hotCities;

    public HotCityAdapter(Context context, List<CostOption> hotCities) {
        this.context = context;
        this.hotCities = hotCities;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid, so getView is never called with it.
        return hotCities == null ? 0 : hotCities.size();
    }

    @Override
    public CostOption getItem(int i) {
        return hotCities == null ? null : hotCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotCityViewHolder hotCityViewHolder;
        // Inflates only when there is no view to recycle; a reused view carries its holder in the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lifepaycost_cp_item_hot_city_gridview, viewGroup, false);
            hotCityViewHolder = new HotCityViewHolder();
            hotCityViewHolder.nameView = (TextView) view.findViewById(R.id.tv_hot_city_name);
            view.setTag(hotCityViewHolder);
        } else {
            hotCityViewHolder = (HotCityViewHolder) view.getTag();
        }
        // The name is set on every call because a recycled view may still show another city.
        String cityName = hotCities.get(i).name;
        hotCityViewHolder.nameView.setText(cityName);
        return view;
    }

    public static class HotCityViewHolder {

        TextView nameView;

    }
}
