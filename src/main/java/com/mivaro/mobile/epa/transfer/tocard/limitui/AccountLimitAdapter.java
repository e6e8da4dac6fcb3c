package com.mivaro.mobile.epa.transfer.tocard.limitui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.transfer.tocard.limitmodel.AccountLimit;

import java.util.LinkedList;

/**
 * Backs a list of account limits; each row shows the name plus one or two title/description pairs.
 */
public class AccountLimitAdapter extends BaseAdapter {
    private LinkedList<AccountLimit> accountLimits;
    private LayoutInflater inflater;

    public AccountLimitAdapter(Context context, LinkedList<AccountLimit> accountLimits) {
        this.inflater = LayoutInflater.from(context);
        this.accountLimits = accountLimits;
    }

    @Override
    public int getCount() {
        return accountLimits.size();
    }

    @Override
    public Object getItem(int i) {
        return accountLimits.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    /**
     * Rows are recycled. A new view stores its holder as its tag and a recycled view reads it
     * back, so each branch below must reset any visibility an earlier item may have changed.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_account_limit, viewGroup, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.account_limit_name_textview);
            holder.title1View = (TextView) view.findViewById(R.id.account_limit_title1_textview);
            holder.desc1View = (TextView) view.findViewById(R.id.account_limit_desc1_textview);
            holder.title2View = (TextView) view.findViewById(R.id.account_limit_title2_textview);
            holder.desc2View = (TextView) view.findViewById(R.id.account_limit_desc2_textview);
            holder.data1Layout = (LinearLayout) view.findViewById(R.id.limit_data1_textview);
            holder.data2Layout = (LinearLayout) view.findViewById(R.id.limit_data2_textview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(accountLimits.get(i).name);
        // With two or more items only the first two are shown; any further items are not
        // displayed.
        if (accountLimits.get(i).items.size() > 1) {
            holder.data1Layout.setVisibility(View.VISIBLE);
            holder.data2Layout.setVisibility(View.VISIBLE);
            holder.title1View.setVisibility(View.VISIBLE);
            holder.title1View.setText(accountLimits.get(i).items.get(0).title);
            holder.desc1View.setText(accountLimits.get(i).items.get(0).desc);
            holder.title2View.setText(accountLimits.get(i).items.get(1).title);
            holder.desc2View.setText(accountLimits.get(i).items.get(1).desc);
        } else if (accountLimits.get(i).items.size() == 0) {
            holder.data1Layout.setVisibility(View.GONE);
            holder.data2Layout.setVisibility(View.GONE);
        } else {
            holder.data1Layout.setVisibility(View.VISIBLE);
            holder.data2Layout.setVisibility(View.GONE);
            // A null or empty title hides the title view, leaving only the description.
            if (TextUtils.isEmpty(accountLimits.get(i).items.get(0).title)) {
                holder.title1View.setVisibility(View.GONE);
            } else {
                holder.title1View.setVisibility(View.VISIBLE);
                holder.title1View.setText(accountLimits.get(i).items.get(0).title);
            }
            holder.desc1View.setText(accountLimits.get(i).items.get(0).desc);
        }
        return view;
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView title1View;
        private TextView desc1View;
        private TextView title2View;
        private TextView desc2View;
        private LinearLayout data1Layout;
        private LinearLayout data2Layout;
    }
}
