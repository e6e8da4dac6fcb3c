package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.QuickPayRequests;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;

/**
 * 更换银行预留手机号
 */
public class ChangePhoneFragment extends PayBaseFragment {
    private View rootView;
    private TextView tipView;
    private EditText phoneEdit;
    private ImageView deleteIcon;
    PayNewSafeKeyboardPopWindow keyboard;
    private BaseActivity activity;
    Button nextButton;
    private TextView complianceLabel;

    QuickPayRequests presenter;
    private SendSmsCallback callback;
    private boolean firstResume = true;
    Bundle arguments;
    String bankPhone;
    long payMoney;
    CardBinCheck cardBinCheck;

    /**
     * Enables the next button whenever the space-stripped phone number is non-empty; the
     * 11-character rule is checked only on submit.
     */
    static void refreshNextButton(ChangePhoneFragment fragment) {
        if (TextUtils.isEmpty(fragment.getPhoneNumber())) {
            fragment.nextButton.setEnabled(false);
        } else {
            fragment.nextButton.setEnabled(true);
        }
    }

    // 校验手机号为11位后发送短信验证码
    static void submitPhone(ChangePhoneFragment fragment) {
        // The number has spaces removed, so "138 0000 0000" counts as 11 characters and passes;
        // the length check also rejects the empty string.
        String phone = fragment.getPhoneNumber();
        if (phone.equals("") || phone.length() != 11) {
            ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
        } else {
            // The loading dialog stays up until SendSmsCallback dismisses it when the response
            // arrives.
            LoadingDialog2.getInstance().showProgress(fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayTypeCode(fragment.cardBinCheck.getPayTypeCode());
            payModeBean.setRcsCode(fragment.cardBinCheck.getRcsCode());
            payModeBean.setPayChannelCode(fragment.cardBinCheck.getPayChannelCode());
            payModeBean.setProviderCode(fragment.cardBinCheck.getProviderCode());
            // Builds the pay mode from the card-bin result, with an empty quick auth id and the
            // QuickSignPay scene.
            payModeBean.setQuickAuthId("");
            payModeBean.setQuickPayScene("QuickSignPay");
            // payMoney is written as a plain decimal string of the long, e.g. 1999 becomes "1999".
            payModeBean.setPayMoney("" + fragment.payMoney);
            // These puts change the same Bundle that getArguments returned, so QuickPaySmsFragment
            // later receives every key added here.
            fragment.arguments.putParcelable("payModeBean", payModeBean);
            // Sales, coupon and combined-pay lists are copied only when present; combined pay is
            // also skipped when its list is empty.
            if (fragment.cardBinCheck.getPromotion() != null) {
                if (fragment.cardBinCheck.getPromotion().getEppSalesInfoV2() != null) {
                    fragment.arguments.putParcelableArrayList("salesModeStamp",
                            fragment.cardBinCheck.getPromotion().getEppSalesInfoV2().getSalesInfo());
                }
                if (fragment.cardBinCheck.getPromotion().getEppCouponsInfo() != null
                        && fragment.cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                    fragment.arguments.putParcelableArrayList("selectedCoupons",
                            fragment.cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo());
                }
                if (fragment.cardBinCheck.getPromotion() != null
                        && fragment.cardBinCheck.getPromotion().getEppCombPayInfo() != null
                        && fragment.cardBinCheck.getPromotion().getEppCombPayInfo().size() > 0) {
                    fragment.arguments.putParcelableArrayList("otherCombPayInfo",
                            fragment.cardBinCheck.getPromotion().getEppCombPayInfo());
                }
            }
            fragment.arguments.putString("smsType", "SVS");
            fragment.arguments.putString("totalFee", "" + fragment.payMoney);
            fragment.arguments.putString("bankName", fragment.cardBinCheck.getBankName());
            fragment.arguments.putString("mobileNo", fragment.getPhoneNumber());
            fragment.arguments.putString("cardType", fragment.cardBinCheck.getCardType());
            // cardNo is copied from the "cardNum" argument and becomes "" when that key is absent.
            fragment.arguments.putString("cardNo", AmountFormatter.getStringOrDefault(fragment.arguments, "cardNum", ""));
            fragment.presenter.sendSms(fragment.arguments);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Bundle.getLong returns 0 when "payMoney" is missing.
        payMoney = arguments.getLong("payMoney");
        // "cardBinCheck" and its bank property list must be present, or the loop below throws; if
        // several entries have the cellPhone key, the last one wins.
        cardBinCheck = arguments.getParcelable("cardBinCheck");
        for (BankSignInfo info : cardBinCheck.getBankPropertyInfoList()) {
            if ("cellPhone".equals(info.getElementKey())) {
                bankPhone = info.getDefultVale();
            }
        }
        // The callback is registered before any request can be sent from submitPhone.
        presenter = new QuickPayRequests();
        callback = new SendSmsCallback();
        presenter.setSendSmsCallback(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk2_fragment_epp_changephone_layout, container, false);
        View view = rootView;
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_qpay_changephone_title));
        complianceLabel = (TextView) view.findViewById(R.id.compilanceLab);

        // The compliance label is shown only when the config value is non-empty.
        if (!TextUtils.isEmpty(PaySwitchConfig.getValueL())) {
            complianceLabel.setVisibility(View.VISIBLE);
            complianceLabel.setText(PaySwitchConfig.getValueL());
        } else {
            complianceLabel.setVisibility(View.GONE);
        }
        tipView = (TextView) view.findViewById(R.id.change_phone_tip);
        nextButton = (Button) view.findViewById(R.id.next);
        deleteIcon = (ImageView) view.findViewById(R.id.bank_reservedphone_delete);
        phoneEdit = (EditText) view.findViewById(R.id.epp_phone);

        phoneEdit.addTextChangedListener(new InputTextWatcher(ChangePhoneFragment.this));

        // The safe keyboard is bound to the phone field; the clear icon and focus handling are
        // wired to the same field below.
        keyboard = new PayNewSafeKeyboardPopWindow(getActivity(), phoneEdit, 4);
        keyboard.setLongPressEnabled(true);

        EditTextUtils2.bindClearButtonHidden(phoneEdit, deleteIcon, 13);
        phoneEdit.setOnFocusChangeListener(new EditFocusListener(ChangePhoneFragment.this, keyboard, phoneEdit, deleteIcon));
        nextButton.setOnClickListener(new DialogClickListener(ChangePhoneFragment.this));

        // Without a reserved bank phone, the tip keeps the text set by the layout.
        if (!TextUtils.isEmpty(bankPhone)) {
            tipView.setText(VoiceUtils.getPayFormatString(R.string.paysdk_qpay_changephone_tip_text, bankPhone));
        }
        return view;
    }


