package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.ModeExtensionBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import text.CommonUtils2;

public class ExtensionValueAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ModeExtensionBean> extensions;

    public ExtensionValueAdapter(final Context context,
                                 final ArrayList<ModeExtensionBean> extensions) {
        inflater = LayoutInflater.from(context);
        this.extensions = extensions;
    }

    @Override
    public int getCount() {
        return this.extensions.size();
    }

    @Override
    public Object getItem(int position) {
        return extensions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValueViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ValueViewHolder();
            view = inflater.inflate(R.layout.lifepaycost_item_extendsion_layout, null);
            holder.titleText = (TextView) view.findViewById(R.id.extension_name);
            holder.valueText = (TextView) view.findViewById(R.id.extension_value);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ValueViewHolder) view.getTag();
        }
        holder.titleText.setText(extensions.get(position).getLable() + ":");
        String value = "";
        value = extensions.get(position).getValue();
        if("date:yyyyMM".equals(extensions.get(position).getElementType())) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMM");
            try {
                Date date = sdf2.parse(value);
                value = sdf1.format(date);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

        }
        CommonUtils2.setTextConcat("", value, holder.valueText);
        return view;
    }

    private class ValueViewHolder {
        private TextView titleText;
        private TextView valueText;
    }

}
