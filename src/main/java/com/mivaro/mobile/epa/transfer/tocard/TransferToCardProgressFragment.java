package com.mivaro.mobile.epa.transfer.tocard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.transfer2.TransferRequest;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.response.pay.PayInfo;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的交易--转账到银行卡中进度
 */

public class TransferToCardProgressFragment extends AccountBaseFragment implements View.OnClickListener {
    public static final String TAG = TransferToCardProgressFragment.class.getSimpleName();
    private ImageView secondImageView, lineImage;
    private LinearLayout secondNotiLayout, lineLayout, secondMainLayout;
    private TextView firstTypeView, firstTimeView, secondTypeView, secondTimeView, payFailedView;
    private Button nextButton;
    private String payStatus, payStatusName, transferTime, refundTime, createTime, refundOrderNo;
    private RefundStatusCallback statusCallback;
    private TransferRequest request;
    /**
     * Handles the order detail reply. It updates the views only while the fragment is attached and
     * its activity is not finishing.
     */
    private class OrderDetailCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object info) {
            ApiResponse response = (ApiResponse) info;
            if (response != null && getActivity() != null && !isDetached()&&!getActivity().isFinishing()) {
                if ("0000".equals(response.getResponseCode())) {
                    JSONObject obj = response.getJSONObjectData();
                    try {
                        // Every getString below throws JSONException if its key is missing. Then
                        // the catch below abandons the whole update and leaves all fields and
                        // views unchanged.
                        JSONObject responseData = obj.getJSONObject("responseData");
                        PayInfo info1 = new PayInfo();
                        // The value is discarded, but the key must still be present or parsing
                        // stops.
                        responseData.getString("busType");
                        info1.setOrderNo(responseData.getString("orderNo"));
                        String payTotalAmount = "-" + responseData.getString("transferAmount");
                        responseData.getString("transferFee");
                        info1.setPayStatus(responseData.getString("payStatus"));
                        responseData.getString("payStatusName");
                        info1.setNoticeTime(responseData.getString("noticeTime"));
                        info1.setCreateTime(responseData.getString("createTime"));
                        info1.setTransferTime(responseData.getString("transferTime"));
                        info1.setPayTime(responseData.getString("payTime"));

                        // The field names differ from their sources: payStatusName holds
                        // noticeTime, transferTime holds payTime and refundTime holds
                        // transferTime. The refund step reads these fields later.
                        payStatus = info1.getPayStatus();
                        payStatusName = info1.getNoticeTime();
                        transferTime = info1.getPayTime();
                        refundTime = info1.getTransferTime();
                        createTime = info1.getCreateTime();
                        refundOrderNo = info1.getOrderNo();//退款单号
                        firstTypeView.setText("付款成功，银行处理中");
                        firstTimeView.setText(transferTime);
                        secondImageView.setImageDrawable(getResources().getDrawable(R.drawable.transfer_detail_gray));
                        // payStatus must be a decimal integer string. A NumberFormatException is
                        // not handled by the JSONException catch.
                        switch (Integer.parseInt(payStatus)) {
                            case 0:
                                break;
                            case 1:
                                secondTypeView.setText(payStatusName);
                                secondTypeView.setTextColor(CommonUtils2.getColor(R.color.orange_transfer));
                                break;
                            // The transfer has completed, so the second step is hidden and only
                            // the first step remains.
                            case 2:
                                firstTypeView.setText("转账成功");
                                firstTimeView.setText("资金已经到达对方账户");
                                lineImage.setVisibility(View.GONE);
                                secondMainLayout.setVisibility(View.GONE);
                                lineLayout.setVisibility(View.GONE);

                                break;

                            case 3://退款订单

                                // The progress dialog shown here is dismissed at the start of
                                // RefundStatusCallback.onUpdate.
                                ProgressDialogManager.getInstance().showProgress(getActivity());
                                // This uses the field request set at the end of initData, which
                                // carries the refund status callback.
                                request.queryTradeOrder(refundOrderNo);
                                break;
                            default:
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                } else if ("5015".equals(response.getErrorCode())) {
                    CommonUtils2.handleSessionExpired(getActivity());
                } else {
                    ToastUtil.showMessage(response.getErrorMessage());
                }

            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.transfer_to_bankcard_progress;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {

            // A missing key still sends a query, with an empty order number.
            String mOrderNo = arguments.getString("mOrderNo", "");
            // This local instance carries only the detail callback. It is separate from the field
            // assigned below.
            TransferRequest request = new TransferRequest();
            request.setDetailCallback(new OrderDetailCallback());
            request.queryOrderDetail(mOrderNo);
        }

        request = new TransferRequest();
        statusCallback = new RefundStatusCallback();
        request.setQueryCallback(statusCallback);

    }

    @Override
    protected void initView(View contentView) {
        LinearLayout firstLayout = (LinearLayout) contentView.findViewById(R.id.transfer_detail_first_layout);
        ImageView firstImageView = (ImageView) contentView.findViewById(R.id.transfer_detail_first_img);
        firstTypeView = (TextView) firstLayout.findViewById(R.id.transfer_history_detail_type);
        firstTimeView = (TextView) firstLayout.findViewById(R.id.transfer_history_detail_time);
        LinearLayout firstNotiLayout = (LinearLayout) firstLayout.findViewById(R.id.transfer_history_detail_noti_layout);
        firstNotiLayout.setVisibility(View.GONE);

        LinearLayout secondLayout = (LinearLayout) contentView.findViewById(R.id.transfer_detail_second_layout);
        secondImageView = (ImageView) contentView.findViewById(R.id.transfer_detail_second_img);
        secondTypeView = (TextView) secondLayout.findViewById(R.id.transfer_history_detail_type);
        secondTimeView = (TextView) secondLayout.findViewById(R.id.transfer_history_detail_time);
        payFailedView = (TextView) secondLayout.findViewById(R.id.transfer_history_pay_failed);
        secondNotiLayout = (LinearLayout) secondLayout.findViewById(R.id.transfer_history_detail_noti_layout);
        secondNotiLayout.setVisibility(View.GONE);
        nextButton=(Button)contentView.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        lineImage=(ImageView)contentView.findViewById(R.id.image_first_line);
        lineLayout=(LinearLayout)contentView.findViewById(R.id.line_layout);
        secondMainLayout=(LinearLayout)contentView.findViewById(R.id.second_main_layout);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Fills the second step from the refund query. The text depends on whether balance, bank card
     * or both paid for the order.
     */
    private class RefundStatusCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object info) {
            ApiResponse response = (ApiResponse) info;
            // This is dismissed before the guard so the dialog from case 3 closes even when the
            // response is null or the fragment is gone.
            ProgressDialogManager.getInstance().dismissProgress();
            if (response != null && getActivity() != null && !isDetached()&&!getActivity().isFinishing()) {
                if ("T".equals(response.getIsSuccess())) {
                    try {
                        JSONObject responseData = response.getJSONObjectData().getJSONObject("response");
                        // Both keys are required. If either is absent, the second step keeps its
                        // current text.
                        if (responseData.has("pay_amount") && responseData.has("pay_channel_amount")) {
                            String payAmount = responseData.getString("pay_amount");
                            String payChannelAmount = responseData.getString("pay_channel_amount");

                            // An empty, zero or negative amount counts as not used. A non-empty,
                            // non-numeric amount throws NumberFormatException.
                            boolean hasPayAmount = !(TextUtils.isEmpty(payAmount)) && Float.parseFloat(payAmount) > 0;
                            boolean hasPayChannelAmount = !TextUtils.isEmpty(payChannelAmount) && Float.parseFloat(payChannelAmount) > 0;
                            if (hasPayAmount && hasPayChannelAmount) {//用户同时用了余额和银行卡
                                secondTypeView.setText("退款到账");
                                // The deadline is the last second of the third working day after
                                // transferTime. For example, a Friday gives the following
                                // Wednesday.
                                String deadline = addWorkingDays(transferTime, 3) + " 23:59:59";
                                secondTimeView.setVisibility(View.GONE);
                                payFailedView.setVisibility(View.VISIBLE);
                                payFailedView.setText("余额支付部分已退款至示例钱包账户，银行卡支付部分将于" + deadline + "前退回到原支付的银行卡中");
                                secondNotiLayout.setVisibility(View.VISIBLE);
                            } else if (hasPayAmount) {//只用了余额
                                secondTypeView.setText("退款成功");
                                secondTimeView.setText(refundTime);
                            } else if (hasPayChannelAmount) {//只用了银行卡
                                secondTypeView.setText("退款到账");
                                String deadline = addWorkingDays(transferTime, 3) + " 23:59:59";
                                secondTimeView.setText(deadline + "前退回到原支付的银行卡中");
                                secondNotiLayout.setVisibility(View.VISIBLE);
                            } else {
                                secondTypeView.setText("退款到账");
                                String deadline = addWorkingDays(transferTime, 3) + " 23:59:59";
                                secondTimeView.setVisibility(View.GONE);
                                payFailedView.setVisibility(View.VISIBLE);
                                payFailedView.setText("余额支付部分已退款至示例钱包账户，银行卡支付部分将于" + deadline + "前退回到原支付的银行卡中");
                                secondNotiLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        // malformed response is ignored
                    }
                } else {
                    if (TextUtils.isEmpty(response.getErrorMessage())) {
                        ToastUtil.showMessage(CommonUtils2.getString(R.string.server_bussy_please_try_later));
                    } else {
                        ToastUtil.showMessage(response.getErrorMessage());
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getString(R.string.transfer_histroy_timeline));
        super.onResume();
    }
    /**
     * 在指定日期上增加指定工作日
     *
     * @param date 日期，格式为 yyyy-MM-dd
     * @param workingDays 工作日
     * @return 增加工作日后的日期，格式为 yyyy-MM-dd
     */
    public static String addWorkingDays(String date, int workingDays) {
        String fmt = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date_fmt = sdf.parse(date);
            calendar.setTime(date_fmt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parsed date sits at midnight, so this only moves it to 03:00 of the same day. After a
        // failed parse, a current time after 21:00 rolls over to the next day first.
        calendar.add(Calendar.HOUR_OF_DAY, 3);
        int i = 0;
        while (i < workingDays) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // This maps Calendar's Sunday=1 through Saturday=7 to Monday=1 through Sunday=7, so 6
            // and 7 are Saturday and Sunday.
            int week = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : (calendar.get(Calendar.DAY_OF_WEEK) - 1);
            if (week != 6 && week != 7) {// 条件为周六、周日不累加工作日.
                i++;
            }
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat(fmt);
        return sdf2.format(calendar.getTime());
    }
}
