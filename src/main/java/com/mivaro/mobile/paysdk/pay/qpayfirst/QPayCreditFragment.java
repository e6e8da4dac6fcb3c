package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bigkoo.pickerview_new.TimePickerView;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTips;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTipsDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.view.DealInfoDialog;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.QuickPayRequests;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 一键支付信用卡发短信页
 */
public class QPayCreditFragment extends PayBaseFragment implements View.OnClickListener{
    private View rootView;
    private QuickPayRequests presenter;
    private SendSmsCallback callback;
    ImageLoader imageLoader;//图片加载器
    private BaseActivity activity;
    Calendar calendar;
    String expYear,expMonth;//有效期年月
    private boolean readOnly;//姓名、证件号是否只读

    private TextView bankAbbrInfoText,bankEndInfoText;//银行，尾号
    private View promotionLine;//优惠分隔线
    private RelativeLayout promotionLayout;//优惠详情行
    private TextView promotionAmountText,promotionTipsText,promotionYuanText,promotionCommaText,promotionPreDiscountText,
            promotionDiscountText,promotionAllText;
    LinearLayout protocolLayout;//协议框
    private LinearLayout expirationLayout;
    Button validButton;//信用卡有效期Button
    private LinearLayout nameLayout;//姓名layout
    private LinearLayout idLayout;//身份证号layout
    private LinearLayout cvv2Layout;//信用卡CVV2
    private LinearLayout cellPhoneLayout;//绑定手机号
    private TextView complianceText;//合规提示文案
    private LinearLayout installmentLayout;
    private TextView installmentInfoText;

    private TextView securityTipView;//信用卡安全提示
    private EditText holdNameEdit,idEdit,cvv2Edit,reservedPhoneEdit;
    private ImageView dateExplainIcon,safecodeExplainIcon,bankPhoneExplainIcon,cardIconView;//有效期、安全码说明图标;bankPhoneExplainIcon银行信用卡预留手机;icon银行卡图标
    private ImageView holdNameDelete,idDelete,cvv2Delete,reservedPhoneDelete;//删除按钮
    private TextView snbProtalText;
    private CheckBox bankIconCheckBox;
    private Button paymentButton;
    private LinearLayout snbLayout;//是否勾选银行电子账户协议框

    private BankSignInfo credentialsInfo;//身份证识别
    private BankSignInfo phoneValidateInfo;//短信验证码规则
    private BankSignInfo cellPhoneInfo;//手机绑卡识别
    private BankSignInfo fullNameInfo;//姓名识别

    DealInfo customDeal = new DealInfo();
    private CashierResponseInfoBean cashierResponse;//收银台响应参数
    private boolean isFrontCashier;//是否前置收银台
    private OrderInfoBean orderInfo;
    private CardBinCheck cardBinCheck;
    private TimePickerView pickerView;
    private long payAmount;//支付金额

    //优惠详情列表
    private ArrayList<PromotionTipsDetail> promotionDetails = new ArrayList<>();
    ArrayList<InstallmentItem> installments;
    private int installmentIndex;
    private InstallmentItem selectedInstallment;
    //协议列表
    ArrayList<DealInfo> dealInfos = new ArrayList<>();

    private String protocolFormat;
    private String bankCardTips;
    private PayNewSafeKeyboardPopWindow idKeyboard;
    private PayNewSafeKeyboardPopWindow cvv2Keyboard;
    private PayNewSafeKeyboardPopWindow phoneKeyboard;

    private Bundle arguments;

