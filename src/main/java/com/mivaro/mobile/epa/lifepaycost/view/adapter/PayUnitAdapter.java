package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CompanyBean;

import java.util.ArrayList;
import java.util.List;

public class PayUnitAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CompanyBean> units = new ArrayList<>();

    public PayUnitAdapter(Context context, List<CompanyBean> units) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.units.clear();
        if (units != null && units.size() > 0) {
            this.units.addAll(units);
        }
    }

    @Override
    public int getCount() {
        return units.size() > 0 ? units.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (units == null || units.size() <= 0) {
            return null;
        }
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lifepaycost_select_payment_item, null);
            holder = new UnitViewHolder();
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_pay_units);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder) convertView.getTag();
        }

        if (units != null && units.size() > 0) {
            CompanyBean unit = units.get(position);
            holder.unitText.setText(unit.getCompanyName());
        }

        return convertView;
    }

    private class UnitViewHolder {
        TextView unitText;
    }
}
