package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用充值的Adapter
 */
public class PhoneNumberAdapter extends BaseAdapter {

    private List<RechargeHistoryResponse.HistoryItem> mItems;
    Handler mHandler;
    RechargeDataRequester mDataManager;
    private Context mContext;

    /**
     * A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
     */
    public PhoneNumberAdapter(Context context, List<RechargeHistoryResponse.HistoryItem> items, Handler handler) {
        this.mContext = context;
        this.mItems = items;
        if (mItems == null) {
            mItems = new ArrayList<RechargeHistoryResponse.HistoryItem>();
        }
        mHandler = handler;
        mDataManager = new RechargeDataRequester(context);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row is inflated once and its views are cached in a ViewHolder tag that recycled rows
     * reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_charge_simple_dropdown_item_mine, null,
                    false);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_phone_number);
            holder.providerView = (TextView) convertView.findViewById(R.id.tv_phone_provider);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mItems != null && mItems.size() > 0) {
            final RechargeHistoryResponse.HistoryItem item = mItems.get(position);
            holder.numberView.setText(RechargeUtil.formatMobileNumberOrEmpty(item.mobileNo));
            holder.providerView.setText(item.remark);

            // Listeners are set again on every bind because a recycled row may show a different
            // item.
            holder.removeButton.setOnClickListener(new RemoveClickListener(this, item));
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Picking a row sends message 2 with the number; an 11-digit number is split
                    // 3-4-4, e.g. "12345678901" becomes "123 4567 8901", and any other length is
                    // sent unchanged.
                    Message msg = new Message();
                    msg.what = 2;
                    String value = item.mobileNo;
                    if (!TextUtils.isEmpty(value) && value.length() == 11) {
                        StringBuffer sb = new StringBuffer(value);
                        sb.insert(3, ' ');
                        sb.insert(8, ' ');
                        value = sb.toString();
                    }
                    msg.obj = value;
                    mHandler.sendMessage(msg);

                }
            });
            // Rows are hidden only when the list is empty.
            holder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {

        public LinearLayout itemLayout;
        public ImageView removeButton;
        public TextView numberView;
        public TextView providerView;
    }

    /**
     * Does not call notifyDataSetChanged; callers must refresh the list themselves.
     */
    public void setItems(List<RechargeHistoryResponse.HistoryItem> items) {
        this.mItems = items;
    }
}
