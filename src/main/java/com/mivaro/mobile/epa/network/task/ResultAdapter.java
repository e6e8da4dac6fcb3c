package com.mivaro.mobile.epa.network.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.data.DnsDomains;

/**
 * Lists the first column of each DnsDomains.domains row.
 */
public class ResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public ResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return DnsDomains.domains.length;
    }

    @Override
    public Object getItem(int i) {
        // Indexes past the end give null.
        if (i < DnsDomains.domains.length) {
            return DnsDomains.domains[i][0];
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View _convertView, ViewGroup parent) {
        View convertView = _convertView;
        ViewHolder viewHolder;
        // Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.network_detection_sdk_dialog_domain, null);
            viewHolder = new ViewHolder();
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The first row hides its divider so lines appear only between rows. Both states are set
        // because recycled views keep the old one.
        if (i == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.content.setText(DnsDomains.domains[i][0]);

        return convertView;
    }

    private class ViewHolder {
        TextView content;
        View divider;
    }
}
