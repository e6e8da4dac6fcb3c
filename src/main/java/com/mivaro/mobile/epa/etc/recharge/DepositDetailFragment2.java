package com.mivaro.mobile.epa.etc.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.RaiseItem;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;

/**
 * Shows one deposit order and lets the user deposit it. On success it returns the new balance to
 * the screen that opened it.
 */
public class DepositDetailFragment2 extends BaseFragment implements View.OnClickListener,
        DepositPresenter.DepositCallback {

    private TextView amountView; // 卡余额
    private TextView nameView;  // 持卡人
    private TextView plateView; // 车牌号
    private TextView numberView;// 卡号

    private TextView orderNumberView;  // 订单号
    private TextView orderDateView;    // 订单时间
    private TextView orderAmountView; // 充值金额
    private TextView depositButton;   // 去充值

    private DepositPresenter presenter;
    private AccountDetail cardInfo;
    private RaiseItem transferOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_deposit_order_detail;
    }

    @Override
    protected void initData() {
        // Expects "cardInfo" and "transferOrder" as put by DepositHomeFragment.openOrderDetail;
        // without arguments, no presenter is created.
        Bundle args = this.getArguments();
        if (args != null) {
            transferOrder = (RaiseItem) args.getSerializable("transferOrder");
            cardInfo = (AccountDetail) args.getSerializable("cardInfo");
            presenter = new DepositPresenter(this, this);
            presenter.setCardInfo(cardInfo);
        }
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.snetc_deposit_title);
        amountView = findView(R.id.snetc_deposit_detail_card_amount);
        nameView = findView(R.id.snetc_deposit_detail_card_name);
        plateView = findView(R.id.snetc_deposit_detail_card_plate);
        numberView = findView(R.id.snetc_deposit_detail_card_number);

        orderNumberView = findView(R.id.snetc_deposit_detail_order_number);
        orderDateView = findView(R.id.snetc_deposit_detail_order_date);
        orderAmountView = findView(R.id.snetc_deposit_detail_order_amount);
        depositButton = findView(R.id.snetc_deposit_detail_btn_deposit);
        depositButton.setOnClickListener(this);

        if (cardInfo != null) {
            // Shows the card balance, the same value returned as "cardAmount" after a deposit.
            amountView.setText(AmountUtils.convertF2Y(String.valueOf(cardInfo.getRetryCount())));
            nameView.setText(EpaCommonUtils.maskLeadingTwoChars(cardInfo.getAddress()));
            plateView.setText(EpaCommonUtils.maskLeadingChars(cardInfo.getBankCode()));
            numberView.setText(EpaCommonUtils.maskAllButLastFour(cardInfo.getCardType()));
        }

        if (transferOrder != null) {
            orderNumberView.setText(transferOrder.getChargeNo());
            orderDateView.setText(transferOrder.getTradeTime());
            orderAmountView.setText(AmountUtils.convertF2Y(transferOrder.getRaiseValue()));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.snetc_deposit_detail_btn_deposit) {
            presenter.showConfirmDialog(transferOrder);
        }
    }

    @Override
    public void onDepositResult(boolean result, AccountDetail accountDetail,
                                RaiseItem transferOrder) {
        // Failures are handled only by the presenter's error dialog, and the user stays on this
        // screen.
        if (result) {
            this.cardInfo.setRetryCount(accountDetail.getRetryCount());
            Intent data = new Intent();
            // Read back by DepositHomeFragment.onActivityResult under request code 1.
            data.putExtra("cardAmount", this.cardInfo.getRetryCount());
            getActivity().setResult(Activity.RESULT_OK, data);
            onBackPressed();
        }
    }
}
