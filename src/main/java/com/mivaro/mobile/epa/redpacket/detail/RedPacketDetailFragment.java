package com.mivaro.mobile.epa.redpacket.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.redpacket.request.OrderBillDetailsRequest;
import com.mivaro.mobile.epa.redpacket.bean.BillRedPacketDetailBean;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class RedPacketDetailFragment extends BaseBillFragment {

    private BillRedPacketDetailBean detailBean;
    private String businessOrderNo;
    private String businessType;
    private String payStatusName;
    private int statusColor;

    /**
     * Handles the detail response. The progress dialog is dismissed first, so it closes even when
     * the response is empty or the fragment is no longer valid.
     */
    private UpdateCallback<ApiResponse> detailCallback = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse result) {
            ProgressDialog2.dismissProgress();
            if (result == null) return;
            if (result.getJSONObjectData() == null) return;

            // Stops before parsing or touching views once the activity or fragment is no longer
            // usable.
            if (com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), RedPacketDetailFragment.this)) return;
            try {
                // A parse failure keeps the fields read so far; the responseCode check below still
                // decides whether anything is bound.
                detailBean.parseJson(result.getJSONObjectData());
            } catch (JSONException e) {
                e.toString();
            }

            // Only "0000" is treated as success; any other code, including null, shows the server
            // message if one was sent.
            if ("0000".equals(detailBean.responseCode)) {
                bindData();//绑定数据，展示到界面
            } else {
                if (!TextUtils.isEmpty(detailBean.responseMsg)) {
                    ToastUtil.showMessage(detailBean.responseMsg);
                }
            }
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.my_bills_detail_info_new;//账单详情布局
    }

    @Override protected void initView(View parent) {
        super.initView(parent);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_red_packet_new));
        titleView.setText(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(
                R.string.red_packet_bill_detail_name));
    }

    @Override protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            businessOrderNo = bundle.getString("businessOrderNo");
            businessType = bundle.getString("businessType");
            payStatusName = bundle.getString("payStatusName");
            statusColor = bundle.getInt("statusColor");
            helpUrl = bundle.getString("helpUrl");//帮助链接
        }

        // Created before the request goes out, because the callback parses straight into this
        // bean.
        detailBean = new BillRedPacketDetailBean();
        OrderBillDetailsRequest detailRequest = new OrderBillDetailsRequest();
        detailRequest.setCallbackListener(detailCallback);
        // The dialog gets a listener holding this request, so cancelling the dialog cancels the
        // query started on the next line.
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, new CancelDialogListener(this, detailRequest));
        detailRequest.queryOrderBillDetails(businessOrderNo, businessType);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 绑定数据账单详情数据显示页面
     */
    private void bindData() {

        if (detailBean != null) {
            //收入/支出
            String direction = "0".equals(detailBean.fundFlow) ? "+" : "-";
            // fundFlow "0" means income and gets a plus sign; any other value, null included, is
            // shown with a minus.
            amountView.setText(new StringBuilder(direction).append(
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(String.valueOf(detailBean.orderAmount))).toString());

            if (!TextUtils.isEmpty(payStatusName)) {
                statusView.setTextColor(statusColor);
                statusView.setText(payStatusName);
            }

            // Cleared first so that binding again does not duplicate the rows.
            detailContainer.removeAllViews();
            detailContainer.addView(createTextRow(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.red_packet_bill_detail_tradingPartner), detailBean.tradingPartner));
            detailContainer.addView(createItemView(R.string.red_packet_bill_detail_goodsName, detailBean.goodsName));

            // createdTime is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss; an empty
            // or unparseable value leaves out the time row.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat otputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            if (!TextUtils.isEmpty(detailBean.createdTime)) {
                try {
                    date = inputFormat.parse(detailBean.createdTime);
                    detailContainer.addView(createItemView(R.string.red_packet_bill_detail_createdTime, otputFormat.format(date)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            detailContainer.addView(createItemView(R.string.red_packet_bill_detail_businessOrderNo, detailBean.businessOrderNo));
            detailContainer.addView(createItemView(R.string.red_packet_bill_detail_orderAmount, com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(String.valueOf(detailBean.orderAmount))));

            // Only orderStatus "12" (join failed) and "14" (awaiting return) add a refund-status
            // row; other statuses add none.
            if ("12".equals(detailBean.orderStatus)) {
                detailContainer.addView(createItemView(R.string.red_packet_bill_detail_refund_status, com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.red_packet_bill_detail_status_join_fail)));//加入失败
            } else if ("14".equals(detailBean.orderStatus)) {
                detailContainer.addView(createItemView(R.string.red_packet_bill_detail_refund_status, com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.red_packet_bill_detail_status_waitbackmoney))); //待退还
            }
        }
    }
}
