/*
 * Backs a list with one section of charge records. addItems appends ChargeRecord pages to items,
 * and the SectionAdapter base asks getCountForSection and getChildView for each row and
 * getSectionHeaderView for the single header. Each row picks an icon from its brief code and puts
 * "+" or "-" before the amount according to the in/out flag. Amount and balance are formatted with
 * AmountUtils.convertF2Y. Row taps go to the listener set through setOnItemClickListener with the
 * row position, and clearItems empties the list.
 */
package com.mivaro.mobile.epa.redpacketenvelope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.SectionAdapter;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.d.ChargeRecord;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeListAdapter extends SectionAdapter {

    private OnItemClickListener itemClickListener;

    private LayoutInflater inflater;
    /**
     * Reassigned on every getChildView call to the holder of the row being bound, so it only
     * describes that row during that call.
     */
    private RedEnvelopeViewHolder holder;
    /**
     * Starts empty and grows only through addItems; childPosition indexes straight into it.
     */
    private List<ChargeRecord> items = new ArrayList<>();

    public RedEnvelopeListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int groupPosition) {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getChildItemId(int groupPosition, int childPosition) {
        return 0;
    }


    @Override
    public Object getChildItem(int groupPosition, int childPosition) {
        return items.get(childPosition);
    }

    /**
     * Indexed by the value chosen in getChildView: 0 is the fallback, 1 and 2 are two groups of
     * brief codes, and 3 is brief code "22", so the order here must match those indices.
     */
    private int[] iconResIds = {R.drawable.rp_ic_item_red_envelope, R.drawable.rp_ic_transfer_yfb, R.drawable.rp_ic_convert, R.drawable.rp_ic_account_red};

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag, so only new rows are inflated and
        // have their views looked up once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.red_envelope_item, null);
            holder = new RedEnvelopeViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.my_red_envelope_img);
            holder.amount = (TextView) convertView.findViewById(R.id.my_red_envelope_amount);
            holder.name = (TextView) convertView.findViewById(R.id.my_red_envelope_name);
            holder.type = (TextView) convertView.findViewById(R.id.my_red_envelope_type);
            holder.remain = (TextView) convertView.findViewById(R.id.my_red_envelope_remain);
            holder.date = (TextView) convertView.findViewById(R.id.my_red_envelope_date);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_my_envelope_layout);
            convertView.setTag(holder);
        } else {
            holder = (RedEnvelopeViewHolder) convertView.getTag();
        }

        ChargeRecord map = items.get(childPosition);

        //设置金额
        String iconFlag = map.getIoFlag();
        String adjust = "";
        // Only flag "0" gets "+"; any other value, including null, gets "-". For example, flag "1"
        // shows "-" before the converted amount.
        if ("0".equals(iconFlag)) {
            adjust = "+";
        } else {
            adjust = "-";
        }


        String briefCode = map.getBriefCode();

        int index = 0;
        // For example, brief code "A19" picks index 1 and "A12" picks index 2, while an unknown or
        // null code falls through to index 0.
        if ("25".equals(briefCode) || "26".equals(briefCode)
                || "A13".equals(briefCode) || "A19".equals(briefCode)
                || "51".equals(briefCode)) {
            index = 1;
        } else if ("23".equals(briefCode) || "24".equals(briefCode)
                || "A12".equals(briefCode) || "A18".equals(briefCode)) {
            index = 2;
        } else if ("22".equals(briefCode)) {
            //账户红包
            index = 3;
        } else {
            index = 0;
        }

        int iconResId = iconResIds[index];

        holder.icon.setBackgroundResource(iconResId);
        holder.amount.setText(CommonUtils2.newBuilderString(adjust).append(AmountUtils.convertF2Y(map.getAmount())).toString());
        holder.name.setText(map.getRedPacketTypeName());
        holder.type.setText(map.getChargeStatus());
        holder.remain.setText(CommonUtils2.newBuilderString("余额：").append(AmountUtils.convertF2Y(map.getBalance())).append("元").toString());
        holder.date.setText(map.getChargeTime());

        // A new listener is attached on every bind and captures this call's childPosition, so a
        // recycled view reports its current position, not an old one.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(childPosition);
            }
        });

        return convertView;
    }

    /**
     * 记录点击列表条目的位置
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 清空items里的数据
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout inflate;
        // The header carries no data, so a recycled convertView is returned as it is.
        if (convertView == null) {
            inflate = (LinearLayout) inflater.inflate(R.layout.red_envelope_section_layout, null);
        } else {
            inflate = (LinearLayout) convertView;
        }
        return inflate;
    }

    /**
     * 对外提供设置监听的方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 往items里添加数据
     */
    public void addItems(List<ChargeRecord> items) {
        // A null or empty list is ignored. Otherwise records are appended after the existing ones
        // in their given order, and duplicates are kept; both branches append in the same way.
        if (items != null && items.size() >= 1) {
            if (this.items.size() == 0) {
                this.items.addAll(items);
            } else {
                for (int i = 0; i < items.size(); i++) {
                    this.items.add(items.get(i));
                }
            }

        }
    }

    private class RedEnvelopeViewHolder {
        private ImageView icon;
        private TextView amount, name, type, remain, date;
        private LinearLayout layout;
    }
}
