package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for single-click password sheets. Holds the order info, the password or ifaa message, the
 * request, and the handling of the payment response.
 */
public class SingleClickPayBaseFragment extends BaseSheetFragment {
    /**
     * Handles the 1040 payment response. It branches first on the response code, then on
     * payResultScene.
     */
    public class PaymentResultCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(final CashierBean cashierBean) {
            // Returns early only when baseActivity is null and the sheet activity or fragment is
            // detached.
            if (baseActivity == null && VoiceUtils.isActivityOrFragmentDetached(sheetActivity, SingleClickPayBaseFragment.this)) {
                return;
            }

            // A null bean and a bean carrying an error are handled the same way. Both pass an
            // empty code, so the subclass shows no dialog.
            if (null == cashierBean) {
                onPayError("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                PayDialogFacade.getInstance().showProgress();
            } else if (cashierBean.getError() != null) {
                onPayError("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                PayDialogFacade.getInstance().showProgress();
            } else {
                final SingleClickPaymentResponse responseInfoBean = (SingleClickPaymentResponse) cashierBean.getResponseData();
                if ("0000".equals(cashierBean.getResponseCode())) { // 接口返回成功
                    String paySuccessUrl = responseInfoBean.getPaySuccessUrl();
                    UnfreezeInfo unfreezeInfo = responseInfoBean.getUnfreezeInfo();
                    // When the unfreeze dialog is shown, the success URL and order id are not
                    // recorded and no scene is handled.
                    if (showUnfreezeDialog(unfreezeInfo)) {
                        onPayError("", "");
                        PayDialogFacade.getInstance().showProgress();
                        return;
                    }

                    // The success URL is stored only for pre-ebuy payments, and only when it is
                    // non-empty.
                    if (isPreEbuy && !TextUtils.isEmpty(paySuccessUrl)) {
                        RenbeNix.getInstance().setPaySuccessUrl(paySuccessUrl);
                    }


                    // Requires cashierInfo to be set, as readArguments does.
                    if (cashierInfo.getOrderInfo() != null) {
                        RenbeNix.getInstance().setPayOrderId(cashierInfo.getOrderInfo().getPayOrderId());
                    }

                    String payResultScene = responseInfoBean.getPayResultScene();
                    final SingleClickPayResult payResult = responseInfoBean.getSingleClickPayResult();

                    // Face validation takes priority, and payResultScene is not checked in that
                    // case.
                    if (payResult != null && payResult.getValidateFaceElement() != null) {
                        startFaceValidation(payResult);
                    } else {

                        // An empty scene ends handling here. Scene values other than 1, 3, 6 and 4
                        // also fall through with nothing shown.
                        if (TextUtils.isEmpty(payResultScene)) {
                            return;
                        }

                        // 1：支付成功，成功弹层
                        // 3：支付失败，失败弹层
                        // 6：轮询支付结果超时
                        // 4：二级验证
                        if ("1".equals(payResultScene)) { // 支付成功
                            if (payResult != null && payResult.getPaySuccessInfo() != null) {
                                PayDialogFacade.getInstance().showSingleClickSuccess(payResult.getPaySuccessInfo());
                            } else {
                                PayDialogFacade.getInstance().showSingleClickSuccess((SingleClickPaySuccessInfo) null);
                            }
                            if (!TextUtils.isEmpty(responseInfoBean.getShowCashierSerialNo())) {
                                RenbeNix.getInstance().lastShowCashierSerialNo = responseInfoBean.getShowCashierSerialNo();
                            }
                            // 延迟后进入引导流程或退出
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // With baseActivity set, a null payResult exits with SUCCESS.
                                    // Otherwise both paySuccessInfo branches act alike. An ID card
                                    // upload lead goes to account freeze and then exits with
                                    // SUCCESS, another lead opens startNewOpenPay, and no lead
                                    // exits with SUCCESS.
                                    if (baseActivity != null) {
                                        if (payResult == null) {
                                            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                            return;
                                        }
                                        SingleClickPaySuccessInfo paySuccessInfo = payResult.getPaySuccessInfo();
                                        SingleClickPayNewLeadInfo newLeadTypeInfo = payResult.getSingleClickPayLeadInfo();
                                        if (paySuccessInfo != null) {
                                            if (newLeadTypeInfo != null) {
                                                if (PayLeadHelper.getInstance().isUploadIdCardLead(newLeadTypeInfo)) {
                                                    NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(),
                                                            "", "", false,
                                                            new NewAccountFreezeManager.NewAccountFreezeCallback() {
                                                                @Override
                                                                public void onResult(KernelConfig.PayResult result) {
                                                                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                                                }
                                                            });
                                                } else {
                                                    FastPayNavigator.getInstance().startNewOpenPay(getActivity(), newLeadTypeInfo.getLeadType(), newLeadTypeInfo);
                                                }
                                            } else {
                                                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                            }
                                        } else {
                                            if (newLeadTypeInfo != null) {
                                                if (PayLeadHelper.getInstance().isUploadIdCardLead(newLeadTypeInfo)) {
                                                    NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(),
                                                            "", "", false,
                                                            new NewAccountFreezeManager.NewAccountFreezeCallback() {
                                                                @Override
                                                                public void onResult(KernelConfig.PayResult result) {
                                                                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                                                }
                                                            });
                                                } else {
                                                    FastPayNavigator.getInstance().startNewOpenPay(getActivity(), newLeadTypeInfo.getLeadType(), newLeadTypeInfo);
                                                }
                                            } else {
                                                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                            }
                                        }
                                    } else {
                                        // Without baseActivity, the lead or exit step runs only
                                        // when success info is present. Otherwise nothing follows.
                                        if (payResult != null && payResult.getPaySuccessInfo() != null) {
                                            SingleClickPayNewLeadInfo leadTypeInfo = payResult.getSingleClickPayLeadInfo();
                                            if (leadTypeInfo != null) {
                                                if (PayLeadHelper.getInstance().isUploadIdCardLead(leadTypeInfo)) {
                                                    NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(),
                                                            "", "", false,
                                                            new NewAccountFreezeManager.NewAccountFreezeCallback() {
                                                                @Override
                                                                public void onResult(KernelConfig.PayResult result) {
                                                                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                                                }
                                                            });
                                                } else {
                                                    FastPayNavigator.getInstance().startNewOpenPay(getActivity(), leadTypeInfo.getLeadType(), leadTypeInfo);
                                                }
                                            } else {
                                                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                                            }
                                        }
                                    }
                                }
                            }, 2000);
                        } else if ("3".equals(payResultScene)) {
                            // 支付失败
                            String tipMessage = "";
                            // The tip is the first failure detail's channel followed by its
                            // description. A null anywhere in the chain leaves the tip empty.
                            SingleClickPayFailInfoList cyclePayFailDetailInfo = null;
                            try {
                                cyclePayFailDetailInfo = (SingleClickPayFailInfoList) payResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                                tipMessage = cyclePayFailDetailInfo.getCyclePayFailChannel() + cyclePayFailDetailInfo.getCyclePayFaiDesc();
                            } catch (NullPointerException | IndexOutOfBoundsException ignored) {
                            }

                            if (!TextUtils.isEmpty(responseInfoBean.getShowCashierSerialNo())) {
                                RenbeNix.getInstance().lastShowCashierSerialNo = responseInfoBean.getShowCashierSerialNo();
                            }

                            PayDialogFacade.getInstance().showProgressText(tipMessage);
                            // After 1000 ms the progress is shown again. A callCashierType of "1"
                            // reports the failure title, or a fixed text when the title is empty.
                            // Any other type aborts.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayDialogFacade.getInstance().showProgress();
                                    if ("1".equals(payResult.getCallCashierType())) {
                                        String payError = payResult.getCyclePayFailInfo() != null && !TextUtils.isEmpty(payResult.getCyclePayFailInfo().getCyclePayFailTiTle()) ? payResult.getCyclePayFailInfo().getCyclePayFailTiTle() : "一键付支付失败";
                                        PayResultUtils.handleSingleClickError(payError, true);
                                    } else {
                                        // This modifies the fragment's shared arguments bundle in
                                        // place before passing it to notifyResult.
                                        Bundle arguments = SingleClickPayBaseFragment.this.arguments;
                                        if (payToVerify) {
                                            arguments.putString("preSingleClickPay", "0");
                                            // 回调中止的支付结果
                                            FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, arguments);
                                            // A CashierPrepareActivity host stays open. Any other
                                            // host activity is finished.
                                            if (!(getActivity() instanceof CashierPrepareActivity)) {
                                                getActivity().finish();
                                            }
                                        } else {
                                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                                        }
                                    }
                                }
                            }, 1000);
                        } else if ("6".equals(payResultScene)) {
                            //轮询支付结果超时
                            PayDialogFacade.getInstance().showProgressMessage();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayDialogFacade.getInstance().showProgress();
                                    PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
                                }
                            }, 1000);
                        } else if ("4".equals(payResultScene)) {
                            //二级验证
                            PayDialogFacade.getInstance().showProgressTitle(VoiceUtils.getPayString(R.string.paysdk_fastpay_loading_verify));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayDialogFacade.getInstance().showProgress();
                                    // The SMS check screen gets the same three flags plus the sms
                                    // info from payResult's security part.
                                    Intent intent = new Intent(getActivity(), SingleClickPaySmsCheckActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isPreEbuy", isPreEbuy);
                                    bundle.putBoolean("payToVerify", payToVerify);
                                    bundle.putBoolean("isEbuy", isEbuy);
                                    bundle.putParcelable("singleClickPaySmsInfo", payResult.getSecurity().getOcpaySms());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }, 1000);
                        }
                    }
                } else {
                    // For a non-"0000" code, the server code and message reach onPayError after
                    // 1000 ms. A non-empty code lets the subclass show its verify dialog.
                    PayDialogFacade.getInstance().showProgress();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String responseCode = cashierBean.getResponseCode();
                            String responseMsg = cashierBean.getResponseMsg();
                            onPayError(responseCode, responseMsg);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Returns a new map on each call, so callers can set eleid without affecting others. eleid is
     * empty for exposure reports.
     */
    public Map<String, String> getPageParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", "JR010101003100010001");
        map.put("modid", "div20200220130112235");
        map.put("eleid", "");
        return map;
    }


    /**
     * 后台通信
     */
    protected CashierRequest<SingleClickPaymentResponse> paymentRequest;
    /**
     * 收银台的预下单接口的信息
     */
    protected CashierResponseInfoBean cashierInfo;
    /**
     * 一键付验密信息
     */
    protected SingleClickPayPwdInfo pwdInfo;
    protected boolean isPreEbuy;
    protected String ifaaMessage;
    /**
     * 验密后的支付密码
     */
    private String payPwd;
    private String simplePass;

    protected UpdateCallback<CashierBean> cashierCallback;
    public Bundle arguments;
    public boolean payToVerify;
    public boolean isEbuy;

    /**
     * Subclasses clear this after the first automatic keyboard opening.
     */
    protected boolean needKeyboardShow = true;

    /**
     * 提交支付请求
     */
    public void submitPayment() {
        Bundle args = new Bundle();
        // Requires cashierInfo and its order info to be non-null.
        args.putString("payOrderId", cashierInfo.getOrderInfo()
                .getPayOrderId());
        // Exactly one credential is sent: the password pair when ifaaMessage is empty, otherwise
        // only ifaaMessage.
        if (TextUtils.isEmpty(ifaaMessage)) {
            args.putString("payPwd", payPwd);
            args.putString("simplePass", simplePass);
        } else {
            args.putString("ifaaMessage", ifaaMessage);
        }

        // The dialog is shown before the request is sent. The result arrives in cashierCallback.
        PayDialogFacade.getInstance().showSafeGuardDialog(getFragmentManager());
        paymentRequest.requestByAction(args, 1040, cashierCallback, SingleClickPaymentResponse.class);
    }

    /**
     * On the password path this must be called before submitPayment, or null values are sent.
     */
    public void setPassword(String payPwd, String simplePass) {
        this.payPwd = payPwd;
        this.simplePass = simplePass;
    }


    /**
     * 弹出账号冻结对话框冻结账号
     */
    public boolean showUnfreezeDialog(final UnfreezeInfo unfreezeInfo) {
        // Returns false and shows nothing unless both the URL and the message are non-empty. A
        // true result tells the caller to stop handling the response.
        if (unfreezeInfo == null || TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl()) || TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())) {
            return false;
        }
        DeviceStatisticsUtil.reportExposure(getPageParams());
        final Activity activity = getActivity();
        Bundle args = new Bundle();
        // The dialog is not cancelable, so only the two buttons close it.
        args.putBoolean("isCancelable", false);
        CustomDialog2.putLeftBtnTxt(args, R.string.paysdk_card_sign_dialog_exit);
        CustomDialog2.putRightBtnTxt(args, R.string.paysdk_dialog_user_unfreeze);
        args.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
        String content = unfreezeInfo.getUnfreezeMsg();
        args.putString("content", content);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = getPageParams();
                map.put("eleid", "pit20200220140425376");
                DeviceStatisticsUtil.reportClickMap(map);
                CustomDialog2.dismissDialog();
                // Exits with ABORT only when no password is held. With a password set, the sheet
                // stays open.
                if (TextUtils.isEmpty(payPwd)) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = getPageParams();
                map.put("eleid", "pit20200220130303095");
                DeviceStatisticsUtil.reportClickMap(map);
                CustomDialog2.dismissDialog();
                // Uses the activity captured when the dialog was built, not the one current at
                // click time.
                AccountFreezeManager.getInstance().startFreeze(activity, unfreezeInfo.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result) {
                        if (TextUtils.isEmpty(payPwd)) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    }
                });
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), args);
        return true;
    }


    /**
     * 指纹支付锁定提示
     */
    public void updateIffaTip(View v) {
        if (v != null) {
            TextView iffaTip = (TextView)v.findViewById(R.id.sheet_pay_iffa_tip);
            if (iffaTip != null) {
                // The text is set only when the kernel channel is non-empty. Otherwise the tip is
                // cleared.
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    // 有渠道时显示提示
                    iffaTip.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
                } else {
                    // 清空提示
                    iffaTip.setText("");
                }
            }
        }
    }

    /**
     * 解析arguments参数
     */
    protected void readArguments(Bundle arguments) {
        // Called from the subclass onCreate. A null bundle would throw.
        cashierInfo = arguments.getParcelable("cashierPrepaResponseInfoBean");
        pwdInfo = arguments.getParcelable("singleClickPayPwdInfo");
        isPreEbuy = arguments.getBoolean("isPreEbuy", false);
    }

    /**
     * Requires getSecurity to be non-null. isPreEbuy is passed under the key isFrontCashier.
     */
    private void startFaceValidation(SingleClickPayResult singleClickPayResult) {
        ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
        SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("singleClickPaySmsInfo", singleClickPaySecurity.getOcpaySms());
        bundle.putBoolean("isFrontCashier", isPreEbuy);
        bundle.putBoolean("isFromSinglePay", true);

        FaceVerifyManager faceVerifyManager = new FaceVerifyManager();
        faceVerifyManager.showRiskDialog(getActivity(), bundle, validateFaceElement);
    }

    /**
     * 由子类重写以处理支付错误
     */
    protected void onPayError(String code, String msg){}

}
