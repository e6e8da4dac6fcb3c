package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.SectionedListAdapter;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.bean.ChargeRecordBean;
import com.mivaro.mobile.epa.ebuyredpacket.bean.RedPacketChargeListBean;
import com.mivaro.mobile.epa.ebuyredpacket.config.BizTypeMapper;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import java.util.ArrayList;

/**
 *
 * 红包交易详情适配器
 *
 */
public class RedPacketDetailAdapter extends SectionedListAdapter {

    /**
     * Holds the rows of the single section. It is created here and never set to null.
     */
    private ArrayList<ChargeRecordBean> items = new ArrayList<ChargeRecordBean>();
    private LayoutInflater inflater;
    private RedPacketChargeListBean orderDetail;
    private BizTypeMapper typeResolver;

    public RedPacketDetailAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeResolver = BizTypeMapper.getInstance();
    }

    /**
     * Replaces all rows. A null detail or chargeList leaves the list empty.
     */
    public void setOrderDetail(RedPacketChargeListBean orderDetail) {
        this.orderDetail = orderDetail;
        items.clear();
        if (orderDetail != null && orderDetail.chargeList != null) {
            items.addAll(orderDetail.chargeList);
        }
    }

    @Override
    public int getSectionCount() {
        // All records sit in one section.
        return 1;
    }

    @Override
    public int getCountForSection(int groupPosition) {
        return items == null ? 0 : items.size();
    }

    /**
     * 添加数据
     */
    public void addItems(ArrayList<ChargeRecordBean> list) {
        // Appends a further batch after the current rows. Null or empty lists are ignored.
        if (list != null && list.size() != 0) {
            items.addAll(list);
        }
    }

    @Override
    public Object getItem(int groupPosition, int childPosition) {
        if (items == null || childPosition < 0 || childPosition >= items.size()) {
            return null;
        }
        return items.get(childPosition);
    }

    @Override
    public long getItemId(int groupPosition, int childPosition) {
        // Ids are positions, not record ids.
        return childPosition;
    }

    @Override
    public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        // Rows render only after a non-null detail is set; until then convertView is returned
        // unchanged.
        if (orderDetail == null || items == null || childPosition < 0 || childPosition >= items.size()) {
            return convertView;
        }
        ChargeRecordBean data = (ChargeRecordBean) items.get(childPosition);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.erp_item_redpacket_detail, parent, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.new_redpkg_detail_img);
        TextView amount = (TextView) view.findViewById(R.id.new_redpkg_detail_amount);
        TextView type = (TextView) view.findViewById(R.id.new_redpkg_detail_ordertype);
        TextView pkgType = (TextView) view.findViewById(R.id.new_redpkg_detail_pkgtype);
        TextView date = (TextView) view.findViewById(R.id.new_redpkg_detail_date);
        TextView balAmount = (TextView) view.findViewById(R.id.new_redpkg_detail_balamount);

        // Types other than "duihuan" and "zhuanchu", including unmapped codes, get the hongbao
        // icon.
        String orderType = typeResolver.getType(data.briefCode);
        if ("duihuan".equals(orderType)) {
            icon.setBackgroundResource(R.drawable.erp_new_redpacket_detail_duihuan);
        } else if ("zhuanchu".equals(orderType)) {
            icon.setBackgroundResource(R.drawable.erp_new_redpacket_detail_zhuanchu);
        } else {
            icon.setBackgroundResource(R.drawable.erp_new_redpacket_detail_hongbao);
        }
        amount.setText(data.amount);
        type.setText(data.chargeStatus);
        pkgType.setText(data.redPacketTypeName);
        date.setText(data.chargeTime);
        if (TextUtils.isEmpty(data.balAmount)) {
            // INVISIBLE rather than GONE keeps the balance view's space in the layout.
            balAmount.setVisibility(View.INVISIBLE);
        } else {
            balAmount.setText(String.format(VoiceUtils.getPayString(R.string.new_redpkg_detail_balamount), data.balAmount));
            balAmount.setVisibility(View.VISIBLE);
        }
        View line = view.findViewById(R.id.new_redpgk_detail_item_line);
        // The divider is hidden under the last row.
        if (childPosition == (this.getCountForSection(groupPosition) - 1)) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            // Inflated without a parent; recycled headers are reused as they are.
            layout = (LinearLayout) inflater.inflate(R.layout.erp_detail_group_head, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        return layout;
    }
}
