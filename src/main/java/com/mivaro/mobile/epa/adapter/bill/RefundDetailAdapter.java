package com.mivaro.mobile.epa.adapter.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.ListDataAdapter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.bill.RefundDetailBean;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

public class RefundDetailAdapter extends ListDataAdapter<RefundDetailBean> {

    private LayoutInflater inflater;

    public RefundDetailAdapter(Context context) {
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        RefundViewHolder holder = null;

        if(null == convertView){
            convertView = inflater.inflate(R.layout.list_item_refund_detail, null);
            holder = new RefundViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.time = (TextView)(TextView) convertView.findViewById(R.id.refund_time);
            holder.refundNo = (TextView)convertView.findViewById(R.id.refund_no);
            holder.amount = (TextView) convertView.findViewById(R.id.refund_amount);
            holder.status = (TextView) convertView.findViewById(R.id.refund_status);
            holder.remark = (TextView) convertView.findViewById(R.id.refund_remark);
            convertView.setTag(holder);
        } else {
            holder = (RefundViewHolder)convertView.getTag();
        }

        RefundDetailBean model = items.get(position);
        if (null != model) {

            holder.title.setText(String.format(VoiceUtils.getPayString(R.string.refund_order), position + 1));
            holder.time.setText(model.getRefundOrderTime());
            holder.refundNo.setText(model.getRefundOrderNo());
            holder.amount.setText(CommonUtils2.fenToYuan(model.getRefundAmount()) + "");
            holder.status.setText(model.getStatusCh());
            String reason = "";
            if (!TextUtils.isEmpty(model.getRemark())) {
                reason = model.getRemark();
            } else if (!TextUtils.isEmpty(model.getRefundReason())) {
                reason = model.getRefundReason();
            }
            holder.remark.setText(reason);

        }

        return convertView;
    }

    private class RefundViewHolder {
        private TextView title;
        private TextView time;
        private TextView refundNo;
        private TextView amount;
        private TextView status;
        private TextView remark;
    }

}
