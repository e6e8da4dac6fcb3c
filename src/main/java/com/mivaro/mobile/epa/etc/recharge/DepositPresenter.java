package com.mivaro.mobile.epa.etc.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.callback.AuthCallback;
import com.mivaro.mobile.epa.etc.callback.DeviceResultCallback;
import com.mivaro.mobile.epa.etc.callback.DialogCallback;
import com.mivaro.mobile.epa.etc.callback.PasswordCallback;
import com.mivaro.mobile.epa.etc.callback.PaymentCallback;
import com.mivaro.mobile.epa.etc.callback.RefreshCallback;
import com.mivaro.mobile.epa.etc.callback.ReportCallback;
import com.mivaro.mobile.epa.etc.callback.SmsCallback;
import com.mivaro.mobile.epa.etc.model.CardReader;
import com.mivaro.mobile.epa.etc.model.RaiseCodeQuery;
import com.mivaro.mobile.epa.etc.model.TransferOrderCreator;
import com.mivaro.mobile.epa.etc.model.TransferOrderUpdater;
import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.RaiseItem;
import com.mivaro.mobile.epa.etc.response.RaiseResponse;
import com.mivaro.mobile.epa.etc.response.ValueInfo;
import com.mivaro.mobile.epa.etc.ui.CommonDialog;
import com.mivaro.mobile.epa.etc.view.DepositDialog;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Runs one deposit for the card set by setCardInfo: confirm dialog, create the transfer order,
 * check the balance cap, load the credit MAC, query the raise code, write the card, then report
 * the final status. Every step reads the cardInfo and transferOrder fields, so one presenter
 * handles one deposit at a time.
 */
public class DepositPresenter implements SmsCallback, DialogCallback, ReportCallback, DeviceResultCallback {

    private BaseFragment fragment;
    private DepositCallback callback;

    private RefreshCallback confirmApi;
    private PasswordCallback reportApi;
    private PaymentCallback writeCardApi;
    private AuthCallback syncApi;

    private AccountDetail cardInfo;
    private RaiseItem transferOrder;

    public DepositPresenter(BaseFragment fragment, DepositCallback callback) {
        this.fragment = fragment;
        this.callback = callback;

        writeCardApi = new CardReader(this);
        confirmApi = new TransferOrderCreator(this);
        reportApi = new TransferOrderUpdater(this);
        syncApi = new RaiseCodeQuery(this);
    }

    public void setCardInfo(AccountDetail accountDetail) {
        cardInfo = accountDetail;
    }

