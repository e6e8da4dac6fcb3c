package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.model.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Module :  话费券或流量券展示 Adapter
 */
public class CouponAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private LinkedList<Coupon> coupons;

    /**
     * context is used only to get the inflater. The list is kept by reference, so changes to it
     * show on the next refresh.
     */
    public CouponAdapter(Context context, LinkedList<Coupon> coupons) {
        this.inflater = LayoutInflater.from(context);
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.mobile_charge_item_mobile_charge_coupons, null);
            holder = new CouponViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_coupon_name);
            holder.status = (TextView) view.findViewById(R.id.mobile_charge_couponStatus);
            holder.amount = (TextView) view.findViewById(R.id.mobile_charge_couponAmount);
            holder.time = (TextView) view.findViewById(R.id.mobile_charge_time);
            holder.decimalAmount = (TextView) view.findViewById(R.id.mobile_charge_decimal_amount);
            holder.limitTip = (TextView) view.findViewById(R.id.tv_limit_tip);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        // Guards against a null or empty list before get(position).
        if (coupons != null && coupons.size() > 0) {
            Coupon coupon = coupons.get(position);
            // Only types "4" and "3" set a name. Any other value leaves the label as it was on the
            // recycled row.
            if (coupon.couponType.equals("4")) {
                holder.name.setText("话费券");
            } else if (coupon.couponType.equals("3")) {
                holder.name.setText("流量券");
            }
            // Status is matched ignoring case. Other values leave the background and text
            // unchanged.
            if (coupon.couponStatus.equalsIgnoreCase("A")) {
                view.setBackgroundResource(R.drawable.mobile_charge_bg_mobile_charge_used);
                holder.status.setText("可使用");
            } else if (coupon.couponStatus.equalsIgnoreCase("U")) {
                view.setBackgroundResource(R.drawable.mobile_charge_bg_mobile_charge_unused);
                holder.status.setText("未开始");
            }
            // The formatted amount is split into its last three characters and the rest. For
            // example, "10.50" shows "10" large and ".50" beside it. A string of three or fewer
            // characters gives empty text.
            String couponAmount = AmountFormatUtils.formatAmountFen(coupon.couponAmount);
            int length = couponAmount.length();
            holder.amount.setText(length > 3 ? couponAmount.substring(0, length - 3) : "");

            String reformatted = AmountFormatUtils.formatAmountFen(couponAmount);
            int length2 = reformatted.length();
            // Needs at least three characters. The decimal view is shown only when this tail is
            // not ".00".
            reformatted = reformatted.substring(length2 - 3, length2);
            if (!reformatted.equals(".00")) {
                holder.decimalAmount.setVisibility(View.VISIBLE);
                int len1 = couponAmount.length();
                holder.decimalAmount.setText(len1 > 3 ? couponAmount.substring(len1 - 3, len1) : "");
            } else {
                holder.decimalAmount.setVisibility(View.GONE);
            }
            // Builds the text "有效期:  <begin>至<end>", with both dates in yyyy.MM.dd.
            StringBuilder arguementName = new StringBuilder("有效期:  ").append(formatDate(coupon.useBeginDate)).append("至");
            String arguementValue = formatDate(coupon.useEndDate);
            TextView itemView = holder.time;
            itemView.setText(arguementName.append(arguementValue).toString());
            // Empty descriptions are skipped, so a recycled row keeps its previous tip text.
            if (!TextUtils.isEmpty(coupon.couponDesc)) {
                holder.limitTip.setText(coupon.couponDesc);
            }

        }

        return view;
    }

    /**
     * Parses yyyyMMddHHmmss and returns yyyy.MM.dd. Text that cannot be parsed yields "". A new
     * formatter is made per call because SimpleDateFormat instances are not thread-safe.
     */
    private String formatDate(String beginDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date;
        String couponMobileInfoString = "";
        try {
            date = sdf.parse(beginDate);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            couponMobileInfoString = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return couponMobileInfoString;
    }

    private class CouponViewHolder {
        private TextView name;
        private TextView status;
        private TextView amount;
        private TextView time;
        private TextView decimalAmount;
        private TextView limitTip;
    }

}
