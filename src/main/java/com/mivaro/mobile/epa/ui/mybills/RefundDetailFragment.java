package com.mivaro.mobile.epa.ui.mybills;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.bill.BillDetailCommonBean;

/**
 * One page of the refund pager in the bill detail: which refund of how many, and its amount,
 * status, description, times and channel. psTime is the bill's arrival time (到账时间).
 */
@SuppressLint("ValidFragment")
public class RefundDetailFragment extends AccountBaseFragment {

    private final BillDetailCommonBean.Refund refund;
    private final String psTime;

    private TextView pageView;
    private LinearLayout rowsLayout;

    public RefundDetailFragment(BillDetailCommonBean.Refund refund, String psTime) {
        this.refund = refund;
        this.psTime = psTime;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_refund_page;
    }

    @Override
    protected void initView(View layoutView) {
        pageView = (TextView) layoutView.findViewById(R.id.refund_page_index);
        rowsLayout = (LinearLayout) layoutView.findViewById(R.id.refund_page_rows);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        pageView.setText(String.format(CommonUtils2.getAppStringById(R.string.bill_refund_page), refund.index, refund.account));
        addRow(R.string.bill_refund_amount, refund.amount);
        addRow(R.string.bill_refund_status, refund.status);
        addRow(R.string.bill_refund_desc, refund.refundedesc);
        addRow(R.string.bill_refund_order_time, refund.refundOrderTime);
        addRow(R.string.bill_refund_pay_type, refund.payTypeName);
        addRow(R.string.bill_refund_channel, refund.payChannelName);
        addRow(R.string.bill_refund_finish_time, refund.refundFinishTime);
        addRow(R.string.bill_refund_arrive_time, psTime);
    }

    /**
     * Fields the server left out get no row.
     */
    private void addRow(int labelId, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.my_bills_detail_info_item_new, rowsLayout, false);
        ((TextView) row.findViewById(R.id.txt_title)).setText(labelId);
        ((TextView) row.findViewById(R.id.txt_content)).setText(value);
        rowsLayout.addView(row);
    }
}
