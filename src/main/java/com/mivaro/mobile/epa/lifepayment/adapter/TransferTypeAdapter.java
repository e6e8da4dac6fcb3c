package com.mivaro.mobile.epa.lifepayment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.InflatingBaseAdapter;
import com.mivaro.mobile.epa.dialog.TransferTimeDialog;

/**
 * List adapter for transfer time choices. One row per TransferTimeType, with a check icon on the
 * row whose code equals the selected type.
 */
public class TransferTypeAdapter extends InflatingBaseAdapter<TransferTimeDialog.TransferTimeType> {


    private int selectedType;

    public TransferTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the code. Rows pick it up on their next bind, so the caller must refresh the
     * adapter for a visible list to change.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TransferTypeViewHolder holder;
        if (convertView == null) {
            holder = new TransferTypeViewHolder();
            view = inflater.inflate(R.layout.list_item_transfertype_choose, null);
            holder.typeText = (TextView) view.findViewById(R.id.choose_transfer_type);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.transfer_type_selected);
            holder.noticeText = (TextView) view.findViewById(R.id.choose_transfer_notice);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TransferTypeViewHolder) convertView.getTag();
        }
        holder.typeText.setText(getItem(position).title);
        // Visibility is set on every bind because rows are recycled. GONE keeps unselected rows
        // from reserving space for the icon.
        holder.selectedIcon.setVisibility(this.getItem(position).code==selectedType ? View.VISIBLE : View.GONE);
        holder.noticeText.setText(getItem(position).description);

        return view;
    }

    static class TransferTypeViewHolder {
        TextView typeText;
        ImageView selectedIcon;
        TextView noticeText;
    }
}
