package com.mivaro.mobile.epa.transfermanager.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.SectionListAdapter;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.TransferRecordGroup;
import com.mivaro.mobile.epa.transfermanager.model2.TransferRecordItem;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class TransferCardHistoryAdapter extends SectionListAdapter {

    private List<TransferRecordGroup> groups;
    private LayoutInflater mInflater;
    private OnCardItemClickListener listener;

    public TransferCardHistoryAdapter(Context context) {
        groups = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * 返回银行卡转账记录
     */
    public TransferRecordItem getChildRecord(int groupPosition, int childPosition) {
        if (groupPosition < groups.size() && childPosition < getChildrenCount(groupPosition)) {
            return (TransferRecordItem) groups.get(groupPosition).getItems().get(childPosition);
        }
        return null;
    }

    public void addItems(List<TransferRecordGroup> list) {
        if (list != null && list.size() >= 1) {
            if (groups.size() != 0 && ((TransferRecordGroup) CommonUtils2.getMinusOffset(groups, 1)).getName().equals(list.get(0).getName())) {
                ((TransferRecordGroup) CommonUtils2.getMinusOffset(groups, 1)).getItems().addAll(list.get(0).getItems());
                for (int i = 1; i < list.size(); i++) {
                    groups.add(list.get(i));
                }
            } else {
                groups.addAll(list);
            }
        }
    }

    public void clear() {
        if (groups != null) {
            groups.clear();
        }
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout vg;
        if (convertView == null) {
            vg = (LinearLayout) mInflater.inflate(R.layout.transfer_manager_bills_main_gpname_item, null);
        } else {
            vg = (LinearLayout) convertView;
        }

        TextView groupNameTxt = (TextView) vg.findViewById(R.id.bill_group_name);
        String monthString = groups.get(groupPosition).getName();
        if (monthString.length() >= 7) {
            groupNameTxt.setText(CommonUtils2.appendSubstringThen(monthString, 5, 7, new StringBuilder().append(monthString.substring(0, 4)).append(""), ""));
        } else {
            groupNameTxt.setText("");
        }
        return vg;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.transfer_manager_t_to_card_his_list_item, parent, false);
            holder = new ViewHolder();
            holder.dividerImage = (ImageView) convertView.findViewById(R.id.img_divider);
            holder.holderName = (TextView) convertView.findViewById(R.id.txt_hold_name);
            holder.transferTime = (TextView) convertView.findViewById(R.id.txt_transfer_time);
            holder.transferNumber = (TextView) convertView.findViewById(R.id.txt_transfer_number);
            holder.transferStatus = (TextView) convertView.findViewById(R.id.txt_transfer_status);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.transfer_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TransferRecordItem trItem = (TransferRecordItem) groups.get(groupPosition).getItems().get(childPosition);
        holder.transferNumber.setText(trItem.time);
        holder.dividerImage.setVisibility(View.VISIBLE);
        if (childPosition == 0) {
            holder.dividerImage.setVisibility(View.INVISIBLE);
        }

        holder.holderName.setText("");

        holder.transferTime.setText(trItem.amount);
        if ("00".equals(trItem.remark)) {
            holder.transferStatus.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColorById(R.color.orange));
        } else {
            holder.transferStatus.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColorById(R.color.colorLightGray));
        }
        if("00".equals(trItem.remark)){
            holder.transferStatus.setText("");
        } else if("01".equals(trItem.remark)){
            holder.transferStatus.setText("");
        } else if("02".equals(trItem.remark)) {
            holder.transferStatus.setText("");
        } else if("03".equals(trItem.remark)){
            holder.transferStatus.setText("");
        } else if("04".equals(trItem.remark)){
            holder.transferStatus.setText("");
        } else if("05".equals(trItem.remark)){
            holder.transferStatus.setText("");
        } else if("99".equals(trItem.remark)){
            holder.transferStatus.setText("");
        }

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView dividerImage;
        private TextView holderName;
        private TextView transferTime;
        private TextView transferNumber;
        private TextView transferStatus;
        private LinearLayout contentLayout;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    public interface OnCardItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    public void setOnCardItemClickListener(OnCardItemClickListener listener) {
        this.listener = listener;
    }

}
