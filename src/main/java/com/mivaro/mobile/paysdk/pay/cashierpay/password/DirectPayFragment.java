/*
 * Headless payment step behind a transparent layout. onCreate reads the cashier response and flags
 * from the arguments, then pays with an empty password or waits for a fingerprint check.
 * FingerprintVerifyCallback picks the next step: fall back to DirectPayEnteryActivity, pay
 * directly, or, for a second sign, call dismissDialogs to request a sign SMS.
 * DirectPayQueryCallback handles that reply: "0000" opens QPaySecActivity through
 * openSecSignActivity, and anything else goes to onPayFailed. dismissDialogs sets payMoney, which
 * openSecSignActivity later reads.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PaymentRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;

import java.util.ArrayList;

public class DirectPayFragment extends NewPayHandlerFragment {
    private ArrayList<EppCombPayInfo> eppCombPayInfos;
    private boolean fingerprintEnabled;
    CashierResponseInfoBean cashierInfo;
    private boolean busy = false;
    /**
     * Holds the instalment count as text. The "1" default is replaced in onCreate by the
     * response's value, so 3 becomes "3".
     */
    private String installment = "1";
    /**
     * Read from the isSecSign argument. FingerprintVerifyCallback uses it to choose the SMS sign
     * request over direct payment, and it is forwarded to DirectPayEnteryActivity.
     */
    boolean secSign;
    private ArrayList<SalesModeBean> salesModes;
    private ArrayList<VirtualTicketBean> selectedCoupons;
    /**
     * Zero until dismissDialogs copies in the current pay mode's amount; openSecSignActivity then
     * sends it on to QPaySecActivity.
     */
    private long payMoney;
    private String[] merchantOrderIds;
    private DirectPayModeBean currentPayMode;
    /**
     * Receives the reply to the SMS sign request built in dismissDialogs.
     */
    private UpdateCallback<CashierBean> queryCallback;


    /**
     * Passes the payment on to DirectPayEnteryActivity with the cashier response and the sec-sign
     * flag, then finishes the current activity, so going back does not return to it.
     */
    final void isQPaySingCardInfoShowing() {
        Intent intent = new Intent(getActivity(), DirectPayEnteryActivity.class);
        intent.putExtra("cashierBean", this.cashierInfo);
        intent.putExtra("isSecSign", this.secSign);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cashierPayRequest = new PaymentRequest2<>();
        this.paymentCallback = new NewPayHandlerFragment.PaymentCallback();
        // Created before the fingerprint or payment path starts, because that path can reach
        // dismissDialogs, which hands this callback to the request.
        this.queryCallback = new DirectPayQueryCallback();
        // Every later step reads from this response, so the arguments must carry it; a missing
        // value makes getCurrentPayMode throw NullPointerException a few lines down.
        this.cashierInfo = (CashierResponseInfoBean) getArguments().getParcelable("cashierPrepaResponseInfoBean");
        this.fingerprintEnabled = getArguments().getBoolean("isFingerprint", false);
        this.secSign = getArguments().getBoolean("isSecSign", false);
        this.currentPayMode = this.cashierInfo.getCurrentPayMode();
        this.salesModes = this.cashierInfo.getSalesModeStamp();
        this.selectedCoupons = this.cashierInfo.getSelectedCoupons();
        this.eppCombPayInfos = this.cashierInfo.getEppCombPayInfo();
        this.installment = this.cashierInfo.getInstalments() + "";
        this.merchantOrderIds = this.cashierInfo.getOrderInfo().getMerchantOrderIds();
        // With fingerprint enabled, payment waits for FingerprintVerifyCallback; otherwise it
        // starts at once with payPwd set to an empty string.
        if (this.fingerprintEnabled) {
            FingerprintPayUtil.getInstance().verifyFingerprint(getActivity(), this.cashierInfo.getIfaaServerResponse(), new FingerprintVerifyCallback(this));
        } else {
            this.payPwd = "";
            payWithCashier(this.cashierInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout has no controls of its own; all user-facing steps come from dialogs and other
        // activities.
        View root = inflater.inflate(R.layout.paysdk2_fragment_transparent, (ViewGroup) null);
        interceptViewClickListener(root);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page statistics are kept only on the fingerprint path; onPause and onResume use the same
        // string resource as the page name.
        if (this.fingerprintEnabled) {
            String pageAction = VoiceUtils.getPayString(R.string.paysdk_static_ebuy_direct_finger_pay);
            DeviceStatisticsUtil.pauseFragment(this, pageAction, "DirectPayFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.fingerprintEnabled) {
            String pageAction = VoiceUtils.getPayString(R.string.paysdk_static_ebuy_direct_finger_pay);
            DeviceStatisticsUtil.onFragmentResume(this, pageAction);
        }
        // handleUnfreeze runs on every resume, not only the first.
        handleUnfreeze(this.cashierInfo.getUnfreezeInfo());
    }

    @Override
    public boolean isBusy() {
        return !this.busy;
    }

    public class DirectPayQueryCallback implements UpdateCallback {
        public DirectPayQueryCallback() {
        }

        @Override
        public void onUpdate(Object data) {
            CashierBean result = (CashierBean) data;
            // The reply is handled when there is no base activity or when
            // isActivityOrFragmentDetached returns false; otherwise it is dropped and the loading
            // dialog stays.
            if (DirectPayFragment.this.baseActivity == null || !VoiceUtils.isActivityOrFragmentDetached(DirectPayFragment.this.baseActivity, DirectPayFragment.this)) {
                LoadingDialog2.getInstance().dismiss();
                // A missing reply and a reply with an error both reach onPayFailed with an empty
                // code, so the user sees the server-error text in the plain dialog, not the result
                // page.
                if (result == null) {
                    DirectPayFragment.this.onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                } else if (result.getError() != null) {
                    DirectPayFragment.this.onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                } else {
                    SecSignSmsResponseInfo secSignSmsResponseInfo = (SecSignSmsResponseInfo) result.getResponseData();
                    // Only code "0000" goes on to the sign screen; any other code, null included,
                    // goes to onPayFailed with the reply's message.
                    if ("0000".equals(result.getResponseCode())) {
                        DirectPayFragment.this.openSecSignActivity(secSignSmsResponseInfo);
                    } else {
                        String errorCode = result.getResponseCode();
                        String responseMessage = result.getResponseMsg();
                        DirectPayFragment.this.onPayFailed(errorCode, responseMessage);
                    }
                }
            }
        }
    }


    /**
     * Decides how to show a failure once the loading dialog is gone. A non-empty errCode goes to
     * PayResultHandler with the fingerprint message. No code but a message opens a non-cancellable
     * dialog whose back button aborts the SDK through CancelDialogClickListener. With both empty,
     * nothing is shown.
     */
    @Override
    protected void onPayFailed(String errCode, String msg) {
        LoadingDialog2.getInstance().dismiss();
        if (!TextUtils.isEmpty(errCode)) {
            new PayResultHandler(this.baseActivity, this.cashierInfo).showPayResult(getFragmentManager(), this.ifaaMessage, errCode, msg);
        } else if (!TextUtils.isEmpty(msg)) {
            Bundle dialogArgs = new Bundle();
            CustomDialog2.putLeftBtnTxt(dialogArgs, R.string.paysdk_front_back);
            dialogArgs.putString("content", msg);
            CustomDialog2.setLeftClickListener(new CancelDialogClickListener(this));
            dialogArgs.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(getFragmentManager(), dialogArgs);
        }
    }

    /**
     * Builds the extras for QPaySecActivity from the SMS reply and this fragment's state. If
     * propCheckResult is "1", it adds the masked phone, instalments, SMS data, card details and
     * discount lists; otherwise it adds only the order's payOrderId. The shared fields are then
     * added in both cases.
     */
    private void openSecSignActivity(SecSignSmsResponseInfo secSignSmsResponseInfo) {
        Intent intent = new Intent(getActivity(), QPaySecActivity.class);
        Bundle bundle = new Bundle();
        if ("1".equals(secSignSmsResponseInfo.getPropCheckResult())) {
            // The toast appears only when the SMS result and its SMS info both exist. An empty
            // masked phone gives the generic sent message; otherwise the message includes the
            // masked number.
            if (secSignSmsResponseInfo.getSignSmsResultDto() != null && secSignSmsResponseInfo.getSignSmsResultDto().getSmsInfo() != null) {
                String hidePhone = secSignSmsResponseInfo.getSignSmsResultDto().getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(hidePhone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, hidePhone));
                }
                if (!TextUtils.isEmpty(hidePhone)) {
                    bundle.putString("maskPhone", hidePhone);
                }
            }
            bundle.putString("installment", this.installment);
            bundle.putParcelable("cashierSms", secSignSmsResponseInfo.getSignSmsResultDto());
            // Filled from the current pay mode plus the response's card type. It can be replaced
            // below if the reply carries its own bank property data.
            CardBinCheck cardBinCheck = new CardBinCheck();
            cardBinCheck.setPayChannelCode(this.currentPayMode.getPayChannelCode());
            cardBinCheck.setPayTypeCode(this.currentPayMode.getPayTypeCode());
            cardBinCheck.setProviderCode(this.currentPayMode.getProviderCode());
            cardBinCheck.setRcsCode(this.currentPayMode.getRcsCode());
            cardBinCheck.setBankName(this.currentPayMode.getBankName());
            cardBinCheck.setCardType(this.cashierInfo.getCardType());
            bundle.putParcelable("cardBinCheck", cardBinCheck);
            // payOrderId is copied only when it is non-empty and not the literal text "null";
            // otherwise this branch leaves it out.
            if (secSignSmsResponseInfo.getSignSmsResultDto() != null && !TextUtils.isEmpty(secSignSmsResponseInfo.getSignSmsResultDto().getPayOrderId()) && !"null".equals(secSignSmsResponseInfo.getSignSmsResultDto().getPayOrderId())) {
                bundle.putString("payOrderId", secSignSmsResponseInfo.getSignSmsResultDto().getPayOrderId());
            }
            if (this.salesModes != null) {
                bundle.putParcelableArrayList("salesModeStamp", this.salesModes);
            }
            if (this.selectedCoupons != null) {
                bundle.putParcelableArrayList("selectedCoupons", this.selectedCoupons);
            }
            if (this.eppCombPayInfos != null) {
                bundle.putParcelableArrayList("otherCombPayInfo", this.eppCombPayInfos);
            }
        } else {
            bundle.putString("payOrderId", this.cashierInfo.getOrderInfo().getPayOrderId());
        }
        // Still zero if dismissDialogs has not run, since only that method sets payMoney.
        bundle.putLong("payMoney", this.payMoney);
        bundle.putString("orderType", this.cashierInfo.getOrderInfo().getOrderType());
        // Written after the branch above under the same key, so a non-null sign bank property
        // replaces any cardBinCheck added earlier.
        if (secSignSmsResponseInfo.getSignBankPropertyDto() != null) {
            bundle.putParcelable("cardBinCheck", secSignSmsResponseInfo.getSignBankPropertyDto());
        }
        bundle.putString("propCheckResult", secSignSmsResponseInfo.getPropCheckResult());
        bundle.putParcelable("cashierBean", this.cashierInfo);
        bundle.putBoolean("isFrontCashier", true);
        // Added only when there is at least one id; an empty or null array is left out.
        if (this.merchantOrderIds != null && this.merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", this.merchantOrderIds);
        }
        bundle.putString("quickAuthId", this.currentPayMode.getQuickAuthId());
        bundle.putString("quickAuthType", this.currentPayMode.getQuickAuthType());
        bundle.putString("cardNum", secSignSmsResponseInfo.getBankCardNum());
        bundle.putString("signScene", secSignSmsResponseInfo.getSignScene());
        bundle.putString("uuidStr", secSignSmsResponseInfo.getUuidStr());
        bundle.putString("signature", secSignSmsResponseInfo.getSignature());
        bundle.putString("signTime", secSignSmsResponseInfo.getSignTime());
        bundle.putString("signTypeFlag", secSignSmsResponseInfo.getSignTypeFlag());
        intent.putExtras(bundle);
        // Launched from the current activity, which stays open here, unlike in
        // isQPaySingCardInfoShowing.
        getActivity().startActivity(intent);
    }

    // Requests the sign SMS for a second quick-sign payment
    final void dismissDialogs() {
        // With no network only a toast appears; no loading dialog is shown and no request is sent.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        // The loader stays up until DirectPayQueryCallback or onPayFailed dismisses it.
        LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false, null);
        Bundle requestSmsBundle = new Bundle();
        requestSmsBundle.putString("signScene", "SecondQuickSignPay");
        requestSmsBundle.putString("payOrderId", this.cashierInfo.getOrderInfo().getPayOrderId());
        requestSmsBundle.putString("signTypeFlag", this.cashierInfo.getSignTypeFlag());
        requestSmsBundle.putString("orderType", this.cashierInfo.getOrderInfo().getOrderType());
        requestSmsBundle.putString("installment", this.cashierInfo.getInstalments() + "");
        if (this.merchantOrderIds != null && this.merchantOrderIds.length > 0) {
            requestSmsBundle.putStringArray("merchantOrderIds", this.merchantOrderIds);
        }
        // Included only when set; FingerprintVerifyCallback stores it before calling this method.
        if (!TextUtils.isEmpty(this.ifaaMessage)) {
            requestSmsBundle.putString("ifaaMessage", this.ifaaMessage);
        }
        if (this.salesModes != null) {
            requestSmsBundle.putParcelableArrayList("salesModeStamp", this.salesModes);
        }
        if (this.selectedCoupons != null) {
            requestSmsBundle.putParcelableArrayList("selectedCoupons", this.selectedCoupons);
        }
        if (this.eppCombPayInfos != null) {
            requestSmsBundle.putParcelableArrayList("otherCombPayInfo", this.eppCombPayInfos);
        }
        // Stored on the fragment so openSecSignActivity can forward the same amount later.
        // PayModeBean takes it as text, so 1250 becomes "1250".
        this.payMoney = this.currentPayMode.getPayMoney();
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(this.currentPayMode.getPayTypeCode());
        payModeBean.setRcsCode(this.currentPayMode.getRcsCode());
        payModeBean.setPayChannelCode(this.currentPayMode.getPayChannelCode());
        payModeBean.setProviderCode(this.currentPayMode.getProviderCode());
        payModeBean.setQuickAuthId(this.currentPayMode.getQuickAuthId());
        payModeBean.setBankName(this.currentPayMode.getBankName());
        payModeBean.setQuickAuthType(this.currentPayMode.getQuickAuthType());
        // The pay scene here is "QuickSignPay", while the sign scene in the bundle above is
        // "SecondQuickSignPay".
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney(this.payMoney + "");
        requestSmsBundle.putParcelable("payModeBean", payModeBean);
        // queryCallback, a DirectPayQueryCallback, handles the reply and casts it to CashierBean.
        new CashierNetRequest<SecSignSmsResponseInfo>().requestByAction(requestSmsBundle, 1037, this.queryCallback, SecSignSmsResponseInfo.class);
    }
}
