package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.ConfirmDialogFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapActivateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapApplyResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapCheckResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CertRequestHandler;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

import java.util.Map;

import text.CommonUtils2;

/**
 * 数字证书安装界面
 */
public class ScapInstallFragment extends PayBaseFragment {

    private EditText idCardEdit;
    private ImageView deleteView;
    private TextView userNameView;
    Button nextButton;
    PayNewSafeKeyboardPopWindow safeKeyboard;

    CashierRequest paymentRequester;
    UpdateCallback<CashierBean> checkCallback;
    UpdateCallback<CashierBean> applyCallback;
    UpdateCallback<CashierBean> activateCallback;

    UpdateCallback<CashierBean> paymentCallback;
    UpdateCallback<CashierBean> loanPaymentCallback;

    ScapCheckResponse checkResponse;
    private CashierResponseInfoBean cashierBean;
    private CashierLoanResponseInfoBean loanCashierBean;
    private String certSn;
    private String cerReqId;
    String nickName;
    private TextView complianceLabel;

    /**
     * Step one of the certificate chain. Success sends request 1012 (apply), which leads to 1013
     * (activate) and then payment.
     */
    class ScapCheckCallback implements UpdateCallback{

        @Override
        public void onUpdate(Object arg) {
            CashierBean cashierBean = (CashierBean) arg;

            // The loading dialog is dismissed before the detach check, so it never stays up after
            // the page is gone.
            LoadingDialog2.getInstance().dismiss();

            // If the fragment has left its activity, stop here, because every later step needs
            // getActivity().
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), ScapInstallFragment.this)) {
                return;
            }

            if(cashierBean == null){
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            ScapCheckResponse cashierResponse = (ScapCheckResponse) cashierBean.getResponseData();

            // Only "0000" counts as success. Any other code shows the server's own message.
            if ("0000".equals(cashierBean.getResponseCode())) {
                checkResponse = cashierResponse;

                LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                Bundle bundle = new Bundle();
                // The session id from this check step is passed on to the apply request.
                bundle.putString("certSmsSessionId", checkResponse.getCertSmsSessionId());
                bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
                bundle.putString("appName", FunctionUtils2.getAppName((Context) getActivity()));
                bundle.putString("appPackage", getActivity().getPackageName());
                paymentRequester.requestByAction(bundle,
                        1012,  applyCallback, ScapApplyResponse.class);
            } else {
                ToastUtil.showMessage(cashierBean.getResponseMsg());
            }
        }

    }

    /**
     * Step two. It keeps the serial number and request id that later signing and payment arguments
     * depend on.
     */
    class ScapApplyCallback implements UpdateCallback{
        @Override
        public void onUpdate(Object arg) {
            CashierBean cashierBean = (CashierBean) arg;

            LoadingDialog2.getInstance().dismiss();

            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), ScapInstallFragment.this)) {
                return;
            }

            if(cashierBean == null){
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            ScapApplyResponse cashierResponse = (ScapApplyResponse) cashierBean.getResponseData();

            if ("0000".equals(cashierBean.getResponseCode())) {
                LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                // These must be stored before activation, because prepareArguments reads them when
                // payment starts.
                certSn = cashierResponse.getSn();
                cerReqId = cashierResponse.getCerReqId();

                paymentRequester.requestByAction(buildApplyBundle(cashierResponse),
                        1013, activateCallback, ScapActivateResponse.class);
            } else {
                ToastUtil.showMessage(cashierBean.getResponseMsg());
            }
        }

    }

    /**
     * Step three. It imports the issued signing certificate locally. Payment only starts if the
     * import succeeds.
     */
    class ScapActivateCallback implements UpdateCallback{

        @Override
        public void onUpdate(Object arg) {
            CashierBean cashierBean = (CashierBean) arg;

            LoadingDialog2.getInstance().dismiss();

            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), ScapInstallFragment.this)) {
                return;
            }

            if(cashierBean == null){
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            ScapActivateResponse cashierResponse = (ScapActivateResponse) cashierBean.getResponseData();

            if ("0000".equals(cashierBean.getResponseCode())) {

                boolean success = CertManager.getInstance()
                        .importCertificate(getActivity(), cashierResponse.getSignCertPem());

                if (success) {
                    LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
                    startPayment();
                } else {
                    // The listener and content are set on ConfirmDialogFragment before show(), so
                    // they apply to this dialog.
                    ConfirmDialogFragment.setConfirmListener(new CloseFailureClickListener(ScapActivateCallback.this));
                    ConfirmDialogFragment.setContent(VoiceUtils.getPayString(R.string.paysdk_cancel),
                            "数字证书安装失败");
                    ConfirmDialogFragment.show(getFragmentManager());
                }
            } else {
                ToastUtil.showMessage(cashierBean.getResponseMsg());
            }
        }
    }

    /**
     * Handles the ordinary cashier payment (action 1014). Branches are checked in a fixed order:
     * freeze, switch pay mode, SMS, face check, then success.
     */
    class PaymentCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object arg) {
            CashierBean bean = (CashierBean) arg;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), ScapInstallFragment.this)) {
                return;
            }
            if (bean == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            PaymentResponse paymentResponse = (PaymentResponse) bean.getResponseData();

            if ("0000".equals(bean.getResponseCode())) {
                // A freeze dialog takes priority. When it is shown, none of the other branches
                // run.
                if (!handleUnfreeze(paymentResponse.getUnfreezeInfo())) {
                    if (paymentResponse.isSwitchPayModeNoPwd()) {
                        // An empty pay mode key takes the two-button dialog. Otherwise the
                        // one-button "back" dialog is used.
                        if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                            if(cashierBean!=null){
                                cashierBean.getSecurity().updateCerSeirlNumberList(certSn);
                            }
                            Bundle bundle = new Bundle();
                            String content = TextUtils.isEmpty(paymentResponse.getSwitchPayModePrompt()) ? VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip) : paymentResponse.getSwitchPayModePrompt();
                            CustomDialog2.putLeftBtnTxt(bundle,R.string.paysdk_cancel);
                            CustomDialog2.setLeftClickListener(new AbortClickListener2(ScapInstallFragment.this));
                            bundle.putString("content",content);
                            CustomDialog2.putRightBtnTxt(bundle,R.string.paysdk_select_other_payment);
                            CustomDialog2.setRightClickListener(new RetryClickListener(ScapInstallFragment.this,paymentResponse.getPayModeTips()));
                            CustomDialog2.showDialog(getFragmentManager(),bundle);
                        } else {
                            showPayFailedDialog(paymentResponse.getSwitchPayModePrompt(), paymentResponse.getPayModeTips());
                        }
                    } else if (paymentResponse.isNeedSms()) {
                        if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                            // The key here is "chasierBean". The front cashier branch below uses
                            // "cashierBean".
                            Intent intent = new Intent(getActivity(), SMSCheckActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("chasierBean", cashierBean);
                            bundle.putInt("checkedModel", getArguments().getInt("checkedModel"));
                            bundle.putParcelable("paySms", paymentResponse);
                            bundle.putLong("payMoney", getArguments().getLong("payMoney"));
                            bundle.putString("installment", getArguments().getString("installment"));
                            bundle.putString("simplePass", getArguments().getString("simplePass"));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("cashierBean", cashierBean);
                            bundle.putParcelable("paySms", paymentResponse);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (paymentResponse.getValidateFaceElement() != null) {
                        Bundle data = new Bundle();
                        if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                            data.putParcelable("chasierBean", cashierBean);
                            data.putInt("checkedModel", getArguments().getInt("checkedModel"));
                            data.putParcelable("paySms", paymentResponse);
                            data.putLong("payMoney", getArguments().getLong("payMoney"));
                            String simplePass = getArguments().getString("simplePass");
                            // isPayPwd is true only when simplePass is exactly "2". Null or any
                            // other value gives false.
                            if ("2".equals(simplePass)) {
                                data.putBoolean("isPayPwd", true);
                            } else {
                                data.putBoolean("isPayPwd", false);
                            }
                            data.putString("installment", getArguments().getString("installment"));
                            data.putString("simplePass", simplePass);
                            data.putBoolean("isFrontCashier", false);
                            data.putBoolean("isFromSinglePay", false);
                        } else {
                            data.putParcelable("cashierBean", cashierBean);
                            data.putParcelable("paySms", paymentResponse);
                            data.putBoolean("isFrontCashier", true);
                            data.putBoolean("isFromSinglePay", false);
                        }
                        FaceVerifyManager faceVerifyManager = new FaceVerifyManager();
                        faceVerifyManager.showRiskDialog(getActivity(), data,
                                paymentResponse.getValidateFaceElement());
                    } else {
                        // The stored order id is replaced only when the response carries a
                        // non-empty one.
                        if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                            RenbeNix.getInstance().setPayOrderId(paymentResponse.getPayOrderId());
                        }
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                    }
                }
            } else {
                // A failed payment offers a retry dialog instead of a toast.
                ConfirmDialogFragment.setConfirmListener(new RetryFailureClickListener(PaymentCallback.this));
                ConfirmDialogFragment.setContent(VoiceUtils.getPayString(R.string.paysdk_cancel),bean.getResponseMsg());
                ConfirmDialogFragment.show(getFragmentManager());
            }
        }
    }

    /**
     * Handles the loan payment (action 1033). The local cashierBean is the response and shadows
     * the field, so the order data comes from loanCashierBean.
     */
    public class LoanPaymentCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object arg) {
            CashierBean cashierBean = (CashierBean) arg;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), ScapInstallFragment.this)) {
                return;
            }

            if (cashierBean == null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            LoanPaymentResponse loanPaymentResponse = (LoanPaymentResponse) cashierBean.getResponseData();

            if ("0000".equals(cashierBean.getResponseCode())) {
                if (loanPaymentResponse.isNeedSms()) {
                    Intent intent = new Intent(getActivity(), LoanSmsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", loanCashierBean);
                    bundle.putParcelable("loanPaymentResponse", loanPaymentResponse);
                    bundle.putString("payModeKey", loanCashierBean.getPayModeKey());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(loanPaymentResponse.getPayOrderId())) {
                        RenbeNix.getInstance().setPayOrderId(loanPaymentResponse.getPayOrderId());
                    }
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            } else {
                ConfirmDialogFragment.setConfirmListener(new FailureClickListener(LoanPaymentCallback.this));
                ConfirmDialogFragment.setContent(VoiceUtils.getPayString(R.string.paysdk_cancel),cashierBean.getResponseMsg());
                ConfirmDialogFragment.show(getFragmentManager());
            }
        }
    }
    /**
     * Builds the activate request. The PKCS#10 request is generated from the DN returned by the
     * apply step.
     */
    private Bundle buildApplyBundle(ScapApplyResponse response) {
        Bundle params = new Bundle();
        params.putString("cerReqId", response.getCerReqId());
        params.putString("cerSeirlNumber", response.getSn());
        params.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
        params.putString("pkcs10", CertManager.getInstance()
                .generateCertReq(getActivity(),
                        "CERT_PASSWORD_PLACEHOLDER",
                        response.getDn(),
                        CFCAPublicConstant.CERT_TYPE.values()[1],
                        CFCAPublicConstant.CERT_SYS.SINGLE_CERT));

        return params;
    }

    /**
     * 身份证号
     */
    final String getIdNo() {
        // Removes every space, including inner ones. Example: " 1101 0119 " becomes "11010119".
        return idCardEdit.getText().toString().trim().replace(" ", "");
    }

    /**
     * 构建身份证号与订单号参数
     */
    final Bundle buildVerifyBundle() {
        Bundle params = new Bundle();
        params.putString("idNo", getIdNo());
        params.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());
        return params;
    }

    /**
     * Writes into the fragment's own arguments bundle and returns that same bundle as the payment
     * request.
     */
    private Bundle prepareArguments() {
        getArguments().putString("sn", certSn);
        getArguments().putString("cerReqId", cerReqId);
        // signData has to be stored before signing, because sign() reads it back from the
        // arguments.
        getArguments().putString("signData", CertManager.getInstance().getSignData(RenbeNix.getInstance().getPayOrderId()));
        String signValue = CertManager.getInstance()
                .signWithCert(getActivity(), "CERT_PASSWORD_PLACEHOLDER",
                        getArguments().getString("signData", ""),
                        certSn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
        getArguments().putString("signValue", signValue);
        return getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 可用支付方式
        cashierBean = getArguments().getParcelable("cashierBean");
        loanCashierBean = getArguments().getParcelable("loanCashierBean");
        if (cashierBean != null) {
            // Uses the first account entry, so the list must not be empty.
            nickName = cashierBean.getEppAccountUserInfoList().get(0).getNickName();
        } else {
            if (loanCashierBean != null) {
                nickName = loanCashierBean.getEppAccountUserInfoList().get(0).getNickName();
            }
        }
        // The callbacks are created once here and reused for every request this fragment sends.
        paymentRequester = new CertRequestHandler<>();
        checkCallback = new ScapCheckCallback();
        applyCallback = new ScapApplyCallback();
        activateCallback = new ScapActivateCallback();
        paymentCallback = new PaymentCallback();
        loanPaymentCallback = new LoanPaymentCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_scap_layout, container, false);
        //设置标题
        String headTitle = getString(R.string.paysdk_title_scap_install);
        // The title is set only when the host is a BaseActivity.
        if(null != getActivity() && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).setHeadTitle(headTitle);
        }

        complianceLabel = (TextView) view.findViewById(R.id.compilanceLab);
        if (!TextUtils.isEmpty(PaySwitchConfig.getComplianceText())) {
            complianceLabel.setVisibility(View.VISIBLE);
            complianceLabel.setText(PaySwitchConfig.getComplianceText());
        } else {
            complianceLabel.setVisibility(View.GONE);
        }

        interceptViewClickListener(view);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        String nickName = this.nickName;
        String name;
        // Masks the name for display. A null or empty name leaves the view untouched.
        if (nickName != null && nickName.length() > 0) {
            if (nickName.length() > 3) {
                StringBuilder start = new StringBuilder(CommonUtils2.newStringBuilder("*"));
                // The first two characters become a single "*", and the prefix from CommonUtils2
                // is put before them.
                String end = new StringBuilder(nickName).replace(0, 2, "*").toString();
                start.append(end);
                name = start.toString();
            } else {
                // For three characters or fewer, only the first is masked. Example: "abc" becomes
                // "*bc", and "a" becomes "*".
                name = new StringBuilder(nickName).replace(0, 1, "*").toString();
            }
            userNameView.setText(name);
        }
        idCardEdit = (EditText) view.findViewById(R.id.idcard_num);
        deleteView = (ImageView) view.findViewById(R.id.id_peoplevalue_delete);
        EditTextUtils2.bindClearButtonSimple(idCardEdit,deleteView);
        // The ID is shown as 6-8-4 and capped at 20 characters (18 plus two spaces).
        EditTextUtils2.applyInputFormat(idCardEdit,20);
        idCardEdit.addTextChangedListener(new IdCardTextWatcher(this));
        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setOnClickListener(new ScapCheckClickListener(this));
        safeKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), idCardEdit, 1);
        safeKeyboard.setShowEnabled(true);
        idCardEdit.setOnFocusChangeListener(new SafeKeyboardFocusListener(this,safeKeyboard, idCardEdit, deleteView));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the secure keyboard popup so it does not stay open over a paused page.
        safeKeyboard.dismiss();
    }

    /**
     * eleid is blank here. The click handlers in handleUnfreeze set their own value before
     * reporting.
     */
    public Map<String, String> buildPageParams() {
        Map<String, String> params = CommonUtils2.newStringMap("pageid", "JR010101003100010001", "modid", "div20200220130112235");
        params.put("eleid", "");
        return params;
    }


    /**
     * Chooses the request by which bean is present, giving the cashier bean priority. With neither
     * bean set, no request is sent.
     */
    void startPayment() {
        if (null != cashierBean) {
            paymentRequester.requestByAction(prepareArguments(),
                    1014,
                    paymentCallback,
                    PaymentResponse.class);
        } else if(null != loanCashierBean) {
            paymentRequester.requestByAction(prepareArguments(),
                    1033,
                    loanPaymentCallback,
                    LoanPaymentResponse.class);
        }
    }

    /**
     * pay失败
     */
    private void showPayFailedDialog(String msg, String payModeTips){
        // A null or empty message falls back to the generic payment-failed text.
        if(TextUtils.isEmpty(msg)){
            msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
        }

        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(bundle,R.string.paysdk_front_back);
        bundle.putString("content",msg);

        // This is the dialog's only button. It records payModeTips as the disable reason before
        // exiting with UPDATE.
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                RenbeNix.getInstance().setDisableReason(payModeTips);
                PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
            }
        });

        // The dialog cannot be cancelled, so the button is the only way out.
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(getFragmentManager(),bundle);
    }

    /**
     * 处理账户冻结
     * unfreezeInfo 为空或缺少解冻链接、提示时，返回false
     * 否则，处理冻结显示弹框，返回true
     */
    public boolean handleUnfreeze(final UnfreezeInfo unfreezeInfo) {
        // The freeze dialog needs both a URL and a message. If either is missing, it returns false
        // and the payment flow goes on.
        if (unfreezeInfo != null && !TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl()) && !TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())) {
            // The exposure is reported before the dialog is shown.
            DeviceStatisticsUtil.reportExposure(buildPageParams());

            // The activity is captured now, so the right-button click uses the activity that
            // showed the dialog.
            final Activity activity = getActivity();
            Bundle bundle = CommonUtils2.newBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle,R.string.paysdk_card_sign_dialog_exit);
            CustomDialog2.putRightBtnTxt(bundle,R.string.paysdk_dialog_user_unfreeze);
            bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
            bundle.putString("content",unfreezeInfo.getUnfreezeMsg());
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, String> params = buildPageParams();
                    params.put("eleid", "pit20200220140425376");
                    DeviceStatisticsUtil.reportClickMap(params);
                    // Exit only closes the dialog. The user stays on this page.
                    CustomDialog2.dismissDialog();

                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, String> params = buildPageParams();
                    params.put("eleid", "pit20200220130303095");
                    DeviceStatisticsUtil.reportClickMap(params);
                    CustomDialog2.dismissDialog();
                    // The freeze flow starts only after the dialog is dismissed.
                    AccountFreezeManager.getInstance().startFreeze(activity, unfreezeInfo.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                        @Override
                        public void onResult(KernelConfig.PayResult returnCode) {

                        }
                    });
                }
            });
            CustomDialog2.showDialog(getFragmentManager(),bundle);
            return true;
        }
        return false;
    }

}
