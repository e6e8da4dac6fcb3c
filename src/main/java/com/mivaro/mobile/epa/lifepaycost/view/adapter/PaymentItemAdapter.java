package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CostType;
import com.mivaro.mobile.epa.lifepaycost.model.RemindBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RemindBean> items = new ArrayList<>();
    private PaymentActionListener listener;

    public PaymentItemAdapter(Context context, List<RemindBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaymentViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lifepaycost_payment_item, null);
            holder = new PaymentViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_payment_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.iv_payment_electric_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_payment_number);
            holder.accountText = (TextView) convertView.findViewById(R.id.tv_payment_account_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_payment_delete);
            holder.editView = (ImageView) convertView.findViewById(R.id.iv_payment_edit);
            holder.separatorView = convertView.findViewById(R.id.view_separate);

            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
        }

        if (items != null && items.size() > 0) {
            final RemindBean remind = items.get(position);
            // 缴费类型
            String type = remind.getChargeType();
            if (CostType.WATER.getType().equals(type)) {
                holder.iconView.setImageResource(R.drawable.lifepaycost_icon_water_b);
                holder.nameText.setText(ResUtil.getString(context, R.string.water_title));
            } else if (CostType.ELEC.getType().equals(type)) {
                holder.iconView.setImageResource(R.drawable.lifepaycost_icon_elec_b);
                holder.nameText.setText(ResUtil.getString(context, R.string.electric_title));
            } else if (CostType.GAS.getType().equals(type)) {
                holder.iconView.setImageResource(R.drawable.lifepaycost_icon_gas_b);
                holder.nameText.setText(ResUtil.getString(context, R.string.gas_title));
            } else if (CostType.FIXED.getType().equals(type)) {
                holder.iconView.setImageResource(R.drawable.lifepaycost_icon_fixed_b);
                holder.nameText.setText(ResUtil.getString(context, R.string.fixed_title));
            } else if (CostType.BROAD.getType().equals(type)) {
                holder.iconView.setImageResource(R.drawable.lifepaycost_icon_broad_b);
                holder.nameText.setText(ResUtil.getString(context, R.string.broad_title));
            } else if (CostType.PHONE.getType().equals(type)) {
                holder.iconView.setImageResource(R.drawable.lifepaycost_icon_phone_b);
                holder.nameText.setText(ResUtil.getString(context, R.string.property_title));
            }

            // 账户名
            String accountName = remind.getRemark();
            if (TextUtils.isEmpty(accountName) || "null".equals(accountName)) {
                holder.accountText.setText("");
            } else {
                holder.accountText.setText(String.format("", accountName));
            }
            // 账号
            holder.numberText.setText(remind.getChargeAccount().length() > 12 ? remind.getChargeAccount().substring(0,
                    12) + "***" : remind.getChargeAccount());

            holder.editView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onEdit(remind);
                    }
                }
            });

            holder.deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onDelete(remind);
                    }
                }
            });

            if ( items.size()- 1 == position) {
                holder.separatorView.setVisibility(View.GONE);
            } else {
                holder.separatorView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    public void setItems(List<RemindBean> items) {
        if(this.items!=null&&items!=null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    private class PaymentViewHolder {
        ImageView iconView;
        TextView nameText;
        TextView numberText;
        TextView accountText;
        ImageView deleteView;
        ImageView editView;
        View separatorView;
    }

    public void setPaymentActionListener(PaymentActionListener listener){
        this.listener = listener;
    }

    public interface PaymentActionListener {
        public void onEdit(RemindBean remind);

        public void onDelete(RemindBean remind);
    }
}
