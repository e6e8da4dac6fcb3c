package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.transfer.BaseTransferFragment;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.network.TransferService;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The confirmation of a transfer to a bank card: the amount, the receiving card and its holder,
 * and a pay button. Paying makes the transfer order, pays it at the cashier, and then shows the
 * transfer's progress.
 */
public class TransferConfirmFragment extends BaseTransferFragment {

    private static final String BUNDLE_BANK_INFO = "to_card_bank_info";
    private static final String BUNDLE_TRANSFER_ACCOUNT = "to_card_transfer_account";
    private static final String BUNDLE_ORDER_TYPE = "orderType";

    private BankCardInfo2 bankInfo;
    private String amount;
    private String orderType;

    public TransferConfirmFragment() {
    }

    public TransferConfirmFragment(BankCardInfo2 bankInfo, String amount) {
        this.bankInfo = bankInfo;
        this.amount = amount;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setHeadTitle(CommonUtils2.getStringById(R.string.transfer_tocard_confirm_information));
    }

    @Override
    protected void initObserver() {
    }

    /**
     * The arguments the fill-in page hands on win over the constructor's values.
     */
    @Override
    protected void loadData() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.getSerializable(BUNDLE_BANK_INFO) != null) {
                bankInfo = (BankCardInfo2) args.getSerializable(BUNDLE_BANK_INFO);
            }
            if (args.getString(BUNDLE_TRANSFER_ACCOUNT) != null) {
                amount = args.getString(BUNDLE_TRANSFER_ACCOUNT);
            }
            orderType = args.getString(BUNDLE_ORDER_TYPE);
        }
        moneyText.setText(amount);
        infoLayout.addView(createChildView(R.string.transfer_account_bank,
                bankInfo.bankName + "   " + CommonUtils2.maskCardNumber(bankInfo.cardNo)));
        infoLayout.addView(createChildView(R.string.transfer_account_name,
                CommonUtils2.maskName(bankInfo.cardHoldName)));
        bottomPayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPayClicked() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        TransferService.getInstance().createTransferPayment(bankInfo.cardNo, bankInfo.cardHoldName,
                bankInfo.prdId, amount, "", orderType, "1", new TransferToCardResultListener(this));
    }

    /**
     * The made order: its order info goes to the cashier; once paid, the progress page of its
     * order number opens in place of this one.
     */
    void parseOrderData(JSONObject data) throws JSONException {
        LogUtils.d("TransferConfirmFragment", data.toString());
        JSONObject response = data.getJSONObject("response");
        String orderInfo = response.getString("orderInfo");
        final String outOrderNo = response.getString("outOrderNo");
        PaymentLauncher.payFromFragment(orderInfo, new UpdateCallback() {
            @Override
            public void onUpdata() {
                if (CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferConfirmFragment.this)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TransferToCardProgressActivity.class);
                intent.putExtra("mOrderNo", outOrderNo);
                startActivity(intent);
                getActivity().finish();
            }
        }, null, getActivity(), this);
    }
}
