package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.model.HistoryDetailBean;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class RepayResultFragment extends CreditCardBaseFragment {
    private LinearLayout contentLayout;
    private TextView repayInfoText;
    private ImageView statusImage;
    private TextView statusTitleText;
    private TextView statusContentText;
    private Button finishButton;
    private CreditCardRequestHelper presenter;
    private HistoryDetailBean detailBean;
    private HistoryDetailListener detailListener;

    private String orderUserStatus;
    private String paySuccessTime;
    private String repaySuccessTime;
    private PayAmountListener payDataListener;
    private LinearLayout hintLayout;
    private String payAmount;
    private String payChannelAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.creditcard_repayment_fragment_repay_result, null);
        interceptViewClickListener(mView);
        if (getActivity() instanceof RepaymentActivity) {
            ((RepaymentActivity) getActivity()).currentFragment = this;
        }
        repayInfoText = (TextView) mView.findViewById(R.id.repay_info);
        statusTitleText = (TextView) mView.findViewById(R.id.pcc_status_repayment_title);
        statusContentText = (TextView) mView.findViewById(R.id.pcc_status_repayment_content);
        statusImage = (ImageView) mView.findViewById(R.id.pcc_status_repayment_img);
        contentLayout = (LinearLayout) mView.findViewById(R.id.repay_layout_content);
        hintLayout = (LinearLayout) mView.findViewById(R.id.pcc_status_repayment_hint_linear);
        finishButton = (Button) mView.findViewById(R.id.pcc_repayment_finish_btn);
        finishButton.setOnClickListener(new FinishResultClickListener(this));
        presenter = new CreditCardRequestHelper(getActivity());
        detailListener = new HistoryDetailListener();
        presenter.setOrderDetailListener(detailListener);
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            String orderNo = args.getString("orderNo");
            presenter.queryRepayOrder(orderNo);
        }
        setHeadTitle(R.string.repay_result_title);
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showDetail(HistoryDetailBean detailBean) {
        orderUserStatus = detailBean.getOrderUserStatus();
        paySuccessTime = detailBean.getPaySuccessTime();
        repaySuccessTime = detailBean.getRepaySuccessTime();
        repayInfoText.setText(paySuccessTime);

        if ("01".equals(orderUserStatus)) {
            //正在还款中
            statusTitleText.setText("");
            statusImage.setImageResource(R.drawable.creditcard_repayment_repay_status_ing);
            statusContentText.setText(detailBean.getCostTime());

        } else if ("02".equals(orderUserStatus)) {
            //还款成功
            statusTitleText.setText("");
            statusImage.setImageResource(R.drawable.creditcard_repayment_repay_success);
            statusContentText.setText(repaySuccessTime);
        } else if ("03".equals(orderUserStatus)) {// 还款失败
            presenter = new CreditCardRequestHelper(getActivity());
            payDataListener = new PayAmountListener();
            presenter.setRemindListener(payDataListener);
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter.queryTradeOrder(CommonUtils2.newBuilder("").append(getArguments().getString("orderNo")).toString());
        }

    }

    private class HistoryDetailListener implements NetDataListener {

        @Override
        public void onUpdate(Object obj) {
            EPABean bean = (EPABean) obj;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            if ("0000".equals(bean.getResponseCode())) {
                detailBean = (HistoryDetailBean) bean.getData();
                showDetail(detailBean);
            } else {
                contentLayout.setVisibility(View.GONE);
            }

        }
    }

    private class PayAmountListener implements NetDataListener {
        @Override
        public void onUpdate(Object obj) {
            EPABean bean = (EPABean) obj;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            if (getActivity().isFinishing())
                return;
            if ("".equals(bean.getIsSuccess())) {
                try {
                    JSONObject jo = bean.getJSONObjectData();
                    if (jo.has("response")) {
                        JSONObject responseJo = jo.getJSONObject("response");
                        if (responseJo.has("pay_amount")) {
                            payAmount = responseJo.getString("pay_amount");
                        }
                        if (responseJo.has("pay_channel_amount")) {
                            payChannelAmount = responseJo.getString("pay_channel_amount");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String payAmount = RepayResultFragment.this.payAmount;
                String payChannelAmount = RepayResultFragment.this.payChannelAmount;
                //计算退款到账的工作日
                String repaySuccTime = repaySuccessTime;
                String dayFormat = "yyyy-MM-dd";
                SimpleDateFormat formatter = new SimpleDateFormat(dayFormat);
                Calendar startCalendar = Calendar.getInstance();
                try {
                    startCalendar.setTime(formatter.parse(repaySuccTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startCalendar.add(Calendar.HOUR_OF_DAY, 3);
                // 跳过周六日，累计3个工作日
                int count = 0;
                while (count < 3) {
                    startCalendar.add(Calendar.DATE, 1);
                    int weekday = (startCalendar.get(Calendar.DAY_OF_WEEK) == 1) ? 7 : startCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if (weekday == 6 || weekday == 7) {
                        //六日不加
                    } else {
                        count++;
                    }
                }
                String refundTime = new StringBuilder(formatter.format(startCalendar.getTime())).append("").toString();
                if (!TextUtils.isEmpty(payAmount) && !TextUtils.isEmpty(payChannelAmount)) {
                    if ("0".equals(payAmount)) {
                        statusTitleText.setText("");
                        statusImage.setImageResource(R.drawable.creditcard_repayment_repay_status_ing);
                        statusContentText.setText(CommonUtils2.newBuilder(refundTime).append(ResUtil.getString(getActivity(), R.string.pcc_status_refund_bank)).toString());
                        hintLayout.setVisibility(View.VISIBLE);
                    } else {
                        if ("0".equals(payChannelAmount)) {
                            statusTitleText.setText("");
                            statusContentText.setText(repaySuccessTime);
                            hintLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    statusTitleText.setText("");
                }
            } else {
                ToastUtil.showMessage(bean.getErrorMessage());
            }
        }
    }
}
