package com.mivaro.mobile.mp.map.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.mp.map.model.Location;

import java.util.List;

/**
 * The rows of a place list: the place's name over its address. It shows the list it is given as
 * that list changes.
 */
public class AddressAdapter extends BaseAdapter {

    private final Context context;
    private final List<Location> locations;
    private int selected = -1;

    public AddressAdapter(Context context, List<Location> locations) {
        this.context = context;
        this.locations = locations;
    }

    /**
     * Marks one row as the chosen place; -1 marks none.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Location getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Location location = locations.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(location.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(location.address);
        view.setBackgroundColor(position == selected ? 0x221AAD19 : 0x00000000);
        return view;
    }
}
