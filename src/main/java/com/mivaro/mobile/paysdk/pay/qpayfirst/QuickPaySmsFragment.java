package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.ConfirmDialogFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.activation.EppActivateActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapActivateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapApplyResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CertRequestHandler;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.SourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.password.GuideSetPayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.QuickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.QuickPayRequests;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen where the user enters the SMS code for a first-time quick-pay card signing and submits
 * the payment. The "next" click goes down one of three paths: second-SMS verification, local
 * signing certificate apply and activate followed by pay, or direct pay. Server replies arrive
 * through the inner UpdateCallback classes.
 */
public class QuickPaySmsFragment extends PayBaseFragment implements View.OnClickListener {

    EditText smsCodeEdit;
    protected TextView noPhoneTip, phoneTip, phoneLab;
    private TextView moneyTip;
    private LinearLayout moneyLay;
    private LinearLayout saleLay;
    private TextView saleMoneyTip;
    private TextView saleMoneyTipYuan;
    private TextView saleDetailLab;
    private TextView saleMoneyLab;
    private TextView saleMoneyComma;
    private TextView salePreDiscount;
    private TextView saleDiscount;
    PayNewSafeKeyboardPopWindow safeKeyboard;
    private Button getSmsBtn, nextBtn;
    private TextView noSmsProtocolView;
    private String payStatName;
    private SmsCountDownTimer countDownTimer;
    boolean isQPaySec;
    boolean isFrontCashier;
    protected boolean keyboardShowFirst = true;
    private QuickPayRequests payPresenter;
    private SendSmsCallback sendSmsCallback;
    private QuickPayCallback quickPayCallback;
    private CardSmsCallback cardSmsCallback;
    Handler handler;
    private String installment;
    Bundle arguments;
    String maskPhone;
    CashierRequest requestPresenter;
    private OrderInfoBean orderInfo;
    private AccountInfoBean accountInfo;
    private CashierResponseInfoBean cashierBean;
    private BaseActivity activity;
    private long payMoney = 0L;
    private CardBinCheck cardBinCheck;
    CashierSendSms cashierSendSms;
    private View rootView;
    Map<String, Boolean> statusMap = new HashMap<>();
    private boolean isEppMode;
    private String certSn, certReqId;
    UpdateCallback<CashierBean> applyCertCallback;
    UpdateCallback<CashierBean> activateCertCallback;
    private long sendSmsTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payStatName = "sdk2.0-支付-签约提交支付";
        arguments = getArguments();
        // Arguments must carry "cashierBean", "cardBinCheck" and "cashierSms". Each is
        // dereferenced without a null check here or in onCreateView.
        cashierBean = (CashierResponseInfoBean) arguments.getParcelable("cashierBean");
        isFrontCashier = getActivity().getIntent().getBooleanExtra("isFrontCashier", false);
        orderInfo = cashierBean.getOrderInfo();
        // The account list must hold at least one entry, because only the first one is read.
        accountInfo = (AccountInfoBean) cashierBean.getEppAccountUserInfoList().get(0);
        cardBinCheck = (CardBinCheck) arguments.getParcelable("cardBinCheck");
        cashierSendSms = (CashierSendSms) arguments.getParcelable("cashierSms");
        // A missing "payMoney" falls back to 0, which is then sent as "0" in the pay-mode bean.
        payMoney = arguments.getLong("payMoney", 0);
        installment = arguments.getString("installment");
        activity = (BaseActivity) getActivity();
        if (activity instanceof QPaySecActivity) {
            isQPaySec = true;
        } else {
            isQPaySec = false;
        }
        // EPP mode holds only when the final pay amount is empty and the host is QPaySecActivity
        // or QPayFirstActivity. In that mode the simpler layout is inflated and none of the amount
        // or promotion views are bound, so those fields stay null.
        if (activity instanceof QPaySecActivity && TextUtils.isEmpty(cashierSendSms.getFinalPayAmount())) {
            isEppMode = true;
        } else if (activity instanceof QPayFirstActivity && TextUtils.isEmpty(cashierSendSms.getFinalPayAmount())) {
            isEppMode = true;
        } else {
            isEppMode = false;
        }
    }

    /**
     * Picks the layout from isEppMode, then wires the views, the safe keyboard, the SMS countdown
     * and all request callbacks. The callbacks are created here, so no request can be sent before
     * the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isEppMode) {
            rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout, container, false);
        } else {
            rootView = inflater.inflate(R.layout.paysdk_fragment_addcard_smscheck_layout, container, false);
        }
        interceptViewClickListener(rootView);
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_head_title_fillin_phone_sms));
        noPhoneTip = (TextView) rootView.findViewById(R.id.sms_no_phone_tip);
        phoneTip = (TextView) rootView.findViewById(R.id.sms_phone_tip);
        phoneLab = (TextView) rootView.findViewById(R.id.sms_phone_lab);
        // Amount and promotion views exist only in the non-EPP layout. Every later use of them
        // sits behind the same !isEppMode guard.
        if (!isEppMode) {
            moneyLay = (LinearLayout) rootView.findViewById(R.id.money_lay);
            moneyTip = (TextView) rootView.findViewById(R.id.sms_money_tip);
            saleMoneyTip = (TextView) rootView.findViewById(R.id.sms_sale_money_tip);
            saleMoneyTipYuan = (TextView) rootView.findViewById(R.id.sms_sale_money_tip_yuan);
            saleDetailLab = (TextView) rootView.findViewById(R.id.sms_sale_detail_lab);
            saleMoneyLab = (TextView) rootView.findViewById(R.id.sms_sale_money_lab);
            saleMoneyComma = (TextView) rootView.findViewById(R.id.sms_sale_money_comma);
            salePreDiscount = (TextView) rootView.findViewById(R.id.sms_sale_money_pre_discount);
            saleDiscount = (TextView) rootView.findViewById(R.id.sms_sale_money_discount);
            saleLay = (LinearLayout) rootView.findViewById(R.id.sale_lay);
            saleDetailLab.setOnClickListener(this);
        }
        // maskPhone may be empty. refreshPhoneTip then shows the "no phone" tip instead of the
        // phone label.
        maskPhone = arguments.getString("maskPhone", "");
        refreshPhoneTip();
        if (!isEppMode) {
            moneyTip.setText(AmountUtils.convertF2Y(cashierSendSms.getFinalPayAmount()));
            // An empty final amount hides the promotion amount tip. convertF2Y above still
            // receives the empty value.
            if (TextUtils.isEmpty(cashierSendSms.getFinalPayAmount())) {
                saleMoneyTip.setVisibility(View.GONE);
            }
            if (cashierSendSms.getPromotionTips() != null) {
                // A null or empty promotion-detail list collapses the promotion row. The amount
                // row then gets a 30dp top margin so it does not sit against the header.
                if (cashierSendSms.getPromotionTips().getPromotionDetails() == null || cashierSendSms.getPromotionTips().getPromotionDetails().size() == 0) {
                    saleLay.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moneyLay.getLayoutParams();
                    layoutParams.setMargins(0, VoiceUtils.dpToPx2(getActivity(), 30.0F), 0, 0);
                    moneyLay.setLayoutParams(layoutParams);
                } else {
                    saleLay.setVisibility(View.VISIBLE);
                    boolean hasPromotionName = false;
                    boolean promotionNamevisible = false;
                    if (cashierSendSms.getPromotionTips().getPromotionName() != null) {
                        // Any onlyRandom value other than "F", null included, hides the sale money
                        // label and puts the show-tips text in the tip alone. Only "F" shows the
                        // label, together with the yuan suffix.
                        if (!"F".equals(cashierSendSms.getPromotionTips().getPromotionName().getOnlyRandom())) {
                            saleMoneyLab.setVisibility(View.GONE);
                            promotionNamevisible = true;
                        } else {
                            saleMoneyLab.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(cashierSendSms.getPromotionTips().getPromotionName().getShowTips())) {
                            if (promotionNamevisible) {
                                saleMoneyTip.setText(cashierSendSms.getPromotionTips().getPromotionName().getShowTips());
                            } else {
                                saleMoneyTip.setText(cashierSendSms.getPromotionTips().getPromotionName().getShowTips());
                                saleMoneyTipYuan.setVisibility(View.VISIBLE);
                            }
                        }
                        hasPromotionName = true;
                    } else {
                        saleMoneyLab.setVisibility(View.GONE);
                    }
                    if (cashierSendSms.getPromotionTips().getDiscountTips() != null) {
                        // The comma between the promotion name and the discount text only appears
                        // when both parts are present.
                        if (hasPromotionName) {
                            saleMoneyComma.setVisibility(View.VISIBLE);
                        } else {
                            saleMoneyComma.setVisibility(View.GONE);
                        }
                        salePreDiscount.setVisibility(View.VISIBLE);
                        salePreDiscount.setText(cashierSendSms.getPromotionTips().getDiscountTips().getFeeLable());
                        saleDiscount.setVisibility(View.VISIBLE);
                        saleDiscount.setText(cashierSendSms.getPromotionTips().getDiscountTips().getActivityDiscount());
                    } else {
                        saleMoneyComma.setVisibility(View.GONE);
                        salePreDiscount.setVisibility(View.GONE);
                        saleDiscount.setVisibility(View.GONE);
                    }
                }
                // The exposure is reported only when promotion tips exist, whether or not they
                // carry details.
                Map<String, String> moduleData = buildStatMap();
                moduleData.put("modid", "div20200810115210767");
                moduleData.put("eleid", "");
                DeviceStatisticsUtil.reportExposure(moduleData);
            } else {
                saleLay.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moneyLay.getLayoutParams();
                layoutParams.setMargins(0, VoiceUtils.dpToPx2(getActivity(), 30.0F), 0, 0);
                moneyLay.setLayoutParams(layoutParams);
            }
        }

        smsCodeEdit = (EditText) rootView.findViewById(R.id.epp_sms_code);
        safeKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), smsCodeEdit, 3);
        safeKeyboard.setShowEnabled(true);
        getSmsBtn = (Button) rootView.findViewById(R.id.epp_getsms_code);
        getSmsBtn.setOnClickListener(this);
        nextBtn = (Button) rootView.findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
        nextBtn.setEnabled(false);
        smsCodeEdit.addTextChangedListener(smsWatcher);
        smsCodeEdit.setOnFocusChangeListener(new SignFocusListener(QuickPaySmsFragment.this));
        View deleteButton = rootView.findViewById(R.id.smscode_delete);
        // 带删除按钮的EditText监听
        EditTextUtils2.bindClearButtonSimple(smsCodeEdit, deleteButton);
        noSmsProtocolView = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
        noSmsProtocolView.setOnClickListener(this);
        // The countdown runs 60 seconds in 1-second ticks, which is 60 ticks. It starts right away
        // because the first SMS was already sent before this screen opened. SendSmsCallback
        // restarts it after every successful resend.
        countDownTimer = new SmsCountDownTimer(60000L, 1000L, getSmsBtn, new SmsTimerFinishListener(this));
        countDownTimer.start();
        payPresenter = new QuickPayRequests();
        sendSmsCallback = new SendSmsCallback();
        payPresenter.setSendSmsCallback(sendSmsCallback);
        quickPayCallback = new QuickPayCallback();
        payPresenter.setSignQuickPayCallback(quickPayCallback);
        cardSmsCallback = new CardSmsCallback();
        payPresenter.setValidateSmsCallback(cardSmsCallback);
        // Certificate apply and activate go through a separate request handler from the pay calls.
        // Only the cert flow uses it.
        requestPresenter = new CertRequestHandler<>();
        applyCertCallback = new ApplyCertCallback();
        activateCertCallback = new ActivateCertCallback();
        return rootView;
    }


    /**
     * The safe keyboard is dismissed on every click first, so it never stays over a dialog, popup
     * or fragment that the click opens.
     */
    @Override
    public void onClick(View v) {
        if (null != safeKeyboard) {
            safeKeyboard.dismiss();
        }
        int i = v.getId();
        if (i == R.id.epp_getsms_code) {
            Map<String, String> moduleData = buildStatMap();
            moduleData.put("modid", "div20200810115459119");
            moduleData.put("eleid", "pit20200810115634824");
            DeviceStatisticsUtil.reportClickMap(moduleData);

            if (isFrontCashier) {
                DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_getsms_code));
            } else {
                DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_standard_getsms_code));
            }
            LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
            // The payOrderId from the latest SMS response wins over the one from the order info.
            // Both are written into the shared arguments bundle, which later requests reuse.
            if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
                arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
            } else {
                arguments.putString("payOrderId", orderInfo.getPayOrderId());
            }
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
            payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
            payModeBean.setProviderCode(cardBinCheck.getProviderCode());
            payModeBean.setRcsCode(cardBinCheck.getRcsCode());
            // Without a quick auth id an empty string is sent, and the auth type is left unset.
            if (!TextUtils.isEmpty(cashierSendSms.getQuickAuthId())) {
                payModeBean.setQuickAuthId(cashierSendSms.getQuickAuthId());
                payModeBean.setQuickAuthType(cashierSendSms.getQuickAuthType());
            } else {
                payModeBean.setQuickAuthId("");
            }
            payModeBean.setQuickPayScene("QuickSignPay");
            // payMoney is sent as a plain string of the long value. For example 1999L becomes
            // "1999".
            payModeBean.setPayMoney("" + payMoney);
            arguments.putParcelable("payModeBean", payModeBean);
            payPresenter.sendSms(arguments);

        } else if (i == R.id.next) {
            Map<String, String> moduleData = buildStatMap();
            moduleData.put("modid", "div20200810115732567");
            moduleData.put("eleid", "pit20200810115756231");
            DeviceStatisticsUtil.reportClickMap(moduleData);
            // A message count of "2" means a second SMS must be verified before paying, so the
            // certificate check is skipped on that path.
            if ("2".equals(cashierSendSms.getMsgCount())) {
                submitSms();
            } else {
                checkCertAndSubmit();
            }
        } else if (i == R.id.paysdk2_no_sms_protoy) {
            Map<String, String> moduleData = buildStatMap();
            moduleData.put("modid", "div20200810120021322");
            moduleData.put("eleid", "pit20200810120054921");
            DeviceStatisticsUtil.reportClickMap(moduleData);
            SmsPopWindow smsPopWindow = new SmsPopWindow(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            smsPopWindow.showCodeDialog(UrlConfig.getInstance().noSmsTipUrl, VoiceUtils.getPayString(R.string.paysdk_no_sms_tip));
            smsPopWindow.showAt(rootView);
        } else if (i == R.id.sms_sale_detail_lab) {
            Map<String, String> moduleData = buildStatMap();
            moduleData.put("modid", "div20200810115210767");
            moduleData.put("eleid", "pit20200810115233680");
            DeviceStatisticsUtil.reportClickMap(moduleData);
            FunctionUtils2.hideKeyboard(getActivity());
            Fragment fragment = new PromotionTipsFragment();
            Bundle bundle = new Bundle();
            // Assumes getPromotionTips() is non-null. The detail label is only clickable in the
            // non-EPP layout, where promotion data was present.
            bundle.putParcelableArrayList("promotions", cashierSendSms.getPromotionTips().getPromotionDetails());
            fragment.setArguments(bundle);
            ((BaseActivity) getActivity()).addFullScreenFragmentWithAnim(fragment, "QPayPromotionFragment", true);

        }
    }

    TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // "next" is enabled only when the trimmed code is exactly 6 characters. Both 5 and 7
        // characters disable it.
        @Override
        public void afterTextChanged(Editable s) {
            String smscode = smsCodeEdit.getText().toString().trim();
            if (smscode.length() == 6) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }
        }
    };

    /**
     * The static stat builders take the fragment explicitly because they are called from listener
     * objects outside this instance's scope.
     */
    static Map smsCodeInputClickStat(QuickPaySmsFragment fragment) {
        Map<String, String> map = fragment.buildStatMap();
        map.put("modid", "div20200810115459119");
        map.put("eleid", "pit20200810115537770");
        return map;
    }

    static Map unfreezeExitClickStat(QuickPaySmsFragment fragment) {
        Map<String, String> map = fragment.buildUnfreezeStat();
        map.put("eleid", "pit20200220140425376");
        return map;
    }

    static Map unfreezeConfirmClickStat(QuickPaySmsFragment fragment) {
        Map<String, String> map = fragment.buildUnfreezeStat();
        map.put("eleid", "pit20200220130303095");
        return map;
    }

    static Map payNotCompleteNoClickStat(QuickPaySmsFragment fragment) {
        Map<String, String> map = fragment.buildStatMap();
        map.put("modid", "div20200811094237464");
        map.put("eleid", "pit20200811094352953");
        return map;
    }

    static Map payNotCompleteYesClickStat(QuickPaySmsFragment fragment) {
        Map<String, String> map = fragment.buildStatMap();
        map.put("modid", "div20200811094237464");
        map.put("eleid", "pit20200811094337380");
        return map;
    }

    /**
     * Relies on the card-info fragment being added under exactly this tag in showCardInfoFragment.
     */
    private boolean isQPaySingCardFragmentShown() {
        return activity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") != null;
    }

    /**
     * The "yes" button aborts the whole payment with an ABORT result. "No" only closes the dialog.
     */
    final void showPayNotCompleteDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.reportClickMap(payNotCompleteNoClickStat(QuickPaySmsFragment.this));
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.reportClickMap(payNotCompleteYesClickStat(QuickPaySmsFragment.this));
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    /**
     * Closes whichever shared dialog is showing, so a new dialog from a pay response never stacks
     * on an old one.
     */
    private void dismissDialogs() {
        if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isAdded()) {
            CustomDialog2.dismissDialog();
        }
        if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
            SourcePriceDialog.getInstance().dismissDialog();
        }
    }

    /**
     * The cashier is "01" for the front cashier and "02" otherwise. orderType is added only when
     * the order info exists.
     */
    final Map<String, String> buildStatMap() {
        Map<String, String> map = CommonUtils2.singleEntryMap("pageid", "JR010101003100050006");
        map.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_addcard_sms));
        map.put("cashier", isFrontCashier ? "01" : "02");
        CashierResponseInfoBean bean = cashierBean;
        if (bean != null && bean.getOrderInfo() != null) {
            map.put("orderType", cashierBean.getOrderInfo().getOrderType());
        }
        return map;
    }

    /**
     * payPresenter.register() is called before super.onDestroy(), while the fragment's fields are
     * still intact.
     */
    @Override
    public void onDestroy() {
        if (null != payPresenter) {
            payPresenter.register();
        }
        super.onDestroy();
    }

    /**
     * When a QPayCreditFragment is still in the stack, its title is restored, since this screen
     * replaced the head title in onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (getFragmentManager().findFragmentByTag(QPayCreditFragment.class.getSimpleName()) != null) {
            QPayCreditFragment fragment = (QPayCreditFragment) getFragmentManager().findFragmentByTag(QPayCreditFragment.class.getSimpleName());
            fragment.initTitle();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
        DeviceStatisticsUtil.pauseSaPage(QuickPaySmsFragment.this, buildStatMap());
        super.onPause();
    }


    /**
     * The keyboard pops up by itself only on the first resume. Later resumes leave it closed until
     * the user taps the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(QuickPaySmsFragment.this, buildStatMap());
        if (null != safeKeyboard && keyboardShowFirst) {
            keyboardShowFirst = false;
            safeKeyboard.handleTouchUp(null, null);
        }
    }

    void refreshPhoneTip() {
        if (TextUtils.isEmpty(maskPhone)) {
            noPhoneTip.setVisibility(View.VISIBLE);
            phoneTip.setVisibility(View.GONE);
            phoneLab.setVisibility(View.GONE);
        } else {
            noPhoneTip.setVisibility(View.GONE);
            phoneTip.setVisibility(View.VISIBLE);
            phoneLab.setVisibility(View.VISIBLE);
            phoneLab.setText(maskPhone);
        }
    }

    /**
     * First step of the certificate flow. ApplyCertCallback chains into the activate request, and
     * after a successful import it calls verifySmsAndPay. The payOrderId is read from RenbeNix, not
     * from the arguments bundle.
     */
    void requestPay() {
        LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
        CashierRequest requestPresenter = this.requestPresenter;
        Bundle params = new Bundle();
        params.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
        params.putString("appName", FunctionUtils2.getAppName((Context) getActivity()));
        params.putString("appPackage", getActivity().getPackageName());
        requestPresenter.requestByAction(params, 1012,
                applyCertCallback, ScapApplyResponse.class);
    }

    /**
     * Fills the shared arguments bundle and sends the sign-pay request. When
     * the host is EPA (PayKernelApplication.isEpa()), this runs on a background thread, so it must not touch
     * views.
     */
    private void submitSignPay(String smsCode) {
        if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
            arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
        } else {
            arguments.putString("payOrderId", orderInfo.getPayOrderId());
        }
        arguments.putString("smsCode", smsCode);
        arguments.putString("smsType", cashierSendSms.getSmsType());
        if (!TextUtils.isEmpty(installment)) {
            arguments.putString("installment", installment);
        }
        // Requires cashierSendSms.getSmsInfo() to be non-null. The session id and serial number
        // tie this submit to the SMS that was sent.
        arguments.putString("smsSessionId", cashierSendSms.getSmsInfo().getSmsSessionId());
        arguments.putString("paySerialNum", cashierSendSms.getSmsInfo().getPaySerialNum());
        if (!TextUtils.isEmpty(arguments.getString("signScene"))) {
            arguments.putString("signScene", arguments.getString("signScene"));
        }
        if (!TextUtils.isEmpty(arguments.getString("uuidStr"))) {
            arguments.putString("uuidStr", arguments.getString("uuidStr"));
        }
        if(!TextUtils.isEmpty(arguments.getString("signature"))){
            arguments.putString("signature", arguments.getString("signature"));
        }
        if(!TextUtils.isEmpty(arguments.getString("signTime"))){
            arguments.putString("signTime", arguments.getString("signTime"));
        }
        if(!TextUtils.isEmpty(arguments.getString("signTypeFlag"))){
            arguments.putString("signTypeFlag", arguments.getString("signTypeFlag"));
        }
        if(!TextUtils.isEmpty(arguments.getString("reqSource"))){
            arguments.putString("reqSource", arguments.getString("reqSource"));
        }
        // When every payment needs a certificate and a matching one is installed, the payOrderId
        // is signed with SHA-1 in PKCS#1 form. An empty serial means no installed cert matched,
        // and the request is sent without a signature.
        if (null != cashierBean.getSecurity()) {
            arguments.putBoolean("needCert", cashierBean.getSecurity().isAllNeedCert());
            if (cashierBean.getSecurity().isAllNeedCert()) {
                String[] arr = cashierBean.getSecurity().getCerSeirlNumberList();
                String certSN = FunctionUtils2.getCertSerialNumber(getActivity(), arr);
                if (!certSN.equals("")) {
                    arguments.putBoolean("isNeedCert", true);
                    arguments.putString("sn", certSN);
                    arguments.putString("signData", CertManager.getInstance().getSignData(arguments.getString("payOrderId")));
                    arguments.putString("signValue",
                            CertManager.getInstance().signWithCert(getActivity(),
                                    "CERT_PASSWORD_PLACEHOLDER", arguments.getString("signData", ""), certSN,
                                    CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                }

            }
        }
        // The anti-fraud "go pay" flag is set only through statusMap. Without an entry it is
        // always sent as false.
        if (statusMap.containsKey("csiAntiFraudGoPay")) {
            arguments.putBoolean("csiAntiFraudGoPay", statusMap.get("csiAntiFraudGoPay"));
        } else {
            arguments.putBoolean("csiAntiFraudGoPay", false);
        }

        // Only the non-front cashier sends cashierType "1". The front cashier leaves the key
        // absent.
        if (!isFrontCashier) {
            arguments.putString("cashierType", "1");
        }
        // The timestamp is the start point for the cost event that QuickPayCallback reports when
        // the response arrives.
        sendSmsTime = System.currentTimeMillis();
        payPresenter.signQuickPays(arguments);

    }
  

    public Map<String, String> buildUnfreezeStat() {
        Map<String, String> data = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001",
                "modid", "div20200220130112235");
        data.put("eleid", "");
        return data;
    }

    /**
     * When a certificate is required but none is installed, one is applied for and activated
     * before paying. Otherwise the code goes straight to verification and pay. The click stat is
     * reported on both paths.
     */
    void checkCertAndSubmit() {
        if (null != cashierBean.getSecurity() && cashierBean.getSecurity().isAllNeedCert()) {
            String[] arr = cashierBean.getSecurity().getCerSeirlNumberList();
            String certSN = FunctionUtils2.getCertSerialNumber(getActivity(), arr);
            boolean isNeedApplyCert = certSN.equals("");
            if (!isNeedApplyCert) {
                verifySmsAndPay(CommonUtils2.textOf(smsCodeEdit));
            } else {
                requestPay();
            }
        } else {
            verifySmsAndPay(CommonUtils2.textOf(smsCodeEdit));
        }

        DeviceStatisticsUtil.reportClickEvent("clickno",
                VoiceUtils.getPayString(R.string.paysdk2_statistics_signcard_sms_code));
    }

    /**
     * Second-SMS verification. It needs a quick auth id and an SMS session from the previous send,
     * and its result arrives in CardSmsCallback.
     */
    void submitSms() {
        String smsCode = CommonUtils2.textOf(smsCodeEdit);

        LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        Bundle params = new Bundle();
        params.putString("quickAuthId", cashierSendSms.getQuickAuthId());
        params.putString("phoneCode", smsCode);
        params.putString("smsSessionId", cashierSendSms.getSmsInfo().getSmsSessionId());
        payPresenter.validateSms(params);
    }

    /**
     * Posts the result to the handler. An empty message means the receiving side closes its
     * fragment, and anything else is shown as an error. The handler must be assigned before this
     * runs.
     */
    public void notifyResult(String message) {
        Message msg = new Message();
        Bundle data = new Bundle();
        if (TextUtils.isEmpty(message)) {
            data.putBoolean("isFragmentClose", true);
        } else {
            data.putString("errorMsg", message);
            data.putBoolean("isFragmentClose", false);
        }
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * The checks run in order: generic format check, then the optional server rule. Each failure
     * shows a toast and sends nothing.
     */
    final void verifySmsAndPay(final String smsCode) {
        String validateRule = arguments.getString("phoneValidateCodeRule", "");
        if (!DeviceStatisticsUtil.isDigitsLength(smsCode)) {
            ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            return;
        }
        // A null code is rejected. An empty rule accepts any code that passed the first check. A
        // non-empty rule must match.
        if (smsCode == null ? true : TextUtils.isEmpty(validateRule) ? false : !CommonUtils2.matchesRule(validateRule, smsCode)) {
            ToastUtil.showMessage(R.string.paysdk2_sms_error_tip);
            return;
        }
        FunctionUtils2.hideKeyboard(activity);
        // The paying spinner is skipped only when statusMap holds an explicit true for anti-fraud
        // "go pay". A missing entry or false both show it.
        if (statusMap.containsKey("csiAntiFraudGoPay")) {
            if (!statusMap.get("csiAntiFraudGoPay").booleanValue()) {
                LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
            }
        } else {
            LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
        }
        // In EPA builds the submission runs off the main thread, as in the other pay pages
        if (PayKernelApplication.isEpa()) {
            new Thread() {
                @Override
                public void run() {
                    submitSignPay(smsCode);
                }
            }.start();
        } else {
            submitSignPay(smsCode);
        }
    }

    /**
     * When the card-info fragment is already open, the new tips go to it through notifyResult and
     * no second copy is added. Otherwise any open dialog is closed first, then the fragment is
     * added under the tag that isQPaySingCardFragmentShown looks for.
     */
    static void showCardInfoFragment(QuickPaySmsFragment fragment, QuickPaymentResponse response) {
        if (fragment.isQPaySingCardFragmentShown()) {
            fragment.notifyResult(response.getCheckCvv2OrExpDateTips());
        } else {
            if (CustomDialog2.getInstance() != null
                    && CustomDialog2.getInstance().isAdded()) {
                CustomDialog2.dismissDialog();
            }
            QPaySignCardInfoFragment cardInfoFragment = new QPaySignCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleName", response.getCheckCvv2OrExpDateTips());
            bundle.putBoolean("needCvv2", response.isNeedCvv2());
            bundle.putBoolean("needDate", response.isNeedExpDate());
            cardInfoFragment.setArguments(bundle);
            cardInfoFragment.setListener(new CardDataListener(fragment));
            fragment.activity.addFragment(cardInfoFragment, "QPaySingCardInfoFragment", true);
        }
    }

    /**
     * Reply to a resent SMS. The loading dialog is dismissed before the detach check, so the
     * spinner never stays up after the fragment has gone.
     */
    private class SendSmsCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            CashierBean data = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QuickPaySmsFragment.this)) {
                return;
            }
            if ("0000".equals(data.getResponseCode())) {
                countDownTimer.start();
                // The new response replaces cashierSendSms. Later submits use its SMS session, pay
                // order id and auth id.
                cashierSendSms = (CashierSendSms) data.getResponseData();
                String phone = cashierSendSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phone));
                }
                // The server can send the literal text "null" as the pay order id. That value is
                // ignored, as is an empty one.
                if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId()) && !"null".equals(cashierSendSms.getPayOrderId())) {
                    arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(phone)) {
                    arguments.putString("maskPhone", phone);
                }
            } else if (data.getResponseMsg() != null) {
                ToastUtil.showMessage(data.getResponseMsg());
            }
        }

    }

    /**
     * Handles the sign-pay reply. On success the first matching branch wins: pay-password lead,
     * account unfreeze, original-price dialog, anti-fraud dialog, card detail request, then plain
     * success.
     */
    class QuickPayCallback implements UpdateCallback {
        final QuickPaySmsFragment fragment = QuickPaySmsFragment.this;

        @Override
        public void onUpdate(Object obj) {
            CashierBean data = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();
            String costTime = "";
            // costTime stays empty unless cost stats are enabled. It is measured from RenbeNix's
            // payment start, not from sendSmsTime.
            if (PayConfig.getInstance().isCostStatEnabled()) {
                costTime = String.valueOf(System.currentTimeMillis() - RenbeNix.getInstance().getPaymentStartStime());
            }
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QuickPaySmsFragment.this)) {
                return;
            }
            // A transport error closes any shared dialog. If the card-info fragment is open, it
            // also gets the server-error text, because that fragment is waiting for a result.
            if (data.getError() != null) {
                Exception e = data.getError();
                String url = new StringBuilder().append(UrlConfig.getInstance().payBaseUrl).append("pays/signQuickPays.do").toString();
                DeviceStatisticsUtil.reportErrorEvent(payStatName, url, e.getClass().getSimpleName(), new StringBuilder(" $ ").append(e.getMessage()).toString());
                if (CustomDialog2.getInstance() != null && CustomDialog2.getInstance().isAdded()) {
                    CustomDialog2.getInstance().dismissDialog();
                }
                if (SourcePriceDialog.getInstance() != null && SourcePriceDialog.getInstance().isAdded()) {
                    SourcePriceDialog.getInstance().dismissDialog();
                }
                if (isQPaySingCardFragmentShown()) {
                    notifyResult(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }

            } else {
                // The cost event is reported only for replies without a transport error, whatever
                // the response code.
                long costTimeLong = System.currentTimeMillis() - sendSmsTime;
                DeviceStatisticsUtil.reportCostEvent(payStatName, costTimeLong);
                if ("0000".equals(data.getResponseCode())) {
                    boolean isActivate = accountInfo.isIsActivate();
                    QuickPaymentResponse resp = (QuickPaymentResponse) data.getResponseData();
                    // A new pay order id replaces the global one and the one in arguments, so a
                    // retry from a dialog goes to the same order.
                    if (!TextUtils.isEmpty(resp.getPayOrderId())) {
                        RenbeNix.getInstance().setPayOrderId(resp.getPayOrderId());
                        arguments.putString("payOrderId", resp.getPayOrderId());
                    }
                    if (isFrontCashier && !TextUtils.isEmpty(resp.getPaySuccessUrl())) {
                        RenbeNix.getInstance().setPaySuccessUrl(resp.getPaySuccessUrl());
                    }
                    // The set-password lead only applies to an activated account. Otherwise the
                    // code falls through to the other branches.
                    if (resp.getLeadInfo() != null && "SET_PAY_PWD".equals(resp.getLeadInfo().getLeadType()) && isActivate) {
                        Intent intent = new Intent(getActivity(), GuideSetPayPwdActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (handleUnfreezeInfo(resp.getUnfreezeInfo())) {
                        dismissDialogs();
                    } else if (resp.getOriginaPricePayElement() != null) {
                        dismissDialogs();

                        Bundle bundle = new Bundle();
                        bundle.putString("title", resp.getOriginaPricePayElement().getOriginaPriceTips());
                        bundle.putString("priceTxt", "¥ " + resp.getOriginaPricePayElement().getOriginaPrice());
                        // The dialog cannot be cancelled, so the user has to choose one of the two
                        // buttons.
                        SourcePriceDialog.setPayClickListener(new ReqSourceClickListener(this));

                        SourcePriceDialog.setCancelClickListener(new SignFinishClickListener(this));
                        bundle.putBoolean("isCancelable", false);

                        SourcePriceDialog.showSourcePriceDialog(getFragmentManager(), bundle);
                    } else if (resp.isNeedCsiAntiFraud()) {
                        dismissDialogs();

                        Bundle bundle = new Bundle();

                        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_card_sign_dialog_continue);
                        CustomDialog2.putLeftBtnColor(bundle, R.color.paysdk_color_333333);
                        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_card_sign_dialog_exit);
                        CustomDialog2.putTitle(bundle, R.string.paysdk_card_sign_dialog_title);
                        CustomDialog2.putTitleColor(bundle, R.color.paysdk_color_333333);
                        bundle.putBoolean("isTitleBold", true);
                        bundle.putString("content", resp.getCsiAntiFraudMsg());
                        bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);

                        CustomDialog2.setLeftClickListener(new SignUpdateClickListener(this));
                        CustomDialog2.setRightClickListener(new AntiFraudExitClickListener(this));
                        bundle.putBoolean("isCancelable", false);
                        CustomDialog2.showDialog(getFragmentManager(), bundle);
                    } else if (resp.isNeedCvv2() || resp.isNeedExpDate()) {
                        showCardInfoFragment(QuickPaySmsFragment.this, resp);

                    } else {
                        // The success result is recorded before any lead or activation screen
                        // opens, so leaving those screens does not lose it.
                        PayResultUtils.reportPayStatistics("T", costTime);
                        RenbeNix.getInstance().setFirstQuickPayment(true);
                        String completeSwitch = resp.getCompleteUserInfoSwitch();
                        if (isActivate) {
                            if (PayLeadHelper.getInstance().isBindUserLead(resp.getLeadInfo())) {
                                Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("payMoney", payMoney);
                                bundle.putBoolean("bindSmsSwitch", resp.isBindSmsSwitch());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                handlePayResponse(resp);
                            }
                        } else {
                            // A non-activated account with an empty alias type or alias type "3"
                            // finishes like an activated one. Other alias types go to activation
                            // only when the complete-info switch is "1".
                            if (TextUtils.isEmpty(accountInfo.getAliasType()) || "3".equals(accountInfo.getAliasType())) {
                                handlePayResponse(resp);
                            } else {
                                if (!TextUtils.isEmpty(completeSwitch) && "1".equals(completeSwitch)) {
                                    Intent intent = new Intent(getActivity(), EppActivateActivity.class);
                                    Bundle bundle = new Bundle();
                                    if (!TextUtils.isEmpty(cashierSendSms.getQuickAuthId())) {
                                        bundle.putString("quickAuthId", cashierSendSms.getQuickAuthId());
                                        bundle.putString("quickAuthType", cashierSendSms.getQuickAuthType());
                                    }
                                    bundle.putString("totalFee", arguments.getString("totalFee"));
                                    bundle.putString("mobileNo", arguments.getString("mobileNo"));
                                    bundle.putString("aliasType", accountInfo.getAliasType());
                                    bundle.putBoolean("isBindPhone", accountInfo.isIsBindPhone());
                                    bundle.putBoolean("isNeedBankPhone", getArguments().getBoolean("isNeedBankPhone"));
                                    bundle.putString("userName", accountInfo.getUserName());
                                    bundle.putString("userAccount", accountInfo.getAccountNo());
                                    bundle.putString("salesDesc", resp.getSalesDesc());
                                    bundle.putBoolean("leadJotPay", resp.isLeadJotPay());
                                    bundle.putParcelable("leadInfo", resp.getLeadInfo());
                                    bundle.putString("jotPayTip", resp.getJotPayTip());
                                    bundle.putString("jotPayAgreement", resp.getJotPayAgreement());
                                    intent.putExtras(bundle);
                                    // The activation screen opens without finishing this activity,
                                    // unlike the other lead screens above.
                                    getActivity().startActivity(intent);
                                } else {
                                    handlePayResponse(resp);
                                }
                            }
                        }

                    }
                } else {
                    PayResultUtils.reportPayStatistics("F", costTime);
                    String codeStr = data.getResponseCode();
                    String msg = data.getResponseMsg();
                    if (CustomDialog2.getInstance() != null
                            && CustomDialog2.getInstance().isAdded()) {
                        CustomDialog2.dismissDialog();
                    }
                    if (!TextUtils.isEmpty(data.getErrorHelpLink())) {
                        com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), msg, data.getErrorHelpLink());
                    } else {
                        // "0218" and "0219" only show a toast and leave the user on this screen so
                        // they can re-enter the code.
                        if ("0218".equals(codeStr) || "0219".equals(codeStr)) {
                            ToastUtil.showMessage(msg);
                        } else if ("0206".equals(codeStr)) {

                            Bundle bundle2 = new Bundle();
                            CustomDialog2.putLeftBtnTxt(bundle2, R.string.paysdk_confrim);
                            bundle2.putString("content", msg);

                            CustomDialog2.setLeftClickListener(new AbortPayRetryClickListener(this));
                            bundle2.putBoolean("isCancelable", false);
                            CustomDialog2.showDialog(getFragmentManager(), bundle2);
                        } else if ("0220".equals(codeStr)) {
                            Bundle bundle2 = new Bundle();
                            CustomDialog2.putLeftBtnTxt(bundle2, R.string.paysdk_confrim);
                            bundle2.putString("content", msg);

                            CustomDialog2.setLeftClickListener(new DismissClickListener(this));
                            CustomDialog2.showDialog(getFragmentManager(), bundle2);
                        } else if ("0234".equals(codeStr)) {
                            Bundle bundle2 = new Bundle();
                            CustomDialog2.putLeftBtnTxt(bundle2, R.string.paysdk_confrim);
                            bundle2.putString("content", msg);

                            CustomDialog2.setLeftClickListener(new SuccessClickListener(this));
                            bundle2.putBoolean("isCancelable", false);
                            CustomDialog2.showDialog(getFragmentManager(), bundle2);
                        } else if ("0235".equals(codeStr) || "0236".equals(codeStr)) {
                            Bundle bundle2 = new Bundle();
                            CustomDialog2.putLeftBtnTxt(bundle2, R.string.paysdk_confrim);
                            bundle2.putString("content", msg);

                            CustomDialog2.setLeftClickListener(new ErrorClickListener(this));
                            bundle2.putBoolean("isCancelable", false);
                            CustomDialog2.showDialog(getFragmentManager(), bundle2);
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                if (!TextUtils.isEmpty(codeStr)) {
                                    msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip) + "(" + codeStr + ")";
                                } else {
                                    msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
                                }
                            }

                            Bundle bundle1 = new Bundle();
                            // The front cashier offers only a back button. The standard cashier
                            // also offers "select other payment".
                            if (isFrontCashier) {
                                CustomDialog2.putLeftBtnTxt(bundle1, R.string.paysdk_front_back);
                            } else {
                                CustomDialog2.putLeftBtnTxt(bundle1, R.string.paysdk_cancel);
                                CustomDialog2.putRightBtnTxt(bundle1, R.string.paysdk_select_other_payment);
                            }
                            bundle1.putString("content", msg);

                            CustomDialog2.setLeftClickListener(new AddCardConfirmClickListener(this));
                            if (!isFrontCashier) {
                                CustomDialog2.setRightClickListener(new SelectOtherPaymentClickListener(this));
                            }

                            bundle1.putBoolean("isCancelable", false);
                            CustomDialog2.showDialog(getFragmentManager(), bundle1);
                        }
                    }

                }
            }
        }

    }

    /**
     * Bundle for the second-SMS check screen. It carries the card and holder data forward from
     * arguments.
     */
    private Bundle buildPayBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("maskPhone", maskPhone);
        // The pay order id falls back three levels: the SMS response, then the order info, then
        // the global RenbeNix value.
        if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
            bundle.putString("payOrderId", cashierSendSms.getPayOrderId());
        } else {
            if (!TextUtils.isEmpty(orderInfo.getPayOrderId())) {
                bundle.putString("payOrderId", orderInfo.getPayOrderId());
            } else {
                bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
            }
        }
        bundle.putString("smsType", "SVS");
        bundle.putStringArray("merchantOrderIds", arguments.getStringArray("merchantOrderIds"));
        bundle.putString("orderType", arguments.getString("orderType"));
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
        payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
        payModeBean.setProviderCode(cardBinCheck.getProviderCode());
        payModeBean.setRcsCode(cardBinCheck.getRcsCode());
        payModeBean.setQuickAuthId(cashierSendSms.getQuickAuthId());
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney("" + payMoney);
        bundle.putParcelable("payModeBean", payModeBean);

        bundle.putParcelableArrayList("salesModeStamp", arguments.getParcelableArrayList("salesModeStamp"));
        bundle.putParcelableArrayList("selectedCoupons", arguments.getParcelableArrayList("selectedCoupons"));
        bundle.putParcelableArrayList("otherCombPayInfo", arguments.getParcelableArrayList("otherCombPayInfo"));
        bundle.putString("bankName", arguments.getString("bankName"));//银行名称
        bundle.putString("certNo", arguments.getString("certNo")); //持卡人证件号码
        bundle.putString("cardType", arguments.getString("cardType"));//持卡人证件号码类型
        bundle.putString("cvv", arguments.getString("cvv"));//CVV2
        bundle.putString("expYear", arguments.getString("expYear"));//年
        bundle.putString("expMonth", arguments.getString("expMonth"));//月
        bundle.putString("mobileNo", arguments.getString("mobileNo"));//手机号
        bundle.putString("cardHolderName", arguments.getString("cardHolderName"));//持卡人姓名
        bundle.putString("cardNo", arguments.getString("cardNo"));//银行卡号
        return bundle;
    }

    /**
     * Reply to the second-SMS verification. A transport error returns silently after the spinner
     * is dismissed. A "0000" code opens the full-screen SMS check with the pay bundle.
     */
    class CardSmsCallback implements UpdateCallback {
        final QuickPaySmsFragment fragment = QuickPaySmsFragment.this;

        @Override
        public void onUpdate(Object obj) {
            CashierBean data = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QuickPaySmsFragment.this)
                    || data.getError() != null) {
                return;
            }
            if ("0000".equals(data.getResponseCode())) {
                Bundle bundle = buildPayBundle();
                SmsCheckFragment cashierSmsCheckFragment = new SmsCheckFragment();
                cashierSmsCheckFragment.setArguments(bundle);
                cashierSmsCheckFragment.setListener(new CardSignCallbackHolder(this));
                ((BaseActivity) getActivity()).addFullScreenFragmentWithoutAnim(cashierSmsCheckFragment, "QPayBankSecondSMSFragment", true);
            } else {
                String msg = data.getResponseMsg();
                if (!TextUtils.isEmpty(data.getErrorHelpLink())) {
                    com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), msg, data.getErrorHelpLink());
                } else {
                    // A null message shows nothing, so the user only sees the spinner go away.
                    if (msg != null) {
                        ToastUtil.showMessage(msg);
                    }
                }

            }
        }

    }

    /**
     * Returns false, showing nothing, unless both the unfreeze URL and message are non-empty. The
     * caller then tries its other branches.
     */
    public boolean handleUnfreezeInfo(final UnfreezeInfo unfreezeInfo) {
        if (null == unfreezeInfo
                || TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl())
                || TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())) {
            return false;
        }
        DeviceStatisticsUtil.reportExposure(buildUnfreezeStat());
        // The activity is captured now, because the confirm button may be pressed later and needs
        // it to start the unfreeze flow.
        final Activity activity = getActivity();
        Bundle bundle = CommonUtils2.booleanBundle("isCancelable", false);
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_card_sign_dialog_exit);
        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_user_unfreeze);

        bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
        bundle.putString("content", unfreezeInfo.getUnfreezeMsg());

        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.reportClickMap(unfreezeExitClickStat(QuickPaySmsFragment.this));
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.reportClickMap(unfreezeConfirmClickStat(QuickPaySmsFragment.this));
                CustomDialog2.dismissDialog();
                AccountFreezeManager.getInstance().startFreeze(activity, unfreezeInfo.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result) {

                    }
                });
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);

        return true;
    }

    /**
     * A pay-again flag of "1" takes priority over every lead and returns early with a retry
     * dialog. Otherwise the first matching lead is started. With no lead, the payment finishes as
     * a success.
     */
    public void handlePayResponse(QuickPaymentResponse resp) {
        if (resp.getNeedPayAgain() != null && resp.getNeedPayAgain().equals("1")) {
            String promotionFailTips = resp.getPromotionFailTips();
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_payagain_text);
            bundle.putString("content", promotionFailTips);
            CustomDialog2.setLeftClickListener(new PayAgainCancelClickListener(this));
            CustomDialog2.setRightClickListener(new PayAgainClickListener(this));
            CustomDialog2.showDialog(getFragmentManager(), bundle);
            return;
        }
        String jotPayTip = resp.getJotPayTip();
        String jotPayAgreement = resp.getJotPayAgreement();
        // Direct pay skips every lead except the open-pay lead, which is checked without the
        // isDirectPay guard.
        if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isUploadIdCardLead(resp.getLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(KernelConfig.PayResult result) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        } else if (!RenbeNix.getInstance().isDirectPay
                && PayLeadHelper.getInstance().isSingleClickUploadIdCardLead(resp.getSingleClickPayLeadInfo())) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new NewAccountFreezeManager.NewAccountFreezeCallback() {
                @Override
                public void onResult(KernelConfig.PayResult result) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
        } else if (PayLeadHelper.getInstance().isOpenScpLead(resp.getLeadInfo())) {
            FastPayNavigator.getInstance().startNewOpenPay(getActivity(), resp.getLeadInfo().getLeadType(), resp.getSingleClickPayLeadInfo());
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isSingleClickLead(resp.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
            startActivity(intent);
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isFingerPrintLead(resp.getLeadInfo())) {
            PayLeadHelper.getInstance();
            PayLeadHelper.startFingerPrintGuide(getActivity(), false, PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
        } else if (!RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isJotPayLead(resp.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
            intent.putExtra("tipMsg", jotPayTip == null ? "" : jotPayTip);
            intent.putExtra("jotPayAgreement", jotPayAgreement);
            startActivity(intent);
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    }

    /**
     * After a successful apply, the serial number and request id are kept for the activate step.
     * The local cashierBean shadows the fragment's field inside this method.
     */
    class ApplyCertCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            CashierBean cashierBean = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();

            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QuickPaySmsFragment.this)) {
                return;
            } else if (cashierBean == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
            } else {
                ScapApplyResponse response = (ScapApplyResponse) cashierBean.getResponseData();
                if ("0000".equals(cashierBean.getResponseCode())) {
                    LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                    certSn = response.getSn();
                    certReqId = response.getCerReqId();
                    // The loading dialog was dismissed at the top of this method, so it is shown
                    // again here to cover the activate request.
                    requestPresenter.requestByAction(buildCertBundle(response), 1013,
                            activateCertCallback, ScapActivateResponse.class);
                } else {
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        }


    }

    /**
     * The activate reply carries a signing certificate to import. Only after a successful import
     * does the flow go on to pay.
     */
    class ActivateCertCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object obj) {
            CashierBean bean = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QuickPaySmsFragment.this)) {
                return;
            } else if (bean == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
            } else {
                ScapActivateResponse response = (ScapActivateResponse) bean.getResponseData();
                if ("0000".equals(bean.getResponseCode())) {
                    boolean importResult = CertManager.getInstance().importCertificate(getActivity(), response.getSignCertPem());
                    if (importResult) {
                        LoadingDialog2.getInstance().showProgress(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                        // Adds the new serial to the field's list, so that getCertSerialNumber in
                        // submitSignPay finds the freshly installed cert and signs the request.
                        if (null != cashierBean) {
                            cashierBean.getSecurity().updateCerSeirlNumberList(certSn);
                        }
                        verifySmsAndPay(CommonUtils2.textOf(smsCodeEdit));
                    } else {
                        ConfirmDialogFragment.setConfirmListener(new FailureClickListener(this));
                        ConfirmDialogFragment.setContent(VoiceUtils.getPayString(R.string.paysdk_cancel), "数字证书安装失败");
                        ConfirmDialogFragment.show(getFragmentManager());
                    }
                } else {
                    ToastUtil.showMessage(bean.getResponseMsg());
                }
            }
        }


    }

    /**
     * Builds the activate request. It generates the PKCS#10 request on the device from the DN in
     * the apply response, as a single-cert request.
     */
    private Bundle buildCertBundle(ScapApplyResponse response) {
        Bundle bundle = new Bundle();
        // begin generate pkcs10
        bundle.putString("cerReqId", response.getCerReqId());
        bundle.putString("cerSeirlNumber", response.getSn());
        // Uses RenbeNix's pay order id, like requestPay, so both cert requests refer to the same
        // order.
        bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
        String pkcs10 = CertManager.getInstance().generateCertReq(getActivity(),
                "CERT_PASSWORD_PLACEHOLDER",
                response.getDn(), CFCAPublicConstant.CERT_TYPE.values()[1],
                CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
        bundle.putString("pkcs10", pkcs10);
        return bundle;
    }
}
