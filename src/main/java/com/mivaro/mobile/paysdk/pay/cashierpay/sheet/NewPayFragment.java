package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.ThreeButtonDialog;
import com.mivaro.mobile.paysdk.kernel.view.TwoButtonDialog;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend.PayRecomChannelDocBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend.PayRecomChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.salesdetail.SalesRowBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.InstallmentLoader;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.LoanProtocolLauncher;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayStatusDispatcher;
import com.mivaro.mobile.paysdk.pay.cashierpay.password2.CashierPageController;
import com.mivaro.mobile.paysdk.pay.cashierpay.password2.PasswordPayFragment;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.PayRequestCodes;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingButton;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayDelegateGuideActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayProtocolActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Sheet pay main page for the channel at checkedModel. It binds the amount, sales rows and
 * protocols, then routes a confirm click through unfreeze checks to direct pay, fingerprint, or a
 * password or sign page.
 */
public class NewPayFragment extends NewPayHandlerFragment implements View.OnClickListener {

    private TextView loanProtocolText;
    private TextView entrustProtocolText;
    private TextView entrustProtocolTipsText;
    private TextView bankDelegateProtocolText;
    private TextView overseasProtocolText;
    private TextView personalLoanProtocolText;
    private TextView fastPayErrorText;
    private TextView freePwdText;
    private LinearLayout accountLayout;
    private TextView accountNameText;
    private View accountLine;
    LinearLayout instalmentLayout;
    TextView instalmentPayMoneyText;
    TextView instalmentFeeText;
    TextView instalmentPeriodText;
    private TextView changeChannelNameText;
    private RelativeLayout rxfInstalmentLayout;
    private TextView rxfInstalmentUsingText;
    private TextView rxfInstalmentTipsText;
    private LinearLayout jointProtocolLayout;
    private TextView jointProtocolTipText;
    private TextView jointProtocolText;
    private RelativeLayout changeChannelLayout;
    private LinearLayout salesLayout;
    private LinearLayout salesContainer;
    private TextView moneyText;
    private TextView originalMoneyText;
    private TextView rxfProtocolText;
    private LinearLayout rxfUseProtocolLayout;
    private TextView rxfUseProtocolTips;
    private TextView rxfUseProtocolTipsMore;
    private SheetPayLoadingButton payButton;
    private View salesLine;
    private View bottomLine;
    private ImageView redDot;
    private LinearLayout foreignDescLayout;
    private TextView foreignDescText;
    private View foreignDescLine;
    private SheetPayTitleBar titleBar;
    private String orderType;
    private String payOrderId;
    private String jotAmount;
    private String payTipText;
    private String tailFormat;
    private String originalMoneyFormat;
    private String rxfChannelTip;
    private String rxfChannelNoTip;
    private boolean faceFreePwd;
    private boolean phonePwdOpen;
    private boolean jotPayOpen;
    /**
     * Cleared by disableButtons while a payment is in progress and set again by
     * refreshButtonState.
     */
    private boolean idle = true;
    private boolean isFirst;
    private boolean hasVerifyPwd;
    private long payMoney2;
    private int selectedIndex;
    private String[] merchantOrderIds4;
    /**
     * "1" means a single payment with no installments; bindAmountAndInstallment may replace it
     * with the channel's value.
     */
    private String installments = "1";
    private Promotion promotion3;
    private UpdateCallback<CashierBean> payCallback;
    private View rootView;
    Map<String, String> payPageTrackA = new HashMap<>();
    Map<String, String> payPageTrackB = new HashMap<>();
    Map<String, String> payPageTrackC = new HashMap<>();

    PayChannelInfoBean payChannel;

    private BaseSheetFragment signFragment;


    /**
     * 打开支付方式选择页
     */
    void dismissDialogs() {
        // Clearing isFirst keeps the red dot hidden whenever this page is bound again after the
        // chooser has been opened.
        isFirst = false;
        redDot.setVisibility(View.INVISIBLE);
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", selectedIndex);
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putString("mInstallments", installments);
        PayChannelFragment payChannelFragment = new PayChannelFragment();
        payChannelFragment.setArguments(bundle);
        sheetActivity.addFragment(payChannelFragment,
                BaseSheetFragment.class.getSimpleName(),
                true);
    }

    /**
     * eleid starts empty, and each caller overwrites it with the element id of the control it
     * reports.
     */
    final Map<String, String> isQPaySingCardInfoShowing() {
        Map<String, String> m = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001", "modid", "div20200921133548477");
        m.put("eleid", "");
        return m;
    }

    final Map<String, String> isFrontCashier() {
        Map<String, String> m = CommonUtils2.twoEntryMap("pageid", "JR020101003100090004", "pageName", "银行卡异常弹窗");
        m.put("modid", "div20200924141414114");
        m.put("eleid", "");
        return m;
    }

    private void refreshButtonState() {
        // The free-password label appears only when no protocol needing consent is visible. On
        // first display this runs from onCreateView, before bindPayInfo sets those views; onResume
        // runs it again once they are bound.
        if (jointProtocolLayout.getVisibility() == View.GONE
                && entrustProtocolText.getVisibility() == View.GONE
                && bankDelegateProtocolText.getVisibility() == View.GONE) {
            if (!TextUtils.isEmpty(payChannel.getFreePwdDoc())) {
                payButton.setButtonText("免密支付");
                freePwdText.setVisibility(View.VISIBLE);
                freePwdText.setText(payChannel.getFreePwdDoc());
            } else {
                freePwdText.setVisibility(View.GONE);
                payButton.setMode(2);
            }
        } else {
            freePwdText.setVisibility(View.GONE);
        }
        // Undoes disableButtons, so both methods must list the same controls. Setting idle to true
        // clears isBusy.
        titleBar.setActionsClickable(true);
        payButton.setClickable(true);
        changeChannelLayout.setClickable(true);
        salesLayout.setClickable(true);
        rxfProtocolText.setClickable(true);
        personalLoanProtocolText.setClickable(true);
        rxfUseProtocolTipsMore.setClickable(true);
        loanProtocolText.setClickable(true);
        entrustProtocolText.setClickable(true);
        bankDelegateProtocolText.setClickable(true);
        idle = true;
    }