    @Override
    public void onPause() {
        // The keyboard popup is dismissed on pause so it does not stay open while the fragment is
        // not in front.
        if (null != keyboard)
            keyboard.dismiss();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is raised only on the first resume; later resumes leave it dismissed, as
        // onPause left it.
        if (null != keyboard && firstResume) {
            firstResume = false;
            keyboard.handleTouchUp(null, null);
        }
    }

    /**
     * This reads phoneEdit, so it may be called only after onCreateView.
     */
    final String getPhoneNumber() {
        return phoneEdit.getText().toString().trim().replace(" ", "");
    }

    private class SendSmsCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            CashierBean result = (CashierBean) data;
            // The loading dialog is dismissed before the detach check, so it closes even when the
            // page is gone; a null result is then ignored.
            LoadingDialog2.getInstance().dismiss();
            if (!VoiceUtils.isActivityOrFragmentDetached(ChangePhoneFragment.this.getActivity(), ChangePhoneFragment.this)) {
                if (result != null) {
                    if ("0000".equals(result.getResponseCode())) {
                        // On "0000" the response data must be a CashierSendSms with non-null sms
                        // info.
                        CashierSendSms info = (CashierSendSms) result.getResponseData();
                        String maskPhone = info.getSmsInfo().getHidePhone();
                        if (TextUtils.isEmpty(maskPhone)) {
                            ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                        } else {
                            ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, maskPhone));
                        }
                        // A payOrderId that is empty or the literal text "null" is not stored, so
                        // any earlier value stays.
                        if (!TextUtils.isEmpty(info.getPayOrderId()) && !"null".equals(info.getPayOrderId())) {
                            arguments.putString("payOrderId", info.getPayOrderId());
                        }

                        // maskPhone is stored only when non-empty, so an earlier value in
                        // arguments is kept otherwise.
                        if(!TextUtils.isEmpty(maskPhone)){
                            arguments.putString("maskPhone", maskPhone);
                        }

                        arguments.putParcelable("cashierSms", info);
                        //替换银行预留手机!!!
                        arguments.putBoolean("isNeedBankPhone", true);
                        //需要短信验证码支付
                        Fragment fragment = new QuickPaySmsFragment();
                        fragment.setArguments(arguments);
                        // The SMS page receives the shared arguments, including isNeedBankPhone.
                        activity.addFragment(fragment, "QPayBankSMSFragment", true);
                    } else {
                        // With no help link, the message is toasted only if non-empty; with a
                        // link, a help dialog shows both.
                        if (TextUtils.isEmpty(result.getErrorHelpLink())) {
                            if (!TextUtils.isEmpty(result.getResponseMsg()))
                                ToastUtil.showMessage(result.getResponseMsg());
                        } else
                            FunctionUtils2.showHelpDialog(getActivity(), result.getResponseMsg(), result.getErrorHelpLink());
                    }
                }
            }
        }
    }

}
