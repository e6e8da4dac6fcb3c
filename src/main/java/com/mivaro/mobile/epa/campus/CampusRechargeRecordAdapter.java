/*
 * List adapter that shows campus recharge orders from the inherited items list, one row per order
 * with name, creation time, amount and status text. Rows reuse convertView with a ViewHolder
 * stored as its tag, so findViewById runs only when a row is first inflated. The status text
 * colour is chosen from the order's status code.
 */
package com.mivaro.mobile.epa.campus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.ListDataAdapter;
import com.mivaro.mobile.epa.model.campus.CampusOrderInfo;

/**
 * 校园充值记录adapter
 */
public class CampusRechargeRecordAdapter extends ListDataAdapter<CampusOrderInfo> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it refers only to the row currently being bound.
     */
    private ViewHolder holder;

    public CampusRechargeRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the root layout params from the row XML are not applied to the
            // inflated view.
            convertView = inflater.inflate(R.layout.list_item_campus_recharge_record, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.record_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.record_date);
            holder.moneyText = (TextView) convertView.findViewById(R.id.record_money);
            holder.statusText = (TextView) convertView.findViewById(R.id.record_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getOrderName());
        holder.dateText.setText(items.get(position).getCreatedTime());
        // A minus sign is always prepended, so a RechargeAmountStr of "50.00" displays as
        // "-50.00".
        holder.moneyText.setText("-" + items.get(position).getRechargeAmountStr());
        holder.statusText.setText(items.get(position).getUserStatusCn());
        // Status 00 gets campus_pay_wait and 03 gets campus_pay_suc, while any other value,
        // including null, gets campus_pay_fail. Setting a colour on every bind keeps a recycled
        // row from showing the previous order's colour.
        if ("00".equals(items.get(position).getStatus())) {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.campus_pay_wait));
        } else if ("03".equals(items.get(position).getStatus())) {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.campus_pay_suc));
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.campus_pay_fail));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameText, dateText, moneyText, statusText;
    }

}