    /**
     * Needs a network connection. The loading dialog opened here is dismissed by SecSignObserver
     * when the response arrives.
     */
    private void startSecondQuickSign() {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        LoadingDialog2.getInstance().showProgressInSheet(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading), false);
        Bundle bundle = new Bundle();
        bundle.putString("signScene", "SecondQuickSignPay");
        bundle.putString("payOrderId", payOrderId);
        // Called only from the fingerprint success path after needSign() is true, which ensures
        // getQpayStamp() is non-null.
        bundle.putString("signTypeFlag", payChannel.getQpayStamp().getSignTypeFlag());
        bundle.putString("orderType", orderType);
        bundle.putString("installment", installments);
        if (merchantOrderIds4 != null && merchantOrderIds4.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds4);
        }
        if (!TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("ifaaMessage", ifaaMessage);
        }
        if (promotion3 != null) {
            bundle.putParcelableArrayList("salesModeStamp", FunctionUtils2.filterSalesModes(promotion3.getEppSalesInfoV2(), installments));
        }
        if (promotion3 != null && promotion3.getEppCouponsInfo() != null && promotion3.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion3.getEppCouponsInfo().getCouponsInfo());
        }
        if (promotion3 != null && promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion3.getEppCombPayInfo());
        }
        PayModeBean ph = new PayModeBean();
        ph.setPayTypeCode(payChannel.getPayTypeCode());
        ph.setRcsCode(payChannel.getRcsCode());
        ph.setPayChannelCode(payChannel.getPayChannelCode());
        ph.setProviderCode(payChannel.getProviderCode());
        if (payChannel.getQpayStamp() != null) {
            ph.setQuickAuthId(payChannel.getQpayStamp().getQuikAuthId());
            ph.setBankName(payChannel.getQpayStamp().getBankName());
            ph.setQuickAuthType(payChannel.getQpayStamp().getQuickAuthType());
        }
        ph.setQuickPayScene("QuickSignPay");
        ph.setPayMoney(payMoney2 + "");
        bundle.putParcelable("payModeBean", ph);
        new CashierNetRequest<SecSignSmsResponseInfo>().requestByAction(bundle, 1037, payCallback, SecSignSmsResponseInfo.class);
    }

    private void bindPayInfo() {

        //设置原价格带删除线
        originalMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (cashierBean.getSingleClickPayInfo() != null && !TextUtils.isEmpty(cashierBean.getSingleClickPayInfo().getSingleClickPayTips())
                && !PayKernelApplication.hideSingleClickPayTips()) {
            fastPayErrorText.setVisibility(View.VISIBLE);
            fastPayErrorText.setText(cashierBean.getSingleClickPayInfo().getSingleClickPayTips());
        }

        if (payChannel.getLoanPayMentInfo() != null) {
            rxfUseProtocolLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(payChannel.getLoanPayMentInfo().getExplainAbateMsg())) {
                rxfUseProtocolTips.setVisibility(View.VISIBLE);
                rxfUseProtocolTips.setText(payChannel.getLoanPayMentInfo().getExplainAbateMsg());
            } else {
                rxfUseProtocolTips.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(payChannel.getLoanPayMentInfo().getExplainUrl())) {
                rxfUseProtocolTipsMore.setVisibility(View.VISIBLE);
            } else {
                rxfUseProtocolTipsMore.setVisibility(View.GONE);
            }
        } else {
            rxfUseProtocolLayout.setVisibility(View.GONE);
        }

        if (payChannel != null) {
            String protoTemplet = VoiceUtils.getPayString(R.string.paysdk_first_protal);
            String protocolName = "";
            String protocolTitle = "";
            if (payChannel != null && payChannel.getProtocolInfo() != null) {
                protocolName = payChannel.getProtocolInfo().getProtocolProCopy();
                protocolTitle = payChannel.getProtocolInfo().getProtocolTitle();
            }
            if (payChannel != null && payChannel.getProtocolInfo() != null
                    && !TextUtils.isEmpty(protocolTitle)) {
                protocolTitle = String.format(protoTemplet, protocolTitle);
                jointProtocolTipText.setText(protocolName);
                jointProtocolText.setText(protocolTitle);
                jointProtocolLayout.setVisibility(View.VISIBLE);
                DeviceStatisticsUtil.reportExposure(buildProtocolTrackParams());
            } else {
                jointProtocolLayout.setVisibility(View.GONE);
            }
            // Protocol precedence: the joint protocol, then the BOF credit protocol, then the
            // overseas protocol, then the personal loan protocol. Only the first one that matches
            // is shown, and each sets button state 3.
            if (jointProtocolLayout.getVisibility() == View.VISIBLE) {
                payButton.setMode(3);
            } else if ("BOF_CREDITPAYMENT".equals(payChannel.getPayTypeCode())
                    && !TextUtils.isEmpty(payChannel.getProtocolUrl())) {
                payButton.setMode(3);
                loanProtocolText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getOverseasProtocol())) {
                payButton.setMode(3);
                overseasProtocolText.setVisibility(View.VISIBLE);
            } else if (payChannel.isShowFlag()) {
                payButton.setMode(3);
                personalLoanProtocolText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payChannel.getPersonalLoanProtocol())) {
                    personalLoanProtocolText.setText(payChannel.getPersonalLoanProtocol());
                }
            }
            // Checked after the protocol chain, so a channel that needs signing always ends in
            // button state 4.
            if (needSign()) {
                payButton.setMode(4);
            }
            if (payChannel != null && payChannel.getQpayStamp() != null) {
                protoTemplet = VoiceUtils.getPayString(R.string.paysdk_first_protal);
                boolean hasQpayCombProto = false;
                // The bank delegate protocol shows only when deal info exists and the sign type is
                // not "1". The shared tips line shows when this protocol or the entrust protocol
                // is visible.
                if (payChannel.getQpayStamp().getDealInfo() != null && !"1".equals(payChannel.getQpayStamp().getSignTypeFlag())) {
                    hasQpayCombProto = true;
                    if (!TextUtils.isEmpty(payChannel.getQpayStamp().getDealInfo().getDealName())) {
                        protocolName = String.format(protoTemplet, payChannel.getQpayStamp().getDealInfo().getDealName());
                        bankDelegateProtocolText.setText(protocolName);
                    }
                    bankDelegateProtocolText.setVisibility(View.VISIBLE);
                } else {
                    bankDelegateProtocolText.setVisibility(View.GONE);
                }

                if (payChannel.getQpayStamp().getEntrustProtocolInfo() != null) {
                    hasQpayCombProto = true;
                    if (!TextUtils.isEmpty(payChannel.getQpayStamp().getEntrustProtocolInfo().getDealName())) {
                        protocolName = String.format(protoTemplet, payChannel.getQpayStamp().getEntrustProtocolInfo().getDealName());
                        entrustProtocolText.setText(protocolName);
                    }
                    entrustProtocolText.setVisibility(View.VISIBLE);
                } else {
                    entrustProtocolText.setVisibility(View.GONE);
                }
                if (hasQpayCombProto) {
                    entrustProtocolTipsText.setVisibility(View.VISIBLE);
                } else {
                    entrustProtocolTipsText.setVisibility(View.GONE);
                }
            }
        }

        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int action) {
                // 0：关闭收银台，1：打开帮助页
                switch (action) {
                    case 0:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        break;
                    case 1:
                        VoiceUtils.openWapPage(getActivity(), cashierBean.getHelpLink());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Visible, non-empty protocol texts are joined with "|", and the data's joint protocol title
     * is always added last if non-null, even when hidden. Example: ["A", "B", "C"] gives "A|B|C";
     * with no titles the result is "".
     */
    private String buildProtocolTitles() {
        StringBuilder sb = new StringBuilder();
        Vector<String> titles = new Vector<>();
        if (personalLoanProtocolText.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(personalLoanProtocolText.getText())) {
            titles.add(personalLoanProtocolText.getText().toString());
        }
        if (loanProtocolText.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(loanProtocolText.getText())) {
            titles.add(loanProtocolText.getText().toString());
        }
        if (overseasProtocolText.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(overseasProtocolText.getText())) {
            titles.add(overseasProtocolText.getText().toString());
        }
        if (bankDelegateProtocolText.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(bankDelegateProtocolText.getText())) {
            titles.add(bankDelegateProtocolText.getText().toString());
        }
        if (entrustProtocolText.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(entrustProtocolText.getText())) {
            titles.add(entrustProtocolText.getText().toString());
        }
        if (payChannel != null && payChannel.getProtocolInfo() != null
                && payChannel.getProtocolInfo().getProtocolTitle() != null) {
            titles.add(payChannel.getProtocolInfo().getProtocolTitle());
        }
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                sb.append(titles.get(i));
                sb.append("|");
            } else {
                sb.append(titles.get(i));
            }
        }
        return sb.toString();

    }

    private Map<String, String> buildPageParams() {
        Map<String, String> map = CommonUtils2.singleEntryMap("pageid", "JR010101003100010001");
        map.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_pay_main));
        map.put("cashier", "01");
        map.put("orderType", orderType);
        return map;
    }

    private Map<String, String> buildProtocolTrackParams() {
        Map<String, String> map = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001", "modid", "div20191118200332413");
        map.put("eleid", "pit20191118200400359");
        addTrackParams(map);
        return map;
    }

    private Map<String, String> buildAlterTrackParams() {
        Map<String, String> map = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001", "modid", "div20191219171136362");
        map.put("eleid", "pit20191219171235968");
        return map;
    }

    private boolean needSign() {
        // True only for a non-empty sign type other than "1". Example: null, "" or "1" give false,
        // while "3" gives true.
        if (payChannel.getQpayStamp() != null && !TextUtils.isEmpty(payChannel.getQpayStamp().getSignTypeFlag())
                && !"1".equals(payChannel.getQpayStamp().getSignTypeFlag())) {
            return true;
        }
        return false;
    }

    /**
     * Requests an SMS code for a password-free payment (action 1002), and SmsObserver opens the
     * SMS check page. getFinalPayAmount must be a decimal integer string, or parseLong throws.
     */
    void sendSmsCode() {
        Bundle bundle = new Bundle();
        bundle.putString("smsType", "SVS");
        bundle.putBoolean("noPwdSendSms", true);
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("orderType", orderType);
        bundle.putString("installment", installments);
        bundle.putString("providerCode", payChannel.getProviderCode());
        bundle.putString("payTypeCode", payChannel.getPayTypeCode());
        bundle.putString("payChannelCode", payChannel.getPayChannelCode());
        bundle.putString("rcsCode", payChannel.getRcsCode());
        if (payChannel.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", payChannel.getQpayStamp().getBankName());
            bundle.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
        }
        if (promotion3 != null) {
            bundle.putParcelableArrayList("salesModeStamp", FunctionUtils2.filterSalesModes(promotion3.getEppSalesInfoV2(), installments));
        }
        if (promotion3 != null && promotion3.getEppCouponsInfo() != null && promotion3.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion3.getEppCouponsInfo().getCouponsInfo());
        }
        if (promotion3 != null && promotion3.getInterestDiscount() != null) {
            bundle.putParcelable("paydisCount", promotion3.getInterestDiscount());
        }
        if (promotion3 != null && promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion3.getEppCombPayInfo());
        }
        bundle.putLong("payMoney", Long.parseLong(payChannel.getFinalPayAmount()));
        bundle.putBoolean("noPwdSendSms", true);
        bundle.putStringArray("merchantOrderIds", merchantOrderIds4);
        new CashierNetRequest<SmsResponseInfo>().requestByAction(bundle, 1002, new
                SmsObserver(), SmsResponseInfo.class);
    }

    /**
     * 初始化价格信息和优惠信息
     */
    private void bindAmountAndInstallment() {
        instalmentLayout.setVisibility(View.GONE);
        if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())) {
            // Unless an installment was applied (rxfTag "1"), the loan-pay amount is reset to the
            // channel's final amount on every bind.
            if (!"1".equals(payChannel.getRxfTag())) {
                payChannel.setRxfPayMoney(payChannel.getFinalPayAmount());
            }
            // Installments other than "1" show the plan and its details. A channel that cannot
            // install replaces this page with the channel chooser, and the rest fall back to a
            // name-only label.
            if (payChannel.isCanInstallment()) {
                installments = payChannel.getInstallments();
                if (!TextUtils.isEmpty(installments) && !"1".equals(payChannel.getInstallments())) {
                    new FunctionUtils2().highlightFromParen(changeChannelNameText,
                            String.format(rxfChannelTip, payChannel.getInstallments()));
                    if ("EPP_CREDITPAYMENT".equals(payChannel.getPayTypeCode())) {
                        //信用卡的处理
                        refreshInstallment(payChannel.getInstallmentInfo(), true);
                    } else {
                        refreshInstallment(payChannel.getInstallmentInfo(), false);
                    }
                } else if (!payChannel.isSupportInstallments()) {
                    Bundle bundle = new Bundle();
                    selectedIndex = PayRequestCodes.defaultCheckedModel;
                    bundle.putInt("checkedModel", selectedIndex);
                    bundle.putParcelable("cashierBean", cashierBean);
                    bundle.putString("mInstallments", installments);
                    PayChannelFragment multiInstallmentsFragment = new PayChannelFragment();
                    multiInstallmentsFragment.setArguments(bundle);
                    sheetActivity.replaceFragment(multiInstallmentsFragment, BaseSheetFragment.class.getSimpleName(), false);

                } else if (!TextUtils.isEmpty(payChannel.getInstallmentsName())) {
                    new FunctionUtils2().highlightFromParen(changeChannelNameText,
                            String.format(rxfChannelNoTip, payChannel.getInstallmentsName()));
                } else {
                    new FunctionUtils2().highlightFromParen(changeChannelNameText, String.format(rxfChannelNoTip,
                            VoiceUtils.getPayString(R.string.paysdk2_installment_payment)));
                }
            } else {
                if (!TextUtils.isEmpty(payChannel.getInstallmentsName())) {
                    new FunctionUtils2().highlightFromParen(changeChannelNameText,
                            String.format(rxfChannelNoTip, payChannel.getInstallmentsName()));
                } else {
                    new FunctionUtils2().highlightFromParen(changeChannelNameText, String.format(rxfChannelNoTip,
                            VoiceUtils.getPayString(R.string.paysdk2_installment_payment)));
                }
            }
        }

        if (payChannel.isSupportQuickPayInstallment()) {
            if (!"1".equals(payChannel.getRxfTag())) {
                payChannel.setRxfPayMoney(payChannel.getFinalPayAmount());
            }
            installments = payChannel.getInstallments();
        }
        // Loan-pay and card-installment channels show the installment amount; other channels show
        // the final amount. An empty amount leaves payMoney2 unchanged, which is 0 on a fresh
        // page.
        if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode()) || payChannel.isSupportQuickPayInstallment()) {
            if (!FunctionUtils2.isBlankString(payChannel.getRxfPayMoney())) {
                payMoney2 = Long.parseLong(payChannel.getRxfPayMoney());
                moneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(payMoney2 + "")));
            }
        } else {
            if (!FunctionUtils2.isBlankString(payChannel.getFinalPayAmount())) {
                payMoney2 = Long.parseLong(payChannel.getFinalPayAmount());
                moneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(payMoney2 + "")));
            }
        }

        if (promotion3 != null) {
            if (promotion3.getEppSalesInfoV2() != null) {
                SalesModeBean infoSel = FunctionUtils2.findFirstInstalmentMode(promotion3.getEppSalesInfoV2());
                if (infoSel != null) {
                    // The struck-through original price is shown when the selected sales mode
                    // covers the current installment, when an interest-free mode exists, or when
                    // no mode is selected at all.
                    if (infoSel.getInstalmentPeriods().contains(installments)) {
                        originalMoneyText.setVisibility(View.VISIBLE);
                        originalMoneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(cashierBean.getOrderInfo().getTotalFee())));
                    } else if (FunctionUtils2.findNonChannelSale(promotion3.getEppSalesInfoV2()) != null) {
                        originalMoneyText.setVisibility(View.VISIBLE);
                        originalMoneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(cashierBean.getOrderInfo().getTotalFee())));
                    }
                } else {
                    originalMoneyText.setVisibility(View.VISIBLE);
                    originalMoneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(cashierBean.getOrderInfo().getTotalFee())));
                }
            }
            if (promotion3.getEppCouponsInfo() != null) {
                originalMoneyText.setVisibility(View.VISIBLE);
                originalMoneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(cashierBean.getOrderInfo().getTotalFee())));

            }
            if (promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
                originalMoneyText.setVisibility(View.VISIBLE);
                originalMoneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan(cashierBean.getOrderInfo().getTotalFee())));
            }
        }

        // A zero final amount hides the channel switcher and its separators and forces the shown
        // amount to 0.
        if (!FunctionUtils2.isBlankString(payChannel.getFinalPayAmount())) {
            if (Long.parseLong(payChannel.getFinalPayAmount()) == 0) {
                changeChannelLayout.setVisibility(View.GONE);
                salesLine.setVisibility(View.GONE);
                accountLine.setVisibility(View.GONE);
                moneyText.setText(String.format(originalMoneyFormat, AmountFormatter.fenToYuan("0")));
            }
        }
        // Both are hidden first and shown again below only if at least one sales row was built.
        salesLayout.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        if (promotion3 != null || cashierBean.getOrderRandomSales() != null) {
            SalesRowBuilder rowBuilder = new SalesRowBuilder(salesContainer);
            rowBuilder.clear();
            List<View> objs = new ArrayList<>();
            // salesValues runs parallel to objs. Every row added to objs must add exactly one
            // value here, or the summing below pairs values with the wrong rows.
            List<Float> salesValues = new ArrayList<>();

            float totalValue = 0f;
            if (promotion3 != null && promotion3.getCouponInfos() != null && promotion3.getCouponInfos().size() > 0) {
                CoupondsSalse coupondsSalse = promotion3.getCouponInfos().get(0);
                objs.add(rowBuilder.addRow(8, coupondsSalse.getCouponName(),
                        coupondsSalse.getCouponTypeName()));
                salesValues.add(0f);
            }
            if (promotion3 != null && promotion3.getInterestDiscount() != null) {
                objs.add(rowBuilder.addRow(7, promotion3.getInterestDiscount().getActivityName(),
                        promotion3.getInterestDiscount().getActivityLable()));
                salesValues.add(0f);
            }
            if (promotion3 != null && promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
                // Only the first EPP_TONGBAN entry becomes a row; the loop breaks after it.
                for (EppCombPayInfo info : promotion3.getEppCombPayInfo()) {
                    if ("EPP_TONGBAN".equals(info.getPayTypeCode())) {
                        objs.add(rowBuilder.addRow(6, info.getAvailableAmount(), ""));
                        // The amount must parse as a float; a non-numeric amount throws
                        // NumberFormatException here.
                        salesValues.add(Float.parseFloat(info.getAvailableAmount()));
                        break;
                    }

                }
            }
            if (promotion3 != null && promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
                for (EppCombPayInfo info : promotion3.getEppCombPayInfo()) {
                    // Only the first EPP_REWARD entry becomes a row, as with EPP_TONGBAN above.
                    if ("EPP_REWARD".equals(info.getPayTypeCode())) {
                        objs.add(rowBuilder.addRow(4, info.getAvailableAmount(), ""));
                        salesValues.add(Float.parseFloat(info.getAvailableAmount()));
                        break;
                    }

                }
            }
            if (promotion3 != null && promotion3.getEppCouponsInfo() != null && promotion3.getEppCouponsInfo().getTotalAmount() != null
                    && promotion3.getEppCouponsInfo().getCouponsInfo() != null) {
                for (VirtualTicketBean v : promotion3.getEppCouponsInfo().getCouponsInfo()) {
                    objs.add(rowBuilder.addRow(1, v.getShowAmount(), v.getCouponLable()));
                    salesValues.add(Float.parseFloat(v.getShowAmount()));
                }
            }
            if (promotion3 != null) {
                SalesModeBean infoSel = FunctionUtils2.findFirstInstalmentMode(promotion3.getEppSalesInfoV2());
                if (infoSel != null) {
                    if (infoSel.getInstalmentPeriods().contains(installments)) {
                        objs.add(rowBuilder.addRow(2, promotion3.getEppSalesInfoV2().getTotalAmount(), ""));
                        salesValues.add(Float.parseFloat(promotion3.getEppSalesInfoV2().getTotalAmount()));
                    } else if (FunctionUtils2.findNonChannelSale(promotion3.getEppSalesInfoV2()) != null) { //包含免息分期
                        objs.add(rowBuilder.addRow(2, promotion3.getEppSalesInfoV2().getTotalAmount(), ""));
                        salesValues.add(Float.parseFloat(promotion3.getEppSalesInfoV2().getTotalAmount()));
                    }
                } else if (promotion3.getEppSalesInfoV2() != null) {
                    objs.add(rowBuilder.addRow(2, promotion3.getEppSalesInfoV2().getTotalAmount(), ""));
                    salesValues.add(Float.parseFloat(promotion3.getEppSalesInfoV2().getTotalAmount()));
                }
            }

            boolean orderRand = false;
            if (cashierBean.getOrderRandomSales() != null && cashierBean.getOrderRandomSales().isIsOrderRandomSales()
                    && promotion3 != null && promotion3.isHasOrderRandomSales()) {
                objs.add(rowBuilder.addRow(3, "",
                        cashierBean.getOrderRandomSales().getActivityName()));
                salesValues.add(0f);
                orderRand = true;

            }
            //没有返回订单级营销只返回商户级的情形
            if (promotion3 != null && promotion3.getChannelRandomSales() != null
                    && promotion3.getChannelRandomSales().isIsChannelRandomSales()
                    && !orderRand) {
                objs.add(rowBuilder.addRow(3, "",
                        promotion3.getChannelRandomSales().getActivityName()));
                salesValues.add(0f);
            }

            // With more than three rows, only the first two are shown as they are. Every later row
            // is folded into one type-5 summary row whose value is the sum of their salesValues.
            // Example: five rows valued [0, 0, 5, 3, 2] show rows 0 and 1 plus a summary of
            // "10.0".
            if (objs.size() > 3) {
                for (int i = 0; i < objs.size(); i++) {
                    if (i >= 2) {
                        totalValue += salesValues.get(i);
                    } else {
                        salesContainer.addView(objs.get(i));
                    }
                }
                View v = rowBuilder.addRow(5, "" + totalValue, "");
                salesContainer.addView(v);
            } else {
                for (int i = 0; i < objs.size(); i++) {
                    salesContainer.addView(objs.get(i));
                }
            }
            if (objs.size() > 0) {
                salesLayout.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        }

        if (payChannel.getQpayStamp() != null) {
            StringBuilder sb = new StringBuilder();
            // The card tail is whatever follows the last '*'. Example: "****1234" gives "1234".
            // With no '*' the whole string is used. endNum must not be null.
            String endNum = payChannel.getQpayStamp().getEndNum();
            sb.append(payChannel.getQpayStamp().getBankName() + payChannel.getQpayStamp().getTypecn());
            sb.append(String.format(tailFormat, endNum.substring(endNum.lastIndexOf("*") + 1)));
            if (payChannel.isSupportQuickPayInstallment() && payChannel.getInstallments() != null
                    && !"1".equals(payChannel.getInstallments())) {
                sb.append(" ").append(String.format(getResources().getString(R.string.paysdk2_credit_card_installment),
                        payChannel.getInstallments()));
                refreshInstallment(payChannel.getInstallmentInfo(), false);
                // The split uses the first space in the string. That is the space appended above
                // only when the bank name and card type contain no spaces.
                new FunctionUtils2().highlightFrom(changeChannelNameText, sb.toString(), sb.toString().indexOf(" "));
            } else {
                changeChannelNameText.setText(String.format(payTipText, sb.toString()));
            }
        } else {
            if (!FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())) {
                changeChannelNameText.setText(String.format(payTipText, payChannel.getName()));
            }
        }

        //Recommend Logic
        PayRecomChannelInfoBean alterPayModeInfo = payChannel.getAlterPayModeInfo();
        ArrayList<PayChannelInfoBean> payChannelInfos = cashierBean.getPayModeStamp();
        PayRecomChannelDocBean alterPayModeDocInfo = cashierBean.getAlterPayModeDocInfo();
        // The recommendation row appears only when the current channel's alter flag is false and
        // the pay mode list contains a recommended channel.
        if (alterPayModeInfo != null) {
            if (!alterPayModeInfo.isAlterPayModeFlag()) {
                PayChannelInfoBean payChannelInfoBean = FunctionUtils2.findAlterPayMode(payChannelInfos);
                if (payChannelInfoBean != null) {
                    DeviceStatisticsUtil.reportExposure(buildAlterTrackParams());
                    rxfInstalmentLayout.setVisibility(View.VISIBLE);
                    rxfInstalmentUsingText.setText(alterPayModeDocInfo.getAlterButtonDoc());
                    rxfInstalmentTipsText.setText(alterPayModeDocInfo.getAlterRecommendDoc());
                    adjustTextSize(rxfInstalmentUsingText, rxfInstalmentTipsText);
                } else {
                    rxfInstalmentLayout.setVisibility(View.GONE);
                }
            } else {
                rxfInstalmentLayout.setVisibility(View.GONE);
            }
        } else {
            rxfInstalmentLayout.setVisibility(View.GONE);
        }
        cashierBean.getPayModeStamp();
        // The red dot can appear only on the first page that was opened with isFirst. Opening the
        // channel chooser clears isFirst.
        if (!isFirst) {
            redDot.setVisibility(View.INVISIBLE);
        } else {
            if (FunctionUtils2.isFlagOne(cashierBean.getRedPointFlag())) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.INVISIBLE);
            }
        }

        // The account row is shown only for external callers. It shows the first account in the
        // list, if there is one.
        if (RenbeNix.getInstance().isFromExternal()) {
            if (cashierBean != null && cashierBean.getEppAccountUserInfoList() != null
                    && cashierBean.getEppAccountUserInfoList().size() > 0) {
                String accountName = cashierBean.getEppAccountUserInfoList().get(0).getUserAccount();
                accountNameText.setText(accountName);
            }
        } else {
            accountLayout.setVisibility(View.GONE);
            accountLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getForeignCurrency())) {
            foreignDescText.setText(cashierBean.getOrderInfo().getForeignCurrency());
        } else {
            foreignDescLayout.setVisibility(View.GONE);
            foreignDescLine.setVisibility(View.GONE);
        }
    }

    /**
     * 小额免密、刷脸免密或已验密时直接支付，否则尝试指纹支付，再退回到密码页
     */
    final void startPay() {
        // A channel that still needs signing skips every direct-pay path and goes to fingerprint
        // or the sign/password page.
        if (!needSign()) {
            long jotLimit = 0L;
            if (!FunctionUtils2.isBlankString(jotAmount)) {
                jotLimit = Long.parseLong(jotAmount);
            }
            // Once the password has been verified, the payment is submitted without asking again.
            if (hasVerifyPwd) {
                payWithAmount(false, jotLimit);
                return;
            }
            // && binds tighter than ||, so this reads faceFreePwd || (jotPayOpen && payMoney2 <=
            // jotLimit). Example: with jotAmount "20000", an amount of 15000 pays directly, while
            // 25000 falls through to fingerprint or password. With an empty jotAmount the limit is
            // 0.
            if (faceFreePwd || jotPayOpen && payMoney2 <= jotLimit) {
                payWithAmount(true, jotLimit);
                return;
            }
        }
        // Fingerprint is used only when the bean allows it, IFAA is supported, the registration
        // status for the token is 2, and a server response is present. Otherwise the password or
        // sign page opens.
        if (cashierBean.isFingerprint()) {
            if (IfaaSdkHelper.isSupported(1)
                    && IfaaSdkHelper.checkUserStatus(1, cashierBean.getFingerPrintToken()) == 2
                    && !TextUtils.isEmpty(cashierBean.getIfaaServerResponse())) {
                DeviceStatisticsUtil.onFragmentResume(this,
                        VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_finger_pay));
                FingerprintPayUtil.getInstance().verifyFingerprint(getActivity(), cashierBean.getIfaaServerResponse(),
                        new FingerprintPayUtil.VerifyResultListener() {
                            @Override
                            public void onInputPassword() {
                                DeviceStatisticsUtil.pauseFragment(NewPayFragment.this,
                                        VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_finger_pay),
                                        "NewPayFragment");
                                DeviceStatisticsUtil.reportPlainClick("clickno",
                                        VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_standard_finger_pwd_code));
                                showSignFragment(false);
                            }

                            @Override
                            public void success(String message) {
                                DeviceStatisticsUtil.pauseFragment(NewPayFragment.this,
                                        VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_finger_pay),
                                        "NewPayFragment");
                                // An empty fingerprint message is treated like a fallback and
                                // opens the password or sign page.
                                if (TextUtils.isEmpty(message)) {
                                    showSignFragment(false);
                                } else {
                                    disableButtons();
                                    // ifaaMessage is stored before either path.
                                    // startSecondQuickSign adds it to its request, and onPayFailed
                                    // passes it on to the error handler.
                                    ifaaMessage = message;
                                    // A channel that needs signing goes through the second
                                    // quick-sign request instead of submitting the payment.
                                    if (needSign()) {
                                        startSecondQuickSign();
                                        return;
                                    }
                                    LoadingDialog2.getInstance().showProgressInSheet(getActivity(),
                                            VoiceUtils.getPayString(R.string.paysdk_paying_str), false);
                                    bindCashierData(cashierBean, selectedIndex, installments, merchantOrderIds4);
                                    if (PayKernelApplication.isEpa()) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                submitPayment();
                                            }
                                        }.start();
                                    } else {
                                        submitPayment();
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(int status) {
                            }
                        });
            } else {
                showSignFragment(false);
            }
        } else {
            showSignFragment(false);
        }
    }

    private void disableButtons() {
        idle = false;
        payButton.setClickable(false);
        titleBar.setActionsClickable(false);
        changeChannelLayout.setClickable(false);
        salesLayout.setClickable(false);
        rxfProtocolText.setClickable(false);
        personalLoanProtocolText.setClickable(false);
        rxfUseProtocolTipsMore.setClickable(false);
        loanProtocolText.setClickable(false);
        entrustProtocolText.setClickable(false);
        bankDelegateProtocolText.setClickable(false);
    }

    Map<String, String> setPwdCancelClickParams() {
        Map<String, String> map = isQPaySingCardInfoShowing();
        map.put("eleid", "pit20200921133700979");
        return map;
    }

    Map<String, String> bankErrorPrimaryClickParams() {
        Map<String, String> map = isFrontCashier();
        map.put("eleid", "pit20200924141457104");
        return map;
    }

    Map<String, String> bankErrorSecondaryClickParams() {
        Map<String, String> map = isFrontCashier();
        map.put("eleid", "pit20200924141542132");
        return map;
    }

    Map<String, String> setPwdOtherClickParams() {
        Map<String, String> map = isQPaySingCardInfoShowing();
        map.put("eleid", "pit20200921133709453");
        return map;
    }

    Map<String, String> setPwdClickParams() {
        Map<String, String> map = isQPaySingCardInfoShowing();
        map.put("eleid", "pit20200921133644564");
        return map;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindPayInfo must run before bindAmountAndInstallment, and both must run before
        // payWithAmount, which relies on payMoney2 and the protocol views being set.
        bindPayInfo();
        bindAmountAndInstallment();
        boolean isFromRxfOpen = false;
        // A non-empty loanPayWhiteToken means the loan-pay apply flow started from
        // UnfreezeObserver has come back to this page.
        if (!TextUtils.isEmpty(RenbeNix.getInstance().loanPayWhiteToken)) {
            if (payChannel != null && payChannel.getLoanPayMentInfo() != null
                    && !TextUtils.isEmpty(payChannel.getLoanPayMentInfo().getLoanPayWhiteToken())) {
                RenbeNix.getInstance().loanPayWhiteToken = payChannel.getLoanPayMentInfo().getLoanPayWhiteToken();
            }
            LogUtils2.logInfo("NewPayFragment", "-----checkIsFromRxfOpen---ok--EPP_CREDITPAYMENT--EPP_LOANPAYMENT--default:" + payChannel.getPayTypeCode());
            // Only loan-pay (rxf) channel types continue with the token. Any other channel clears
            // the token and the installment so the next creation does not retry, then offers
            // another card or method.
            if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())) {
                isFromRxfOpen = true;
            } else {
                RenbeNix.getInstance().loanPayWhiteToken = "";
                RenbeNix.getInstance().selectInstallment = "";
                showPayAgainDialog("暂无法使用，请更换其他支付方式");
            }
        }
        long amountCheck = 0;
        if (isFromRxfOpen) {
            if (!FunctionUtils2.isBlankString(jotAmount)) {
                amountCheck = Long.parseLong(jotAmount);
            }
            // directPay is false here, so amountCheck is never compared to the amount; it only
            // fills the argument.
            payWithAmount(false, amountCheck);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sheet_pay_salse_linear) {//营销组件
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
            bundle.putInt("checkedModel", selectedIndex);
            bundle.putString("mInstallments", installments);
            SalesFragment salesFragment = new SalesFragment();
            salesFragment.setArguments(bundle);
            sheetActivity.addFragment(salesFragment, SalesFragment.class.getSimpleName(), true);
        } else if (id == R.id.sheet_pay_main_btn) {//确认支付
            Map<String, String> map = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001", "modid", "div20191118154854299");
            map.put("eleid", "pit20191118154909408");
            addTrackParams(map);
            DeviceStatisticsUtil.reportClickMap(map);
            // The unfreeze request goes out only after the overseas real-name check passes.
            // UnfreezeObserver then decides between a dialog, the loan-pay apply flow, or
            // startPay.
            if (checkOverSeaRealAuth()) {
                LoadingDialog2.getInstance().showProgress(getActivity(), "");
                requestUnfreezeInfo(new UnfreezeObserver());
            }
        } else if (id == R.id.sheet_pay_main_changeChannel_ll) {//切换支付方式
            Map<String, String> map = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001", "modid", "div20191118154507370");
            map.put("eleid", "pit20191118215501938");
            addTrackParams(map);
            DeviceStatisticsUtil.reportClickMap(map);
            dismissDialogs();
        } else if (id == R.id.sheet_pay_main_protoltv_rxd) {//个人借款协议
            Bundle bundle = new Bundle();
            //传AccountNo
            bundle.putString("userNo", cashierBean.getEppAccountUserInfoList().get(0).getAccountNo());
            LoanProtocolLauncher.getInstance().openLoanProtocol(sheetActivity, bundle);
        } else if (id == R.id.sheet_pay_main_protoltv_lqd) {//额度协议 线下额度
            requestCashierInfo(payChannel.getProtocolUrl(), VoiceUtils.getPayString(R.string.bofcredit_protocol));
        } else if (id == R.id.rxf_use_protocal_lay_tips_more) {//任性付使用协议说明
            requestCashierInfo(payChannel.getLoanPayMentInfo().getExplainUrl(), "任性付介绍");
        } else if (id == R.id.sheet_pay_main_protoltv_hwg) {//海外协议
            if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getOverseasProtocol())) {
                requestCashierInfo(cashierBean.getOrderInfo().getOverseasProtocol(), VoiceUtils.getPayString(R.string.overseasprotocol));
            }
        } else if (id == R.id.sheet_pay_bank_delegate_protoltv) {//委托代扣协议
            requestCashierInfo(payChannel.getQpayStamp().getDealInfo().getDealURL(),
                    payChannel.getQpayStamp().getDealInfo().getDealName());
        } else if (id == R.id.sheet_pay_delegate_protoltv) {//授权协议
            requestCashierInfo(payChannel.getQpayStamp().getEntrustProtocolInfo().getDealURL(),
                    payChannel.getQpayStamp().getEntrustProtocolInfo().getDealName());
        } else if (id == R.id.sheet_pay_joint_protoltv) {//银行协议
            requestCashierInfo(payChannel.getProtocolInfo().getProtocolLink(), payChannel.getProtocolInfo().getProtocolTitle());
        } else if (id == R.id.sheet_pay_rxf_installment_using) {//换分期/换卡
            // With an installment suggested, the plan is loaded first. The listener depends on
            // whether the recommended channel is a credit card; without one the page switches
            // channel directly.
            PayChannelInfoBean payChannelInfoBean = FunctionUtils2.findAlterPayMode(cashierBean.getPayModeStamp());
            if (payChannelInfoBean != null) {
                DeviceStatisticsUtil.reportClickMap(buildAlterTrackParams());
                PayRecomChannelInfoBean infoBean = payChannelInfoBean.getAlterPayModeInfo();
                String alterInstallment = infoBean.getInstallment();
                if (!TextUtils.isEmpty(alterInstallment)) {
                    int channelIndex = cashierBean.getPayModeStamp().indexOf(payChannelInfoBean);
                    LogUtils2.logInfo("NewPayFragment", "recomIndex:" + channelIndex + "installments:" + alterInstallment);
                    InstallmentLoader installmentLoader = new InstallmentLoader();
                    installmentLoader.setup(sheetActivity, this, cashierBean, channelIndex, alterInstallment, false);
                    if ("EPP_CREDITPAYMENT".equals(payChannelInfoBean.getPayTypeCode())) {
                        installmentLoader.loadInstallmentsForSelection(true, new InstallmentPickListener(this, payChannelInfoBean));
                    } else {
                        installmentLoader.loadInstallmentsForSelection(false, new InstallmentPickListener(this, payChannelInfoBean));
                    }
                } else {
                    int channelIndex = cashierBean.getPayModeStamp().indexOf(payChannelInfoBean);
                    switchChannel(channelIndex);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payTipText = VoiceUtils.getPayString(R.string.paysdk2_str_pay_tip_new);
        tailFormat = VoiceUtils.getPayString(R.string.paysdk2_str_format_tail_new);
        VoiceUtils.getPayString(R.string.paysdk_money_rmb);
        originalMoneyFormat = VoiceUtils.getPayString(R.string.paysdk_pay_orignal_money);
        payRequest = new CashierNetRequest<>();
        paymentCallback = new PaymentCallback();
        payCallback = new SecSignObserver();

        if (getArguments() != null) {
            selectedIndex = getArguments().getInt("checkedModel");
            hasVerifyPwd = getArguments().getBoolean("hasVerifyPwd", false);
            cashierBean = getArguments().getParcelable("cashierBean");
            if (getArguments().containsKey("isFirst")) {
                isFirst = getArguments().getBoolean("isFirst");
            }
            if (cashierBean != null) {
                payOrderId = cashierBean.getOrderInfo().getPayOrderId();
                orderType = cashierBean.getOrderInfo().getOrderType();
                merchantOrderIds4 = cashierBean.getOrderInfo().getMerchantOrderIds();
                payChannel = cashierBean.getPayModeStamp().get(selectedIndex);
                if (payChannel != null) {
                    if (payChannel.getPromotion() != null) {
                        promotion3 = payChannel.getPromotion();
                    }
                    // A loan-pay (rxf) channel's own promotion takes priority over the general
                    // promotion whenever it is present.
                    if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())
                            && payChannel.getRxfPromotion() != null) { //任性付营销优惠
                        promotion3 = payChannel.getRxfPromotion();
                    }
                }
                if (cashierBean.getSecurity() != null) {
                    phonePwdOpen = cashierBean.getSecurity().isIsOpenPhonePwd();
                    jotPayOpen = cashierBean.getSecurity().isIsOpenJotPay();
                    jotAmount = cashierBean.getSecurity().getJotAmount();
                    faceFreePwd = cashierBean.getSecurity().isIsFaceFreePwd();
                }
            }
        }
        // payChannel is used here without a null check. The arguments must carry a cashierBean
        // whose pay mode list has an entry at checkedModel.
        rxfChannelTip = payChannel.getName() + VoiceUtils.getPayString(R.string.paysdk2_rxf_channel);
        rxfChannelNoTip = payChannel.getName() + VoiceUtils.getPayString(R.string.paysdk2_rxf_channel_no);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_main_fragment, null);

        interceptViewClickListener(rootView);

        fastPayErrorText = (TextView) findView(rootView, R.id.sheet_pay_main_fastpayerror_lab);
        freePwdText = (TextView) findView(rootView, R.id.sheet_pay_main_freepwd);
        accountLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_main_account_layout);
        accountNameText = (TextView) findView(rootView, R.id.sheet_pay_main_account_name_tv);
        accountLine = findView(rootView, R.id.sheet_pay_main_account_line);
        foreignDescLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_foreign_desc_linear);
        foreignDescText = (TextView) findView(rootView, R.id.sheet_pay_foreign_container);
        foreignDescLine = findView(rootView, R.id.sheet_pay_foreign_desc_line);
        salesLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_salse_linear);
        salesContainer = (LinearLayout) findView(rootView, R.id.sheet_pay_salse_container);
        payButton = (SheetPayLoadingButton) findView(rootView, R.id.sheet_pay_main_btn);
        changeChannelLayout = (RelativeLayout) findView(rootView, R.id.sheet_pay_main_changeChannel_ll);
        moneyText = (TextView) findView(rootView, R.id.sheet_pay_main_money_tv);
        originalMoneyText = (TextView) findView(rootView, R.id.sheet_pay_main_orignal_money_tv);
        changeChannelNameText = (TextView) findView(rootView, R.id.sheet_pay_main_changeChannel_name_tv);
        redDot = (ImageView) findView(rootView, R.id.paysdk2_channel_red_dot);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_main_titlebar);

        rxfProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_rxf);
        String rxfText = rxfProtocolText.getText().toString() + " ";
        SpannableString spannedString = new SpannableString(rxfText);
        ProtocolSpan clickableSpan = new ProtocolSpan(this, rxfText);
        // The clickable span covers the text from '《' through '》' inclusive. Example: in "agree
        // 《X》 " it covers "《X》". The text must contain both brackets, or setSpan gets an invalid
        // range.
        spannedString.setSpan(clickableSpan, rxfText.indexOf("《"), rxfText.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rxfProtocolText.setText(spannedString);
        rxfProtocolText.setMovementMethod(LinkMovementMethod.getInstance());

        rxfUseProtocolLayout = (LinearLayout) findView(rootView, R.id.rxf_use_protocal_lay);
        rxfUseProtocolTips = (TextView) findView(rootView, R.id.rxf_use_protocal_lay_tips);
        rxfUseProtocolTipsMore = (TextView) findView(rootView, R.id.rxf_use_protocal_lay_tips_more);
        personalLoanProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_rxd);
        loanProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_lqd);
        overseasProtocolText = (TextView) findView(rootView, R.id.sheet_pay_main_protoltv_hwg);

        instalmentLayout = (LinearLayout) findView(rootView, R.id.sheet_pay_main_changeChannel_instalment_layout);
        instalmentPayMoneyText = (TextView) findView(rootView, R.id.sheet_pay_main_changeChannel_instalment_paymoney);
        instalmentFeeText = (TextView) findView(rootView, R.id.sheet_pay_main_changeChannel_instalment_sxf);
        instalmentPeriodText = (TextView) findView(rootView, R.id.sheet_pay_main_changeChannel_instalment_mxq);
        TextView instalmentFinishText = (TextView) findView(rootView, R.id.sheet_pay_main_changeChannel_instalment_finish);

        rxfInstalmentLayout = (RelativeLayout) findView(rootView, R.id.sheet_pay_rxf_installment_layout);
        rxfInstalmentUsingText = (TextView) findView(rootView, R.id.sheet_pay_rxf_installment_using);
        rxfInstalmentTipsText = (TextView) findView(rootView, R.id.sheet_pay_rxf_installment_trips);
        bankDelegateProtocolText = (TextView) findView(rootView, R.id.sheet_pay_bank_delegate_protoltv);
        entrustProtocolText = (TextView) findView(rootView, R.id.sheet_pay_delegate_protoltv);
        entrustProtocolTipsText = (TextView) findView(rootView, R.id.sheet_pay_delegate_protoltv_tips);

        jointProtocolLayout = (LinearLayout) findView(rootView, R.id.joint_protocal_lay);
        jointProtocolTipText = (TextView) findView(rootView, R.id.sheet_pay_joint_tiptv);
        jointProtocolText = (TextView) findView(rootView, R.id.sheet_pay_joint_protoltv);

        RelativeLayout sheetPayMainLayout = (RelativeLayout) findView(rootView, R.id.sheet_pay_main_layout);
        bottomLine = findView(rootView, R.id.sheet_pay_bottom_line);
        ImageView sheetPaySaseArrow = (ImageView) findView(rootView, R.id.sheet_pay_salse_arrow);
        salesLine = findView(rootView, R.id.sheet_pay_main_salse_line);

        salesLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);
        personalLoanProtocolText.setOnClickListener(this);
        rxfUseProtocolTipsMore.setOnClickListener(this);
        loanProtocolText.setOnClickListener(this);
        overseasProtocolText.setOnClickListener(this);
        bankDelegateProtocolText.setOnClickListener(this);
        entrustProtocolText.setOnClickListener(this);
        jointProtocolText.setOnClickListener(this);
        rxfInstalmentUsingText.setOnClickListener(this);

        if (!TextUtils.isEmpty(cashierBean.getHelpLink())) {
            titleBar.setRightDrawable(R.drawable.paysdk_helpcenter);
        }

        refreshButtonState();
        if (cashierBean != null) {
            handleUnfreeze(cashierBean.getUnfreezeInfo());
        }
        return rootView;
    }

    @Override
    public void onPause() {
        DeviceStatisticsUtil.pauseSaPage(this, buildPageParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshButtonState();
        DeviceStatisticsUtil.resumeSaPage(this, buildPageParams());
    }

    @Override
    public boolean isBusy() {
        // Busy from disableButtons until refreshButtonState runs again.
        return !idle;
    }

    @Override
    public boolean hasCouponInfos() {
        // Coupon infos count here only for loan-pay (rxf) pay types.
        if (FunctionUtils2.isCreditOrLoanPayment(payChannel.getPayTypeCode())
                && promotion3 != null && promotion3.getCouponInfos() != null && promotion3.getCouponInfos().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 切换分期
     */
    void switchChannel(int channelIndex) {
        // A new instance replaces this page without a back-stack entry. hasVerifyPwd is reset, so
        // the new channel asks for verification again; with no isFirst argument the red dot stays
        // hidden.
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", channelIndex);
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putBoolean("hasVerifyPwd", false);
        NewPayFragment payMainFragment = new NewPayFragment();
        payMainFragment.setArguments(bundle);
        sheetActivity.replaceFragment(payMainFragment, NewPayFragment.class.getSimpleName(), false);
    }

    /**
     * 去个人借款协议等
     */
    void requestCashierInfo(String url, String title) {
        // Every protocol link reports the same protocol click tracking, whatever title it opens.
        DeviceStatisticsUtil.reportClickMap(buildProtocolTrackParams());
        Intent intent = new Intent(getActivity(), QPayProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 短信发送成功回调逻辑
     */
    public class SmsObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object result) {
            CashierBean cashierBean = (CashierBean) result;
            // The response is dropped when the fragment's page is no longer valid, so no UI is
            // touched after it is gone.
            if (baseActivity == null && VoiceUtils.isActivityOrFragmentDetached(sheetActivity, NewPayFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            // Both a null result and an error object end in onPayFailed with an empty code, which
            // only re-enables the page.
            if (cashierBean == null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            if (cashierBean.getError() != null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            SmsResponseInfo smsResponseInfo = (SmsResponseInfo) cashierBean.getResponseData();
            LogUtils2.logDebug("NewPayFragment", "GetSmsObserver: " + cashierBean.getErrorCode());
            Bundle bundle = new Bundle();
            bundle.putBoolean("noPwdSendSms", true);
            bundle.putInt("checkedModel", selectedIndex);
            bundle.putParcelable("smsInfo", smsResponseInfo);
            bundle.putLong("payMoney", Long.parseLong(payChannel.getFinalPayAmount()));
            bundle.putString("installment", installments);
            if (NewPayFragment.this.cashierBean != null) {
                bundle.putParcelable("chasierBean", NewPayFragment.this.cashierBean);
            }
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SMSCheckActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 解冻
     */
    public class UnfreezeObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object result) {
            CashierBean cashierBean = (CashierBean) result;
            if (baseActivity == null && VoiceUtils.isActivityOrFragmentDetached(sheetActivity, NewPayFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            if (cashierBean == null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            if (cashierBean.getError() != null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            UnfreezeResponseInfoBean unfreezeResponseInfoBean = (UnfreezeResponseInfoBean) cashierBean.getResponseData();
            String errorCode = cashierBean.getResponseCode();
            // Only "0000" counts as success. Any other response code goes to onPayFailed with the
            // server's code and message, which opens the result handler.
            if ("0000".equals(errorCode)) {
                // A fresh unfreeze notice with both a URL and a message takes priority. The
                // payment stops here until the user has dealt with it.
                if (unfreezeResponseInfoBean.getUnfreezeInfo() != null
                        && !TextUtils.isEmpty(unfreezeResponseInfoBean.getUnfreezeInfo().getUnfreezeUrl())
                        && !TextUtils.isEmpty(unfreezeResponseInfoBean.getUnfreezeInfo().getUnfreezeMsg())) {
                    handleUnfreeze(unfreezeResponseInfoBean.getUnfreezeInfo());
                    return;
                }
                boolean hasJumped = false;
                if (payChannel != null && payChannel.getLoanPayMentInfo() != null
                        && !TextUtils.isEmpty(payChannel.getLoanPayMentInfo().getLoanPayWhiteToken())
                        && !TextUtils.isEmpty(payChannel.getLoanPayMentInfo().getApplyUrl())) {
                    // The token and installment are kept on RenbeNix. When this page is created again
                    // and finds the token set, onActivityCreated pays straight away without asking
                    // for a password.
                    RenbeNix.getInstance().loanPayWhiteToken = payChannel.getLoanPayMentInfo().getLoanPayWhiteToken();
                    RenbeNix.getInstance().selectInstallment = installments;
                    PayStatusDispatcher.getInstance().dispatchPayStatus(getActivity(),
                            payChannel.getLoanPayMentInfo().getApplyUrl(), new LoanPayCallback(NewPayFragment.this));
                    hasJumped = true;
                }

                if (!hasJumped) {
                    String ifNeedPayPwd = payChannel.getIfNeedPayPwd();
                    CommonUtils2.logConcat("ifNeedPayPwd: ", ifNeedPayPwd, "NewPayFragment");
                    // The three tracking maps are fields. Each confirm click writes the same keys
                    // again, so earlier values are overwritten and never add up.
                    payPageTrackA.put("pageid", "JR010101003100090013");
                    payPageTrackA.put("modid", "div20200623142241027");
                    payPageTrackA.put("eleid", "pit20200623142306170");
                    payPageTrackB.put("pageid", "JR010101003100090013");
                    payPageTrackB.put("modid", "div20200623142241027");
                    payPageTrackB.put("eleid", "pit20200623142335177");
                    payPageTrackC.put("pageid", "JR010101003100090013");
                    payPageTrackC.put("modid", "div20200623142241027");
                    payPageTrackC.put("eleid", "pit20200623142322008");
                    // ifNeedPayPwd "0" shows a two-button set-password dialog and "1" a
                    // three-button one. Any other value moves on to the bank-status check, and
                    // then to startPay.
                    if ("0".equals(ifNeedPayPwd)) {
                        DeviceStatisticsUtil.reportExposure(payPageTrackA);
                        DeviceStatisticsUtil.reportExposure(isQPaySingCardInfoShowing());
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCancelable", false);
                        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_nopwd_setpwd);
                        bundle.putString("content", "当前账户未设置支付密码，为了保障您的资金安全，请先设置支付密码，再继续支付");
                        CustomDialog2.setLeftClickListener(new ExitClickListener(NewPayFragment.this));
                        CustomDialog2.setRightClickListener(new ConfirmClickListener(NewPayFragment.this));
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            CustomDialog2.showDialog(fragmentManager, bundle);
                        }
                    } else if ("1".equals(ifNeedPayPwd)) {
                        DeviceStatisticsUtil.reportExposure(payPageTrackA);
                        DeviceStatisticsUtil.reportExposure(payPageTrackB);
                        DeviceStatisticsUtil.reportExposure(isQPaySingCardInfoShowing());
                        ThreeButtonDialog.setCancelableFlag(false);
                        ThreeButtonDialog.setContent("当前账户未设置支付密码，为了保障您的资金安全，请先设置支付密码，再继续支付");
                        ThreeButtonDialog.setButton1Listener(new ForgetPwdClickListener(NewPayFragment.this));
                        ThreeButtonDialog.setButton2Listener(new SubmitClickListener(NewPayFragment.this));
                        ThreeButtonDialog.setButton3Listener(new SecondaryClickListener(NewPayFragment.this));
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            ThreeButtonDialog.show(fragmentManager);
                        }
                    } else {
                        // A bank status of "1" shows a dialog with the bank's tip instead of
                        // paying. startPay is reached only when the status is anything else.
                        if (payChannel.getQpayStamp() != null && payChannel.getQpayStamp().getBankStatusInfo() != null &&
                                !TextUtils.isEmpty(payChannel.getQpayStamp().getBankStatusInfo().getBankStatus()) &&
                                "1".equals(payChannel.getQpayStamp().getBankStatusInfo().getBankStatus())) {
                            DeviceStatisticsUtil.reportExposure(isFrontCashier());
                            TwoButtonDialog.setDialogCancelable(false);
                            TwoButtonDialog.setContent(payChannel.getQpayStamp().getBankStatusInfo().getBankStatusTips());
                            TwoButtonDialog.setPositiveListener(new PrimaryClickListener(NewPayFragment.this));
                            TwoButtonDialog.setNegativeListener(new HelpClickListener(NewPayFragment.this));
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            TwoButtonDialog.show(fragmentManager);
                        } else {
                            startPay();
                        }
                    }
                }
            } else {
                onPayFailed(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
            }
        }
    }


    //显示签约页面
    public void showSignFragment(boolean v) {
        // With v true, the security flags are read again from cashierBean first, so a bean updated
        // since onCreate is honoured.
        if (v && cashierBean.getSecurity() != null) {
            phonePwdOpen = cashierBean.getSecurity().isIsOpenPhonePwd();
            jotPayOpen = cashierBean.getSecurity().isIsOpenJotPay();
            jotAmount = cashierBean.getSecurity().getJotAmount();
            faceFreePwd = cashierBean.getSecurity().isIsFaceFreePwd();
        }
        // Channels that need signing get a sign page. PasswordPayFragment is used when second
        // signing allows a simple password, and CashierPageController otherwise.
        if (needSign()) {
            LogUtils2.logDebug("NewPayFragment", "needSign");
            if (cashierBean.getSecurity().isSecondSignSimplePass()) {
                signFragment = new PasswordPayFragment();
            } else {
                signFragment = new CashierPageController();
            }
        } else {
            LogUtils2.logDebug("NewPayFragment", "not needSign- " + phonePwdOpen);
            // Without signing, phonePwdOpen picks SimplePayFragment over DensePasswordFragment.
            if (phonePwdOpen) {
                signFragment = new SimplePayFragment();
            } else {
                signFragment = new DensePasswordFragment();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        bundle.putInt("checkedModel", selectedIndex);
        bundle.putString("mInstallments", installments);
        bundle.putStringArray("merchantOrderIds", merchantOrderIds4);
        signFragment.setArguments(bundle);
        sheetActivity.addFragment(signFragment, BaseSheetFragment.class.getSimpleName(), true);


    }

    /**
     * 任性付开通失败时，提示添加新卡或选择其他付款方式
     */
    void showPayAgainDialog(String str) {
        LogUtils2.logInfo("NewPayFragment", "----showRxfOpenFailedDialog---" + str);
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putInt("bankNameColor", VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
        bundle.putString("bankName", "添加新卡支付");
        bundle.putBoolean("markShow", true);
        bundle.putBoolean("otherWayShow", true);
        bundle.putString("payWay", "选择其他付款方式");
        ContinuePayDialog.setRecommendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialog2.getInstance().showProgressInParent(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading),
                        false, ContinuePayDialog.getInstance().getCustomDialogLayout());
                continuePay(cashierBean.getOrderInfo(), "", false, false);
            }
        });
        // Choosing another method closes this dialog and then opens the channel chooser.
        ContinuePayDialog.setOtherWayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContinuePayDialog.getInstance().dismissDialog();
                dismissDialogs();
            }
        });
        bundle.putBoolean("isCancelable", false);
        ContinuePayDialog.showContinuePayDialog(getChildFragmentManager(), bundle);
    }


    @Override
    protected void onSaveViewState(Bundle savedInstanceState) {
        // Only the bean, the selected index and isFirst are saved. onRestoreViewState rebuilds
        // everything else by running both bind methods again.
        savedInstanceState.putParcelable("cashierBean", cashierBean);
        savedInstanceState.putInt("checkedModel", selectedIndex);
        savedInstanceState.putBoolean("isFirst", isFirst);
        super.onSaveViewState(savedInstanceState);
    }

    @Override
    protected void onPayFailed(String errorCode, String errorStr) {
        LoadingDialog2.getInstance().dismiss();
        // An empty code is used for local or transport errors. It only dismisses the loading
        // dialog and unlocks the controls; no result handler runs.
        if (!TextUtils.isEmpty(errorCode)) {
            PayResultHandler2 payResultUtils = new PayResultHandler2(this, sheetActivity, cashierBean);
            payResultUtils.setPayType(selectedIndex);
            payResultUtils.setForgetPwdListener(new EmptyCallback(this));
            payResultUtils.handleCashierError(errorCode, errorStr, ifaaMessage);
        }
        refreshButtonState();
    }

    /**
     * 用选中的分期项更新渠道信息后重新打开支付页
     */
    void applyInstallmentItem(PayChannelInfoBean bean, InstallmentItem item) {
        // The index is looked up before the bean is changed, and is passed to switchChannel to
        // reopen the page on this channel. A null bean or item changes nothing.
        int channelIndex = cashierBean.getPayModeStamp().indexOf(bean);
        if (item != null && bean != null) {
            fillInstallment(bean, item);
            switchChannel(channelIndex);
        }
    }

    /**
     * Copies the installment item's plan, codes, protocol and promotion onto the channel. Also
     * used by InstallmentFragment, which picks the plan on a page of its own.
     */
    static void fillInstallment(PayChannelInfoBean bean, InstallmentItem item) {
        bean.setRate(item.getRate());
        // rxfTag "1" tells bindAmountAndInstallment to keep the installment's rxfPayMoney
        // rather than reset it to the channel's final amount.
        bean.setRxfTag("1");
        bean.setRxfPayMoney(item.getFinalPayAmount());
        bean.setInstallments(item.getInstalments());
        if (!TextUtils.isEmpty(item.getPayTypeCode())) {
            bean.setPayTypeCode(item.getPayTypeCode());
        }
        if (!TextUtils.isEmpty(item.getRcsCode())) {
            bean.setRcsCode(item.getRcsCode());
        }
        if (!TextUtils.isEmpty(item.getProviderCode())) {
            bean.setProviderCode(item.getProviderCode());
        }
        if (!TextUtils.isEmpty(item.getSignTypeFlag()) && bean.getQpayStamp() != null) {
            bean.getQpayStamp().setSignTypeFlag(item.getSignTypeFlag());
        }
        bean.setProtocolInfo(item.getProtocolInfo());
        bean.setSupportInstallments(true);
        // Both promotion fields are set, so onCreate picks up this item's promotion whether or
        // not the channel is a loan-pay (rxf) type.
        bean.setRxfPromotion(item.getPromotion());
        bean.setPromotion(item.getPromotion());
        bean.setInstallmentInfo(item);
    }

    private void refreshInstallment(InstallmentItem infoModel, boolean isCredit) {
        // The detail row is shown only for a real installment plan. A null item or a single period
        // "1" hides it.
        if (infoModel != null && !"1".equals(infoModel.getInstalments())) {
            FunctionUtils2.showInstallmentItem(instalmentLayout, instalmentPeriodText, instalmentPayMoneyText, instalmentFeeText,
                    isCredit, infoModel);
        } else {
            instalmentLayout.setVisibility(View.GONE);
        }
    }

    private void addTrackParams(Map<String, String> map) {
        // Any exception while building tracking data is logged and swallowed, so tracking cannot
        // break the click that triggered it.
        try {
            // Without a payOrderId, the first merchant order id is reported under the same key.
            if (!TextUtils.isEmpty(payOrderId)) {
                map.put("payOrderId", payOrderId);
            } else {
                String[] merchantOrderIds = cashierBean.getOrderInfo().getMerchantOrderIds();
                if (merchantOrderIds != null && merchantOrderIds.length > 0) {
                    map.put("payOrderId", merchantOrderIds[0]);
                }
            }
            if (payChannel != null) {
                map.put("payTypeCode", payChannel.getPayTypeCode());
            }
            if (payChannel != null && payChannel.getProtocolInfo() != null && payChannel.getProtocolInfo().getUserStatus() != null) {
                map.put("userStatus", payChannel.getProtocolInfo().getUserStatus());
            }
            map.put("protocolTitle", buildProtocolTitles());
            if (payChannel != null && payChannel.getAlterPayModeInfo() != null) {
                map.put("alterPayModeFlag", payChannel.getAlterPayModeInfo().isAlterPayModeFlag() ? "1" : "0");
            }
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.toString());
        }
    }

    /**
     * 计算两个文字在一行里能否放下，如不能，调整size进行两次计算
     */
    public void adjustTextSize(TextView text1, TextView text2) {
        // Tries 13, 12, 11 and 10 sp on text2 only; text1 keeps its size. It stops at the first
        // size where both widths fit within the screen width minus 80dp. If none fits, text2 stays
        // at 10sp. Example: on a 1080px screen with 80dp equal to 240px, widths of 500 and 300
        // (sum 800) fit at once, but a sum of 900 forces a smaller size.
        for (int i = 13; i > 9; i--) {
            text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
            float text1Width = measureTextWidth(text1, text1.getText().toString());
            float text2Width = measureTextWidth(text2, text2.getText().toString());
            // Strictly greater than zero, so texts that exactly fill the space count as not
            // fitting.
            boolean isOneLine = (DeviceStatisticsUtil.getScreenShortSide() - VoiceUtils.dpToPx(getActivity(), 80.0F) - (text1Width + text2Width)) > 0;
            if (isOneLine) {
                break;
            }
        }

    }

    /**
     * directPay false is the path for an already-verified password or a resumed loan-pay flow. In
     * that case the amount argument is not used at all.
     */
    private void payWithAmount(boolean directPay, long amount) {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        // The button goes into state 1 and every control is locked. refreshButtonState, run from
        // onPayFailed or onResume, is what unlocks them again.
        payButton.setMode(1);
        disableButtons();

        // When directPay is true, the caller has already checked face-free or the small-amount
        // limit, so one of the two branches below matches. "3" marks a face-free payment.
        if (!directPay) {
            setPayPassword("", "");
        } else if (faceFreePwd) {
            setPayPassword("", "3");
        } else if (jotPayOpen && payMoney2 <= amount) {
            setPayPassword("", "");
        }
        bindCashierData(cashierBean, selectedIndex, installments, merchantOrderIds4);
        // Whether submitPayment runs on a new thread or on the calling thread is decided by
        // PayKernelApplication.isEpa(). The fingerprint success path makes the same
        // choice.
        boolean flag = PayKernelApplication.isEpa();
        if (flag) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    submitPayment();
                }
            };
            thread.start();
        } else {
            submitPayment();
        }
    }

    /**
     * 计算文字宽度
     */
    private float measureTextWidth(TextView textView, String text) {
        // A null view or empty text measures as 0, so that text takes no width in the fit check.
        if (textView == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        TextPaint textPaint = textView.getPaint();
        return textPaint.measureText(text);
    }

    @Override
    public void onRestoreViewState(Bundle bundle) {
        super.onRestoreViewState(bundle);
        bindPayInfo();
        bindAmountAndInstallment();
    }

    public class SecSignObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object object) {
            CashierBean cashierBean = (CashierBean) object;
            if (baseActivity == null && VoiceUtils.isActivityOrFragmentDetached(sheetActivity, NewPayFragment.this)) {
                return;
            }
            LoadingDialog2.getInstance().dismiss();
            if (cashierBean == null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            if (cashierBean.getError() != null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            SecSignSmsResponseInfo signInfo = (SecSignSmsResponseInfo) cashierBean.getResponseData();
            String errorCode = cashierBean.getResponseCode();
            if ("0000".equals(errorCode)) {
                // Sign type "3" opens the delegate guide page. Every other type goes to the
                // second-sign SMS page.
                if ("3".equals(payChannel.getQpayStamp().getSignTypeFlag())) {
                    Intent qPayDelegateIntent = new Intent(getActivity(), QPayDelegateGuideActivity.class);
                    qPayDelegateIntent.putExtra("payOrderId", payOrderId);
                    qPayDelegateIntent.putExtra("guideSignDoc", payChannel.getQpayStamp().getGuideSignDoc());
                    qPayDelegateIntent.putExtra("increaseLimitDoc", payChannel.getQpayStamp().getIncreaseLimitDoc());
                    qPayDelegateIntent.putExtra("orderType", orderType);
                    qPayDelegateIntent.putExtra("installment", installments);
                    qPayDelegateIntent.putExtra("activityNameTemp", payChannel.getQpayStamp().getActivityNameTemp());
                    qPayDelegateIntent.putExtra("activityDetailTemp", payChannel.getQpayStamp().getActivityDetailTemp());
                    if (merchantOrderIds4 != null && merchantOrderIds4.length > 0) {
                        qPayDelegateIntent.putExtra("merchantOrderIds", merchantOrderIds4);
                    }
                    qPayDelegateIntent.putExtra("rcsCode", payChannel.getRcsCode());
                    qPayDelegateIntent.putExtra("providerCode", payChannel.getProviderCode());
                    qPayDelegateIntent.putExtra("payTypeCode", payChannel.getPayTypeCode());
                    qPayDelegateIntent.putExtra("payChannelCode", payChannel.getPayChannelCode());
                    qPayDelegateIntent.putExtra("payMoney", payMoney2);

                    if (payChannel.getQpayStamp() != null) {
                        qPayDelegateIntent.putExtra("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                        qPayDelegateIntent.putExtra("bankName", payChannel.getQpayStamp().getBankName());
                        qPayDelegateIntent.putExtra("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
                    }
                    if (promotion3 != null) {
                        qPayDelegateIntent.putParcelableArrayListExtra("salesModeStamp",
                                FunctionUtils2.filterSalesModes(promotion3.getEppSalesInfoV2(), installments));
                    }

                    if (promotion3 != null && promotion3.getEppCouponsInfo() != null && promotion3.getEppCouponsInfo().getCouponsInfo() != null) {
                        qPayDelegateIntent.putParcelableArrayListExtra("selectedCoupons", promotion3.getEppCouponsInfo().getCouponsInfo());
                    }
                    if (promotion3 != null && promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
                        qPayDelegateIntent.putParcelableArrayListExtra("otherCombPayInfo", promotion3.getEppCombPayInfo());
                    }


                    qPayDelegateIntent.putExtra("checkedModel", selectedIndex);
                    getActivity().startActivity(qPayDelegateIntent);
                } else {
                    Intent i2 = new Intent(getActivity(), QPaySecActivity.class);
                    Bundle bundle = new Bundle();
                    // Only a property check result of "1" carries the SMS info, card check and
                    // promotion data. Otherwise only the page's payOrderId is passed.
                    if ("1".equals(signInfo.getPropCheckResult())) {
                        if (signInfo.getSignSmsResultDto() != null && signInfo.getSignSmsResultDto().getSmsInfo() != null) {
                            String smsPhone = signInfo.getSignSmsResultDto().getSmsInfo().getHidePhone();
                            if (TextUtils.isEmpty(smsPhone)) {
                                ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                            } else {
                                ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, smsPhone));
                            }
                            if (!TextUtils.isEmpty(smsPhone)) {
                                bundle.putString("maskPhone", smsPhone);
                            }
                        }
                        bundle.putString("installment", installments);
                        bundle.putParcelable("cashierSms", signInfo.getSignSmsResultDto());
                        CardBinCheck cardCheck = new CardBinCheck();
                        cardCheck.setPayChannelCode(payChannel.getPayChannelCode());
                        cardCheck.setPayTypeCode(payChannel.getPayTypeCode());
                        cardCheck.setProviderCode(payChannel.getProviderCode());
                        cardCheck.setRcsCode(payChannel.getRcsCode());
                        cardCheck.setBankName(payChannel.getQpayStamp().getBankName());
                        cardCheck.setCardType(payChannel.getQpayStamp().getType());
                        bundle.putParcelable("cardBinCheck", cardCheck);

                        // The response's payOrderId replaces the page's own only when it is
                        // non-empty and not the literal text "null".
                        bundle.putString("payOrderId", payOrderId);
                        if (signInfo.getSignSmsResultDto() != null && !TextUtils.isEmpty(signInfo.getSignSmsResultDto().getPayOrderId()) && !"null".equals(signInfo.getSignSmsResultDto().getPayOrderId())) {
                            bundle.putString("payOrderId", signInfo.getSignSmsResultDto().getPayOrderId());
                        }
                        if (promotion3 != null) {
                            bundle.putParcelableArrayList("salesModeStamp", FunctionUtils2.filterSalesModes(promotion3.getEppSalesInfoV2(), installments));
                        }
                        if (promotion3 != null && promotion3.getEppCouponsInfo() != null && promotion3.getEppCouponsInfo().getCouponsInfo() != null) {
                            bundle.putParcelableArrayList("selectedCoupons", promotion3.getEppCouponsInfo().getCouponsInfo());
                        }
                        if (promotion3 != null && promotion3.getEppCombPayInfo() != null && promotion3.getEppCombPayInfo().size() > 0) {
                            bundle.putParcelableArrayList("otherCombPayInfo", promotion3.getEppCombPayInfo());
                        }

                    } else {
                        bundle.putString("payOrderId", payOrderId);
                    }
                    bundle.putLong("payMoney", payMoney2);
                    bundle.putString("orderType", orderType);
                    // Comes after the CardBinCheck built above, so a server-supplied bank property
                    // replaces the locally built one under the same key.
                    if (signInfo.getSignBankPropertyDto() != null) {
                        bundle.putParcelable("cardBinCheck", signInfo.getSignBankPropertyDto());
                    }
                    bundle.putString("propCheckResult", signInfo.getPropCheckResult());
                    bundle.putParcelable("cashierBean", NewPayFragment.this.cashierBean);
                    bundle.putBoolean("isFrontCashier", false);
                    if (merchantOrderIds4 != null && merchantOrderIds4.length > 0) {
                        bundle.putStringArray("merchantOrderIds", merchantOrderIds4);
                    }
                    if (NewPayFragment.this.payChannel.getQpayStamp() != null)

                    {
                        bundle.putString("quickAuthId", NewPayFragment.this.payChannel.getQpayStamp().getQuikAuthId());
                        bundle.putString("quickAuthType", NewPayFragment.this.payChannel.getQpayStamp().getQuickAuthType());
                    }

                    bundle.putString("cardNum", signInfo.getBankCardNum());
                    bundle.putString("signScene", signInfo.getSignScene());
                    bundle.putString("uuidStr", signInfo.getUuidStr());
                    bundle.putString("signature", signInfo.getSignature());
                    bundle.putString("signTime", signInfo.getSignTime());
                    bundle.putString("signTypeFlag", signInfo.getSignTypeFlag());
                    i2.putExtra("checkedModel", selectedIndex);
                    i2.putExtras(bundle);
                    getActivity().startActivity(i2);
                }
            } else {
                onPayFailed(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
            }
        }
    }

}
