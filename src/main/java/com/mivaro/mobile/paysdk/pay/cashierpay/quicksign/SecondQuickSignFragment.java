package com.mivaro.mobile.paysdk.pay.cashierpay.quicksign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayDelegateGuideActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import text.CommonUtils2;

import java.util.ArrayList;

public class SecondQuickSignFragment extends BaseSheetFragment {

    /**
     * 收银台前置内容参数集合
     */
    public CashierResponseInfoBean cashierResponseInfo;

    /**
     * 传递支付方式以及营销信息参数集合
     */
    protected PayChannelInfoBean payChannelInfo;
    /**
     * 是否需要验证，必传参数
     */
    protected String signTypeFlag;
    /**
     * 分期数字符串，非必传
     */
    protected String installment;
    /**
     * 商户订单号，非必传
     */
    protected String[] merchantOrderIds;


    /**
     * 支付金额
     */
    private long payMoney;

    protected Promotion promotion;

    protected boolean signEnabled = true;

    /**
     * Both launch methods pass this to the request as the response callback, so it must be set
     * before startSecondQuickSign.
     */
    protected UpdateCallback<CashierBean> callback;

    private String payPwd;

    private String simplePass;

    /**
     * Both values go into the sign request bundle unchanged, null included.
     */
    public void setPayPassword(String payPwd, String simplePass) {
        this.payPwd = payPwd;
        this.simplePass = simplePass;
    }

    /**
     * Decided only by the host activity type. Before attach getActivity() is null, so this returns
     * false and the cashier path is taken.
     */
    public boolean isDirectPay() {
        return getActivity() instanceof DirectPayEnteryActivity;
    }

    /**
     * These fields are filled only on the direct-pay path of restoreArguments. checkedModel is
     * read only on the cashier path.
     */
    protected ArrayList<SalesModeBean> salesModeStamp;
    protected int checkedModel;
    protected ArrayList<VirtualTicketBean> selectedCoupons;
    protected ArrayList<EppCombPayInfo> otherCombPayInfo;
    protected DirectPayModeBean currentPayMode;
    private boolean isFrontCashier;

    /**
     * Used when the host is the direct-pay entry. Amount, pay mode and promotion lists come from
     * currentPayMode and the lists stored in restoreArguments, not from payChannelInfo.
     */
    protected void launchDirectPaySign() {
        Bundle bundle = CommonUtils2.createSingleBundle("signScene", "SecondQuickSignPay");
        bundle.putString("payOrderId", this.cashierResponseInfo.getOrderInfo().getPayOrderId());
        bundle.putString("signTypeFlag", signTypeFlag);
        bundle.putString("orderType", this.cashierResponseInfo.getOrderInfo().getOrderType());
        bundle.putString("installment", installment);
        // The key is left out for a null or empty array, so the receiver never sees an empty
        // array.
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        bundle.putString("payPwd", payPwd);
        bundle.putString("simplePass", simplePass);
        // Stored in the field as well as sent, so handleSignSmsResult forwards the same amount.
        payMoney = currentPayMode.getPayMoney();
        // The stored lists are sent as they are, with no installment filtering. An empty comb-pay
        // list is still sent on this path.
        if (salesModeStamp != null) {
            bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
        }
        if (selectedCoupons != null) {
            bundle.putParcelableArrayList("selectedCoupons", selectedCoupons);
        }
        if (otherCombPayInfo != null) {
            bundle.putParcelableArrayList("otherCombPayInfo", otherCombPayInfo);
        }
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(currentPayMode.getPayTypeCode());
        payModeBean.setRcsCode(currentPayMode.getRcsCode());
        payModeBean.setPayChannelCode(currentPayMode.getPayChannelCode());
        payModeBean.setProviderCode(currentPayMode.getProviderCode());
        payModeBean.setQuickAuthId(currentPayMode.getQuickAuthId());
        payModeBean.setBankName(currentPayMode.getBankName());
        payModeBean.setQuickAuthType(currentPayMode.getQuickAuthType());
        payModeBean.setQuickPayScene("QuickSignPay");
        // The amount goes out as a decimal string, for example 1999 becomes "1999".
        payModeBean.setPayMoney(payMoney + "");
        bundle.putParcelable("payModeBean", payModeBean);
        // Both launch paths send the same action and response type, so only the bundle contents
        // differ.
        CashierNetRequest request = new CashierNetRequest<>();
        request.requestByAction(bundle, 1037, callback, SecSignSmsResponseInfo.class);
    }

    /**
     * 启动二次快捷支付签约
     *
     */
    public void startSecondQuickSign() {
        if (isDirectPay()) {
            launchDirectPaySign();
        } else {
            launchQuickSign();
        }
    }

