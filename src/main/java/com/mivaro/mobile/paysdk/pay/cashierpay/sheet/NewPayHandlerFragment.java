package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.DirectPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.LoanSmsActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.ScapInstallActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.AddCardRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.NoCardPayRequester;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.SourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.ToastDialog;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.config.CashierConfig;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.password.GuideSetPayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared payment handling for the cashier sheet fragments. It builds and sends payment requests
 * and turns responses into dialogs, SMS, face or certificate screens, or the success screen. It
 * works with either a sheetActivity (sheet flow) or a baseActivity (front flow); isFrontCashier
 * tells them apart.
 */
public class NewPayHandlerFragment extends BaseSheetFragment {
    public String ifaaMessage;
    protected String simplePass;
    protected Bundle savedViewState;
    protected CashierRequest<CashierResponseInfoBean> cashierInfoRequest;
    protected CashierRequest<PaymentResponse> payRequest;
    protected CashierRequest<PaymentResponse> cashierPayRequest;
    protected CashierRequest<LoanPaymentResponse> loanPayRequest;
    protected CashierRequest<UnfreezeResponseInfoBean> unfreezeRequest;
    protected UpdateCallback<CashierBean> paymentCallback;
    protected UpdateCallback<CashierBean> loanPaymentCallback;
    protected CashierResponseInfoBean cashierBean;
    PayChannelInfoBean payChannelInfo;
    protected String signTypeFlag;
    String cvv2;
    String expDate;
    protected boolean enabled = true;
    Handler handler;
    public String payPwd;
    private UpdateCallback<CashierBean> cashierCallback;
    private Promotion promotion;
    private String reqSource;
    private boolean isPayPwd = false;//是否是支付密码支付
    private CashierLoanResponseInfoBean loanResponseInfo;
    private String installment;
    private int checkedModel;
    private String[] merchantOrderIds;
    private Bundle successBundle;
    /**
     * Set when a payment request is sent; PaymentCallback reports elapsed time from it.
     */
    private long payStartTime = 0;
    /**
     * The last derived payment amount, carried into the SMS, sign and login-pay screens. It keeps
     * its old value when the source amount is blank.
     */
    private long payMoney;
    private String loanPayWhiteToken;
    private String payTraceTag;
    /**
     * Retry markers ("payFailGoPay", "csiAntiFraudGoPay") that are sent with every later payment
     * request from this fragment. Entries are only ever set to true or false and never removed. An
     * absent key is sent as false.
     */
    private Map<String, Boolean> payFlags = new HashMap<>();
    /**
     * Used only by requestCashierInfo: dismisses loading and shows the network error text.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LoadingDialog2.getInstance().dismiss();
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
    };

    /**
     * Arguments are created here, before the fragment is attached, because saveViewState keeps
     * view state inside them and arguments come back with a recreated fragment.
     */
    public NewPayHandlerFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payTraceTag = "sdk2.0-支付-提交支付";
    }

    /**
     * Restoring waits until the activity and view exist, so onRestoreViewState may touch views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreFromArguments();
    }

    /**
     * State is captured both here and in onSaveInstanceState. Whichever runs second keeps the
     * earlier capture if the view is already gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveViewState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveViewState();
    }

    public void onRestoreViewState(Bundle savedInstanceState) {

    }

    protected void onSaveViewState(Bundle outState) {

    }

    public void restoreViewState() {
        if (this.savedViewState != null) {
            this.onRestoreViewState(this.savedViewState);
        }
    }

    public boolean restoreFromArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            // This key must match the one used in saveViewState.
            this.savedViewState = args.getBundle("internalSavedViewState8954201239547");
            if (this.savedViewState != null) {
                this.restoreViewState();
                return true;
            }
        }
        return false;
    }

    /**
     * Only a live view produces a fresh state. Otherwise the last captured state is written back,
     * so a later onSaveInstanceState after onDestroyView does not lose it.
     */
    public void saveViewState() {
        if (this.getView() != null) {
            Bundle outState = new Bundle();
            this.onSaveViewState(outState);
            this.savedViewState = outState;
        }

        if (this.savedViewState != null) {
            Bundle args = this.getArguments();
            if (args != null) {
                args.putBundle("internalSavedViewState8954201239547", this.savedViewState);
            }
        }

    }

    /**
     * Only dialogs in their paying or disabled state are closed; dialogs waiting for input stay.
     */
    private void dismissDialogs() {
        if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isRightBtnDisabled()) {
            CustomDialog2.dismissDialog();
        }

        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isPaying()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }

        if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isPaying()) {
            SourcePriceDialog.getInstance().dismissDialog();
        }

    }

    /**
     * Uses baseActivity when set, else sheetActivity, so one of them must be non-null. The tag
     * must match the one used in showSignCardInfo.
     */
    private boolean isQPaySingCardInfoShowing() {
        FragmentActivity context = baseActivity != null ? baseActivity : sheetActivity;
        QPaySignCardInfoFragment sing = (QPaySignCardInfoFragment) context.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        return sing != null;
    }

    /**
     * If the card info sheet is already open, the new tip goes into it through notifyFragmentError
     * instead of adding a second sheet.
     */
    private void showSignCardInfo(PaymentResponse bean) {
        if (isQPaySingCardInfoShowing()) {
            notifyFragmentError(bean.getCheckCvv2OrExpDateTips());
        } else {
            if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isRightBtnDisabled()) {
                CustomDialog2.dismissDialog();
            }
            if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isPaying()) {
                ContinuePayDialog.getInstance().dismissDialog();
            }
            QPaySignCardInfoFragment cardInfoFragment = new QPaySignCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleName", bean.getCheckCvv2OrExpDateTips());
            bundle.putBoolean("needCvv2", bean.isNeedCvv2());
            bundle.putBoolean("needDate", bean.isNeedExpDate());
            cardInfoFragment.setArguments(bundle);
            cardInfoFragment.setListener(new SignCardInfoListener(this));
            if (baseActivity != null) {
                baseActivity.addFragment(cardInfoFragment, "QPaySingCardInfoFragment", true);
            } else {
                sheetActivity.addFragment(cardInfoFragment, "QPaySingCardInfoFragment", true);
            }
        }
    }

    // 重新发起快捷签约短信
    private void requestSignSms() {
        // Entry activities use the plain progress dialog; other hosts show it inside the parent.
        if (!(getActivity() instanceof DirectPayEnteryActivity) && !(getActivity() instanceof NewPayEntryActivity)) {
            LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false, null);
        } else {
            LoadingDialog2.getInstance().showProgressCancelable(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false);
        }
        // The front cashier takes the pay mode and promotions from cashierBean; the sheet flow
        // takes them from payChannelInfo and promotion.
        if (isFrontCashier()) {
            Bundle bundle = new Bundle();
            bundle.putString("payModeKey", cashierBean.getPayModeKey());
            bundle.putString("signScene", "RepeatQuickSignPay");
            bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
            bundle.putString("signTypeFlag", signTypeFlag);
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
            bundle.putString("installment", installment);
            String[] orderIds = cashierBean.getOrderInfo().getMerchantOrderIds();
            if (orderIds != null && orderIds.length > 0) {
                bundle.putStringArray("merchantOrderIds", orderIds);
            }
            DirectPayModeBean payMode = cashierBean.getCurrentPayMode();
            ArrayList<SalesModeBean> salesModeStamp = cashierBean.getSalesModeStamp();
            ArrayList<VirtualTicketBean> selectedCoupons = cashierBean.getSelectedCoupons();
            ArrayList<EppCombPayInfo> otherCombPayInfo = cashierBean.getEppCombPayInfo();
            if (salesModeStamp != null) {
                bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
            }
            if (selectedCoupons != null) {
                bundle.putParcelableArrayList("selectedCoupons", selectedCoupons);
            }
            if (otherCombPayInfo != null) {
                bundle.putParcelableArrayList("otherCombPayInfo", otherCombPayInfo);
            }
            // In the front flow payMoney always comes from the current pay mode. In the sheet flow
            // only a non-blank final amount replaces it; for example, finalPayAmount "800" sends
            // "800".
            payMoney = payMode.getPayMoney();
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayTypeCode(payMode.getPayTypeCode());
            payModeBean.setRcsCode(payMode.getRcsCode());
            payModeBean.setPayChannelCode(payMode.getPayChannelCode());
            payModeBean.setProviderCode(payMode.getProviderCode());
            payModeBean.setQuickAuthId(payMode.getQuickAuthId());
            payModeBean.setBankName(payMode.getBankName());
            payModeBean.setQuickAuthType(payMode.getQuickAuthType());
            payModeBean.setQuickPayScene("QuickSignPay");
            payModeBean.setPayMoney("" + payMoney);
            bundle.putParcelable("payModeBean", payModeBean);
            new CashierNetRequest<SecSignSmsResponseInfo>()
                    .requestByAction(bundle, 1037, new SecSignSmsCallback(), SecSignSmsResponseInfo.class);
        } else {
            Bundle bundle = CommonUtils2.newStringBundle("signScene", "RepeatQuickSignPay");
            // An empty order id falls back to the id held by RenbeNix.
            if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getPayOrderId())) {
                bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
            } else {
                bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
            }
            bundle.putString("signTypeFlag", signTypeFlag);
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
            bundle.putString("installment", installment);
            if (merchantOrderIds != null && merchantOrderIds.length > 0) {
                bundle.putStringArray("merchantOrderIds", merchantOrderIds);
            }
            bundle.putString("payPwd", payPwd);
            bundle.putString("simplePass", simplePass);
            if (!FunctionUtils2.isBlankString(payChannelInfo.getFinalPayAmount())) {
                payMoney = Long.parseLong(payChannelInfo.getFinalPayAmount());
            }
            if (promotion != null) {
                bundle.putParcelableArrayList("salesModeStamp",
                        FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(), installment));
            }
            if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }
            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
            }
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayTypeCode(payChannelInfo.getPayTypeCode());
            payModeBean.setRcsCode(payChannelInfo.getRcsCode());
            payModeBean.setPayChannelCode(payChannelInfo.getPayChannelCode());
            payModeBean.setProviderCode(payChannelInfo.getProviderCode());
            if (payChannelInfo.getQpayStamp() != null) {
                payModeBean.setQuickAuthId(payChannelInfo.getQpayStamp().getQuikAuthId());
                payModeBean.setBankName(payChannelInfo.getQpayStamp().getBankName());
                payModeBean.setQuickAuthType(payChannelInfo.getQpayStamp().getQuickAuthType());
            }
            payModeBean.setQuickPayScene("QuickSignPay");
            payModeBean.setPayMoney("" + payMoney);
            bundle.putParcelable("payModeBean", payModeBean);
            new CashierNetRequest<SecSignSmsResponseInfo>()
                    .requestByAction(bundle, 1037, new SecSignSmsCallback(), SecSignSmsResponseInfo.class);
        }
    }

    private void showSignAgainDialog(String message) {
        Bundle bundle = new Bundle();
        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_signagain_text);
        bundle.putString("content", message);
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_select_other_payment);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                // The front cashier records the disable reason and exits with UPDATE. Otherwise
                // the mode list reopens, with tips once the password was verified.
                if (isFrontCashier()) {
                    RenbeNix.getInstance().setDisableReason(RenbeNix.getInstance().payModeTips);
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
                } else if (RenbeNix.getInstance().hasVerifyPwd) {
                    PayResultUtils.startPayEntryNoPwd(sheetActivity, checkedModel, RenbeNix.getInstance().payModeTips);
                } else {
                    PayResultUtils.startPayEntryByModel(sheetActivity, checkedModel);
                }
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the sign SMS again; SecSignSmsCallback closes this dialog when a response
                // arrives.
                requestSignSms();
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    private Intent buildFrontSmsCheckIntent(PaymentResponse bean) {
        Intent intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
        Bundle bundle = new Bundle();
        putPayParams(bundle, bean);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Keys for the SMS check screen. This one uses "chasierBean", while putPayParams uses
     * "cashierBean". The white token is sent as loanPayWhiteTokenTemp, and only when non-empty.
     */
    private void putSmsParams(Bundle bundle, PaymentResponse bean) {
        bundle.putParcelable("chasierBean", this.cashierBean);
        bundle.putInt("checkedModel", this.checkedModel);
        bundle.putParcelable("paySms", bean);
        bundle.putLong("payMoney", this.payMoney);
        bundle.putBoolean("isPayPwd", this.isPayPwd);
        bundle.putString("installment", this.installment);
        bundle.putString("simplePass", this.simplePass);
        if (!TextUtils.isEmpty(this.loanPayWhiteToken)) {
            bundle.putString("loanPayWhiteTokenTemp", this.loanPayWhiteToken);
        }
    }


    /**
     * True for the direct-pay host (baseActivity set) or a DirectPayEnteryActivity host.
     */
    private boolean isFrontCashier() {
        return (baseActivity != null) || getActivity() instanceof DirectPayEnteryActivity;
    }

    private void showPayFailGoPayDialog(final PaymentResponse bean) {
        Bundle dialogbundle = new Bundle();
        dialogbundle.putString("title", bean.getPayFailGoPayMsg());
        dialogbundle.putString("bankName", bean.getPayFailGoPayButton());
        dialogbundle.putInt("bankNameColor", VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        dialogbundle.putBoolean("markShow", true);
        dialogbundle.putBoolean("otherWayShow", true);
        // Type "2" hides the amount, and on confirm it fetches cashier data again (front) or
        // requests a no-card payment (sheet) instead of resubmitting. Other types show "¥ "
        // followed by the amount as sent, e.g. "¥ 12.00".
        if ("2".equals(bean.getPayFailGoPayType())) {
            // 不显示金额
            dialogbundle.putBoolean("priceShow", false);
        } else {
            dialogbundle.putBoolean("priceShow", true);
            dialogbundle.putString("priceTxt", "¥ " + bean.getPayFailGoPayAmount());
        }
        dialogbundle.putString("payWay", VoiceUtils.getPayString(R.string.paysdk_continue_dailig_otherway));
        dialogbundle.putBoolean("isFrontCashier", isFrontCashier());
        dialogbundle.putString("payFailGoPaySubType",bean.getPayFailGoPaySubType());
        dialogbundle.putString("payTips",bean.getPayFailGoPaySubtitle());
        dialogbundle.putString("payFailGoPayOtherPay", bean.getPayFailGoPayOtherPay());
        dialogbundle.putInt("payWayColor",VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        dialogbundle.putInt("cancelTxtColor",VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        ContinuePayDialog.setRecommendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(bean.getPayFailGoPayType())) {
                    if (isFrontCashier()) {
                        LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false, ContinuePayDialog.getInstance().getCustomDialogLayout());
                        requestCashierInfo(cashierBean.getOrderInfo().getPayOrderId(), "2");
                    } else {
                        LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false, ContinuePayDialog.getInstance().getCustomDialogLayout());
                        continuePayByModeTips(bean.getPayModeTips(), true, true);
                    }
                } else {
                    ContinuePayDialog.getInstance().showPayingState();
                    // The retry marks payFailGoPay and clears reqSource, so a "10" left by an
                    // earlier original price retry is not sent.
                    payFlags.put("payFailGoPay", true);
                    reqSource = "";
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        submitPayment();
                    } else {
                        payWithCashier(cashierBean);
                    }
                }

            }
        });

        ContinuePayDialog.setOtherWayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFrontCashier()) {
                    {
                        ContinuePayDialog.getInstance().dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);

                    }
                } else {
                    {
                        ContinuePayDialog.getInstance().dismissDialog();
                        PayResultUtils.startPayEntry(sheetActivity, checkedModel, bean.getPayModeTips(), true,bean.isSwitchPayModeNoPwd());
                    }
                }
            }
        });
        dialogbundle.putBoolean("isCancelable", false);
        ContinuePayDialog.showContinuePayDialog(getFragmentManager(), dialogbundle);
    }

    /**
     * Returns false after showing the real-name dialog, and the caller stops. Returns true when
     * payChannelInfo is null or no real-name step is needed. A successful H5 verification restarts
     * the cashier.
     */
    protected boolean checkOverSeaRealAuth() {
        if (payChannelInfo != null && payChannelInfo.isOverSeaNeedRealAuth()) {
            String overSeaRealGuideDoc = cashierBean.getOverSeaRealGuideDoc();
            Bundle bundleWithBoolean = CommonUtils2.newBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundleWithBoolean, R.string.paysdk_cancel);
            bundleWithBoolean.putString("rightBtnTxt", "立即实名");
            bundleWithBoolean.putString("content", overSeaRealGuideDoc);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                }
            });

            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayWapRouter.getInstance().openSimpleH5(getActivity(), UrlConfig.getInstance().currentIdentityUrl, new PayWapRouter.PayPageCallback() {
                        @Override
                        public void onPayResult(PayResult result) {
                            switch (result) {
                                case SUCCESS:
                                    PayResultUtils.startCashier(getActivity());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            });

            CustomDialog2.showDialog(getFragmentManager(), bundleWithBoolean);
            return false;
        }
        return true;

    }

    /**
     * A new map on every call, so adding eleid does not affect other callers. Exposure reports use
     * an empty eleid.
     */
    public Map<String, String> getStatisticsParams() {
        Map<String, String> statisticsParams = CommonUtils2.newStringMap("pageid", "JR010101003100010001", "modid", "div20200220130112235");
        statisticsParams.put("eleid", "");
        return statisticsParams;
    }

    private void showPayAgainDialog(String message) {
        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_payagain_text);
        bundle.putString("content", message);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });

        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.restartCommonPay(getActivity());
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    /**
     * An empty message asks the card info fragment to close; a non-empty one is shown in it.
     * Without a handler the message is dropped.
     */
    public void notifyFragmentError(String errorMsg) {
        Message msg = new Message();
        Bundle b = new Bundle();
        if (TextUtils.isEmpty(errorMsg)) {
            b.putBoolean("isFragmentClose", true);
        } else {
            b.putString("errorMsg", errorMsg);
            b.putBoolean("isFragmentClose", false);
        }
        msg.setData(b);
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    /**
     * isPayPwd becomes true only for simplePass "2" and is never reset here.
     */
    protected void setPayPassword(String password, String simplePass) {
        this.payPwd = password;
        this.simplePass = simplePass;
        if ("2".equals(simplePass)) {
            isPayPwd = true;
        }

    }

    /**
     * An empty error uses the default failure text. The front cashier gets only a back button,
     * which exits with UPDATE. The sheet gets cancel (ABORT) and reselect-with-tips.
     */
    private void showPayFailDialog(String error, final String payModeTips) {
        if (TextUtils.isEmpty(error)) {
            error = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
        }
        Bundle bundle = new Bundle();
        if (baseActivity != null || getActivity() instanceof DirectPayEnteryActivity) {
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);
            bundle.putString("content", error);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    RenbeNix.getInstance().setDisableReason(payModeTips);
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
                }
            });
        } else {
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });

            bundle.putString("content", error);

            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_select_other_payment);
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.startPayEntryNoPwd(sheetActivity, checkedModel, payModeTips);
                }
            });
        }
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    /**
     * payChannelInfo must be set. Returns true only for credit or loan types with at least one
     * coupon.
     */
    public boolean hasCouponInfos() {
        return FunctionUtils2.isCreditOrLoanPayment(payChannelInfo.getPayTypeCode()) && this.promotion != null && this.promotion.getCouponInfos() != null && this.promotion.getCouponInfos().size() > 0;
    }

    /**
     * Confirm resubmits with reqSource "10" and payFailGoPay false.
     */
    private void showOriginaPriceDialog(OriginaPricePayElement bean) {
        Bundle dialogbundle = new Bundle();
        dialogbundle.putString("title", bean.getOriginaPriceTips());
        dialogbundle.putString("priceTxt", "¥ " + bean.getOriginaPrice());
        SourcePriceDialog.setPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SourcePriceDialog.getInstance().showPayingState();
                reqSource = "10";
                payFlags.put("payFailGoPay", false);
                if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                    submitPayment();
                } else {
                    payWithCashier(cashierBean);
                }
            }
        });

        SourcePriceDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SourcePriceDialog.getInstance().dismissDialog();
                if (isFrontCashier()) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                } else {
                    if (RenbeNix.getInstance().hasVerifyPwd) {
                        PayResultUtils.startPayEntryNoPwd(sheetActivity, checkedModel, RenbeNix.getInstance().payModeTips);
                    } else {
                        PayResultUtils.startPayEntryByModel(sheetActivity, checkedModel);
                    }
                }
            }
        });
        dialogbundle.putBoolean("isCancelable", false);
        SourcePriceDialog.showSourcePriceDialog(getFragmentManager(), dialogbundle);
    }

    /**
     * The left button continues: it locks the dialog in its paying state and resubmits with
     * csiAntiFraudGoPay true, which stays for later submissions. The right button exits with
     * ABORT.
     */
    public void showCsiAntiFraudDialog(final PaymentResponse bean) {
        Bundle dialogbundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(dialogbundle, R.string.paysdk_card_sign_dialog_continue);
        CustomDialog2.putLeftBtnColor(dialogbundle, R.color.paysdk_color_333333);
        CustomDialog2.putRightBtnTxt(dialogbundle, R.string.paysdk_card_sign_dialog_exit);
        dialogbundle.putBoolean("isWarning", true);
        CustomDialog2.putTitle(dialogbundle, R.string.paysdk_card_sign_dialog_title);
        CustomDialog2.putTitleColor(dialogbundle, R.color.paysdk_color_333333);
        dialogbundle.putBoolean("isTitleBold", true);
        dialogbundle.putString("content", bean.getCsiAntiFraudMsg());
        dialogbundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog2.getInstance().showPayingState();
                payFlags.put("csiAntiFraudGoPay", true);
                if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                    submitPayment();
                } else {
                    payWithCashier(cashierBean);
                }
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        dialogbundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(), dialogbundle);
    }

    /**
     * Sends the sheet-flow payment (action 1001) built from payChannelInfo and promotion.
     * bindCashierData must have run first, because cashierBean, payChannelInfo and installment are
     * read without null checks. payStartTime is reset here, so each retry restarts the timing.
     */
    protected void submitPayment() {
        payStartTime = System.currentTimeMillis();
        DeviceStatisticsUtil.reportErrorCode(payTraceTag);
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", this.cashierBean.getOrderInfo().getPayOrderId());
        bundle.putString("orderType", this.cashierBean.getOrderInfo().getOrderType());
        bundle.putString("installment", this.installment);
        // A fingerprint message replaces the password fields; the two are never sent together.
        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", this.payPwd);
            bundle.putString("simplePass", this.simplePass);
        } else {
            //校验指纹信息
            bundle.putString("ifaaMessage", this.ifaaMessage);
        }
        bundle.putString("rcsCode", this.payChannelInfo.getRcsCode());
        bundle.putString("providerCode", this.payChannelInfo.getProviderCode());
        bundle.putString("payTypeCode", this.payChannelInfo.getPayTypeCode());
        bundle.putString("payChannelCode", this.payChannelInfo.getPayChannelCode());
        if(!TextUtils.isEmpty(this.payChannelInfo.getPayChannelIdx())){

            bundle.putString("payChannelIdx", this.payChannelInfo.getPayChannelIdx());
        }
        // payMoney rules. A zero final amount is applied first, then the branch below overwrites
        // it when its source has a value. Example: a credit payment with finalPayAmount "0" and
        // rxfPayMoney "3000" sends payMoney 3000. Any other payment with finalPayAmount "1999"
        // sends 1999. When the chosen amount is blank, payMoney keeps its earlier value and is not
        // put in the bundle. Long.parseLong throws NumberFormatException on any non-numeric
        // amount.
        if(!FunctionUtils2.isBlankString(this.payChannelInfo.getFinalPayAmount()) && Long.parseLong(this.payChannelInfo.getFinalPayAmount())==0){
            bundle.putLong("payMoney", 0);
            payMoney = 0;
        }
        if (FunctionUtils2.isCreditOrLoanPayment(this.payChannelInfo.getPayTypeCode()) || this.payChannelInfo.isSupportQuickPayInstallment()) {
            if (!FunctionUtils2.isBlankString(this.payChannelInfo.getRxfPayMoney())){
                bundle.putLong("payMoney", Long.parseLong(this.payChannelInfo.getRxfPayMoney()));
                payMoney = Long.parseLong(this.payChannelInfo.getRxfPayMoney());
            }
        } else {
            if (!FunctionUtils2.isBlankString(this.payChannelInfo.getFinalPayAmount())){
                bundle.putLong("payMoney", Long.parseLong(this.payChannelInfo.getFinalPayAmount()));
                payMoney = Long.parseLong(this.payChannelInfo.getFinalPayAmount());
            }
        }
        if (this.payChannelInfo.getQpayStamp() != null) {
            bundle.putString("quickAuthId", this.payChannelInfo.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", this.payChannelInfo.getQpayStamp().getBankName());
            bundle.putString("quickAuthType", this.payChannelInfo.getQpayStamp().getQuickAuthType());
        }
        if (promotion != null) {
            ArrayList<SalesModeBean> salesModeStamp = FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(), installment);
            bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
        }
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        if (promotion != null && promotion.getInterestDiscount() != null) {
            bundle.putParcelable("paydisCount", promotion.getInterestDiscount());
        }

        // Coupons are filtered by exact installment match. For example, installment "3" keeps only
        // coupons whose periods are "3". An empty list is still sent when none match. installment
        // must be non-null here.
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", true) && hasCouponInfos()) {
            ArrayList<CoupondsSalse> coupondsSalses = new ArrayList<>();
            for (CoupondsSalse couponsalse : promotion.getCouponInfos()) {
                if (installment.equals(couponsalse.getInstallmentPeriods())) {
                    coupondsSalses.add(couponsalse);
                }
            }
            bundle.putParcelableArrayList("coupondsSalses", coupondsSalses);
        }
        if (payFlags.containsKey("csiAntiFraudGoPay")) {
            bundle.putBoolean("csiAntiFraudGoPay", payFlags.get("csiAntiFraudGoPay"));
        } else {
            bundle.putBoolean("csiAntiFraudGoPay", false);
        }
        if (payFlags.containsKey("payFailGoPay")) {
            bundle.putBoolean("payFailGoPay", payFlags.get("payFailGoPay"));
        } else {
            bundle.putBoolean("payFailGoPay", false);
        }
        // The white token on RenbeNix is used once. It is copied into this fragment for the SMS and
        // certificate screens, then cleared on the singleton together with selectInstallment, so a
        // later submission does not send it again.
        if (!TextUtils.isEmpty(RenbeNix.getInstance().loanPayWhiteToken)) {
            bundle.putString("loanPayWhiteToken", RenbeNix.getInstance().loanPayWhiteToken);
            loanPayWhiteToken = RenbeNix.getInstance().loanPayWhiteToken;
            RenbeNix.getInstance().loanPayWhiteToken = "";
            RenbeNix.getInstance().selectInstallment = "";
        }
        if (!TextUtils.isEmpty(this.cvv2)) {
            bundle.putString("cvv2", this.cvv2);
        }
        if (!TextUtils.isEmpty(this.expDate)) {
            bundle.putString("expDate", this.expDate);
        }

        // reqSource is "10" after the original price dialog and is cleared only by the
        // pay-fail-go-pay retry. Until then it goes with every submission.
        if (!TextUtils.isEmpty(reqSource)) {
            bundle.putString("reqSource", reqSource);
        }
        // needCert is always sent. The certificate fields follow only when a matching serial
        // number is found on the device. signData is derived from the pay order id and signed as
        // SHA-1 in PKCS#1 format.
        bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
        if (cashierBean.getSecurity().isNeedCert()) {
            String[] serialNumbers = cashierBean.getSecurity().getCerSeirlNumberList();
            String sn = FunctionUtils2.getCertSerialNumber(getActivity(), serialNumbers);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);
                bundle.putString("signData", CertManager.getInstance().getSignData(cashierBean.getOrderInfo().getPayOrderId()));
                bundle.putString("signValue", CertManager.getInstance().signWithCert(getActivity(), "CERT_PIN_PLACEHOLDER", bundle.getString("signData", ""), sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
            }
        }
        // Only sheet submissions send cashierType "1"; payWithCashier does not set it.
        bundle.putString("cashierType", "1");
        payRequest.requestByAction(bundle, 1001, paymentCallback, PaymentResponse.class);
    }

    /**
     * 生成前台支付参数
     *
     * @param uuidStr
     * @param signature 数字签名
     * @param signTime  当前时间的时间戳
     */
    protected Bundle buildPaymentBundle(String uuidStr, String signature, String signTime) {
        // Used to build the certificate install screen after a needCert response, in both the card
        // and loan flows.
        Bundle bundle = new Bundle();
        // The order id comes from RenbeNix, which the needCert branches set from the response just
        // before, not from cashierBean.
        bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());

        // cashierBean is checked first. When it is null, the loan payModeKey is sent instead of
        // orderType.
        if (cashierBean != null) {
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        } else if (loanResponseInfo != null) {
            bundle.putString("payModeKey", loanResponseInfo.getPayModeKey());
        }
        bundle.putString("installment", installment);
        bundle.putString("payPwd", payPwd);
        bundle.putString("simplePass", simplePass);
        bundle.putInt("checkedModel", checkedModel);
        bundle.putString("uuidStr", uuidStr);
        bundle.putString("signature", signature);
        bundle.putString("signTime", signTime);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        // Without a selected channel, only the order, password and signature fields are returned.
        if (payChannelInfo == null) {
            return bundle;
        }
        bundle.putString("rcsCode", payChannelInfo.getRcsCode());
        bundle.putString("providerCode", payChannelInfo.getProviderCode());
        bundle.putString("payTypeCode", payChannelInfo.getPayTypeCode());
        bundle.putString("payChannelCode", payChannelInfo.getPayChannelCode());
        // Same payMoney rules as submitPayment. For example, finalPayAmount "0" with rxfPayMoney
        // "3000" on a credit type ends at 3000.
        if(!FunctionUtils2.isBlankString(this.payChannelInfo.getFinalPayAmount()) && Long.parseLong(this.payChannelInfo.getFinalPayAmount())==0){
            bundle.putLong("payMoney", 0);
            payMoney = 0;
        }
        if (FunctionUtils2.isCreditOrLoanPayment(payChannelInfo.getPayTypeCode()) || payChannelInfo.isSupportQuickPayInstallment()) {
            if (!FunctionUtils2.isBlankString(payChannelInfo.getRxfPayMoney())){
                bundle.putLong("payMoney", Long.parseLong(payChannelInfo.getRxfPayMoney()));
                payMoney = Long.parseLong(payChannelInfo.getRxfPayMoney());
            }
        } else {
            if (!FunctionUtils2.isBlankString(payChannelInfo.getFinalPayAmount())){
                bundle.putLong("payMoney", Long.parseLong(payChannelInfo.getFinalPayAmount()));
                payMoney = Long.parseLong(payChannelInfo.getFinalPayAmount());
            }
        }

        if (payChannelInfo.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannelInfo.getQpayStamp().getQuikAuthId());
            String quickAuthType = payChannelInfo.getQpayStamp().getQuickAuthType();
            // quickAuthType is left out when empty, unlike submitPayment, which always puts it.
            if(!TextUtils.isEmpty(quickAuthType)){
                bundle.putString("quickAuthType", quickAuthType);
            }
            bundle.putString("bankName", payChannelInfo.getQpayStamp().getBankName());
        }
        if (promotion != null) {
            ArrayList<SalesModeBean> salesModeStamp = FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(), installment);
            bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }
        if (promotion != null && promotion.getInterestDiscount() != null) {
            bundle.putParcelable("paydisCount", promotion.getInterestDiscount());
        }
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", true) && hasCouponInfos()) {
            ArrayList<CoupondsSalse> coupondsSalses = new ArrayList<>();
            for (CoupondsSalse couponsalse : promotion.getCouponInfos()) {
                if (installment.equals(couponsalse.getInstallmentPeriods())) {
                    coupondsSalses.add(couponsalse);
                }
            }
            bundle.putParcelableArrayList("coupondsSalses", coupondsSalses);
        }
        return bundle;
    }

    /**
     * Checks run in order. The ID-upload leads and the single-click lead are skipped in direct
     * pay; the open-pay lead is not. Returns true only after starting the open-pay flow or the
     * single-click guide. The ID-upload branches start the freeze flow, exit with SUCCESS from its
     * callback, and return false.
     */
    public boolean handlePaymentLead(PaymentResponse payResponse) {
        if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isUploadIdCardLead(payResponse.getLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(PayResult result) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isSingleClickUploadIdCardLead(payResponse.getSingleClickPayLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(PayResult result) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        } else if (PayLeadHelper.getInstance().isOpenScpLead(payResponse.getLeadInfo())) {
            DeviceStatisticsUtil.reportErrorDetail("NewPayHandlerFragment", "isDirectBaseActivityNull:" + (baseActivity == null) + "---isBaseSheetActivityNull:" + (VoiceUtils.isActivityOrFragmentDetached(sheetActivity, this)));
            DeviceStatisticsUtil.reportErrorDetail("NewPayHandlerFragment", "getActivity():" + getActivity());
            // With no attached activity, the open-pay branch starts nothing and returns false.
            if(getActivity()!=null){
                FastPayNavigator.getInstance().startNewOpenPay(getActivity(), payResponse.getLeadInfo().getLeadType(), payResponse.getSingleClickPayLeadInfo());
                return true;
            }
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isSingleClickLead(payResponse.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo",cashierBean.getSingleClickPayBackLeadInfo());
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Arguments for SuccessFragment. totalFee is the response's final amount, and cashierBean
     * security must be present.
     */
    private void saveSuccessBundle(String orderId, PaymentResponse bean) {
        successBundle = new Bundle();
        successBundle.putString("payOrderId", orderId);
        successBundle.putString("uuid", bean.getUuid());
        successBundle.putBoolean("isPayPwd", this.isPayPwd);
        successBundle.putBoolean("isFirstSimplePwd", this.cashierBean.getSecurity().isIsFirstSimplePwd());
        successBundle.putString("totalFee", bean.getFinalPayAmount());
        successBundle.putBoolean("leadJotPay", bean.isLeadJotPay());
        successBundle.putString("jotPayTip", bean.getJotPayTip());
        successBundle.putString("jotPayAgreement", bean.getJotPayAgreement());
        successBundle.putBoolean("leadFingerprint", bean.isLeadFingerprint());
        successBundle.putParcelable("leadInfo", bean.getLeadInfo());
        successBundle.putParcelable("singleClickPayLeadInfo",cashierBean.getSingleClickPayBackLeadInfo());
        successBundle.putParcelable("singleClickPayNewLeadInfo",bean.getSingleClickPayLeadInfo());
    }

    /**
     * The lock tip is shown only when a channel is configured; otherwise the text is cleared.
     */
    public void showIffaTip(View v) {
        if (v != null) {
            TextView msg = (TextView) v.findViewById(R.id.sheet_pay_iffa_tip);
            if (msg != null && !TextUtils.isEmpty(PayKernelApplication.getChannel())) {

                String tip = "本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用";
                msg.setText(tip);
            } else {
                if (msg != null) {
                    msg.setText("");
                }
            }
        }
    }

    /**
     * checkedModel indexes getPayModeStamp(), so it must be in range. promotion is replaced only
     * by a non-null value, so a previous channel's promotion stays when the new channel has none.
     * For credit or loan types, a non-null rxfPromotion wins over the plain promotion.
     */
    protected void bindCashierData(CashierResponseInfoBean bean, int checkedModel, String installment, String[] merchantOrderIds) {
        this.cashierBean = bean;
        this.merchantOrderIds = merchantOrderIds;
        this.checkedModel = checkedModel;
        this.installment = installment;
        this.payChannelInfo = this.cashierBean.getPayModeStamp().get(checkedModel);
        if (this.payChannelInfo.getPromotion() != null) {
            this.promotion = this.payChannelInfo.getPromotion();
        }
        if(FunctionUtils2.isCreditOrLoanPayment(this.payChannelInfo.getPayTypeCode())) {
            if(this.payChannelInfo.getRxfPromotion() != null) {
                this.promotion = this.payChannelInfo.getRxfPromotion();
            }
        }
    }

    public void continuePayByModeTips(String payModeTips,boolean isNoPwd,boolean isFromContinuePay) {
        continuePay(cashierBean.getOrderInfo(), payModeTips,isNoPwd,isFromContinuePay);
    }

    /**
     * The options are stored on the RenbeNix singleton, not in the request, and are read from
     * continuePayBundle after the no-card response. NoCardCallback then opens QPayFirstActivity.
     */
    public void continuePay(OrderInfoBean orderInfoBean, String payModeTips,boolean isNoPwd,boolean isFromCountinuePay) {
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel",checkedModel);
        bundle.putBoolean("isNoPwd",isNoPwd);
        bundle.putBoolean("isFromCountinuePay",isFromCountinuePay);
        bundle.putString("payModeTips",payModeTips);
        RenbeNix.getInstance().continuePayBundle = bundle;
        new NoCardPayRequester().requestNoCardResponse(orderInfoBean, new NoCardCallback());
    }

    /**
     * Replaces cashierBean with the given bean before reading it. Unlike submitPayment, simplePass
     * and the white token come from the bean. payMoney goes into the bundle only when the amount
     * is zero, while the field takes any non-blank amount. For example, finalPayAmount "1200" sets
     * payMoney 1200 and adds no bundle entry.
     */
    public void payWithCashier(CashierResponseInfoBean bean) {
        cashierBean = bean;
        payStartTime = System.currentTimeMillis();
        DeviceStatisticsUtil.reportErrorCode(payTraceTag);
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
        bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        bundle.putString("payModeKey", bean.getPayModeKey());
        if (payFlags.containsKey("csiAntiFraudGoPay")) {
            bundle.putBoolean("csiAntiFraudGoPay", payFlags.get("csiAntiFraudGoPay"));
        } else {
            bundle.putBoolean("csiAntiFraudGoPay", false);
        }
        if (payFlags.containsKey("payFailGoPay")) {
            bundle.putBoolean("payFailGoPay", payFlags.get("payFailGoPay"));
        } else {
            bundle.putBoolean("payFailGoPay", false);
        }
        if (!TextUtils.isEmpty(this.cvv2)) {
            bundle.putString("cvv2", this.cvv2);
        }
        if (!TextUtils.isEmpty(this.expDate)) {
            bundle.putString("expDate", this.expDate);
        }

        if (!TextUtils.isEmpty(reqSource)) {
            bundle.putString("reqSource", reqSource);
        }
        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", this.payPwd);
            bundle.putString("simplePass", cashierBean.getSimplePass());
        } else {
            //校验指纹信息
            bundle.putString("ifaaMessage", this.ifaaMessage);
        }

        // The token is kept in loanPayWhiteToken for the SMS and face screens and is not cleared
        // on the bean.
        if (cashierBean.getLoanPayMentInfo() != null && !TextUtils.isEmpty(cashierBean.getLoanPayMentInfo().getLoanPayWhiteToken())) {
            bundle.putString("loanPayWhiteToken", cashierBean.getLoanPayMentInfo().getLoanPayWhiteToken());
            loanPayWhiteToken = cashierBean.getLoanPayMentInfo().getLoanPayWhiteToken();
        }
        if(!FunctionUtils2.isBlankString(cashierBean.getOrderInfo().getFinalPayAmount()) && Long.parseLong(cashierBean.getOrderInfo().getFinalPayAmount())==0){
            bundle.putLong("payMoney", 0);
            payMoney = 0;
        }
        if(!FunctionUtils2.isBlankString(cashierBean.getOrderInfo().getFinalPayAmount())){
            payMoney = Long.parseLong(cashierBean.getOrderInfo().getFinalPayAmount());
        }
        bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
        if (cashierBean.getSecurity().isNeedCert()) {
            String[] serialNumbers = cashierBean.getSecurity().getCerSeirlNumberList();
            String sn = FunctionUtils2.getCertSerialNumber(getActivity(), serialNumbers);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);
                bundle.putString("signData", CertManager.getInstance().getSignData(cashierBean.getOrderInfo().getPayOrderId()));
                bundle.putString("signValue", CertManager.getInstance().signWithCert(getActivity(), "CERT_PIN_PLACEHOLDER", bundle.getString("signData", ""), sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
            }
        }
        cashierPayRequest.requestByAction(bundle, 1001, paymentCallback, PaymentResponse.class);
    }

    /**
     * Requires setLoanResponseInfo to have run; loanResponseInfo and its order info are read
     * without checks. Uses action 1023 and loanPaymentCallback.
     */
    public void submitLoanPayment() {
        Bundle bundle = new Bundle();
        if (loanResponseInfo.getOrderInfo().getPayOrderId() != null) {
            bundle.putString("payOrderId", loanResponseInfo.getOrderInfo().getPayOrderId());
        }
        if (loanResponseInfo.getOrderInfo().getMerchantOrderIds() != null && loanResponseInfo.getOrderInfo().getMerchantOrderIds().length > 0) {
            bundle.putStringArray("merchantOrderIds", loanResponseInfo.getOrderInfo().getMerchantOrderIds());
        }
        bundle.putString("payModeKey", loanResponseInfo.getPayModeKey());
        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", this.payPwd);
            bundle.putString("simplePass", loanResponseInfo.getSimplePass());
        } else {
            //校验指纹信息
            bundle.putString("ifaaMessage", this.ifaaMessage);
        }
        bundle.putBoolean("needCert", loanResponseInfo.getSecurity().isNeedCert());
        if (loanResponseInfo.getSecurity().isNeedCert()) {
            String[] serialNumbers = loanResponseInfo.getSecurity().getCerSeirlNumberList();
            String sn = FunctionUtils2.getCertSerialNumber(getActivity(), serialNumbers);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);
                bundle.putString("signData", CertManager.getInstance().getSignData(loanResponseInfo.getOrderInfo().getPayOrderId()));
                bundle.putString("signValue", CertManager.getInstance().signWithCert(getActivity(), "CERT_PIN_PLACEHOLDER", bundle.getString("signData", ""), sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
            }
        }
        loanPayRequest.requestByAction(bundle, 1023, loanPaymentCallback, LoanPaymentResponse.class);
    }

    public void setLoanResponseInfo(CashierLoanResponseInfoBean bean) {
        this.loanResponseInfo = bean;
    }

    /**
     * Writes payOrderId and addCardSourceScene into the shared RenbeNix pay bundle, so these values
     * stay for every later request that reads that bundle. Network errors go to errorListener.
     */
    private void requestCashierInfo(String orderId, String sourceScene) {
        cashierInfoRequest = new AddCardRequest<>();
        cashierCallback = new CashierResponseCallback();
        RenbeNix.getInstance().getPayBundle().putString("payOrderId", orderId);
        RenbeNix.getInstance().getPayBundle().putString("addCardSourceScene", sourceScene);
        cashierInfoRequest.requestWithErrorListener(RenbeNix.getInstance().getPayBundle(), 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
    }

    /**
     * Sends action 1047 with an empty bundle; the caller's callback receives the result.
     */
    public void requestUnfreezeInfo(final UpdateCallback<CashierBean> callback) {
        unfreezeRequest = new CashierNetRequest<>();
        unfreezeRequest.requestByAction(new Bundle(), 1047, callback, UnfreezeResponseInfoBean.class);
    }

    /**
     * Returns false without showing anything when the info, its url or its message is missing, and
     * callers then continue. Each button reports a click with its own eleid. Only
     * DirectPayPrepareActivity exits the SDK with ABORT afterwards; elsewhere the dialog just
     * closes.
     */
    public boolean handleUnfreeze(final UnfreezeInfo bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUnfreezeUrl()) || TextUtils.isEmpty(bean.getUnfreezeMsg())) {
            return false;
        }
        DeviceStatisticsUtil.reportExposure(getStatisticsParams());
        // Captured before the dialog shows, so the button handlers use the activity attached at
        // this point.
        final Activity activity = getActivity();
        final UnfreezeDialog.UnfreezeDialogBuilder builder = new UnfreezeDialog.UnfreezeDialogBuilder(getContext());
        builder.setMessage(bean.getUnfreezeMsg());
        builder.setCancelable(false);
        builder.setLeftButton(VoiceUtils.getPayString(R.string.paysdk_card_sign_dialog_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> statisticsParams = getStatisticsParams();
                statisticsParams.put("eleid", "pit20200220140425376");
                DeviceStatisticsUtil.reportClickMap(statisticsParams);
                dialog.dismiss();
                if (activity instanceof DirectPayPrepareActivity) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            }
        });
        builder.setRightButton(VoiceUtils.getPayString(R.string.paysdk_dialog_user_unfreeze), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> statisticsParams = getStatisticsParams();
                statisticsParams.put("eleid", "pit20200220130303095");
                DeviceStatisticsUtil.reportClickMap(statisticsParams);
                dialog.dismiss();
                AccountFreezeManager.getInstance().startFreeze(activity, bean.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                    @Override
                    public void onResult(PayResult result) {
                        if (activity instanceof DirectPayPrepareActivity) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    }
                });
            }
        });

        builder.create().show();
        return true;
    }

    /**
     * sheetActivity is preferred as the intent context, with baseActivity as the fallback. The
     * continue-pay dialog is closed only when isPaying is passed.
     */
    private void openQPayFirst(boolean isPaying, boolean isFrontCashier, CashierResponseInfoBean bean){
        if (isPaying && ContinuePayDialog.getInstance() != null) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        Intent intent;
        if(sheetActivity != null){
            intent = new Intent(sheetActivity, QPayFirstActivity.class);
        }else{
            intent = new Intent(baseActivity, QPayFirstActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", bean);
        bundle.putBoolean("isFrontCashier", isFrontCashier);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sheet-flow SMS screen; the keys come from putSmsParams.
     */
    private Intent buildSmsCheckIntent(PaymentResponse bean) {
        Intent intent = new Intent(getActivity(), SMSCheckActivity.class);
        Bundle bundle = new Bundle();
        this.putSmsParams(bundle, bean);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Front-flow keys, used by the front SMS screen and by face verification.
     */
    private void putPayParams(Bundle bundle, PaymentResponse bean) {
        bundle.putParcelable("cashierBean", this.cashierBean);
        bundle.putParcelable("paySms", bean);
        if (!TextUtils.isEmpty(this.loanPayWhiteToken)) {
            bundle.putString("loanPayWhiteTokenTemp", this.loanPayWhiteToken);
        }
    }

    protected void onPayFailed(String responseCode, String responseMsg) {
        throw null;
    }

    /**
     * A null bean or any code other than "0000" only dismisses the loading dialog; nothing else is
     * shown.
     */
    private class CashierResponseCallback implements UpdateCallback {
        CashierResponseCallback() {
        }

        @Override
        public void onUpdate(Object t) {
            CashierBean bean = ((CashierBean) t);
            if (NewPayHandlerFragment.this.baseActivity != null || !VoiceUtils.isActivityOrFragmentDetached(NewPayHandlerFragment.this.sheetActivity, NewPayHandlerFragment.this)) {
                LoadingDialog2.getInstance().dismiss();
                if (bean != null && "0000".equals(bean.getResponseCode())) {
                    CashierResponseInfoBean responseInfo = (CashierResponseInfoBean) bean.getResponseData();
                    NewPayHandlerFragment.this.openQPayFirst(true, true, responseInfo);
                }
            }
        }
    }

    /**
     * 前台发送短信校验码回调
     */
    public class SecSignSmsCallback implements UpdateCallback<CashierBean> {
        /**
         * Handles the repeat sign SMS response (action 1037) and opens QPaySecActivity on "0000".
         * A null result or a transport error reports a server error instead.
         */
        @Override
        public void onUpdate(CashierBean result) {
            if (NewPayHandlerFragment.this.baseActivity != null || !VoiceUtils.isActivityOrFragmentDetached(NewPayHandlerFragment.this.sheetActivity, NewPayHandlerFragment.this)) {
                LoadingDialog2.getInstance().dismiss();
                if (result == null) {
                    NewPayHandlerFragment.this.onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                } else if (result.getError() != null) {
                    NewPayHandlerFragment.this.onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                } else {
                    if (CustomDialog2.getInstance() != null) {
                        CustomDialog2.dismissDialog();
                    }

                    SecSignSmsResponseInfo bean = (SecSignSmsResponseInfo) result.getResponseData();
                    if ("0000".equals(result.getResponseCode())) {
                        if (NewPayHandlerFragment.this.getActivity() != null) {
                            Intent intent = new Intent(NewPayHandlerFragment.this.getActivity(), QPaySecActivity.class);
                            Bundle bundle = new Bundle();
                            // propCheckResult "1" carries the full card and promotion data. Any
                            // other value carries only the order id, using RenbeNix's id when the
                            // order has none.
                            if ("1".equals(bean.getPropCheckResult())) {
                                // The toast names the masked phone when one is returned, else it
                                // shows a generic sent message.
                                if (bean.getSignSmsResultDto() != null && bean.getSignSmsResultDto().getSmsInfo() != null) {
                                    String phone = bean.getSignSmsResultDto().getSmsInfo().getHidePhone();
                                    if (TextUtils.isEmpty(phone)) {
                                        ToastUtil.showMessage(NewPayHandlerFragment.this.getString(R.string.paysdk_sms_send_success));
                                    } else {
                                        ToastUtil.showMessage(NewPayHandlerFragment.this.getString(R.string.paysdk_phone_send_success, phone));
                                    }
                                    if (!TextUtils.isEmpty(phone)) {
                                        bundle.putString("maskPhone", phone);
                                    }
                                }

                                bundle.putString("installment", NewPayHandlerFragment.this.installment);
                                bundle.putParcelable("cashierSms", bean.getSignSmsResultDto());
                                CardBinCheck cardBinCheck = new CardBinCheck();
                                // The sheet path reads payChannelInfo.getQpayStamp() without a
                                // check, so a quick-pay stamp must be present.
                                if(!NewPayHandlerFragment.this.isFrontCashier()){
                                    cardBinCheck.setPayChannelCode(NewPayHandlerFragment.this.payChannelInfo.getPayChannelCode());
                                    cardBinCheck.setPayTypeCode(NewPayHandlerFragment.this.payChannelInfo.getPayTypeCode());
                                    cardBinCheck.setProviderCode(NewPayHandlerFragment.this.payChannelInfo.getProviderCode());
                                    cardBinCheck.setRcsCode(NewPayHandlerFragment.this.payChannelInfo.getRcsCode());
                                    cardBinCheck.setBankName(NewPayHandlerFragment.this.payChannelInfo.getQpayStamp().getBankName());
                                    cardBinCheck.setCardType(NewPayHandlerFragment.this.payChannelInfo.getQpayStamp().getType());
                                }else{
                                    DirectPayModeBean payMode = NewPayHandlerFragment.this.cashierBean.getCurrentPayMode();
                                    cardBinCheck.setPayChannelCode(payMode.getPayChannelCode());
                                    cardBinCheck.setPayTypeCode(payMode.getPayTypeCode());
                                    cardBinCheck.setProviderCode(payMode.getProviderCode());
                                    cardBinCheck.setRcsCode(payMode.getRcsCode());
                                    cardBinCheck.setBankName(payMode.getBankName());
                                    cardBinCheck.setCardType(NewPayHandlerFragment.this.cashierBean.getCardType());
                                }
                                bundle.putParcelable("cardBinCheck", cardBinCheck);
                                // The literal string "null" is treated like an empty id.
                                if (bean.getSignSmsResultDto() != null && !TextUtils.isEmpty(bean.getSignSmsResultDto().getPayOrderId()) && !"null".equals(bean.getSignSmsResultDto().getPayOrderId())) {
                                    bundle.putString("payOrderId", bean.getSignSmsResultDto().getPayOrderId());
                                }

                                if(!NewPayHandlerFragment.this.isFrontCashier()) {
                                    if (NewPayHandlerFragment.this.promotion != null) {
                                        ArrayList<SalesModeBean> salesModeStamp = FunctionUtils2.filterSalesModes(NewPayHandlerFragment.this.promotion.getEppSalesInfoV2(), NewPayHandlerFragment.this.installment);
                                        bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
                                    }
                                    if (NewPayHandlerFragment.this.promotion != null && NewPayHandlerFragment.this.promotion.getEppCouponsInfo() != null && NewPayHandlerFragment.this.promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                                        bundle.putParcelableArrayList("selectedCoupons", NewPayHandlerFragment.this.promotion.getEppCouponsInfo().getCouponsInfo());
                                    }
                                    if (NewPayHandlerFragment.this.promotion != null && NewPayHandlerFragment.this.promotion.getEppCombPayInfo() != null && NewPayHandlerFragment.this.promotion.getEppCombPayInfo().size() > 0) {
                                        bundle.putParcelableArrayList("otherCombPayInfo", NewPayHandlerFragment.this.promotion.getEppCombPayInfo());
                                    }
                                }else{
                                    ArrayList<SalesModeBean> salesModeStamp = NewPayHandlerFragment.this.cashierBean.getSalesModeStamp();
                                    ArrayList<VirtualTicketBean> selectedCoupons = NewPayHandlerFragment.this.cashierBean.getSelectedCoupons();
                                    ArrayList<EppCombPayInfo> otherCombPayInfo = NewPayHandlerFragment.this.cashierBean.getEppCombPayInfo();
                                    if(salesModeStamp !=null) {
                                        bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
                                    }
                                    if(selectedCoupons !=null) {
                                        bundle.putParcelableArrayList("selectedCoupons", selectedCoupons);
                                    }
                                    if(otherCombPayInfo != null){
                                        bundle.putParcelableArrayList("otherCombPayInfo", otherCombPayInfo);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getPayOrderId())) {
                                    bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
                                } else {
                                    bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
                                }

                            }

                            bundle.putLong("payMoney", NewPayHandlerFragment.this.payMoney);
                            bundle.putString("orderType", NewPayHandlerFragment.this.cashierBean.getOrderInfo().getOrderType());
                            // The server's signBankPropertyDto replaces the cardBinCheck built
                            // above under the same key.
                            if (bean.getSignBankPropertyDto() != null) {
                                bundle.putParcelable("cardBinCheck", bean.getSignBankPropertyDto());
                            }

                            bundle.putString("propCheckResult", bean.getPropCheckResult());
                            bundle.putParcelable("cashierBean", NewPayHandlerFragment.this.cashierBean);
                            bundle.putBoolean("isFrontCashier", NewPayHandlerFragment.this.isFrontCashier());
                            if (NewPayHandlerFragment.this.merchantOrderIds != null && NewPayHandlerFragment.this.merchantOrderIds.length > 0) {
                                bundle.putStringArray("merchantOrderIds", NewPayHandlerFragment.this.merchantOrderIds);
                            }
                            if(!NewPayHandlerFragment.this.isFrontCashier()) {
                                if (NewPayHandlerFragment.this.payChannelInfo.getQpayStamp() != null) {
                                    bundle.putString("quickAuthId", NewPayHandlerFragment.this.payChannelInfo.getQpayStamp().getQuikAuthId());
                                    bundle.putString("quickAuthType", NewPayHandlerFragment.this.payChannelInfo.getQpayStamp().getQuickAuthType());
                                }
                            }else{
                                DirectPayModeBean payMode = NewPayHandlerFragment.this.cashierBean.getCurrentPayMode();
                                bundle.putString("quickAuthId",payMode.getQuickAuthId());
                                bundle.putString("quickAuthType",payMode.getQuickAuthType());
                            }
                            bundle.putString("cardNum", bean.getBankCardNum());
                            bundle.putString("signScene", bean.getSignScene());
                            bundle.putString("uuidStr", bean.getUuidStr());
                            bundle.putString("signature", bean.getSignature());
                            bundle.putString("signTime", bean.getSignTime());
                            bundle.putString("signTypeFlag", bean.getSignTypeFlag());
                            bundle.putInt("checkedModel", NewPayHandlerFragment.this.checkedModel);
                            intent.putExtras(bundle);
                            NewPayHandlerFragment.this.getActivity().startActivity(intent);
                        }
                    } else {
                        String responseCode = result.getResponseCode();
                        String responseMsg = result.getResponseMsg();
                        if (!TextUtils.isEmpty(result.getErrorHelpLink())) {
                            com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), responseMsg, result.getErrorHelpLink());
                            NewPayHandlerFragment.this.onPayFailed("", "");
                        } else {
                            NewPayHandlerFragment.this.onPayFailed(responseCode, responseMsg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only while the sheet activity and this fragment are alive; baseActivity is not
     * considered here. needCert is checked before needSms.
     */
    public class LoanPaymentCallback implements UpdateCallback<CashierBean> {
        @Override
        public void onUpdate(CashierBean result) {
            if (VoiceUtils.isActivityOrFragmentDetached(sheetActivity, NewPayHandlerFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            if (result == null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            final LoanPaymentResponse bean = (LoanPaymentResponse) result.getResponseData();
            if ("0000".equals(result.getResponseCode())) {
                if (bean.isNeedCert()) {
                    String payOrderId = bean.getPayOrderId();
                    RenbeNix.getInstance().setPayOrderId(payOrderId);
                    ToastDialog.showToast(getFragmentManager(), bean.getCertInstallMsg(), 4000L, new ToastDialog.ToastDismissListener() {
                        @Override
                        public void onFinished() {
                            Activity activity = getActivity();
                            Intent certIntent = new Intent(activity, ScapInstallActivity.class);
                            Bundle certBundle = buildPaymentBundle(bean.getUuidStr(), bean.getSignature(), bean.getSignTime());
                            certBundle.putParcelable("loanCashierBean", loanResponseInfo);
                            certIntent.putExtras(certBundle);
                            activity.startActivity(certIntent);
                        }
                    });
                    return;
                }
                if (bean.isNeedSms()) {
                    Intent intent = new Intent(getActivity(), LoanSmsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("loanPaymentResponse", bean);
                    bundle.putString("payModeKey", loanResponseInfo.getPayModeKey());
                    bundle.putParcelable("cashierBean", loanResponseInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(bean.getPayOrderId())) {
                        RenbeNix.getInstance().setPayOrderId(bean.getPayOrderId());
                    }
                    // Without SMS, the result fragment is pushed onto sheetActivity directly, so
                    // this path needs a sheet host.
                    sheetActivity.addFragment(new SuccessFragment(), SuccessFragment.class.getSimpleName(), true);
                }
            } else {
                // On failure the new order id goes into cashierBean, not loanResponseInfo.
                if (!TextUtils.isEmpty(bean.getPayOrderId())) {
                    cashierBean.getOrderInfo().setPayOrderId(bean.getPayOrderId());
                }
                String responseCode = result.getResponseCode();
                String responseMsg = result.getResponseMsg();
                onPayFailed(responseCode, responseMsg);
            }
        }
    }

    /**
     * Handles the action 1001 response for both submitPayment and payWithCashier. On a "0000" code
     * the checks run in a fixed order, and the first match returns. Moving a branch changes which
     * prompt a response with several flags gets. For example, a response with both an original
     * price element and isNeedSms shows only the original price dialog.
     */
    public class PaymentCallback implements UpdateCallback<CashierBean> {
        @Override
        public void onUpdate(CashierBean result) {
            // With a direct-pay baseActivity the callback always proceeds. Only the sheet-only
            // case is dropped once the sheet activity or this fragment is destroyed.
            if (baseActivity == null && VoiceUtils.isActivityOrFragmentDetached(sheetActivity, NewPayHandlerFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            // A null result and a result carrying an exception both put any dialog in its paying
            // state back to idle, so its buttons work again for a retry. If the card info sheet is
            // open, the server-error text is forwarded into it.
            if (result == null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isRightBtnDisabled()) {
                    CustomDialog2.getInstance().resetPayingState();
                }
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isPaying()) {
                    ContinuePayDialog.getInstance().showNormalState();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isPaying()) {
                    SourcePriceDialog.getInstance().showNormalState();
                }
                if (isQPaySingCardInfoShowing()) {
                    notifyFragmentError(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }
                return;
            }
            if (result.getError() != null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                Exception error = result.getError();
                // Built only for the network error report below; the request is not sent again.
                String url = CommonUtils2.appendTo(new StringBuilder(), UrlConfig.getInstance().baseUrl,
                        "pays/submitPays.do");
                if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isRightBtnDisabled()) {
                    CustomDialog2.getInstance().resetPayingState();
                }
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isPaying()) {
                    ContinuePayDialog.getInstance().showNormalState();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isPaying()) {
                    SourcePriceDialog.getInstance().showNormalState();
                }
                if (isQPaySingCardInfoShowing()) {
                    notifyFragmentError(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }
                DeviceStatisticsUtil.reportExceptionWithIp(payTraceTag, url, error.getClass().getSimpleName(),
                        CommonUtils2.newBuilder(" $ ").append(error.getMessage()).toString());
                return;
            }
            // Measured from payStartTime, which is set just before each request is sent.
            long costTime = System.currentTimeMillis() - payStartTime;
            DeviceStatisticsUtil.reportCostEvent(payTraceTag, costTime);
            final PaymentResponse bean = (PaymentResponse) result.getResponseData();
            String payDuration;
            // payDuration counts from the SDK-wide payment start rather than this request. It is
            // an empty string when time statistics are off, and reportPayStatistics receives it either
            // way.
            if (CashierConfig.getInstance().isTimeStatisticsOpen()) {
                payDuration = String.valueOf(System.currentTimeMillis() - RenbeNix.getInstance().getPaymentStartStime());
            } else {
                payDuration = "";
            }
            // Retry dialogs still in their paying state are closed before any branch runs, so a
            // new dialog is never stacked on top of them. Dialogs waiting for input stay.
            if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().isPaying()) {
                ContinuePayDialog.getInstance().dismissDialog();
            }
            if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isPaying()) {
                SourcePriceDialog.getInstance().dismissDialog();
            }
            if ("0000".equals(result.getResponseCode())) {
                // An unfreeze prompt comes before every other success branch. handleUnfreeze
                // returns false when the url or message is empty, and the response then continues
                // through the checks below.
                if (handleUnfreeze(bean.getUnfreezeInfo())) {
                    onPayFailed("", "");
                    return;
                }
                if (!TextUtils.isEmpty(bean.getPayOrderId())) {
                    RenbeNix.getInstance().setPayOrderId(bean.getPayOrderId());
                }
                // Only the front cashier records a success url, and an empty url never overwrites
                // an earlier one.
                if (isFrontCashier() && !TextUtils.isEmpty(bean.getPaySuccessUrl())) {
                    RenbeNix.getInstance().setPaySuccessUrl(bean.getPaySuccessUrl());
                }
                // This branch, the sign-again branch and the pay-fail-go-pay branch record
                // hasVerifyPwd and payModeTips on the RenbeNix singleton when the server allows a
                // switch without password. The reselect flows started from those dialogs read them
                // there.
                if (bean.getOriginaPricePayElement() != null) {
                    dismissDialogs();
                    showOriginaPriceDialog(bean.getOriginaPricePayElement());
                    if (bean.isSwitchPayModeNoPwd()) {
                        RenbeNix.getInstance().hasVerifyPwd = true;
                        RenbeNix.getInstance().payModeTips = bean.getPayModeTips();
                    }
                    return;
                }
                if (bean.getValidateFaceElement() != null) {
                    Bundle bundle = new Bundle();
                    // An empty payModeKey marks the sheet flow (putSmsParams, submitPayment). A
                    // non-empty one marks the flow driven by payWithCashier (putPayParams). The
                    // same test picks the SMS activity in the branches below.
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        putSmsParams(bundle, bean);
                        bundle.putBoolean("isFrontCashier", false);
                        bundle.putBoolean("isFromSinglePay", false);
                    } else {
                        putPayParams(bundle, bean);
                        bundle.putBoolean("isFrontCashier", true);
                        bundle.putBoolean("isFromSinglePay", false);
                    }
                    new FaceVerifyManager().showRiskDialog(getActivity(), bundle, bean.getValidateFaceElement());
                    return;
                }
                if (bean.isPayFailGoSms()) {
                    Intent intent = TextUtils.isEmpty(cashierBean.getPayModeKey()) ? buildSmsCheckIntent(bean) : buildFrontSmsCheckIntent(bean);
                    startActivity(intent);
                    return;
                }
                // Only the exact value "1" shows the sign-again dialog; null or any other value
                // skips it.
                if (bean.getNeedSecondSignPay() != null && "1".equals(bean.getNeedSecondSignPay())) {
                    showSignAgainDialog(bean.getNeedSecondSignPayMsg());
                    if (!TextUtils.isEmpty(bean.getPayOrderId())) {
                        RenbeNix.getInstance().setPayOrderId(bean.getPayOrderId());
                    }
                    if (bean.isSwitchPayModeNoPwd()) {
                        RenbeNix.getInstance().hasVerifyPwd = true;
                        RenbeNix.getInstance().payModeTips = bean.getPayModeTips();
                    }
                    return;
                }
                if (bean.isNeedCsiAntiFraud()) {
                    showCsiAntiFraudDialog(bean);
                    return;
                }
                // Only "1" triggers this. The pay-again dialog restarts through
                // PayResultUtils.restartCommonPay, and cancel exits with ABORT.
                if (bean.getNeedPayAgain() != null && bean.getNeedPayAgain().equals("1")) {
                    dismissDialogs();
                    showPayAgainDialog(bean.getPromotionFailTips());
                    return;
                }
                // An empty type and "0" both mean no pay-fail-go-pay dialog.
                if (!TextUtils.isEmpty(bean.getPayFailGoPayType()) && !"0".equals(bean.getPayFailGoPayType())) {
                    dismissDialogs();
                    showPayFailGoPayDialog(bean);
                    if (bean.isSwitchPayModeNoPwd()) {
                        RenbeNix.getInstance().hasVerifyPwd = true;
                        RenbeNix.getInstance().payModeTips = bean.getPayModeTips();
                    }
                    return;
                }
                // A missing CVV2 or a missing expiry date opens the card info sheet. If the sheet
                // is already open, the tip is sent into it instead.
                if (bean.isNeedCvv2() || bean.isNeedExpDate()) {
                    showSignCardInfo(bean);
                    return;
                }
                // Reached only when none of the earlier prompts applied.
                if (bean.isSwitchPayModeNoPwd()) {
                    showPayFailDialog(bean.getSwitchPayModePrompt(), bean.getPayModeTips());
                    return;
                }
                // getActivity() is read in the close listener, so the certificate install screen
                // uses whatever activity is attached when the toast closes.
                if (bean.isNeedCert()) {
                    String payOrderId = bean.getPayOrderId();
                    RenbeNix.getInstance().setPayOrderId(payOrderId);
                    ToastDialog.showToast(getFragmentManager(), bean.getCertInstallMsg(), 4000L, new ToastDialog.ToastDismissListener() {
                        @Override
                        public void onFinished() {
                            Activity activity = getActivity();
                            Intent certIntent = new Intent(activity, ScapInstallActivity.class);
                            Bundle certBundle = buildPaymentBundle(bean.getUuidStr(), bean.getSignature(), bean.getSignTime());
                            certBundle.putParcelable("cashierBean", cashierBean);
                            certIntent.putExtras(certBundle);
                            activity.startActivity(certIntent);
                        }
                    });
                    return;
                }
                // The current activity is finished after the success screen starts, so back does
                // not return to the cashier.
                if (PayLeadHelper.getInstance().isBindUserLead(bean.getLeadInfo())) {
                    Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("payMoney", payMoney);
                    bundle.putBoolean("bindSmsSwitch", bean.isBindSmsSwitch());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                    return;
                }
                if (bean.isNeedSms()) {
                    Intent intent = TextUtils.isEmpty(cashierBean.getPayModeKey()) ? buildSmsCheckIntent(bean) : buildFrontSmsCheckIntent(bean);
                    startActivity(intent);
                } else {
                    // Falls back to the order's id. A non-empty id in the response wins and is
                    // also stored on RenbeNix.
                    String payOrderId = cashierBean.getOrderInfo().getPayOrderId();
                    if (!TextUtils.isEmpty(bean.getPayOrderId())) {
                        payOrderId = bean.getPayOrderId();
                        RenbeNix.getInstance().setPayOrderId(bean.getPayOrderId());
                    }
                    PayResultUtils.reportPayStatistics("T", payDuration);
                    if (bean.getLeadInfo() != null && "SET_PAY_PWD".equals(bean.getLeadInfo().getLeadType())) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), GuideSetPayPwdActivity.class);
                            startActivity(intent);
                        }
                    } else if (PayLeadHelper.getInstance().isFingerPrintLead(bean.getLeadInfo())) {
                        if (getActivity() != null) {
                            PayLeadHelper.getInstance();
                            PayLeadHelper.startFingerPrintGuide(getActivity(), false,
                                    PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
                        }
                    } else {
                        // With a direct-pay baseActivity the SDK exits with SUCCESS unless
                        // handlePaymentLead started a guide. The sheet flow shows
                        // SuccessFragment instead.
                        if (baseActivity != null) {
                            if (!handlePaymentLead(bean)) {
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                            }
                        } else {
                            Fragment fragment = new SuccessFragment();
                            saveSuccessBundle(payOrderId, bean);
                            fragment.setArguments(successBundle);
                            sheetActivity.addFragment(fragment, SuccessFragment.class.getSimpleName(), true);
                        }
                    }
                }
            } else {
                // Only a confirmation dialog locked in its paying state is closed on failure.
                if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isRightBtnDisabled()) {
                    CustomDialog2.dismissDialog();
                }
                // A new payOrderId from a failed response replaces the one on cashierBean for the
                // next attempt.
                if (!TextUtils.isEmpty(bean.getPayOrderId())) {
                    cashierBean.getOrderInfo().setPayOrderId(bean.getPayOrderId());
                }
                PayResultUtils.reportPayStatistics("F", payDuration);
                String responseCode = result.getResponseCode();
                String responseMsg = result.getResponseMsg();
                // containsKey is checked before get because unboxing the null of an absent key
                // would throw. On the front cashier, code "1526" after a continue-pay retry ends
                // the SDK with CONTINUE_PAY_FAILURE. The flag is cleared first, so a later failure
                // takes the normal route.
                if (isFrontCashier() && payFlags.containsKey("payFailGoPay") && payFlags.get("payFailGoPay")
                        && "1526".equals(responseCode)) {
                    payFlags.put("payFailGoPay", false);
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_FAILURE);
                    return;
                }
                // With a help link, the message goes to the help dialog and onPayFailed receives
                // an empty code and message.
                if (!TextUtils.isEmpty(result.getErrorHelpLink())) {
                    com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), responseMsg, result.getErrorHelpLink());
                    onPayFailed("", "");
                } else {
                    onPayFailed(responseCode, responseMsg);
                }
            }
        }
    }

    /**
     * Any continue-pay dialog is closed whatever the outcome. On "0000" the no-card fields are
     * copied onto cashierBean before it is passed, so QPayFirstActivity receives both the updated
     * bean and the raw response.
     */
    public class NoCardCallback implements UpdateCallback<CashierBean> {
        @Override
        public void onUpdate(CashierBean result) {
            if (!VoiceUtils.isActivityOrFragmentDetached(NewPayHandlerFragment.this.sheetActivity, NewPayHandlerFragment.this)) {
                LoadingDialog2.getInstance().dismiss();
                if (ContinuePayDialog.getInstance() != null) {
                    ContinuePayDialog.getInstance().dismissDialog();
                }
                if (result == null) {
                    NewPayHandlerFragment.this.onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                } else {
                    NoCardResponseInfoBean bean = ((NoCardResponseInfoBean) result.getResponseData());
                    if ("0000".equals(result.getResponseCode())) {
                        Intent intent = new Intent(sheetActivity, QPayFirstActivity.class);
                        cashierBean.setAddCardShowCashierStamp(bean.getAddCardShowCashierStamp());
                        cashierBean.setAddCardTipsLabel(bean.getAddCardTipsLabel());
                        cashierBean.setNoCardAddCardInfo(bean.getNoCardAddCardInfo());
                        cashierBean.setNoCardBankInfo(bean.getNoCardBankInfo());
                        cashierBean.setNoCardIdInfo(bean.getNoCardIdInfo());
                        cashierBean.setUnfreezeInfo(bean.getUnfreezeInfo());
                        cashierBean.setJumpNoCardAddCard(bean.getJumpNoCardAddCard());
                        cashierBean.setBannerInfo(bean.getBannerInfo());
                        cashierBean.setInputTips(bean.getInputTips());
                        intent.putExtra("cashierBean", cashierBean);
                        intent.putExtra("noCardResponseInfoBean", bean);
                        intent.putExtra("isQuickToAddCard", true);
                        startActivity(intent);
                    } else {
                        String responseCode = result.getResponseCode();
                        String responseMsg = result.getResponseMsg();
                        onPayFailed(responseCode, responseMsg);
                    }
                }
            }
        }
    }
}
