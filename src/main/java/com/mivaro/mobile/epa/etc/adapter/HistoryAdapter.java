package com.mivaro.mobile.epa.etc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.recharge.CardHistoryFragment;
import com.mivaro.mobile.epa.etc.response.CardRecord2;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved card list. getItems returns the live list, so callers fill it directly and then notify.
 */
public class HistoryAdapter extends BaseAdapter {

    private ArrayList<CardRecord2> items = new ArrayList<CardRecord2>();
    private HistoryListener listener;

    public HistoryAdapter(HistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HistoryViewHolder holder;
        if (view == null) {
            holder = new HistoryViewHolder();
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated with a null parent, so the item root's XML layout params are not applied.
            view = inflater.inflate(R.layout.snetc_history_item, null);
            holder.titleText = (TextView) view.findViewById(R.id.snetc_history_item_title);
            holder.contentText = (TextView) view.findViewById(R.id.snetc_history_item_content);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.snetc_history_item_delete);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        final CardRecord2 record = items.get(i);
        holder.titleText.setText(record.getCardName());
        holder.contentText.setText(record.getCardNo());
        // HistoryListener declares no methods, so the listener is cast to CardHistoryFragment to
        // reach showDeleteConfirm. Any other HistoryListener throws ClassCastException on tap. The
        // handler is replaced on every bind, so it always deletes the current row's record.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CardHistoryFragment)listener).showDeleteConfirm(record.getId() + "");
            }
        });
        return view;
    }

    public List<CardRecord2> getItems() {
        return items;
    }

    private static class HistoryViewHolder {

        private TextView titleText;
        private TextView contentText;
        private ImageView deleteIcon;

    }

    public interface HistoryListener {
    }
}
