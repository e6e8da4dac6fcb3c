package com.mivaro.mobile.epa.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.account.AmountFreezeBean;
import com.mivaro.mobile.epa.utils.DateUtils;

import java.util.ArrayList;

public class FreezeRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<AmountFreezeBean.FreezeRecord> records;
    OnItemClickListener listener;

    public FreezeRecordAdapter (Context context, ArrayList<AmountFreezeBean.FreezeRecord> list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public int getCount() {
        return records.size();
    }

    public Object getItem(int position) {
        return records.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.list_item_amount_freeze, null);

            holder = new ViewHolder();

            holder.amount = (TextView) convertView.findViewById(R.id.freeze_amount);
            holder.title = (TextView) convertView.findViewById(R.id.freeze_title);
            holder.time = (TextView) convertView.findViewById(R.id.freeze_time);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AmountFreezeBean.FreezeRecord model = records.get(position);
        holder.title.setText(model.title);
        holder.time.setText(DateUtils.convertCompactToDateTime(model.tradeTime));
        String amount = model.amount;
        amount = CommonUtils2.formatAmountWithCommas(CommonUtils2.fenToYuan(amount));
        holder.amount.setText(amount);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView amount;
        TextView title;
        TextView time;
        RelativeLayout contentLayout;
    }
}