    /**
     * 创建转账单结果回调
     */
    public void onAmountChecked(boolean result, RaiseItem transferOrder, String errCode, String errMsg) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (result) {
            // Only the transfer number is copied into the order chosen in the confirm dialog. The
            // raise value and charge number stay, and reportStatus later reads the transfer number
            // from this field.
            this.transferOrder.setTransferNo(transferOrder.getTransferNo());

            // getRetryCount is used as the card balance throughout, in the same unit as the raise
            // value. For example, 4990000 + 20000 = 5010000 exceeds 5000000, so the deposit is
            // refused before the card is touched.
            int cardAmount = cardInfo.getRetryCount();
            // Throws NumberFormatException if the raise value is not an integer string.
            int addAmount = Integer.valueOf(this.transferOrder.getRaiseValue());
            int maxAmount = 5000000;
            if ((cardAmount + addAmount) > maxAmount) {
                showErrorDialog(getStringRes(R.string.snetc_deposit_fail_amount_out), false);
                // Status "4" means the deposit failed before the card write; "3" is a write
                // failure and "2" is success.
                reportStatus("4", getStringRes(R.string.snetc_deposit_fail_amount_out));
                return;
            }

            // 转账
            ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
            ((CardReader) writeCardApi).loadCreditMac(fragment.getContext(),
                    cardInfo.getCardNo(), Integer.valueOf(this.transferOrder.getRaiseValue()),
                    cardInfo.getBranch(), cardInfo.getPhone(),
                    cardInfo.getStatus(), cardInfo.getExtra());
        } else {
            // Order creation failed, so only the error is shown and no status is reported.
            showErrorDialog(errMsg, false);
        }
    }

    /**
     * 写卡密钥回调
     */
    public void onQueryRaiseCodeResult(boolean result, RaiseResponse raiseResponse,
                                 String errCode, String errMsg) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // A null response counts as a failure even when result is true.
        if (result && raiseResponse != null) {
            // The card query takes the trade time and raise code joined into one string, in that
            // order.
            ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
            ((CardReader) writeCardApi).queryCardResult(fragment.getContext(),
                    raiseResponse.getTradeTime() + raiseResponse.getRaiseCode());
        } else {
            showErrorDialog(errMsg, false);
            reportStatus("4", getStringRes(R.string.snetc_deposit_fail_secret_key));
        }
    }

    /**
     * 查询余额返回结果
     */
    @Override
    public void onDeviceResult(boolean status, AccountDetail accountDetail,
                               String resultCode, String displayMessage) {
    }

    /**
     * 写卡返回
     */
    @Override
    public void onIntResult(boolean result, int result2, String errCode, String errMsg) {
        // The balance is raised locally before reportStatus, because the report sends cardInfo's
        // balance. For example, 10000 + 5000 is reported as 15000.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (result) {
            ToastUtil.showMessage(getStringRes(R.string.snetc_deposit_success));
            // 写卡成功调用转账知会回调账单和余额
            int oldAmount = cardInfo.getRetryCount();
            int addAmount = Integer.valueOf(transferOrder.getRaiseValue());
            cardInfo.setRetryCount(oldAmount + addAmount);
            reportStatus("2", getStringRes(R.string.snetc_deposit_success));
        } else {
            // 写卡失败
            showErrorDialog(getStringRes(R.string.snetc_deposit_fail_write_card), false);
            reportStatus("3", getStringRes(R.string.snetc_deposit_fail_write_card));
        }
        // Called for both success and failure; receivers must check result.
        if (callback != null) {
            callback.onDepositResult(result, cardInfo, transferOrder);
        }
    }

    public void onRaiseFinished(boolean result, RaiseItem transferOrder,
                             String errCode, String errMsg) {
    }

    public interface DepositCallback {

        void onDepositResult(boolean result, AccountDetail cardInfo, RaiseItem transferOrder);
    }

    /**
     * 显示充值确认框
     */
    public void showConfirmDialog(RaiseItem transferOrder) {
        // Stored here because every later callback and both bundles read this field.
        this.transferOrder = transferOrder;
        DepositDialog dialog = DepositDialog.create(fragment.getContext());
        dialog.setNumber(EpaCommonUtils.maskLeadingChars(cardInfo.getBankCode()));
        dialog.setAmount(AmountUtils.convertF2Y(transferOrder.getRaiseValue()));
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
                ((TransferOrderCreator) confirmApi).createTransferOrder(buildDepositBundle());
            }
        });
        dialog.show(fragment.getFragmentManager());
    }

    /**
     * 知会最终充值结果
     */
    public void reportStatus(String status, String memo) {
        // Needs both cardInfo and transferOrder set; the transfer number is the one returned when
        // the order was created.
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardInfo.getCardType());
        bundle.putString("terminalNo", cardInfo.getBranch());
        bundle.putString("transferNo", transferOrder.getTransferNo());
        bundle.putString("raiseValue", transferOrder.getRaiseValue());
        bundle.putString("balance", cardInfo.getRetryCount() + "");
        bundle.putString("status", status);
        bundle.putString("memo", memo);

        ((TransferOrderUpdater) reportApi).updateTransferOrder(bundle);
    }

    /**
     * 构建充值参数
     */
    private Bundle buildDepositBundle() {
        // Needs setCardInfo and showConfirmDialog to have run first. bankAccountNo is always
        // empty. randomValue and serialNo come from the card here, but onHelpResult replaces them.
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardInfo.getCardType());
        bundle.putString("chargeNo", transferOrder.getChargeNo());
        bundle.putString("raiseValue", transferOrder.getRaiseValue());
        bundle.putString("balanceValue", cardInfo.getRetryCount() + "");
        bundle.putString("bankAccountNo", "");
        bundle.putString("randomValue", cardInfo.getEmail());
        bundle.putString("serialNo", cardInfo.getRegion());
        bundle.putString("terminalNo", cardInfo.getBranch());
        bundle.putString("postId", cardInfo.getNote());
        bundle.putString("tradeTime", transferOrder.getTradeTime());
        bundle.putString("operatorId", cardInfo.getRemark());

        return bundle;
    }

    /**
     * 获取MAC结果回调
     */
    @Override
    public void onHelpResult(boolean result, ValueInfo helpResponse, String errCode, String errMsg) {
        // On success the progress dialog stays up across the next request and is dismissed by the
        // following callback.
        if (result) {
            // Reuses the creation parameters, adds the transfer number, and swaps in the MAC
            // response values.
            Bundle bundle = buildDepositBundle();
            bundle.putString("transferNo", transferOrder.getTransferNo());
            bundle.putString("randomValue", helpResponse.getName());
            bundle.putString("serialNo", helpResponse.getValue());
            ((RaiseCodeQuery) syncApi).queryRaiseCode(bundle);
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            showErrorDialog(getStringRes(R.string.snetc_deposit_fail_get_mac1), false);
            reportStatus("4", getStringRes(R.string.snetc_deposit_fail_get_mac1) + errMsg);
        }
    }

    /**
     * 错误弹窗，或者是各种错误码
     */
    public void showErrorDialog(String message, boolean exit) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        String errMsg = message;
        // A null or empty message falls back to the common failure text.
        if (TextUtils.isEmpty(message)) {
            errMsg = getStringRes(R.string.snetc_deposit_fail_common);
        }

        View.OnClickListener clickListener = null;
        // With exit set, confirming leaves the screen; otherwise no click action is attached.
        if (exit) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onBackPressed();
                }
            };
        }

        CustomAlertDialog.showNoTitleRightBtn(fragment.getActivity().getFragmentManager(), errMsg,
                "确定", clickListener, false);
    }

    private String getStringRes(int resId) {
        return ResUtil.getString(fragment.getContext(), resId);
    }
}
