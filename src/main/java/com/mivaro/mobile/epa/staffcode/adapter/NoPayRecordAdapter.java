package com.mivaro.mobile.epa.staffcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.staffcode.contract.StaffCodeUpdateListener;
import com.mivaro.mobile.epa.staffcode.model.NoPayRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid records, one row each: merchant, amount and time.
 */
public class NoPayRecordAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<NoPayRecordItem> records = new ArrayList<NoPayRecordItem>();
    /**
     * The screen's reload. Nothing in the tree says what changes a record from the list, so no row
     * calls it yet.
     */
    private StaffCodeUpdateListener updateListener;

    public NoPayRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setRecords(List<NoPayRecordItem> records) {
        this.records = records;
    }

    public void setUpdateListener(StaffCodeUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public NoPayRecordItem getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_staff_code_no_pay_record, parent, false);
        }
        NoPayRecordItem item = getItem(position);
        ((TextView) view.findViewById(R.id.staff_code_record_merchant)).setText(item.getMerchantName());
        ((TextView) view.findViewById(R.id.staff_code_record_amount)).setText(item.getAmount());
        ((TextView) view.findViewById(R.id.staff_code_record_time)).setText(item.getTradeTime());
        return view;
    }
}
