package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.BaseListAdapter;

/**
 * Builds coupon rows whose colors and icons depend on the status code the adapter was created
 * with, so one adapter serves one tab only.
 */
public class ETicketAdapter extends BaseListAdapter<ETicketBean> {

    private LayoutInflater mInflater;
    private String couponStatus;

    public ETicketAdapter(Context context, String couponStatus) {
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.couponStatus = couponStatus;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Logs every row position at error level each time a row is bound.
        Log.e("ETICKET__", position + "");
        if (convertView == null) {
            //View容器
            ViewHolder holder = new ViewHolder(this);
            convertView = mInflater.inflate(R.layout.electronic_ticket_item,
                    null, false);
            //给容器中每一个view做初始化
            holder.layout = (LinearLayout) convertView.findViewById(R.id.eticket_layout);
            holder.title = (TextView) convertView.findViewById(R.id.ticket_title);
            holder.chargeLimit = (TextView) convertView.findViewById(R.id.charge_limit);
            holder.dateBegin = (TextView) convertView.findViewById(R.id.date_begin);
            holder.dateEnd = (TextView) convertView.findViewById(R.id.date_end);
            holder.usedIcon = (ImageView) convertView.findViewById(R.id.used_icon);
            holder.rmbIcon = (TextView) convertView.findViewById(R.id.rmb_icon);
            //保存数据结构在convertView中
            convertView.setTag(holder);
        }
        //给各个view做赋值
        ViewHolder mHolder = (ViewHolder) convertView.getTag();
        // Every status branch sets all four styled views, so a recycled row never keeps the look
        // of another status; an unknown status leaves the recycled style in place.
        switch (couponStatus) {
            case "2":
                mHolder.layout.setBackgroundResource(R.drawable.eticket_bg);
                mHolder.usedIcon.setBackgroundDrawable(null);
                mHolder.chargeLimit.setTextColor(0xFFFF5A00);
                mHolder.rmbIcon.setTextColor(0xFFFF5A00);
                break;
            case "4":
                mHolder.layout.setBackgroundResource(R.drawable.eticket_bg);
                mHolder.usedIcon.setBackgroundResource(R.drawable.eticket_used);
                mHolder.chargeLimit.setTextColor(0xFFaaaaaa);
                mHolder.rmbIcon.setTextColor(0xFFaaaaaa);
                break;
            case "5":
                mHolder.layout.setBackgroundResource(R.drawable.eticket_overdue_bg);
                mHolder.usedIcon.setBackgroundResource(R.drawable.eticket_overdue);
                mHolder.chargeLimit.setTextColor(0xFFaaaaaa);
                mHolder.rmbIcon.setTextColor(0xFFaaaaaa);
                break;
        }
        ETicketBean eTicketBean = list.get(position);
        mHolder.title.setText(eTicketBean.getCouponName());
        // Used coupons show their face value; unused and expired ones show the remaining value.
        if ("4".equals(couponStatus)) {
            mHolder.chargeLimit.setText(eTicketBean.getCouponValue());
        } else {
            mHolder.chargeLimit.setText(eTicketBean.getRemainValue());
        }
        String starTime = "";
        if (eTicketBean.getStartTime() != null) {
            // Keeps the date part before the first space, then shows dashes as dots, e.g.
            // "2020-01-05 10:00:00" becomes "2020.01.05". A null time shows as empty text.
            starTime = eTicketBean.getStartTime().split(" ")[0];
        }
        String endTime = "";
        if (eTicketBean.getEndTime() != null) {
            endTime = eTicketBean.getEndTime().split(" ")[0];
        }
        mHolder.dateBegin.setText(starTime.replace("-", "."));
        mHolder.dateEnd.setText(endTime.replace("-", "."));
        return convertView;
    }

}
