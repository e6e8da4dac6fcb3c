package com.mivaro.mobile.epa.primaryrealname.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.g.BankInfo2;

import java.util.List;

/**
 * Banks that support quick payment, grouped by letter: an entry with a label is the letter's
 * header, the others are banks; the last bank of a group (enabled) has no divider below it.
 */
public class BankCardAdapter extends SectionAdapter {
    public List<BankInfo2> items;
    private final Activity activity;

    public BankCardAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getPositionForSection(char c) {
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            String label = items.get(i).label;
            if (!TextUtils.isEmpty(label)) {
                if (label.charAt(0) == c) {
                    return i;
                } else if (label.charAt(0) > c) {
                    return -1;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean isSectionHeadersEnabled() {
        return true;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.prn_sdk_bank_card_list, parent, false);
            holder = new ViewHolder();
            holder.category = (TextView) convertView.findViewById(R.id.category);
            holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.bankicon);
            holder.bankName = (TextView) convertView.findViewById(R.id.bankname);
            holder.bankTip = (TextView) convertView.findViewById(R.id.banktip);
            holder.line = (ImageView) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankInfo2 item = items.get(position);
        if (!TextUtils.isEmpty(item.label)) {
            holder.category.setText(item.label);
            holder.category.setVisibility(View.VISIBLE);
            holder.bankLayout.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            return convertView;
        }
        holder.category.setVisibility(View.GONE);
        holder.bankLayout.setVisibility(View.VISIBLE);
        holder.bankName.setText(item.bankNameCn);
        holder.bankIcon.setImageResource(R.drawable.prn_sdk_default_bank_icon);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            VolleyRequestController.getInstance().getImageLoader().get(item.iconUrl,
                    ImageLoader.getImageListener(holder.bankIcon, R.drawable.prn_sdk_default_bank_icon, R.drawable.prn_sdk_default_bank_icon));
        }
        String tip = (item.transactionLimit == null ? "" : item.transactionLimit) + (item.dayLimit == null ? "" : item.dayLimit);
        holder.bankTip.setText(tip);
        holder.bankTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        holder.line.setVisibility(item.enabled ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        TextView category;
        LinearLayout bankLayout;
        ImageView bankIcon;
        TextView bankName;
        TextView bankTip;
        ImageView line;
    }
}
