package com.mivaro.mobile.epa.logon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.net.RiskData;

import java.util.ArrayList;
import java.util.List;

public class CsiCheckAdapter extends BaseAdapter {
    private ArrayList<RiskData.RiskItem> items = new ArrayList<RiskData.RiskItem>();
    LayoutInflater inflater = LayoutInflater.from(EpaKitsApplication.getInstance());

    public CsiCheckAdapter() {
    }

    public void setItems(List<RiskData.RiskItem> itemlist) {
        items.clear();
        if (itemlist != null && itemlist.size() > 0) {
            items.addAll(itemlist);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items.size() > position && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position > items.size() - 1) return convertView;
        RiskData.RiskItem item = items.get(position);
        CheckItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.logon_sdk_csi_check_list_item, parent, false);
            holder = new CheckItemHolder();
            convertView.setTag(holder);
        } else {
            holder = (CheckItemHolder) convertView.getTag();
        }
        holder.itemCode = item.getCode();
        holder.itemText = item.getName();
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_csi_check_item);
        nameText.setText(holder.itemText);
        return convertView;
    }

    public class CheckItemHolder {
        public String itemCode;
        public String itemText;
    }

}
