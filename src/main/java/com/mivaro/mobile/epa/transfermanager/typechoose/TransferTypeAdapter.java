package com.mivaro.mobile.epa.transfermanager.typechoose;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.adapter.base.BaseInflaterAdapter;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime.TransferTimeDialog;

public class TransferTypeAdapter extends BaseInflaterAdapter<TransferTimeDialog.TimeOption> {
    private int selectedType;

    public TransferTypeAdapter(Context context) {
        super(context);
    }

    public void setSelectedType(int type) {
        selectedType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder;
        if (convertView == null) {
            holder = new TypeViewHolder();

            convertView = inflater.inflate(R.layout.transfer_manager_list_item_t_type_choose, null);

            holder.typeName = (TextView) convertView.findViewById(R.id.choose_transfer_type);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.transfer_type_selected);
            holder.noticeText = (TextView) convertView.findViewById(R.id.choose_transfer_notice);

            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }

        holder.typeName.setText(((TransferTimeDialog.TimeOption) getItem(position)).title);
        holder.selectedIcon.setVisibility(((TransferTimeDialog.TimeOption) getItem(position)).type == selectedType ? View.VISIBLE : View.GONE);
        holder.noticeText.setText(((TransferTimeDialog.TimeOption) getItem(position)).subtitle);

        return convertView;
    }

    static class TypeViewHolder {
        TextView typeName;
        ImageView selectedIcon;
        TextView noticeText;
    }
}
