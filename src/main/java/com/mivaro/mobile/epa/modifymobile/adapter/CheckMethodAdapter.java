package com.mivaro.mobile.epa.modifymobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckMethodModel;

import java.util.List;

/**
 * 核验方式列表，每行显示一种方式的说明
 */
public class CheckMethodAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MmCheckMethodModel> methods;

    public CheckMethodAdapter(Context context, List<MmCheckMethodModel> methods) {
        this.inflater = LayoutInflater.from(context);
        this.methods = methods;
    }

    @Override
    public int getCount() {
        return methods == null ? 0 : methods.size();
    }

    @Override
    public MmCheckMethodModel getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rlp_sdk_check_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(getItem(position).desc);
        return convertView;
    }
}
