package com.mivaro.mobile.epa.adapter.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.GroupListAdapter;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.swipelayout.SwipeLayout;
import com.mivaro.mobile.epa.common.swipelayout.impl.SwipeItemManager;
import com.mivaro.mobile.epa.common.swipelayout.interfaces.SwipeAdapterProvider;
import com.mivaro.mobile.epa.common.swipelayout.interfaces.SwipeEventListener;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.NewBillGroupBean;
import com.mivaro.mobile.epa.ui.mybills.net.BillDeleteNetHelper;
import com.mivaro.mobile.epa.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名:BillListAdapter
 * 类描述:账单列表适配器
 */
public class BillListAdapter extends GroupListAdapter implements SwipeEventListener, SwipeAdapterProvider {

    private List<NewBillGroupBean> groups;
    private LayoutInflater inflater;
    private OnBillClickListener billClickListener;
    private OnGroupHeaderClickListener groupClickListener;
    private SwipeItemManager swipeHelper;

    private String header;
    private String startDate;
    private String endDate;

    public BillListAdapter(Context c) {
        this.swipeHelper = new SwipeItemManager(this);
        this.groups = new ArrayList<NewBillGroupBean>();
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 保存账单列表数据
     * @param newGroups
     *
     */
    public void addGroups(List<NewBillGroupBean> newGroups) {
        if (newGroups != null && newGroups.size() >= 1) {
            if (groups.size() != 0
                    && groups.get(groups.size() - 1).getGroupName()
                            .equals(newGroups.get(0).getGroupName())) {
                groups.get(groups.size() - 1).getGroupBillList()
                        .addAll(newGroups.get(0).getGroupBillList()); 
                for (int i = 1; i < newGroups.size(); i++) {
                    groups.add(newGroups.get(i));
                }
            } else {
                groups.addAll(newGroups);
            }
        }

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).getGroupBillList().size();
    }

