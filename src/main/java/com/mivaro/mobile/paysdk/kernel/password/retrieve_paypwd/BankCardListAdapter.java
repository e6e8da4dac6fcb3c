package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.adapter.ListBaseAdapter;
import com.mivaro.mobile.paysdk.kernel.password.model.CardBinItemInfo;

import java.util.ArrayList;

/**
 * Lists bank cards by name and card tail; items starts as an empty list.
 */
public class BankCardListAdapter extends ListBaseAdapter<CardBinItemInfo> {
    private String tailFormat;
    private LayoutInflater inflater;
    private boolean showLastLine = false;

    public BankCardListAdapter(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Applied to each item's card number in getView.
        tailFormat = context.getResources().getString(R.string.paysdk2_str_format_tail);
    }

    public void setShowLastLine(boolean showLastLine) {
        this.showLastLine = showLastLine;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so every row
        // starts with its divider visible.
        View view = inflater.inflate(R.layout.paysdk2_bank_msg_item, null);
        TextView name = (TextView) view.findViewById(R.id.sdk_bank_list_name);
        TextView tail = (TextView) view.findViewById(R.id.sdk_bank_list_tail);
        name.setText(items.get(position).getBankName());
        tail.setText(String.format(tailFormat, items.get(position).getCardNo()));
        View line = view.findViewById(R.id.sdk_bank_list_line);
        // Only the last row's divider is hidden, and only when showLastLine is false.
        if (position == (getCount() - 1)) {
            if (!showLastLine) {
                line.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
