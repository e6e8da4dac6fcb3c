package com.mivaro.mobile.epa.transfermanager.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.SectionListAdapter;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.model2.TransferBill;
import com.mivaro.mobile.epa.transfermanager.model.result.BillPage;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;

import text.CommonUtils2;

import java.util.LinkedList;
import java.util.List;

public class TransferEfbHistoryAdapter extends SectionListAdapter {

    private LayoutInflater inflater4;
    private List<BillPage> groups;
    private Context context;

    public TransferEfbHistoryAdapter(Context context) {
        super();
        this.context = context;
        groups = new LinkedList<>();
        inflater4 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getBills().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout vg;
        if (convertView == null) {
            vg = (LinearLayout) inflater4.inflate(R.layout.transfer_manager_layout_t_toefb_histroy_head, null);
        } else {
            vg = (LinearLayout) convertView;
        }

        TextView groupNameTxt = (TextView) vg.findViewById(R.id.month_line);
        String monthString = groups.get(groupPosition).getMonth();
        if (monthString.length() >= 7) {
            groupNameTxt.setText(CommonUtils2.appendSubstringThen(monthString, 5, 7, new StringBuilder().append(monthString.substring(0, 4)).append(""), ""));
        } else {
            groupNameTxt.setText("");
        }
        return vg;
    }

    private EfbItemHolder holder;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater4.inflate(R.layout.transfer_manager_t_to_efb_item, null);
            holder = new EfbItemHolder();
            holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
            holder.orderCash = (TextView) convertView.findViewById(R.id.order_cash);
            holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.list_item_layout);
            holder.divider = (TextView) convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (EfbItemHolder) convertView.getTag();
        }

        holder.itemLayout.setVisibility(View.GONE);

        if (groupPosition == groups.size() - 1 && childPosition == groups.get(groupPosition).getBills().size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        final TransferBill bill = (TransferBill) groups.get(groupPosition).getBills().get(childPosition);
        String payFlag = bill.direction;
        holder.orderStatus.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColorById(R.color.color_999999));
        holder.itemLayout.setVisibility(View.VISIBLE);
        String amount = AmountUtils.amountFormat(bill.amount);
        if ("1".equals(payFlag)) {
            CommonUtils2.setTextConcat("", amount, holder.orderCash);
        } else {
            CommonUtils2.setTextConcat("", amount, holder.orderCash);
        }

        holder.orderTime.setText(bill.createTime);
        if ("00".equals(bill.orderStatus) || "02".equals(bill.orderStatus)) {
            holder.orderStatus.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColorById(R.color.orange));
        } else {
            holder.orderStatus.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColorById(R.color.colorLightGray));
        }
        if ("00".equals(bill.orderStatus) || "02".equals(bill.orderStatus)) {
            holder.orderStatus.setText("");
        } else if ("01".equals(bill.orderStatus)) {
            holder.orderStatus.setText("");
        } else if ("04".equals(bill.orderStatus) || "05".equals(bill.orderStatus)
                || "06".equals(bill.orderStatus) || "07".equals(bill.orderStatus)
                || "08".equals(bill.orderStatus) || "09".equals(bill.orderStatus)
                || "10".equals(bill.orderStatus) || "12".equals(bill.orderStatus)) {
            holder.orderStatus.setText("");
        } else if ("03".equals(bill.orderStatus)) {
            holder.orderStatus.setText("超过额度已退款");
        } else if ("11".equals(bill.orderStatus)) {
            holder.orderStatus.setText("");
        } else if ("13".equals(bill.orderStatus)) {
            holder.orderStatus.setText("");
        } else if ("14".equals(bill.orderStatus)) {
            holder.orderStatus.setText("");
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(CommonUtils2.builderOf("position = ").append(childPosition).append(", orderNo = ").append(bill.orderNo).toString());
                Bundle extra = new Bundle();
                extra.putString("fragment", "");
                extra.putString("payeeUserNo", bill.payeeUserNo);
                extra.putString("payerUserNo", bill.payerUserNo);
                extra.putString("orderNo", bill.orderNo);
                if ("00".equals(bill.orderStatus) || "02".equals(bill.orderStatus)) {
                    extra.putString("listPayStatus", "01");
                }
                TransferNavigator.startForResult((BaseActivity) context, extra, 101);
            }
        };
        holder.itemLayout.setOnClickListener(listener);

        return convertView;
    }

    /**
     * Describe：持有item里的view。
     */
    private class EfbItemHolder {
        private TextView orderTime;
        private TextView orderCash;
        private TextView orderStatus;
        private LinearLayout itemLayout;
        private TextView divider;
    }

    public void clear() {
        if (groups != null) {
            groups.clear();
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Describe：添加解析返回的转账记录
     */
    public void addItems(List<BillPage> list) {
        if (list != null && list.size() >= 1) {
            if (groups.size() != 0 && ((BillPage) CommonUtils2.getMinusOffset(groups, 1)).getMonth().equals(list.get(0).getMonth())) {
                ((BillPage) CommonUtils2.getMinusOffset(groups, 1)).getBills().addAll(list.get(0).getBills());
                for (int i = 1; i < list.size(); i++) {
                    groups.add(list.get(i));
                }
            } else {
                groups.addAll(list);
            }
        }
    }
}
