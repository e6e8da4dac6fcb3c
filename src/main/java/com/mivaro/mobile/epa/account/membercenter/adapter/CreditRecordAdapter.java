package com.mivaro.mobile.epa.account.membercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.BaseExpandableAdapter;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.TradeMonthGroup;
import com.mivaro.mobile.epa.account.membercenter3.TradeRecord;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * Expandable adapter listing trade records grouped by month, built up page by page through
 * addGroups.
 */
public class CreditRecordAdapter extends BaseExpandableAdapter {

    private LayoutInflater inflater;
    private List<TradeMonthGroup> groups = new ArrayList<>();

    public CreditRecordAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty input is ignored.
     */
    public void addGroups(List<TradeMonthGroup> data) {
        if (data == null || data.size() < 1) {
            return;
        }
        // If the last group held and the first incoming group share a month flag, they are merged
        // so the same month does not appear twice. For example, with "March" last and incoming
        // ["March", "February"], March's trades are appended and only February is added as a
        // group.
        if (this.groups.size() == 0
                || !((TradeMonthGroup) CommonUtils2.getMinusOffset(groups, 1)).getMonthFlag().equals(data.get(0).getMonthFlag())) {
            this.groups.addAll(data);
        } else {
            ((TradeMonthGroup) CommonUtils2.getMinusOffset(groups, 1)).getTrades().addAll(data.get(0).getTrades());
            for (int i = 1; i < data.size(); i++) {
                this.groups.add(data.get(i));
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getTrades().size();
    }

    public void clearGroups() {
        if (groups != null) {
            groups.clear();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getTrades().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        CreditRecordViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_credit_list_item, parent, false);
            holder = new CreditRecordViewHolder();
            holder.goodsName = (TextView) convertView.findViewById(R.id.txt_my_credit_goods_name);
            holder.boughtTime = (TextView) convertView.findViewById(R.id.txt_my_credit_bought_time);
            holder.cost = (TextView) convertView.findViewById(R.id.txt_my_credit_cost);
            convertView.setTag(holder);
        } else {
            holder = (CreditRecordViewHolder) convertView.getTag();
        }

        TradeRecord tradeRecord = (TradeRecord) groups.get(groupPosition).getTrades().get(childPosition);
        holder.goodsName.setText(tradeRecord.getTradeSceneName());
        holder.boughtTime.setText(tradeRecord.getIssueTime());
        // Types "1" and "3" show the amount with "+", and types "2" and "4" show it with "-". Any
        // other type leaves the cost text as it was, which on a recycled view is the previous
        // row's value.
        if (TextUtils.equals("1", tradeRecord.getTradeType())
                || TextUtils.equals("3", tradeRecord.getTradeType())) {
            holder.cost.setText(CommonUtils2.newBuilderString("+").append(tradeRecord.getTradeNum()).toString());
        } else if (TextUtils.equals("2", tradeRecord.getTradeType())
                || TextUtils.equals("4", tradeRecord.getTradeType())) {
            holder.cost.setText(CommonUtils2.newBuilderString("-").append(tradeRecord.getTradeNum()).toString());
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout groupView;
        if (convertView == null) {
            // The header is inflated without a parent, and the month flag is set as the group
            // title on every call.
            groupView = (LinearLayout) inflater.inflate(R.layout.my_bills_main_groupname_item, null);
        } else {
            groupView = (LinearLayout) convertView;
        }
        TextView groupName = (TextView) groupView.findViewById(R.id.bill_group_name);
        groupName.setText(groups.get(groupPosition).getMonthFlag());
        return groupView;
    }

    public void setListener(OnCreditRecordClickListener listener) {
    }

    private class CreditRecordViewHolder {
        private TextView goodsName;
        private TextView boughtTime;
        private TextView cost;
    }

    public interface OnCreditRecordClickListener {

    }
}
