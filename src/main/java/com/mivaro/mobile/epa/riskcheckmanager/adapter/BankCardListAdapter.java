package com.mivaro.mobile.epa.riskcheckmanager.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankInfo2;

import java.util.List;

/**
 * 授权银行卡列表
 */
public class BankCardListAdapter extends SectionIndexerAdapter {
    public List<BankInfo2> items;
    public Activity activity;

    public BankCardListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getPositionForSection(char c) {
        if(items == null) {
            return -1;
        }
        //拿到首字符在list中的索引
        for(int i = 0; i < items.size(); ++i) {
            BankInfo2 info = items.get(i);
            if(!TextUtils.isEmpty(info.category)) {
                if(info.category.charAt(0) == c) {
                    return i;
                } else if(info.category.charAt(0) > c) {
                    return -1;
                }
            }
        }

        return -1;
    }

    @Override
    public boolean hasSections() {
        return false;
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        BankCardViewHolder holder;
        if(convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.rcm_sdk_bankcard_list, null);
            holder = new BankCardViewHolder();
            holder.bankIcon = (ImageView)convertView.findViewById(R.id.bankicon);
            holder.categoryText = (TextView)convertView.findViewById(R.id.category);
            holder.bankNameText = (TextView)convertView.findViewById(R.id.bankname);
            holder.tipText = (TextView)convertView.findViewById(R.id.banktip);
            holder.divider = (ImageView)convertView.findViewById(R.id.line);
            holder.bankLayout = (LinearLayout)convertView.findViewById(R.id.bank_layout);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder)convertView.getTag();
        }

        BankInfo2 item = items.get(pos);
        if(TextUtils.isEmpty(item.category)) {//银行
            holder.categoryText.setVisibility(View.GONE);
            holder.bankLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.bankName)) {
                holder.bankNameText.setText(item.bankName);
            }
            if(!TextUtils.isEmpty(item.iconUrl)) {
                VolleyRequestController.getInstance().getImageLoader()
                        .get(item.iconUrl, ImageLoader.getImageListener(holder.bankIcon, R.drawable.rcm_sdk_bank_default, R.drawable.rcm_sdk_bank_default));
            }

            if(TextUtils.isEmpty(item.transactionLimit) && TextUtils.isEmpty(item.dayLimit)) {
                holder.tipText.setVisibility(View.GONE);
            } else {
                holder.tipText.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(item.transactionLimit) && TextUtils.isEmpty(item.dayLimit)) {
                    holder.tipText.setText(item.transactionLimit + "");
                } else if(TextUtils.isEmpty(item.transactionLimit) && !TextUtils.isEmpty(item.dayLimit)) {
                    holder.tipText.setText(item.dayLimit + "");
                } else {
                    holder.tipText.setText(item.transactionLimit + "" + item.dayLimit + "");
                }
            }
            if(item.lastInSection) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {//首字符
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.bankLayout.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            holder.categoryText.setText(item.category);
        }

        return convertView;
    }

    class BankCardViewHolder {
        ImageView bankIcon;
        TextView categoryText;
        TextView bankNameText;
        TextView tipText;
        ImageView divider;
        LinearLayout bankLayout;
    }
}
