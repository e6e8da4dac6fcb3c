package com.mivaro.mobile.epa.etc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.response.TransferRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer record list. It owns its own list, changed only through addRecords and replaceRecords.
 */
public class RecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TransferRecord> items = new ArrayList<TransferRecord>();


    public RecordAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends the page as given, with no duplicate filtering. record must not be null.
     */
    public void addRecords(List<TransferRecord> record) {
        items.addAll(record);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so a refresh replaces the rows instead of extending them.
     */
    public void replaceRecords(List<TransferRecord> record) {
        items.clear();
        items.addAll(record);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder recordViewHolder;
        if (convertView == null) {
            recordViewHolder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.snetc_circle_record_item, null);
            recordViewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.snetc_circle_record_time);
            recordViewHolder.priceText = (TextView) convertView
                    .findViewById(R.id.snetc_circle_record_price);
            recordViewHolder.statusText = (TextView) convertView
                    .findViewById(R.id.snetc_circle_record_status);
            convertView.setTag(recordViewHolder);
        } else {
            recordViewHolder = (RecordViewHolder) convertView.getTag();
        }

        // The color is set on every bind, so a recycled row never keeps an earlier row's color.
        // status must be non-null because equals is called on it. Any value other than 2, 5 or 4
        // gets color_666666.
        TransferRecord transRecords = items.get(position);
        recordViewHolder.priceText.setText(transRecords.raiseValueStr);
        // 根据状态显示不同的颜色和文字
        if (transRecords.status.equals("2")) {
            recordViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color
                    .color_00CA74));
        } else if (transRecords.status.equals("5")) {
            recordViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color
                    .color_EB4934));
        } else if (transRecords.status.equals("4")) {
            recordViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color
                    .color_9FABB5));
        } else {
            recordViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color
                    .color_666666));
        }
        // The label comes from statusStr while the color comes from status, so the two fields must
        // agree.
        recordViewHolder.statusText.setText(transRecords.statusStr);

        recordViewHolder.timeText.setText(transRecords.createTimeStr);
        return convertView;
    }

    public TransferRecord getRecord(int position) {
        if (items == null || items.size() < 1) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class RecordViewHolder {
        private TextView timeText;
        private TextView priceText;
        private TextView statusText;

    }
}
