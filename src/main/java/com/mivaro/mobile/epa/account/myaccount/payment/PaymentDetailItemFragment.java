package com.mivaro.mobile.epa.account.myaccount.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.account.PaymentDetail;

/**
 * Shows one payment record, received under "mPaymentDetail", as label and value rows.
 */
public class PaymentDetailItemFragment extends AccountBaseFragment{

    private PaymentDetail mPaymentDetails;
    public static final String TAG = PaymentDetailItemFragment.class
            .getSimpleName();
    private LayoutInflater inflater;

    private TextView mPayMoney;

    private String time;

    private String money;

    private String orderId;

    private String merOrderNo;

    private String payMode;

    private String billTypeName;

    private String balance;

    private String remarks;

    private LinearLayout paymentContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_payment_detail_item;
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        // Without the record argument no rows are built and the layout stays unfilled.
        if (args != null && args.containsKey("mPaymentDetail")){
            mPaymentDetails = (PaymentDetail) args.getSerializable("mPaymentDetail");
            setHeadTitle("收支详情");
            paymentContainer = (LinearLayout) view.findViewById(R.id.tv_pay_content);
            mPayMoney = (TextView) view.findViewById(R.id.tv_pay_money);
            addDetailView();
        }
    }

    //显示详情的view
    private void addDetailView() {
        mPayMoney.setText(mPaymentDetails.getMoney());
        time = mPaymentDetails.getTime();
        money = mPaymentDetails.getMoney();
        orderId = mPaymentDetails.getOrderId();
        payMode = mPaymentDetails.getPayMode();
        billTypeName = mPaymentDetails.getBillTypeName();
        balance = mPaymentDetails.getBalance();
        remarks = mPaymentDetails.getRemarks();
        merOrderNo = mPaymentDetails.getMerOrderNo();

        // Rows are added in a fixed order: order ID, merchant order number, type, mode, time,
        // balance, remarks.
        paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_orderId),
                orderId, true));
        // An empty merchant order number adds no row at all. Other empty fields add a hidden row.
        if (!TextUtils.isEmpty(merOrderNo)){
            paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_merId),
                    merOrderNo, true));
        }
        paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_type),
                billTypeName, true));
        paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_mode),
                payMode, true));
        paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_time),
                time, true));

        // The last row gets no divider: with remarks present the remarks row closes the list,
        // otherwise the balance row does.
        if (!TextUtils.isEmpty(remarks)){
            paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_balance),
                    balance, true));
            paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_tips),
                    remarks, false));
        } else {
            paymentContainer.addView(fillContainer(CommonUtils2.getAppStringById(R.string.payment_detail_balance),
                    balance, false));
        }



    }

    private View fillContainer(String tag, String content
            , boolean needDivide){
        // inflater is set in onCreate, so this must not run before it.
        View view = inflater.inflate(R.layout.layout_payment_detail_item_new, null);
        // Empty or null content returns a hidden row, so the caller can add it without checking.
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
            return view;
        }
        TextView mTag = (TextView) view.findViewById(R.id.tv_pay_title);
        TextView mContent = (TextView) view.findViewById(R.id.tv_pay_value);
        View divide = view.findViewById(R.id.tv_pay_divide);
        // The divider is hidden by default and shown only when needDivide is true.
        divide.setVisibility(View.GONE);
        if (needDivide){
            divide.setVisibility(View.VISIBLE);
        }
        mTag.setText(tag);
        mContent.setText(content);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
