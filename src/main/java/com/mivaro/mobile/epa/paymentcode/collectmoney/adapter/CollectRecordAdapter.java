package com.mivaro.mobile.epa.paymentcode.collectmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.PayingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The payments under way on the collect page: payer, amount (kept in fen, shown in yuan) and a
 * status icon, shown once the payment's status is "20" (received). Until then the icon keeps its
 * place, where the page's success badge flies to.
 */
public class CollectRecordAdapter extends BaseAdapter {

    /** A paying's status once the money has arrived. */
    static final String STATUS_RECEIVED = "20";

    private final Context context;
    private List<PayingItem> records = new ArrayList<PayingItem>();

    public CollectRecordAdapter(Context context) {
        this.context = context;
    }

    /** The list is shown as given: later changes to it show after notifyDataSetChanged. */
    public void setRecords(List<PayingItem> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public PayingItem getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_collect_money_list, parent, false);
        }
        PayingItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.pay_name)).setText(item.getPayerUserName());
        ((TextView) convertView.findViewById(R.id.pay_info)).setText(AmountUtils.convertF2Y(item.getAmount()) + "元");
        convertView.findViewById(R.id.paystatus).setVisibility(
                STATUS_RECEIVED.equals(item.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