    /**
     * Cashier path: order and pay-channel data come from payChannelInfo, and promotion data from
     * the selected channel's promotion.
     */
    protected void launchQuickSign() {
        Bundle bundle = CommonUtils2.createSingleBundle("signScene", "SecondQuickSignPay");
        bundle.putString("payOrderId", this.cashierResponseInfo.getOrderInfo().getPayOrderId());
        bundle.putString("signTypeFlag", signTypeFlag);
        bundle.putString("orderType", this.cashierResponseInfo.getOrderInfo().getOrderType());
        bundle.putString("installment", installment);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        bundle.putString("payPwd", payPwd);
        bundle.putString("simplePass", simplePass);
        // Long.parseLong throws NumberFormatException when the final amount is null or not a whole
        // number. The parsed value is kept in payMoney so the result handler can forward the same
        // amount later.
        payMoney = Long.parseLong(payChannelInfo.getFinalPayAmount());
        if (promotion != null) {
            // Sales modes are filtered by the current installment string before sending.
            ArrayList<SalesModeBean> filterSalesModes = FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(), installment);
            bundle.putParcelableArrayList("salesModeStamp", filterSalesModes);
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null &&
                promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        // Comb-pay info is sent only when the list is non-empty. The coupon list above only needs
        // to be non-null.
        if (promotion != null && promotion.getEppCombPayInfo() != null &&
                promotion.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(payChannelInfo.getPayTypeCode());
        payModeBean.setRcsCode(payChannelInfo.getRcsCode());
        payModeBean.setPayChannelCode(payChannelInfo.getPayChannelCode());
        payModeBean.setProviderCode(payChannelInfo.getProviderCode());
        // Without a qpay stamp the quick-auth id, bank name and auth type stay unset on the
        // PayModeBean.
        if (payChannelInfo.getQpayStamp() != null) {
            payModeBean.setQuickAuthId(payChannelInfo.getQpayStamp().getQuikAuthId());
            payModeBean.setBankName(payChannelInfo.getQpayStamp().getBankName());
            payModeBean.setQuickAuthType(payChannelInfo.getQpayStamp().getQuickAuthType());
        }
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney(payMoney + "");
        bundle.putParcelable("payModeBean", payModeBean);
        CashierNetRequest request = new CashierNetRequest<>();
        request.requestByAction(bundle, 1037, callback, SecSignSmsResponseInfo.class);
    }

    public void showFingerprintTip(View parentView) {
        if (parentView != null) {
            TextView iffaTip = (TextView) parentView.findViewById(R.id.sheet_pay_iffa_tip);
            // The lock tip is shown only when a channel is set. Otherwise the text is cleared so a
            // reused view keeps no earlier text.
            if (iffaTip != null && !TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                iffaTip.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
            } else if (iffaTip != null) {
                iffaTip.setText("");
            }
        }
    }

    private void handleSignSmsResult(SecSignSmsResponseInfo responseInfo) {
        //如果为引导签约，就进入引导签约页面
        if ("3".equals(signTypeFlag) && baseActivity == null) {
            //代签约跳转
            Intent intent = new Intent(getActivity(), QPayDelegateGuideActivity.class);
            intent.putExtra("payOrderId", this.cashierResponseInfo.getOrderInfo().getPayOrderId());
            intent.putExtra("guideSignDoc", payChannelInfo.getQpayStamp().getGuideSignDoc());
            intent.putExtra("increaseLimitDoc", payChannelInfo.getQpayStamp().getIncreaseLimitDoc());
            intent.putExtra("orderType", this.cashierResponseInfo.getOrderInfo().getOrderType());
            intent.putExtra("activityNameTemp", payChannelInfo.getQpayStamp().getActivityNameTemp());
            intent.putExtra("activityDetailTemp", payChannelInfo.getQpayStamp().getActivityDetailTemp());
            intent.putExtra("installment", installment);

            if (merchantOrderIds != null && merchantOrderIds.length > 0) {
                intent.putExtra("merchantOrderIds", merchantOrderIds);
            }
            intent.putExtra("rcsCode", payChannelInfo.getRcsCode());
            intent.putExtra("providerCode", payChannelInfo.getProviderCode());
            intent.putExtra("payTypeCode", payChannelInfo.getPayTypeCode());
            intent.putExtra("payChannelCode", payChannelInfo.getPayChannelCode());
            intent.putExtra("payMoney", payMoney);

            if (payChannelInfo.getQpayStamp() != null) {
                intent.putExtra("quickAuthId", payChannelInfo.getQpayStamp().getQuikAuthId());
                intent.putExtra("bankName", payChannelInfo.getQpayStamp().getBankName());
                intent.putExtra("quickAuthType", payChannelInfo.getQpayStamp().getQuickAuthType());
            }
            if (promotion != null) {
                ArrayList<SalesModeBean> filterSalesModes = FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(), installment);
                intent.putParcelableArrayListExtra("salesModeStamp", filterSalesModes);
            }
            if (promotion != null && promotion.getEppCouponsInfo() != null &&
                    promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                intent.putParcelableArrayListExtra("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }
            if (promotion != null && promotion.getEppCombPayInfo() != null &&
                    promotion.getEppCombPayInfo().size() > 0) {
                intent.putParcelableArrayListExtra("otherCombPayInfo", promotion.getEppCombPayInfo());
            }
            intent.putExtra("checkedModel", checkedModel);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), QPaySecActivity.class);
            Bundle bundle = new Bundle();
            // A "1" result means the SMS step went ahead, so the SMS data and promotion data are
            // passed on. Any other result forwards only the cashier's own order id.
            if ("1".equals(responseInfo.getPropCheckResult())) {
                if (responseInfo.getSignSmsResultDto() != null && responseInfo.getSignSmsResultDto().getSmsInfo() != null) {
                    String maskPhone = responseInfo.getSignSmsResultDto().getSmsInfo().getHidePhone();
                    if (TextUtils.isEmpty(maskPhone)) {
                        ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    } else {
                        ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, maskPhone));
                    }

                    if (!TextUtils.isEmpty(maskPhone)) {
                        bundle.putString("maskPhone", maskPhone);
                    }
                }
                bundle.putString("installment", installment);
                bundle.putParcelable("cashierSms", responseInfo.getSignSmsResultDto());
                CardBinCheck cardBinCheck = new CardBinCheck();
                // The front-cashier flag picks the source of card data: the direct-pay mode and
                // cashier bean, or the selected channel and its qpay stamp.
                if(isFrontCashier){
                    cardBinCheck.setPayChannelCode(currentPayMode.getPayChannelCode());
                    cardBinCheck.setPayTypeCode(currentPayMode.getPayTypeCode());
                    cardBinCheck.setProviderCode(currentPayMode.getProviderCode());
                    cardBinCheck.setRcsCode(currentPayMode.getRcsCode());
                    cardBinCheck.setBankName(currentPayMode.getBankName());
                    cardBinCheck.setCardType(cashierResponseInfo.getCardType());
                }else{
                    cardBinCheck.setPayChannelCode(payChannelInfo.getPayChannelCode());
                    cardBinCheck.setPayTypeCode(payChannelInfo.getPayTypeCode());
                    cardBinCheck.setProviderCode(payChannelInfo.getProviderCode());
                    cardBinCheck.setRcsCode(payChannelInfo.getRcsCode());
                    cardBinCheck.setBankName(payChannelInfo.getQpayStamp().getBankName());
                    cardBinCheck.setCardType(payChannelInfo.getQpayStamp().getType());
                }
                bundle.putParcelable("cardBinCheck", cardBinCheck);

                // The response order id is used only when it is non-empty and not the literal text
                // "null". If it fails this test, this branch puts no payOrderId at all.
                if (responseInfo.getSignSmsResultDto() != null && !TextUtils.isEmpty(responseInfo.getSignSmsResultDto().getPayOrderId()) && !"null".equals(responseInfo.getSignSmsResultDto().getPayOrderId())) {
                    bundle.putString("payOrderId", responseInfo.getSignSmsResultDto().getPayOrderId());
                }
                // Promotion data follows the same split as the launch methods: filtered from
                // promotion on the cashier path, stored lists on direct pay.
                if(!isFrontCashier){
                    //营销传参
                    if (promotion != null) {
                        ArrayList<SalesModeBean> filterSalesModes = FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(), installment);
                        bundle.putParcelableArrayList("salesModeStamp", filterSalesModes);
                    }
                    if (promotion != null && promotion.getEppCouponsInfo() != null &&
                            promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                        bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
                    }
                    if (promotion != null && promotion.getEppCombPayInfo() != null &&
                            promotion.getEppCombPayInfo().size() > 0) {
                        bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
                    }
                }else{
                    //营销传参
                    if (salesModeStamp != null) {
                        bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
                    }
                    if (selectedCoupons != null) {
                        bundle.putParcelableArrayList("selectedCoupons", selectedCoupons);
                    }
                    if (otherCombPayInfo != null) {
                        bundle.putParcelableArrayList("otherCombPayInfo", otherCombPayInfo);
                    }
                }
            } else {
                bundle.putString("payOrderId", this.cashierResponseInfo.getOrderInfo().getPayOrderId());
            }
            // payMoney holds whatever the last launch method stored. It stays 0 if no launch ran
            // on this instance.
            bundle.putLong("payMoney", payMoney);
            bundle.putString("orderType", this.cashierResponseInfo.getOrderInfo().getOrderType());
            // This runs after the earlier cardBinCheck put, so when the response carries a bank
            // property it replaces the locally built CardBinCheck under the same key.
            if (responseInfo.getSignBankPropertyDto() != null) {
                bundle.putParcelable("cardBinCheck", responseInfo.getSignBankPropertyDto());
            }
            bundle.putString("propCheckResult", responseInfo.getPropCheckResult());
            bundle.putParcelable("cashierBean", cashierResponseInfo);
            bundle.putBoolean("isFrontCashier",isFrontCashier);

            if (merchantOrderIds != null && merchantOrderIds.length > 0) {
                bundle.putStringArray("merchantOrderIds", merchantOrderIds);
            }
            // On the cashier path these keys are left out when there is no qpay stamp. On direct
            // pay they are always put, even if null.
            if(!isFrontCashier){
                if (payChannelInfo.getQpayStamp() != null) {
                    bundle.putString("quickAuthId", payChannelInfo.getQpayStamp().getQuikAuthId());
                    bundle.putString("quickAuthType", payChannelInfo.getQpayStamp().getQuickAuthType());
                }
            }else{
                bundle.putString("quickAuthId", currentPayMode.getQuickAuthId());
                bundle.putString("quickAuthType", currentPayMode.getQuickAuthType());
            }
            bundle.putString("cardNum", responseInfo.getBankCardNum());
            bundle.putString("signScene", responseInfo.getSignScene());
            bundle.putString("uuidStr", responseInfo.getUuidStr());
            bundle.putString("signature", responseInfo.getSignature());
            bundle.putString("signTime", responseInfo.getSignTime());
            // Forwards the flag returned by the server, not the field read in restoreArguments.
            bundle.putString("signTypeFlag", responseInfo.getSignTypeFlag());
            bundle.putInt("checkedModel", checkedModel);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }

    }

    /**
     * Must run before startSecondQuickSign, because both launch paths and the result handler read
     * the fields set here. The host activity type picks the source. Direct pay takes everything
     * from the cashier bean and sets isFrontCashier. Otherwise the bundle's checkedModel indexes
     * getPayModeStamp(), and an index outside that list throws.
     */
    protected void restoreArguments(Bundle bundle) {
        cashierResponseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
        if (isDirectPay()) {
            isFrontCashier = true;
            installment = cashierResponseInfo.getInstalments() + "";
            currentPayMode = cashierResponseInfo.getCurrentPayMode();
            salesModeStamp = cashierResponseInfo.getSalesModeStamp();
            selectedCoupons = cashierResponseInfo.getSelectedCoupons();
            otherCombPayInfo = cashierResponseInfo.getEppCombPayInfo();
            signTypeFlag = cashierResponseInfo.getSignTypeFlag();
        } else {
            isFrontCashier = false;
            checkedModel = bundle.getInt("checkedModel");
            installment = bundle.getString("mInstallments");
            merchantOrderIds = bundle.getStringArray("merchantOrderIds");
            payChannelInfo = cashierResponseInfo.getPayModeStamp().get(checkedModel);
            // promotion is assigned only when the channel has one, so it is otherwise left
            // unchanged.
            if (payChannelInfo.getPromotion() != null) {
                promotion = payChannelInfo.getPromotion();
            }
            signTypeFlag = payChannelInfo.getQpayStamp().getSignTypeFlag();
        }
    }

    public class SignSmsCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(CashierBean cashier) {
            // The detach check is skipped when baseActivity is set, so in that case the result is
            // handled without checking attachment.
            if (baseActivity == null && VoiceUtils.isActivityOrFragmentDetached(sheetActivity, SecondQuickSignFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            if (cashier == null) {
                showMessage("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            } else if (cashier.getError() != null) {
                showMessage("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            SecSignSmsResponseInfo responseInfo = (SecSignSmsResponseInfo) cashier.getResponseData();
            // On "0000" the next page is started before showMessage, and the empty strings pass no
            // error text.
            if ("0000".equals(cashier.getResponseCode())) {
                handleSignSmsResult(responseInfo);
                showMessage("", "");
            } else {
                String code = cashier.getResponseCode();
                String message = cashier.getResponseMsg();
                // When the server sends a help link, the dialog replaces the normal error message,
                // and showMessage still gets empty strings.
                if(!TextUtils.isEmpty(cashier.getErrorHelpLink())) {
                    com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), message, cashier.getErrorHelpLink());
                    showMessage("", "");
                } else{
                    showMessage(code, message);
                }
            }
        }
    }

    /**
     * Subclasses must override this. Every path of SignSmsCallback except the detached return
     * calls it, and this body throws NullPointerException.
     */
    protected void showMessage(String code, String message) {
        // Has no implementation in this class.
        throw null;
    }
}