    public BillDetail getBill(int groupPosition, int childPosition) {
        if (groupPosition < groups.size()) {
            if (childPosition < getChildCount(groupPosition)) {
                return groups.get(groupPosition).getGroupBillList().get(childPosition);
            }
        }

        return null;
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
     * 清掉所有的数据
     *
     */
    public void clearGroups() {
        if (groups != null) {
            groups.clear();
        }
    }

    public SwipeItemManager getSwipeItemManager() {
        return swipeHelper;
    }

    /**
     * 关闭所有的打开的disable的View
     *
     */
    public void closeSwipeItems() {
        swipeHelper.closeAllItems();
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout view;
        if (convertView == null) {
            view = (LinearLayout) inflater.inflate(R.layout.my_bills_new_groupname_item, null);
        } else {
            view = (LinearLayout) convertView;
        }


        final TextView dateLabelView = (TextView) view.findViewById(R.id.date_text);
        if (!TextUtils.isEmpty(header)) {
            dateLabelView.setText(header);
            dateLabelView.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));

        } else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {

            if (startDate.equalsIgnoreCase(endDate)) {
                dateLabelView.setText(startDate);

            } else {

                dateLabelView.setText(startDate + "\n" + endDate);

            }
            dateLabelView.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));

        } else if (!TextUtils.isEmpty(startDate)
                && TextUtils.isEmpty(endDate)) {

            dateLabelView.setText(startDate);
            dateLabelView.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));

        } else if (TextUtils.isEmpty(startDate)
                && !TextUtils.isEmpty(endDate)) {

            dateLabelView.setText(endDate);
            dateLabelView.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));

        } else {

            String billMonth = groups.get(groupPosition).getGroupName();
            boolean isCurrentMonth = false;
            try {
                String curMonth = DateUtils.getCurrentYearMonth();
                if(!TextUtils.isEmpty(curMonth) && curMonth.equalsIgnoreCase(billMonth))
                {
                    isCurrentMonth = true;
                }

            }catch (Exception e)
            {
                isCurrentMonth = false;
            }
            if (isCurrentMonth) {
                dateLabelView.setText(CommonUtils2.getAppStringById(R.string.my_bill_group_current_month));
            } else {
                dateLabelView.setText(billMonth);
            }
            dateLabelView.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
        }
        View dateLay = view.findViewById(R.id.date_layout);
        dateLay.setTag("mybill_groupname");
        dateLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != groupClickListener) {
                    groupClickListener.onHeaderClick();
                }
            }
        });

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            View convertView, ViewGroup parent) {

        int position = childPosition;
        // groupPosition 表示点击的大组别号，从0开始
        // childPosition表示特定大组别下，选中的item条目
        // 根据groups中的数据，积累数量
        for (int i = 0; i < groupPosition; i++) {
            position = position + groups.get(i).getGroupBillList().size();
        }

        ViewHolder holder = null;
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.my_bills_main_list_item, parent, false);

            holder = new ViewHolder();

            holder.icon = (ImageView) view.findViewById(R.id.img_my_bill_item);
            holder.goodsName = (TextView) view
                    .findViewById(R.id.txt_my_bill_goods_name);
            holder.boughtTime = (TextView) view
                    .findViewById(R.id.txt_my_bill_bought_time);
            holder.cost = (TextView) view.findViewById(R.id.txt_my_bill_cost);
            holder.status = (TextView) view.findViewById(R.id.txt_my_bill_status);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.bill_content);
            holder.deleteButton = (TextView) view.findViewById(R.id.bills_delete);
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipelayout_bills);

            swipeHelper.bindView(view, position);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();

            swipeHelper.updateView(view, position);
        }

        // 为主界面中的item设置数据
        BillDetail billDetail = groups.get(groupPosition).getGroupBillList()
                .get(childPosition);
        //加载商户图标
        String iconUrl = billDetail.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            EPApp.instance.getImageLoader().loadImage(iconUrl, holder.icon, R.drawable.my_bill_detail_all_new);
        } else {
            holder.icon.setImageResource(R.drawable.my_bill_detail_all_new);
        }
        holder.goodsName.setText(billDetail.getOrderName());

        String cost = billDetail.getPayAmount();
        holder.cost.setText("" + cost);

        String inOrEx = billDetail.getInOrEx();
        if (inOrEx.equals("")) {
            holder.cost.setText("" + cost);
            holder.cost.setTextColor(CommonUtils2.getAppColorById(R.color.dark_orange));

        } else {
            holder.cost.setTextColor(CommonUtils2.getAppColorById(R.color.assets_core_products_title_color));

        }
        holder.boughtTime.setText(DateUtils.convertToMonthDayTime(
                billDetail.getCreateTime()));
        holder.status.setText(billDetail.getPayStatusName());
        holder.status.setTextColor(billDetail.getStatusColor());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != billClickListener) {
                    billClickListener.onBillClick(groupPosition, childPosition);
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupPosition < groups.size() && groups.get(groupPosition).getGroupBillList() != null) {
                    if (childPosition < groups.get(groupPosition).getGroupBillList().size()) {
                        BillDeleteNetHelper deleteHelper = new BillDeleteNetHelper();
                        deleteHelper.sendBillDeleteRequest(groups.get(groupPosition).getGroupBillList().get(childPosition).getOrderId());
                        CommonUtils2.trackCommonClick("", "", "",
                                null, groups.get(groupPosition).getGroupBillList().get(childPosition).getOrderName(), null, null);
                        groups.get(groupPosition).getGroupBillList().remove(childPosition);
                        if (groups.get(groupPosition).getGroupBillList().isEmpty()) {
                            groups.remove(groupPosition);
                        }
                    }
                }
                closeSwipeItems();
                notifyDataSetChanged();

            }
        });

        if ("".equals(billDetail.getPayStatus()) || "".equals(billDetail.getShowDel()))
            holder.swipeLayout.setSwipeEnabled(false);
        else
            holder.swipeLayout.setSwipeEnabled(true);

        return view;
    }

    @Override
    public int getSwipeLayoutId(int position) {
        return R.id.swipelayout_bills;
    }

    public void setOnBillClickListener(OnBillClickListener listener) {
        this.billClickListener = listener;
    }

    public void setOnGroupHeaderClickListener(OnGroupHeaderClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setDateLabels(String label, String start, String end) {
        header = label;
        startDate = start;
        endDate = end;
    }

    public static interface OnBillClickListener {
        void onBillClick(int groupPosition, int childPosition);
    }

    public static interface OnGroupHeaderClickListener {
        void onHeaderClick();
    }

    // 内部类，ViewHolder类，复用机制的关键
    private class ViewHolder {

        private ImageView icon;
        private TextView goodsName;
        private TextView boughtTime;
        private TextView cost;
        private TextView status;
        private LinearLayout contentLayout;
        private TextView deleteButton;
        private SwipeLayout swipeLayout;
    }

}
