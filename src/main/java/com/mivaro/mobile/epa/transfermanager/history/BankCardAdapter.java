package com.mivaro.mobile.epa.transfermanager.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.adapter.base.BaseListAdapter;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;

import java.text.DecimalFormat;

/**
 * @Title: BankCardAdapter
 */

public class BankCardAdapter extends BaseListAdapter {

    private LayoutInflater inflater;
    private ViewHolder holder;
    private Context context;

    public BankCardAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DecimalFormat mTotalMoneyFormat = new DecimalFormat("###,###,##0.00");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (ContactInfo) items.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    private class ViewHolder {
        private TextView holderName;
        private TextView bankName;
        private ImageView bankIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transfer_manager_t_account_bankinfo_item, null);
            holder = new ViewHolder();
            holder.holderName = (TextView) convertView.findViewById(R.id.holder_name);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (TextUtils.isEmpty(((ContactInfo) items.get(position)).contactName)) {
            holder.holderName.setText("--");
        } else {
            holder.holderName.setText(((ContactInfo) items.get(position)).contactName);
        }
        holder.bankName.setText(FunctionUtil.getFormatLogonId(((ContactInfo) items.get(position)).contactUserName));
        holder.bankIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.transfer_to_efb_list_default_headimg));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("", (ContactInfo) items.get(position));
                intent.putExtras(bundle);
                ((BaseActivity) context).setResult(102, intent);
                ((BaseActivity) context).finish();
            }
        });
        return convertView;
    }
}
