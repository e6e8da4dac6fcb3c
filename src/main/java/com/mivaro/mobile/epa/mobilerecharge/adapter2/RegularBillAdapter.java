package com.mivaro.mobile.epa.mobilerecharge.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model2.AreaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的常充账单Adapter
 */

public class RegularBillAdapter extends BaseAdapter {
    List<AreaNode> bills;
    LayoutInflater inflater2;

    public RegularBillAdapter(Context context, List<AreaNode> bills) {
        this.inflater2 = LayoutInflater.from(context.getApplicationContext());
        this.bills = new ArrayList<>();
        if (bills != null) {
            this.bills.addAll(bills);
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<AreaNode> newBills) {
        if (newBills != null && newBills.size() > 0) {
            //原来有数据
            if (getCount() > 0) {
                int oldBillCount = getCount();
                AreaNode oldLastBillItem = getBillItem(oldBillCount - 1);
                AreaNode newFisrtBillItem = newBills.get(0);

                if (oldLastBillItem.parent != null) {
                    //最后一条账单与新数据首组同组时，把首组的账单并入原有分组
                    if (oldLastBillItem.parent.groupName != null
                            && oldLastBillItem.parent.groupName.equals(newFisrtBillItem.groupName)) {
                        if (oldLastBillItem.parent.children == null) {
                            oldLastBillItem.parent.children = new ArrayList<AreaNode>();
                        }

                        if (newFisrtBillItem.children != null && newFisrtBillItem.children.size() > 0) {
                            for (AreaNode categoryItem : newFisrtBillItem.children) {
                                categoryItem.parent = oldLastBillItem.parent;
                            }

                            oldLastBillItem.parent.children.addAll(newFisrtBillItem.children);
                        }

                        if (newBills.size() > 0) {
                            bills.addAll(newBills.subList(1, newBills.size()));
                        }
                    } else if (newBills.size() > 0) {
                        bills.addAll(newBills);
                    }
                } else if (oldLastBillItem.groupName != null
                        && oldLastBillItem.groupName.equals(newFisrtBillItem.groupName)) {
                    bills.remove(bills.size() - 1);
                    bills.addAll(newBills);
                } else {
                    if (newBills.size() > 0) {
                        bills.addAll(newBills);
                    }
                }
                notifyDataSetChanged();
            } else {
                //原来没数据
                bills.clear();
                bills.addAll(newBills);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 替换数据
     */
    public void replaceBills(List<AreaNode> areas) {
        bills.clear();

        if (areas != null) {
            bills.addAll(areas);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    public AreaNode getBillItem(int position) {
        return bills.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(bills.get(position).groupName)) {
            return 0;
        }

        return 1;
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseSelectAdapter.ViewHolder holder;
        int viewType = getItemViewType(position);

        if (convertView == null) {
            if (viewType == 0) {
                holder = new BillTitleViewHolder();
                convertView = inflater2.inflate(R.layout.mobile_charge_regular_bill_item_title, parent, false);
                holder.bindViews(convertView);
            } else {
                holder = new BillDataViewHolder();
                convertView = inflater2.inflate(R.layout.mobile_charge_regular_bill_item_data, parent, false);
                holder.bindViews(convertView);
            }
        } else {
            holder = (BaseSelectAdapter.ViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.bind(bills.get(position), position);
        }

        return convertView;
    }

    class BillTitleViewHolder implements BaseSelectAdapter.ViewHolder {
        ImageView upLineIv;
        TextView titleTv;

        @Override
        public void bindViews(View view) {
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            upLineIv = (ImageView) view.findViewById(R.id.up_line_iv);
            ImageView downLineIv = (ImageView) view.findViewById(R.id.down_line_iv);
            view.setTag(this);
        }

        @Override
        public void bind(Object obj, int position) {
            AreaNode billItem = (AreaNode) obj;
            if (position == 0) {
                upLineIv.setVisibility(View.INVISIBLE);
            } else {
                upLineIv.setVisibility(View.VISIBLE);
            }

            titleTv.setText(billItem.groupName);
        }
    }

    class BillDataViewHolder implements BaseSelectAdapter.ViewHolder {
        ImageView downLineIv;
        ImageView roleImageIv;
        TextView descTv;
        TextView phoneTv;
        TextView orderNoTv;
        TextView timeTv;

        @Override
        public void bindViews(View view) {
            ImageView upLineIv = (ImageView) view.findViewById(R.id.up_line_iv);
            downLineIv = (ImageView) view.findViewById(R.id.down_line_iv);
            roleImageIv = (ImageView) view.findViewById(R.id.role_img_iv);
            descTv = (TextView) view.findViewById(R.id.desc_tv);
            phoneTv = (TextView) view.findViewById(R.id.phone_tv);
            orderNoTv = (TextView) view.findViewById(R.id.order_no_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            view.setTag(this);
        }

        @Override
        public void bind(Object obj, int position) {
            AreaNode billItem = (AreaNode) obj;
            ImageLoadHelper.a(roleImageIv, billItem.roleImage, R.drawable.mobile_charge_ic_regular_avatar_default);

            if (position == getCount() - 1) {
                downLineIv.setVisibility(View.INVISIBLE);
            } else {
                downLineIv.setVisibility(View.VISIBLE);
            }

            descTv.setText(billItem.orderTitle);
            timeTv.setText(billItem.createTime);
            phoneTv.setText(billItem.orderName);
            orderNoTv.setText(String.format("", billItem.orderNo));
        }
    }
}
