package com.mivaro.mobile.epa.creditcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.GroupedListAdapter;
import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordGroupBean;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordModel;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class RepayRecordAdapter extends GroupedListAdapter {
    private List<RepayRecordGroupBean> groups;
    private Context context;
    private LayoutInflater inflater;
    private ChildClickListener childClickListener;

    public RepayRecordAdapter(final Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        groups = new ArrayList<RepayRecordGroupBean>();
    }

    public void setChildClickListener(final ChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public Object getChildItem(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildItemId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getGroupList().size();
    }

    public RepayRecordModel getChildModel(int groupPosition, int childPosition) {
        if (groupPosition >= groups.size() || childPosition >= getChildrenCount(groupPosition)) {
            return null;
        }
        return groups.get(groupPosition).getGroupList().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    public void clearGroups() {
        if (groups != null) {
            groups.clear();
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.creditcard_repayment_list_item_repay_record, parent, false);
            viewHolder = new ChildViewHolder();

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            viewHolder.costText = (TextView) convertView.findViewById(R.id.txt_cost);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.txt_status);
            viewHolder.divider = (TextView) convertView.findViewById(R.id.divider);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.repay_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        RepayRecordModel model = groups.get(groupPosition).getGroupList().get(childPosition);
        viewHolder.nameText.setText(model.getOrderName());
        viewHolder.timeText.setText(model.getCreatedTime());
        viewHolder.costText.setText(model.getPayAmount());
        if (model.getOrderUserStatusCN() != null) {
            viewHolder.statusText.setText(model.getOrderUserStatusCN());
        } else {
            viewHolder.statusText.setText("");
        }
        if (model.isOrderSysStatusGrey()) {
            viewHolder.statusText.setTextColor(viewHolder.statusText.getContext().getResources().getColor(R.color.color_999999));
        } else {
            viewHolder.statusText.setTextColor(viewHolder.statusText.getContext().getResources().getColor(R.color.color_FF5A00));
        }

        viewHolder.divider.setVisibility(View.VISIBLE);
        if (groupPosition == groups.size() - 1 && childPosition == groups.get(groupPosition).getGroupList().size() - 1) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            lp.setMargins(0, 0, 0, 0);
            viewHolder.divider.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            lp.setMargins(DeviceInfoUtil.dip2px(context, 13.0F), 0, 0, 0);
            viewHolder.divider.setLayoutParams(lp);
        }

        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }


    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout linearLayoutGroup;
        if (null == convertView) {
            linearLayoutGroup = (LinearLayout) inflater.inflate(R.layout.creditcard_repayment_my_bills_main_groupname_item, null);
        } else {
            linearLayoutGroup = (LinearLayout) convertView;
        }

        TextView txtGroup = (TextView) linearLayoutGroup.findViewById(R.id.bill_group_name);
        txtGroup.setText(groups.get(groupPosition).getGroupName());
        return linearLayoutGroup;
    }

    class ChildViewHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView costText;
        private TextView statusText;
        private TextView divider;
        private LinearLayout contentLayout;
    }

    public void addGroups(List<RepayRecordGroupBean> list) {
        if (list != null && list.size() >= 1) {
            int date = 1;
            // 新数据首组与现有末组同名时，并入末组
            if (groups.size() != 0 && CommonUtils2.getMinusOffset(groups, date).getGroupName().equals(list.get(0).getGroupName())) {
                CommonUtils2.getMinusOffset(groups, date).getGroupList().addAll(list.get(0).getGroupList());
                for (int i = 1; i < list.size(); i++) {
                    groups.add(list.get(i));
                }
            } else {
                groups.addAll(list);
            }
        }
    }

    public interface ChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }
}
