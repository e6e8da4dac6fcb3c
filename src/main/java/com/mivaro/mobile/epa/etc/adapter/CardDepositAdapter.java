package com.mivaro.mobile.epa.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.response.RaiseItem;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Deposit order list. It starts empty, and callers fill it through getItems, which returns the
 * live list. They must call notifyDataSetChanged after changing it.
 */
public class CardDepositAdapter extends BaseAdapter {

    private List<RaiseItem> items;
    private LayoutInflater inflater;
    private OnDepositActionListener listener;

    public CardDepositAdapter(Context context, OnDepositActionListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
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
        CardDepositViewHolder cardDepositViewHolder;
        if (convertView == null) {
            cardDepositViewHolder = new CardDepositViewHolder();
            // Passing parent with false applies the XML layout params without attaching; the list
            // attaches the row itself.
            convertView = inflater.inflate(R.layout.snetc_card_deposit_order_item, parent, false);
            cardDepositViewHolder.itemLayout = convertView.findViewById(R.id.snetc_deposit_list_item);
            cardDepositViewHolder.amountText = (TextView) convertView.findViewById(R.id
                    .snetc_deposit_list_amount);
            cardDepositViewHolder.dateText = (TextView) convertView.findViewById(R.id
                    .snetc_deposit_list_date);
            cardDepositViewHolder.deleteButton = (TextView) convertView.findViewById(R.id
                    .snetc_deposit_list_btn);
            convertView.setTag(cardDepositViewHolder);
        } else {
            cardDepositViewHolder = (CardDepositViewHolder) convertView.getTag();
        }
        // final so the listeners capture this row's item. Both listeners are replaced on every
        // bind, so a recycled view never reports the row it showed before.
        final RaiseItem item = items.get(position);
        // The raise value goes through AmountUtils.convertF2Y and is shown with a ¥ prefix.
        cardDepositViewHolder.amountText.setText(String.format("¥%s", AmountUtils.convertF2Y(item
                .getRaiseValue())));
        cardDepositViewHolder.dateText.setText(item.getTradeTime());
        cardDepositViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        cardDepositViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onActionClick(item);
                }
            }
        });
        return convertView;
    }

    /**
     * get items
     */
    public List<RaiseItem> getItems() {
        return items;
    }

    /**
     * Cached views of one deposit item
     */
    private class CardDepositViewHolder {
        private View itemLayout;
        private TextView amountText;
        private TextView dateText;
        private TextView deleteButton;
    }

    /**
     * onItemClick fires for taps on the whole row, and onActionClick for the
     * snetc_deposit_list_btn button.
     */
    public interface OnDepositActionListener {
        void onItemClick(RaiseItem item);

        void onActionClick(RaiseItem item);
    }
}
