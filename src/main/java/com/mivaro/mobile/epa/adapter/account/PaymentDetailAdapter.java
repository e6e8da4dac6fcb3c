package com.mivaro.mobile.epa.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.ListDataAdapter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.account.PaymentDetail;

import java.text.DecimalFormat;

public class PaymentDetailAdapter extends ListDataAdapter<PaymentDetail> {

    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private PaymentViewHolder holder;

    public PaymentDetailAdapter(Context context) {
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DecimalFormat moneyFormat = new DecimalFormat("###,###,##0.00");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PaymentDetail getItem(int arg0) {

        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    public void setQuery(String query){

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        if(null == convertView){
            convertView = inflater.inflate(R.layout.my_accoun_item, null);
            holder = new PaymentViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.my_account_main_item_time);
            holder.type = (TextView)(TextView) convertView.findViewById(R.id.my_account_main_item_type);
            holder.money = (TextView)convertView.findViewById(R.id.my_account_main_item_money);
            holder.balance = (TextView) convertView.findViewById(R.id.my_account_remaining_balance);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder)convertView.getTag();
        }

        PaymentDetail detail = items.get(position);
        String type = detail.getType();
        String money = detail.getMoney();
        String time = detail.getTime();
        holder.type.setText(type);
        holder.time.setText(time);
        int iOrO = detail.getIncomeOrPay();
        holder.money.setText(money);

        final String balanceFormat = CommonUtils2.getAppStringById(R.string.str_balance);
        holder.balance.setText(String.format(balanceFormat, detail.getBalance()));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    private class PaymentViewHolder{
        private TextView time;
        private TextView type;
        private TextView money;
        private TextView balance;
        private LinearLayout itemLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