    /**
     * Also attached to the expiry button, so picking a date re-evaluates the submit button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 输入框增删字符时，更新下一步按钮状态
            updateSubmitButton();
        }
    };

    /**
     * The card's deal is added at most once. The duplicate test uses DealInfo equality through
     * indexOf. cardBinCheck must be non-null.
     */
    final void addDealInfoFromCard() {
        if(cardBinCheck.getDealInfo() != null && dealInfos.indexOf(cardBinCheck.getDealInfo()) == -1) {
            dealInfos.add(cardBinCheck.getDealInfo());
        }
    }
    /**
     * Returns a fresh map on every call. Callers add modid and eleid to it, so values never leak
     * between events. orderType is added only when the response and its order info exist.
     */
    private Map<String, String> buildStatParams() {
        Map<String, String> stats = CommonUtils2.mapOf("pageid", "JR010101003100050004");
        stats.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_addcard_sign));
        stats.put("cashier", isFrontCashier ? "01" : "02");
        if (null != cashierResponse && null != cashierResponse.getOrderInfo()) {
            stats.put("orderType", cashierResponse.getOrderInfo().getOrderType());
        }
        return stats;
    }
    /**
     * Spaces are removed anywhere in the text, not only at the ends, so "110 101" becomes "110101"
     * for both the checks and the request.
     */
    private String getIdNumber() {
        return idEdit.getText().toString().trim().replace(" ", "");
    }

    private String getPhoneNumber() {
        return reservedPhoneEdit.getText().toString().trim().replace(" ", "");
    }
    /**
     * All three keyboards are created in onCreateView, so this must not run before the view
     * exists.
     */
    private void clearKeyboards() {
        idKeyboard.dismiss();
        cvv2Keyboard.dismiss();
        phoneKeyboard.dismiss();
    }

    /**
     * Moves focus to the name row when it is visible, so an input field loses focus and its focus
     * listener can dismiss its keyboard and clear button.
     */
    private void hideInputFocus() {
        FunctionUtils2.hideKeyboard(getActivity());
        if (nameLayout != null && nameLayout.getVisibility() == View.VISIBLE) {
            nameLayout.requestFocus();
        }
        if (holdNameEdit != null) {
            FunctionUtils2.hideKeyboard(getActivity(), holdNameEdit);
        }
    }

    /**
     * Only visible rows count towards enabling the button. CVV2 needs at least 3 characters. The
     * phone only needs to be non-empty here, because the 11-digit check runs on tap.
     */
    final void updateSubmitButton() {
        String name = CommonUtils2.getTrimmedText(holdNameEdit);
        String idNum = getIdNumber();
        String valid = validButton.getText().toString().trim();
        String cvv2 = CommonUtils2.getTrimmedText(cvv2Edit);
        String phone = getPhoneNumber();

        boolean enableSubmit = true;

        if ((nameLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name))
                || (idLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(idNum))
                || (expirationLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(valid))
                || (cvv2Layout.getVisibility() == View.VISIBLE && cvv2.length() <3)
                || (cellPhoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phone) )) {
            enableSubmit = false;
        }
        if (enableSubmit) {
            paymentButton.setEnabled(true);
        } else {
            paymentButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.credit_vaild_value) {// 有效期
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810113115065");
            stats.put("eleid", "pit20200810113238342");
            DeviceStatisticsUtil.reportClickMap(stats);
            // The safe keyboards are dismissed so they do not stay open over the date picker.
            clearKeyboards();

            TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(getActivity(), new ValidDateSelectListener(this));
            timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
            timePickerBuilder.isCyclic(false);
            timePickerBuilder.setLayoutRes(R.layout.paysdk_pickerview_new_time, new ValidDatePickerLayoutListener(this));
            pickerView = new TimePickerView(timePickerBuilder);
            pickerView.show(true);
        } else if (id == R.id.qpay_payment) {// 下一步
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810113936321");
            stats.put("eleid", "pit20200810114029698");
            DeviceStatisticsUtil.reportClickMap(stats);
            clearKeyboards();

            boolean canPay;
            // When shown, the phone must be exactly 11 characters after spaces are removed. For
            // example "138 0013 8000" passes. Any other length shows a toast, reports the click
            // and stops.
            if (cellPhoneLayout.getVisibility() == View.VISIBLE) {
                String phone = getPhoneNumber();
                if (phone.equals("") || phone.length() != 11) {
                    canPay = false;
                } else {
                    canPay = true;
                }
            } else {
                canPay = true;
            }

            if (!canPay) {
                ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
                DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string.paysdk2_statistics_signcard_code));
                return;
            }
            String idcard_num =getIdNumber();
            // A value still equal to the server-supplied default counts as not entered and is sent
            // as an empty string. The name and phone checks below follow the same rule.
            if (credentialsInfo != null && idcard_num.equals(credentialsInfo.getDefultVale())) {
                idcard_num = "";
            }

            // The ID is accepted when it is empty or at least 18 characters after spaces are
            // removed. A 17-character entry shows the ID error toast instead.
            if (TextUtils.isEmpty(idcard_num) || idcard_num.length() >= 18) {
                // The loading dialog stays up until SendSmsCallback.onUpdate dismisses it.
                LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
                String name = CommonUtils2.getTrimmedText(holdNameEdit);
                if (fullNameInfo != null && name.equals(fullNameInfo.getDefultVale())) {
                    name = "";
                }
                String cvv2 = CommonUtils2.getTrimmedText(cvv2Edit);
                String phone = getPhoneNumber();
                if (cellPhoneInfo != null && phone.equals(cellPhoneInfo.getDefultVale())) {
                    phone = "";
                }

                // snbSignDeal is always written, as "1" or "0", even when the account agreement
                // row is hidden.
                if (bankIconCheckBox.isChecked()) {
                    arguments.putString("snbSignDeal","1");
                } else {
                    arguments.putString("snbSignDeal","0");
                }
                arguments.putString("smsType", "SVS");
                arguments.putString("payOrderId", orderInfo.getPayOrderId());
                arguments.putString("orderType", orderInfo.getOrderType());
                // The arguments bundle is reused on every tap, so these five keys are cleared
                // first. Otherwise sales stamps, coupons or combined-pay info from an earlier
                // installment choice could be carried into the new SMS request.
                arguments.remove("channelSalesModeBean");
                arguments.remove("mSalesModeBean");
                arguments.remove("salesModeStamp");
                arguments.remove("selectedCoupons");
                arguments.remove("otherCombPayInfo");

                // A selected installment's promotion takes precedence. The card's promotion is
                // used only when no installment is selected. Coupons are added only when present,
                // and combined-pay info only when the list is non-empty.
                if (selectedInstallment != null) {
                    if(selectedInstallment.getPromotion() != null) {
                        if(selectedInstallment.getPromotion().getEppSalesInfoV2() != null) {
                            arguments.putParcelableArrayList("salesModeStamp", selectedInstallment.getPromotion().getEppSalesInfoV2().getSalesInfo());
                        }
                        if (selectedInstallment.getPromotion().getEppCouponsInfo() != null && selectedInstallment.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                            arguments.putParcelableArrayList("selectedCoupons", selectedInstallment.getPromotion().getEppCouponsInfo().getCouponsInfo());
                        }
                        if (selectedInstallment.getPromotion().getEppCombPayInfo() != null && selectedInstallment.getPromotion().getEppCombPayInfo().size() >0) {
                            arguments.putParcelableArrayList("otherCombPayInfo", selectedInstallment.getPromotion().getEppCombPayInfo());
                        }
                    }
                } else if (cardBinCheck.getPromotion() != null) {
                    if (cardBinCheck.getPromotion().getEppSalesInfoV2() != null) {
                        arguments.putParcelableArrayList("salesModeStamp", cardBinCheck.getPromotion().getEppSalesInfoV2().getSalesInfo());
                    }
                    if (cardBinCheck.getPromotion().getEppCouponsInfo() != null && cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                        arguments.putParcelableArrayList("selectedCoupons", cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo());
                    }
                    if (cardBinCheck.getPromotion().getEppCombPayInfo() != null && cardBinCheck.getPromotion().getEppCombPayInfo().size() >0) {
                        arguments.putParcelableArrayList("otherCombPayInfo", cardBinCheck.getPromotion().getEppCombPayInfo());
                    }
                }
                // This overwrites the card's pay type, RCS and provider codes with the chosen
                // installment's codes. It must come before the PayModeBean below is built from
                // cardBinCheck.
                if (selectedInstallment != null) {
                    cardBinCheck.setPayTypeCode(selectedInstallment.getPayTypeCode());
                    cardBinCheck.setRcsCode(selectedInstallment.getRcsCode());
                    cardBinCheck.setProviderCode(selectedInstallment.getProviderCode());
                    arguments.putString("installmentNum", selectedInstallment.getInstalments());
                }
                PayModeBean payModeBean = new PayModeBean();
                payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
                payModeBean.setRcsCode(cardBinCheck.getRcsCode());
                payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
                payModeBean.setProviderCode(cardBinCheck.getProviderCode());
                // quickAuthType is passed only when a quickAuthId is present. Otherwise the id is
                // set to an empty string.
                if (TextUtils.isEmpty(arguments.getString("quickAuthId"))) {
                    payModeBean.setQuickAuthId("");
                } else {
                    payModeBean.setQuickAuthId(arguments.getString("quickAuthId"));
                    payModeBean.setQuickAuthType(arguments.getString("quickAuthType"));
                }
                payModeBean.setQuickPayScene("QuickSignPay");
                // payAmount is sent as a decimal string. It is 0 when the amount could not be
                // parsed.
                payModeBean.setPayMoney(payAmount + "");
                arguments.putParcelable("payModeBean", payModeBean);
                arguments.putString("totalFee", payAmount + "");
                arguments.putString("bankName", cardBinCheck.getBankName());
                arguments.putString("certNo", idcard_num);
                arguments.putString("cardType", cardBinCheck.getCardType());

                arguments.putString("cvv", cvv2);
                arguments.putString("expYear", expYear);
                arguments.putString("expMonth", expMonth);
                arguments.putString("mobileNo", phone);

                arguments.putString("cardHolderName", name);
                arguments.putString("cardNo", AmountFormatter.getStringOrDefault(arguments,"cardNum", ""));
                presenter.sendSms(arguments);
            } else {
                ToastUtil.showMessage(R.string.paysdk_add_card_error_id);
                DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string.paysdk2_statistics_signcard_code));
                return;
            }
            // Every tap on this button reports the same click event once, whether it fails the
            // phone check, fails the ID check or sends the request.
            DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string.paysdk2_statistics_signcard_code));
        } else if (id == R.id.tv_bank_abbr_promotion_all) { // 优惠详情
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810112623713");
            stats.put("eleid", "pit20200810112728859");
            DeviceStatisticsUtil.reportClickMap(stats);
            hideInputFocus();
            Fragment fragment = new PromotionTipsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("promotions", promotionDetails);
            fragment.setArguments(bundle);
            ((BaseActivity) getActivity()).addFullScreenFragmentWithAnim(fragment, "QPayPromotionFragment", true);
        } else if (id == R.id.qpay_protocol_lay) { // 协议框
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810113725519");
            stats.put("eleid", "pit20200810113847677");
            DeviceStatisticsUtil.reportClickMap(stats);
            clearKeyboards();
            DealInfoDialog dealInfoDialog = new DealInfoDialog(activity);
            dealInfoDialog.showProtocols(getContext(), dealInfos);
            dealInfoDialog.show(rootView);
        } else if (id == R.id.date_explain) {// 信用卡有效期示例图
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810113115065");
            stats.put("eleid", "pit20200810113441294");
            DeviceStatisticsUtil.reportClickMap(stats);
            showExplainDialog("卡有效期", R.drawable.paysdk_addcard_expirydata);

        } else if (id == R.id.safecode_explain) {// 信用卡安全码示例图
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810113115065");
            stats.put("eleid", "pit20200810113459332");
            DeviceStatisticsUtil.reportClickMap(stats);
            showExplainDialog("卡安全码", R.drawable.paysdk_addcard_safecode);
        } else if (id == R.id.bankcard_phone_explain) {// 银行预留手机示例图
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810113115065");
            stats.put("eleid", "pit20200810113522164");
            DeviceStatisticsUtil.reportClickMap(stats);
            Bundle bundle = new Bundle();
            CustomDialog2.putTitleText(bundle, "银行预留手机");
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_dialog_tip_text);
            // Without a bank phone link this tap only reports the click and opens nothing.
            if (cardBinCheck != null && !TextUtils.isEmpty(cardBinCheck.getBankPhoneLink())) {
                bundle.putString("h5Content", cardBinCheck.getBankPhoneLink());
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                    }
                });
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(getFragmentManager(), bundle);
            }
        } else if (id == R.id.ll_installment) {
            Map<String, String> stats = buildStatParams();
            stats.put("modid", "div20200810112844810");
            stats.put("eleid", "pit20200810112914293");
            DeviceStatisticsUtil.reportClickMap(stats);
            hideInputFocus();
            InstallmentListFragment installmentFragment = new InstallmentListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", installmentIndex);
            bundle.putString("disclaimer", cardBinCheck.getDisclaimer());
            bundle.putParcelableArrayList("installments", installments);
            installmentFragment.setArguments(bundle);
            installmentFragment.setListener(new InstallmentListFragment.OnInstallmentListener() {
                @Override
                public void onInstallmentSelected(int index, InstallmentItem installmentItem) {
                    showInstallment(index);
                    updateInstallmentDeals(index);
                    applyBankFields(true, installmentItem);
                    if (installmentItem.getPromotion() != null) {
                        showPromotionTips(installmentItem.getPromotion().getPromotionTips());
                    }
                }
            });
            ((BaseActivity) getActivity()).addFullScreenFragmentWithAnim(installmentFragment, "QPayInstallmentFragment", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new CachedImageLoader();
        calendar = Calendar.getInstance();
        arguments = getArguments();
        // "cashierBean" must be present, because its order info is read right away.
        cashierResponse = arguments.getParcelable("cashierBean");
        isFrontCashier = arguments.getBoolean("isFrontCashier", false);
        orderInfo = cashierResponse.getOrderInfo();
        cardBinCheck = arguments.getParcelable("cardBinCheck");
        if (cardBinCheck != null) {
            readOnly = cardBinCheck.isReadOnly();
            bankCardTips = cardBinCheck.getBankCardTips();
            // A missing or non-numeric final amount leaves payAmount at 0 rather than failing.
            try {
                payAmount = Long.parseLong(cardBinCheck.getFinalPayAmount());
            } catch (Exception e) {
                payAmount = 0;
            }
            boolean hasPromotion = cardBinCheck.isHasPromotion();
            installments = cardBinCheck.getInstallmentInfos();
        }
        protocolFormat = VoiceUtils.getPayString(R.string.paysdk_first_protal);
        presenter = new QuickPayRequests();
        callback = new SendSmsCallback();
        presenter.setSendSmsCallback(callback);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fragment_qpaycredit_layout, container, false);
        interceptViewClickListener(rootView);
        View root = rootView;
        initTitle();
        complianceText = (TextView) root.findViewById(R.id.compilanceLab);
        if (!TextUtils.isEmpty(PaySwitchConfig.getValueJ())) {
            complianceText.setVisibility(View.VISIBLE);
            complianceText.setText(PaySwitchConfig.getValueJ());
        } else {
            complianceText.setVisibility(View.GONE);
        }
        activity = (BaseActivity) getActivity();
        bankAbbrInfoText = (TextView) root.findViewById(R.id.bank_abbr_info);
        holdNameEdit = (EditText) root.findViewById(R.id.bankcard_hold_name_value);
        holdNameDelete = (ImageView) root.findViewById(R.id.bankcard_holdname_delete);
        idEdit = (EditText) root.findViewById(R.id.id_people_value);
        idDelete = (ImageView) root.findViewById(R.id.id_peoplevalue_delete);
        installmentLayout = (LinearLayout) root.findViewById(R.id.ll_installment);
        installmentInfoText = (TextView) root.findViewById(R.id.tv_installment_info);
        installmentLayout.setOnClickListener(this);
        expirationLayout = (LinearLayout) root.findViewById(R.id.lv_expiration_date);
        validButton = (Button) root.findViewById(R.id.credit_vaild_value);
        cvv2Layout = (LinearLayout) root.findViewById(R.id.lv_credit_cvv2);
        cvv2Edit = (EditText) root.findViewById(R.id.credit_cvv2_value);
        cvv2Delete = (ImageView) root.findViewById(R.id.credit_cvv2_delete);
        cellPhoneLayout = (LinearLayout) root.findViewById(R.id.lv_cellphone);
        reservedPhoneEdit = (EditText) root.findViewById(R.id.bank_reservedphone_value);
        reservedPhoneDelete = (ImageView) root.findViewById(R.id.bank_reservedphone_delete);
        securityTipView = (TextView) root.findViewById(R.id.id_security_tip);
        paymentButton = (Button) root.findViewById(R.id.qpay_payment);
        nameLayout = (LinearLayout) root.findViewById(R.id.paysdk_first_name_layout);
        idLayout = (LinearLayout) root.findViewById(R.id.paysdk_first_name_num);
        protocolLayout = (LinearLayout) root.findViewById(R.id.qpay_protocol_lay);
        snbLayout = (LinearLayout) root.findViewById(R.id.paysdk_snbank_protal_layout);
        snbProtalText = (TextView) root.findViewById(R.id.paysdk_snbank_protal);
        bankIconCheckBox = (CheckBox) root.findViewById(R.id.paysdk_snbank_check);
        dateExplainIcon = (ImageView) root.findViewById(R.id.date_explain);
        safecodeExplainIcon = (ImageView) root.findViewById(R.id.safecode_explain);
        bankPhoneExplainIcon = (ImageView) root.findViewById(R.id.bankcard_phone_explain);
        promotionLine = root.findViewById(R.id.v_bank_abbr_promotion_line);
        promotionLayout = (RelativeLayout) root.findViewById(R.id.rl_bank_abbr_promotion);
        promotionAmountText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_amount);
        promotionTipsText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_tips);
        promotionYuanText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_yuan);
        promotionCommaText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_comma);
        promotionPreDiscountText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_pre_discount);
        promotionDiscountText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_discount);
        promotionAllText = (TextView) root.findViewById(R.id.tv_bank_abbr_promotion_all);

        // 绑定监听器
        promotionAllText.setOnClickListener(this);
        dateExplainIcon.setOnClickListener(this);
        safecodeExplainIcon.setOnClickListener(this);
        bankPhoneExplainIcon.setOnClickListener(this);
        holdNameEdit.addTextChangedListener(textWatcher);
        idEdit.addTextChangedListener(textWatcher);
        validButton.addTextChangedListener(textWatcher);
        cvv2Edit.addTextChangedListener(textWatcher);
        reservedPhoneEdit.addTextChangedListener(textWatcher);
        // The protocol list is built in this order: the card's deal, then either the entrust
        // protocol or a generic quick-pay deal, then the single-pay deal.
        if (cardBinCheck != null) {
            addDealInfoFromCard();
            if (cardBinCheck.getEntrustProtocolInfo() != null){
                dealInfos.add(cardBinCheck.getEntrustProtocolInfo());
            }else {
                String protalUrl;
                // The fallback agreement URL is named after the bank abbreviation, for example
                // baseUrl + ".../SigningDoc/ABC.htm". A generic page is used when there is no
                // abbreviation.
                if(!TextUtils.isEmpty(arguments.getString("bankNameAbbr"))) {
                    protalUrl = UrlConfig.getInstance().baseUrl + "eppClientApp/bank/QuickPayment/SigningDoc/" + getArguments().getString("bankNameAbbr") + ".htm";
                } else {
                    protalUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().baseUrl, "eppClientApp/bank/QuickPayment/SigningDoc/EPPQuickPayment.htm");
                }
                customDeal.setDealName(VoiceUtils.getPayString(R.string.paysdk_qpay_protocol));
                customDeal.setDealURL(protalUrl);
                dealInfos.add(customDeal);
            }
            if(cardBinCheck.getSinglePayDealInfo() != null) {
                dealInfos.add(cardBinCheck.getSinglePayDealInfo());
            }
            String needSnbDeal = cardBinCheck.getNeedSnbDeal();
            String snbDealDefault = cardBinCheck.getSnbDealDefault();
            DealInfo snbDealInfo = cardBinCheck.getSnbDealInfo();
            // The account agreement row is shown only when needSnbDeal is exactly "1", and it is
            // pre-checked only when snbDealDefault is exactly "1".
            if (TextUtils.isEmpty(needSnbDeal) || (!"1".equals(needSnbDeal))) {
                snbLayout.setVisibility(View.GONE);
            } else {
                snbLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(snbDealDefault) || !"1".equals(snbDealDefault)) {
                    bankIconCheckBox.setChecked(false);
                } else {
                    bankIconCheckBox.setChecked(true);
                }
                if(snbDealInfo != null && !TextUtils.isEmpty(snbDealInfo.getDealName())) {
                    snbProtalText.setText(String.format(protocolFormat, snbDealInfo.getDealName()) + ",并开通恒远银行电子账户(可选)");
                }
            }
            // Installments are offered only when the card supports them and its card type is "2".
            // The default is the first item flagged isDefaultSelect, or the first item when none
            // is flagged.
            if (cardBinCheck.isSupportQuickPayInstallment() &&"2".equals(cardBinCheck.getCardType())) {
                if (installments != null && !installments.isEmpty()) {
                    InstallmentItem installmentItem;
                    int index = 0;
                    for (int i = 0; i < installments.size(); ++i) {
                        if (installments.get(i).isDefaultSelect()) {
                            index = i;
                            break;
                        }
                    }
                    installmentItem = installments.get(index);
                    showInstallment(index);
                    // applyBankFields must run before the default-value checks further down and
                    // before updateSubmitButton, because it is what sets fullNameInfo,
                    // credentialsInfo and cellPhoneInfo and decides which input rows are visible.
                    applyBankFields(true, installmentItem);
                    if (installmentItem.getPromotion() != null) {
                        showPromotionTips(installmentItem.getPromotion().getPromotionTips());
                    }
                    installmentLayout.setVisibility(View.VISIBLE);
                } else {
                    installmentLayout.setVisibility(View.GONE);
                    applyBankFields(false, null);
                }
            } else {
                installmentLayout.setVisibility(View.GONE);
                applyBankFields(false, null);
            }
        }
        if (!TextUtils.isEmpty(bankCardTips)) {
            securityTipView.setVisibility(View.VISIBLE);
            securityTipView.setText(bankCardTips);
        } else {
            securityTipView.setVisibility(View.GONE);
        }
        String cardNum = AmountFormatter.getStringOrDefault(arguments, "cardNum", "");
        String bind = "";
        // Shows the last four digits, so "6225880112345678" gives "5678". A number shorter than 4
        // characters leaves the suffix empty.
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() >= 4) {
            bind = cardNum.substring(cardNum.length() - 4);
        }
        // cardBinCheck must be non-null from here on, despite the earlier null checks.
        bankAbbrInfoText.setText(cardBinCheck.getBankName() + cardBinCheck.getCardTypeCn());
        bankEndInfoText = (TextView) root.findViewById(R.id.bank_end_info);
        bankEndInfoText.setText(cardBinCheck.getCardTypeCn() + " " + VoiceUtils.getPayFormatString(R.string.paysdk_card_tail_num_new, new Object[]{bind}));
        // In read-only mode the name and ID fields cannot take focus.
        holdNameEdit.setFocusable(!readOnly);
        idEdit.setFocusable(!readOnly);

        if (fullNameInfo != null && !TextUtils.isEmpty(fullNameInfo.getDefultVale())) {
            holdNameEdit.setText(fullNameInfo.getDefultVale());
        }
        EditTextUtils2.bindClearButtonSimple(holdNameEdit, holdNameDelete);
        // 有效期
        validButton.setOnClickListener(this);
        // 信用卡安全码
        EditTextUtils2.bindClearButtonSimple(cvv2Edit, cvv2Delete);
        // 身份证键盘
        idKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), idEdit, 1);
        idKeyboard.setLongPressEnabled(true);
        // A server default for the ID is prefilled and routed through the safe keyboard, whose
        // delete key wipes the whole prefill.
        if (credentialsInfo != null && !TextUtils.isEmpty(credentialsInfo.getDefultVale())) {
            showSafeKeyboard(idKeyboard, idEdit, credentialsInfo.getDefultVale(), true);
        } else {
            EditTextUtils2.bindClearButtonSimple(idEdit, idDelete);
        }
        //身份证号添加格式
        EditTextUtils2.applyInputFormat(idEdit, 20);

        // 手机号键盘
        phoneKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), reservedPhoneEdit, 4);
        phoneKeyboard.setLongPressEnabled(true);
        if (cellPhoneInfo != null && !TextUtils.isEmpty(cellPhoneInfo.getDefultVale())) {
            showSafeKeyboard(phoneKeyboard, reservedPhoneEdit, cellPhoneInfo.getDefultVale(), false);
        } else {
            EditTextUtils2.bindClearButtonHidden(reservedPhoneEdit, reservedPhoneDelete, 13);
        }

        cvv2Keyboard = new PayNewSafeKeyboardPopWindow(getActivity(), cvv2Edit, 3);

        bindFocusListener(idEdit, idDelete, idKeyboard);
        bindFocusListener(cvv2Edit, cvv2Delete, cvv2Keyboard);
        bindFocusListener(reservedPhoneEdit, reservedPhoneDelete, phoneKeyboard);

        // 银行Icon图标
        cardIconView = (ImageView) root.findViewById(R.id.bankcard_cedidt_icon);
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                cardIconView, R.drawable.paysdk_bank_round_default, R.drawable.paysdk_bank_round_default);
        String bankIconUrl = cardBinCheck.getBankIconUrl();
        // An exception from the image loader is logged and does not abort view creation.
        try {
            imageLoader.get(bankIconUrl, listener);
        } catch (Exception e) {
            CommonUtils2.logError(e, CommonUtils2.newBuilder("bankIconUrl is illegal "), "EPA_");
        }
        paymentButton = (Button) root.findViewById(R.id.qpay_payment);
        paymentButton.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        snbProtalText.setOnClickListener(this);
        updateSubmitButton();
        // The card-level promotion is shown only when installments are unsupported. Otherwise the
        // selected installment supplies the promotion.
        if (!cardBinCheck.isSupportQuickPayInstallment() && cardBinCheck.getPromotion() != null) {
            showPromotionTips(cardBinCheck.getPromotion().getPromotionTips());
        }
        // The protocol row is shown only when at least one deal exists.
        if (dealInfos.size() > 0) {
            protocolLayout.setVisibility(View.VISIBLE);
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.register();
        }
        if (null != imageLoader) {
            imageLoader = null;
        }
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        // Restores the title of the add-card page underneath, because initTitle here replaced the
        // shared header.
        if (getFragmentManager().findFragmentByTag("QPayAddCardFragment") != null) {
            ((QPayAddCardFragment) getFragmentManager().findFragmentByTag("QPayAddCardFragment")).initTitle();
        }
        super.onDestroyView();
    }
    @Override
    public void onPause() {
        // Keyboards and focus are cleared so no pop-up keyboard outlives the pause. pauseSaPage
        // pairs with resumeSaPage in onResume.
        clearKeyboards();
        hideInputFocus();
        DeviceStatisticsUtil.pauseSaPage(this, buildStatParams());
        super.onPause();
    }
    @Override
    public void onResume() {
        DeviceStatisticsUtil.resumeSaPage(this, buildStatParams());
        super.onResume();
    }

    public void initTitle() {
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_head_title_fillin_card_info));
    }

    // 按所选分期更新协议列表
    private void updateInstallmentDeals(int index) {
        if (installments != null && !installments.isEmpty()) {
            InstallmentItem item = installments.get(index);
            if (item.getDealInfo() != null) {
                if (!TextUtils.isEmpty(item.getDealInfo().getDealName())) {
                    dealInfos.add(item.getDealInfo());
                }
            } else {
                addDealInfoFromCard();
            }
            // An installment with its own entrust protocol replaces the generic quick-pay deal and
            // hides the protocol row. Without one, the generic deal is restored and the row is
            // shown.
            if (item.getEntrustProtocolInfo() != null) {
                protocolLayout.setVisibility(View.GONE);
                if (dealInfos.indexOf(item.getEntrustProtocolInfo()) == -1) {
                    dealInfos.add(item.getEntrustProtocolInfo());
                }
                if (dealInfos.indexOf(customDeal) != -1) {
                    dealInfos.remove(customDeal);
                }
            } else {
                protocolLayout.setVisibility(View.VISIBLE);
                if (dealInfos.indexOf(customDeal) == -1) {
                    dealInfos.add(customDeal);
                }
            }
        }
    }

    /**
     * The exposure event is reported even when the index is rejected. An out-of-range index keeps
     * the previous selection.
     */
    final void showInstallment(int selectItem) {
        Map<String, String> stats = buildStatParams();
        stats.put("modid", "div20200810112844810");
        stats.put("eleid", "");
        DeviceStatisticsUtil.reportExposure(stats);
        if (installments == null || installments.isEmpty()) {
            return;
        }
        if (selectItem < 0 || selectItem >= installments.size()) {
            return;
        }
        installmentIndex = selectItem;
        selectedInstallment = installments.get(installmentIndex);
        boolean hasPromotion = selectedInstallment.isHasPromotion();
        String installmentName = selectedInstallment.getInstallmentName();
        String installment = selectedInstallment.getInstalments();
        if (!TextUtils.isEmpty(installmentName)) {
            installmentInfoText.setText(installmentName);
        } else {
            installmentInfoText.setText(String.format(getResources().getString(R.string.paysdk2_credit_card_installment), installment));
        }
        // payAmount changes only when the installment carries an amount. Otherwise the card's
        // amount, or an earlier installment's, stays in place. An unparsable amount gives 0.
        if (!TextUtils.isEmpty(selectedInstallment.getFinalPayAmount())) {
            try {
                payAmount = Long.parseLong(selectedInstallment.getFinalPayAmount());
            } catch (Exception e) {
                payAmount = 0;
            }
        }
    }

    // 有效期显示为 MM/yy
    static void applyValidDate(QPayCreditFragment fragment, Date date) {
        Calendar calendar = fragment.calendar;
        if (calendar != null) {
            calendar.setTime(date);
            String year = "" + fragment.calendar.get(Calendar.YEAR);
            fragment.expMonth = AmountFormatter.formatTwoDigits(fragment.calendar.get(Calendar.MONTH) + 1);
            int length = year.length();
            int start = length - 2;
            fragment.expYear = year.substring(start, length);
            fragment.validButton.setText(fragment.expMonth + "/" + year.substring(start, length));
        }
    }

    static void bindPickerLayout(QPayCreditFragment fragment, View view) {
        fragment.bindPickerButtons(view);
    }

    /**
     * On focus gain, reports which field was tapped. On focus loss, dismisses that field's
     * keyboard. The clear button is shown only while the field is focused and non-empty.
     */
    private void bindFocusListener(final EditText editText, final View errorView, final PayNewSafeKeyboardPopWindow keyboard) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id1 = v.getId();
                    if (id1 == R.id.id_people_value) {
                        Map<String, String> stats = buildStatParams();
                        stats.put("modid", "div20200810113115065");
                        stats.put("eleid", "pit20200810113359884");
                        DeviceStatisticsUtil.reportClickMap(stats);
                    } else if (id1 == R.id.credit_cvv2_value) {
                        Map<String, String> stats = buildStatParams();
                        stats.put("modid", "div20200810113115065");
                        stats.put("eleid", "pit20200810113318576");
                        DeviceStatisticsUtil.reportClickMap(stats);
                    } else if (id1 == R.id.bankcard_hold_name_value) {
                        Map<String, String> stats = buildStatParams();
                        stats.put("modid", "div20200810113115065");
                        stats.put("eleid", "pit20200810113344517");
                        DeviceStatisticsUtil.reportClickMap(stats);
                    } else if (id1 == R.id.bank_reservedphone_value) {
                        Map<String, String> stats = buildStatParams();
                        stats.put("modid", "div20200810113115065");
                        stats.put("eleid", "pit20200810113423852");
                        DeviceStatisticsUtil.reportClickMap(stats);
                    }
                }
                if (!v.hasFocus()) {
                    keyboard.dismiss();
                }
                if (hasFocus && !CommonUtils2.isTextEmpty(editText)) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Builds the input rows from the bank's field list. With overrideFields, the item's own list
     * is used when it has one, otherwise the card's list is copied. The card's list must be
     * non-null here.
     */
    private void applyBankFields(boolean overrideFields, InstallmentItem item) {
        List<BankSignInfo> propertyList = new ArrayList<>();
        if (overrideFields) {
            if (item.getBankPropertyInfoList() != null) {
                propertyList = item.getBankPropertyInfoList();
            } else {
                propertyList.addAll(cardBinCheck.getBankPropertyInfoList());
            }
        } else {
            propertyList.addAll(cardBinCheck.getBankPropertyInfoList());
        }
        // Only the expiry and CVV2 rows are reset before the loop. The name, ID and phone rows and
        // their info fields are only ever switched on here, so switching installments can add them
        // but never removes them.
        expirationLayout.setVisibility(View.GONE);
        cvv2Layout.setVisibility(View.GONE);
        for (BankSignInfo bankSignInfo : propertyList) {

            String key = bankSignInfo.getElementKey();
            if ("cardNo".equals(key)) {
                continue;
            }
            if ("expirationYear".equals(key)) {
                expirationLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if ("expirationMonth".equals(key)) {
                expirationLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if ("cellPhone".equals(key)) {
                cellPhoneLayout.setVisibility(View.VISIBLE);
                cellPhoneInfo = bankSignInfo;
                continue;
            }
            if ("credentialsNo".equals(key)) {
                credentialsInfo = bankSignInfo;
                idLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if ("credentials".equals(key)) {
                continue;
            }
            if ("fullName".equals(key)) {
                fullNameInfo = bankSignInfo;
                nameLayout.setVisibility(View.VISIBLE);
                continue;
            }
            // The SMS code rule is copied into arguments, which travel on to the SMS page.
            if ("phoneValidateCode".equals(key)) {
                phoneValidateInfo = bankSignInfo;
                arguments.putString("phoneValidateCodeRule", phoneValidateInfo.getValidateRule());
                continue;
            }
            if ("CVV2".equals(key)) {
                cvv2Layout.setVisibility(View.VISIBLE);
                continue;
            }
        }
    }
    /**
     * The handlers read pickerView when they are clicked, not when they are bound.
     */
    private void bindPickerButtons(View v) {
        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        title.setText(VoiceUtils.getPayString(R.string.paysdk_credit_valid));
        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerView.returnData();
                pickerView.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerView.dismiss();
            }
        });
    }

    /**
     * Removing the delete listener means only the first delete after a prefill clears the whole
     * field. Later deletes behave normally.
     */
    private void clearField(final PayNewSafeKeyboardPopWindow keyboard, EditText editText) {
        editText.setText("");
        keyboard.setKeyboardListener((PayNewSafeKeyboard.DeleteListener) null);
    }

    /**
     * Prefills the default value. The flag chooses the ID clear button (true) or the phone clear
     * button (false).
     */
    private void showSafeKeyboard(final PayNewSafeKeyboardPopWindow keyboard, final EditText editText, String defaultText, boolean flag) {
        editText.setText(defaultText);
        keyboard.setKeyboardListener(new PayNewSafeKeyboard.DeleteListener() {
            @Override
            public void OnDeleteClicked() {
                clearField(keyboard, editText);
            }
        });
        if (flag) {
            EditTextUtils2.bindClearButtonWithKeyboard(editText, idDelete, keyboard);
        } else {
            EditTextUtils2.bindClearButtonWithKeyboardAndWidth(editText, reservedPhoneDelete, keyboard, 13);
        }
    }

    /**
     * The dialog cannot be cancelled, so its left button is the only way to close it.
     */
    private void showExplainDialog(String title, int drawableRes) {
        Bundle bundle = new Bundle();
        // 标题
        CustomDialog2.putTitleText(bundle, title);
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_dialog_tip_text);
        // 内容
        bundle.putInt("imgContent", drawableRes);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }
    private void showPromotionTips(PromotionTips promotionTips) {
        Map<String, String> stats = buildStatParams();
        stats.put("modid", "div20200810112623713");
        stats.put("eleid", "");
        DeviceStatisticsUtil.reportExposure(stats);
        // The promotion row is hidden when there are no tips or when both the name and the
        // discount parts are null.
        if (promotionTips == null || (promotionTips.getPromotionName() == null && promotionTips.getDiscountTips() == null)) {
            promotionLine.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
        } else {
            promotionLine.setVisibility(View.VISIBLE);
            promotionLayout.setVisibility(View.VISIBLE);
            // promotionDetails is replaced on each call. It is the list handed to the promotion
            // detail page.
            promotionDetails.clear();
            promotionDetails.addAll(promotionTips.getPromotionDetails());
            boolean showName = false;
            if (promotionTips.getPromotionName() != null) {
                showName = true;
                // The tips text and the yuan suffix are shown only when onlyRandom is exactly "F".
                if (!"F".equals(promotionTips.getPromotionName().getOnlyRandom())) {
                    promotionTipsText.setVisibility(View.GONE);
                    promotionYuanText.setVisibility(View.GONE);
                } else {
                    promotionTipsText.setVisibility(View.VISIBLE);
                    promotionYuanText.setVisibility(View.VISIBLE);
                }
                promotionAmountText.setVisibility(View.VISIBLE);
                VoiceUtils.setTextOrEmpty(promotionAmountText, promotionTips.getPromotionName().getShowTips());
            } else {
                promotionTipsText.setVisibility(View.GONE);
                promotionYuanText.setVisibility(View.GONE);
                promotionAmountText.setVisibility(View.GONE);
            }
            if (promotionTips.getDiscountTips() != null) {
                // The comma appears only when both a name and a discount are shown.
                if (showName) {
                    promotionCommaText.setVisibility(View.VISIBLE);
                } else {
                    promotionCommaText.setVisibility(View.GONE);
                }
                promotionPreDiscountText.setVisibility(View.VISIBLE);
                promotionPreDiscountText.setText(promotionTips.getDiscountTips().getFeeLable());
                promotionDiscountText.setVisibility(View.VISIBLE);
                promotionDiscountText.setText(promotionTips.getDiscountTips().getActivityDiscount());
            } else {
                promotionCommaText.setVisibility(View.GONE);
                promotionPreDiscountText.setVisibility(View.GONE);
                promotionDiscountText.setVisibility(View.GONE);
            }
        }
    }

    final void reset() {}

    /**
     * 发送短信验证码回调
     */
    private class SendSmsCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            CashierBean cashierBean = (CashierBean) data;
            // The loading dialog shown before sendSms is dismissed before the detachment check, so
            // it also closes when the page is already gone.
            LoadingDialog2.getInstance().dismiss();

            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QPayCreditFragment.this)) {
                return;
            }
            if (cashierBean != null) {
                // "0000" is the only success code. Any other code shows a help dialog when a help
                // link is present, otherwise a toast if there is a message. A null response shows
                // nothing.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    CashierSendSms cashierSendSms = (CashierSendSms) cashierBean.getResponseData();
                    String maskPhone = cashierSendSms.getSmsInfo().getHidePhone();
                    if (TextUtils.isEmpty(maskPhone)) {
                        ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    } else {
                        ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, maskPhone));
                    }
                    // The pay order id is replaced only when the server returns a non-empty value
                    // other than the literal text "null".
                    if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId()) && !"null".equals(cashierSendSms.getPayOrderId())) {
                        arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
                    }

                    if(!TextUtils.isEmpty(maskPhone)){
                        arguments.putString("maskPhone", maskPhone);
                    }
                    arguments.putParcelable("cashierSms", cashierSendSms);
                    arguments.putLong("payMoney", payAmount);
                    // The SMS page is told a bank phone is needed whenever the field list
                    // contained a cellPhone entry.
                    if ( cellPhoneInfo!= null) {
                        arguments.putBoolean("isNeedBankPhone", true);
                    } else {
                        arguments.putBoolean("isNeedBankPhone", false);
                    }
                    if (selectedInstallment != null) {
                        arguments.putString("installment", selectedInstallment.getInstalments());
                    }
                    // The same arguments bundle, with everything added on this page, becomes the
                    // SMS page's arguments.
                    QuickPaySmsFragment fragment = new QuickPaySmsFragment();
                    fragment.setArguments(arguments);
                    activity.addFragment(fragment, "QPayBankSMSFragment", true);

                } else {
                    if (TextUtils.isEmpty(cashierBean.getErrorHelpLink())) {
                        if (!TextUtils.isEmpty(cashierBean.getResponseMsg())) {
                            ToastUtil.showMessage(cashierBean.getResponseMsg());
                        }
                    } else {
                        com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), cashierBean.getResponseMsg(), cashierBean.getErrorHelpLink());
                    }
                }
            }
        }
    }
}
