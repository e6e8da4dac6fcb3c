/*
 * Base fragment for the fast-pay screens. It holds the password, password type and serial number,
 * and sendPayRequest sends them as one request. Its two UpdateCallback classes turn the server's
 * CashierBean reply into UI steps. Subclasses must set requestHelper and resultCallback, and must
 * call savePwdInfo, before sendPayRequest runs. A reply is dropped once the activity or fragment
 * has detached. Failures go to the overridable onPayFailed. Success paths show PayDialogFacade
 * dialogs, open SMS or face checks, or leave the SDK after a short delay.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.FastPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.result.callback.PaymentCallback;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayOpenPaySheetActivity;

/**
 * 快捷支付请求处理基类
 */
public class FastPayHandlerFragment extends PayBaseFragment implements PaymentCallback {

    /**
     * Subclasses must create this, as FastPaySimpleFragment does in onCreate, before a password is
     * submitted, because sendPayRequest dereferences it.
     */
    protected FastPayNetHelper<FastPaymentResponse> requestHelper;
    /**
     * Read by the scene "3" and "4" branches. When true, a cycle failure notifies FastPayNavigator
     * with ABORT and finishes the activity instead of exiting the SDK. The flag is also passed on
     * to the SMS check screen.
     */
    protected boolean payToVerify;
    /**
     * Assigned in onAttach by casting the host, so any host activity must be a RootActivity.
     */
    public RootActivity rootActivity;
    /**
     * Set by the delayed scene "3" runnable from the call-cashier type, and passed to the SMS
     * check screen in scene "4".
     */
    protected boolean isEbuy;
    /**
     * Sent with every pay request and passed to FastPaySmsCheckActivity. FastPaySimpleFragment
     * fills it from the host activity's intent.
     */
    protected String singleClickPaySerialNo;
    /**
     * Holds the already processed password: MD5 hex or the encrypted form, not the typed digits.
     */
    protected String payPwd;
    protected String pwdType;
    /**
     * Receives the asynchronous reply to sendPayRequest. The subclass chooses which inner callback
     * is used.
     */
    protected UpdateCallback<CashierBean> resultCallback;

    /**
     * Runtime simple class name, so the attach and detach logs show the concrete subclass.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Lets a subclass run first-resume work once. FastPaySimpleFragment clears it after its first
     * handleTouchUp call.
     */
    protected boolean firstResume = true;

    /**
     * 保存密码信息
     * @param pwd 密码
     * @param type 类型
     */
    protected void savePwdInfo(String pwd,String type) {
        // Must run before sendPayRequest, which reads both fields. FastPaySimpleFragment passes
        // the processed password with type "1".
        payPwd = pwd;
        pwdType = type;
    }

    public void clearPayTip(View view) {
        // A null root is skipped. A non-null root must contain sheet_pay_iffa_tip for setText to
        // reach a view.
        if (view != null) {
            ((TextView)findView(view, R.id.sheet_pay_iffa_tip)).setText("");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException at attach time if the host is not a RootActivity.
        rootActivity = (RootActivity) activity;
        // Adding here and removing in onDetach keeps PayPageManager's list in step with the
        // fragments that are attached.
        PayPageManager.getInstance().addFastPayFragment(this);
        LogUtils2.logWarn("FastPayHandlerFragment", String.format("onAttach %s", tag));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayPageManager.getInstance().removeFastPayFragment(this);
        LogUtils2.logWarn("FastPayHandlerFragment", String.format("onDetach %s", tag));
    }

    /**
     * 支付失败时的处理，由子类实现
     *
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    protected void onPayFailed(String errorCode, String errorMessage) {
        // Do nothing
    }

    /**
     * Default answer. FastPaySimpleFragment returns true while a submitted password is in flight,
     * and PaySuccessFragment always returns true.
     */
    public boolean isDialogShowing() {
        return false;
    }

    /**
     * 发送支付请求
     */
    protected void sendPayRequest() {
        // Bundles the three saved values, using null for any that were never set, and passes them
        // to requestHelper with action code 1026. The reply is parsed as FastPaymentResponse and
        // delivered to resultCallback.
        Bundle params = new Bundle();
        params.putString("payPwd",payPwd);
        params.putString("pwdType",pwdType);
        params.putString("singleClickPaySerialNo",singleClickPaySerialNo);
        requestHelper.requestByAction(params, 1026,
                resultCallback, FastPaymentResponse.class);
    }

    /**
     * 处理支付请求回调
     */
    public class PaymentResultCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(final CashierBean cashierBean) {
            // Stops here if the host activity or this fragment has already detached, so no views,
            // dialogs or fragment manager are touched afterwards.
            if (VoiceUtils.isActivityOrFragmentDetached(rootActivity, FastPayHandlerFragment.this)) {
                return;
            }
            // 处理网络错误的情况
            VolleyError error = cashierBean.getError();
            // A transport error reports a generic server message with an empty code, which makes
            // FastPaySimpleFragment only reset its input. The dialog facade then returns to its
            // progress state.
            if (error != null) {
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                PayDialogFacade.getInstance().showProgress();
                return;
            }

            // 解析返回数据
            FastPaymentResponse responseData = ((FastPaymentResponse)cashierBean.getResponseData());

            // Only "0000" counts as accepted. Every other code goes to the delayed failure branch.
            // On "0000", responseData is dereferenced, so the reply must carry a body.
            if ("0000".equals(cashierBean.getResponseCode())) {

                String payResultScene = responseData.getPayResultScene();
                final SingleClickPayResult singleClickResult = responseData.getSingleClickPayResult();

                //如果人脸校验信息不为空，调用校验
                if (singleClickResult != null && singleClickResult.getValidateFaceElement() != null) {
                    launchFaceValidation(singleClickResult);
                    return;
                }
                // An empty scene, or any value other than "1", "3", "6" or "4", leads to no
                // further action.
                if (!TextUtils.isEmpty(payResultScene)) {
                    // 支付成功
                    if ("1".equals(payResultScene)) {
                        PayDialogFacade.getInstance().showSingleClickSuccess(singleClickResult != null ? singleClickResult.getPaySuccessInfo() : null);


                        // new Handler() binds to the calling thread's looper, so onUpdate must run
                        // on a looper thread. The success dialog stays up for 2000 ms before the
                        // SDK exits with SUCCESS.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                            }
                        }, 2000);


                    } else if ("3".equals(payResultScene)) {//循环支付失败
                        // The text is the channel plus the description of the first cycle-failure
                        // entry. A missing result, info or list, or an empty list, is caught and
                        // leaves the text empty.
                        String payFailDesc = "";
                        try {
                            SingleClickPayFailInfoList failInfoList = singleClickResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                            payFailDesc = failInfoList.getCyclePayFailChannel() + failInfoList.getCyclePayFaiDesc();
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                        }

                        // Overwrites the SDK-wide serial number only when the reply carries a
                        // non-empty one.
                        if(!TextUtils.isEmpty(responseData.getShowCashierSerialNo())) {
                            RenbeNix.getInstance().lastShowCashierSerialNo = responseData.getShowCashierSerialNo();
                        }

                        PayDialogFacade.getInstance().showProgressText(payFailDesc);
                        Handler handler = new Handler();
                        // After 1000 ms, call-cashier type "1" sets isEbuy, reports the failure
                        // title (or the default fast-pay failure string when there is no title)
                        // and finishes the activity. Any other type clears isEbuy and aborts,
                        // through FastPayNavigator when payToVerify is set, otherwise by exiting
                        // the SDK.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PayDialogFacade.getInstance().showProgress();
                                if ("1".equals(singleClickResult.getCallCashierType())) {
                                    isEbuy = true;
                                    String cashierFailDesc = VoiceUtils.getPayString(R.string.paysdk_fastpay_failed);
                                    PayResultUtils.handleSingleClickError(
                                            singleClickResult.getCyclePayFailInfo() != null && !TextUtils.isEmpty(singleClickResult.getCyclePayFailInfo().getCyclePayFailTiTle()) ? singleClickResult.getCyclePayFailInfo().getCyclePayFailTiTle() : cashierFailDesc,
                                            true);
                                    getActivity().finish();
                                } else {
                                    isEbuy = false;
                                    if (payToVerify) {
                                        FastPayNavigator.getInstance().notifyResult(PayResult.ABORT, null);
                                       getActivity().finish();
                                    } else {
                                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                                    }
                                }
                            }
                        }, 1000);
                    } else if ("6".equals(payResultScene)) // 支付确认中
                    {
                        // Shows the confirming message, then after 1000 ms exits the SDK with
                        // CONTINUE_PAY_TIMEOUT.
                        PayDialogFacade.getInstance().showProgressMessage();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PayDialogFacade.getInstance().showProgress();
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
                            }
                        }, 1000);

                    } else if ("4".equals(payResultScene)) // 需要验证
                    {
                        // Shows a verifying title. After 1000 ms it pops this fragment and opens
                        // the single-click SMS check screen with the success url, SMS info,
                        // payToVerify and isEbuy. The host is finished only when it is a
                        // FastPayOpenPaySheetActivity.
                        PayDialogFacade.getInstance().showProgressTitle(VoiceUtils.getPayString(R.string.paysdk_fastpay_loading_verify));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PayDialogFacade.getInstance().showProgress();
                                getFragmentManager().popBackStack();
                                Intent intent = new Intent(getActivity(), SingleClickPaySmsCheckActivity.class);
                                Bundle bundle = new Bundle();
                                if (responseData.getSingleClickPayInfo() != null) {
                                    bundle.putString("url", responseData.getSingleClickPayInfo().getSinglePaySuccessUrl());
                                }
                                if (singleClickResult != null) {
                                    bundle.putParcelable("singleClickPaySmsInfo", singleClickResult.getSecurity().getOcpaySms());
                                }
                                bundle.putBoolean("payToVerify", payToVerify);
                                bundle.putBoolean("isEbuy", isEbuy);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                if (getActivity() instanceof FastPayOpenPaySheetActivity) {
                                    getActivity().finish();
                                }
                            }
                        }, 1000);
                    }
                }

            } else {
                // Builds the same first-entry failure text as scene "3". A null responseData also
                // ends in the caught NullPointerException, which gives empty text.
                String payFailDesc = "";
                try {
                    SingleClickPayFailInfoList failInfoList = responseData.getSingleClickPayResult().getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                    payFailDesc = failInfoList.getCyclePayFailChannel() + failInfoList.getCyclePayFaiDesc();
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                }
                PayDialogFacade.getInstance().showProgressText(payFailDesc);
                Handler handler = new Handler();
                // The failure text shows for 1000 ms. Then the server's code and message reach
                // onPayFailed, where a non-empty code makes FastPaySimpleFragment show its error
                // dialog.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayDialogFacade.getInstance().showProgress();
                        // 展示返回结果的逻辑
                        String errorCode = cashierBean.getResponseCode();
                        String errorMessage = cashierBean.getResponseMsg();
                        onPayFailed(errorCode, errorMessage);
                    }
                }, 1000);
            }
        }
    }

    // 唤起人脸校验
    private void launchFaceValidation(SingleClickPayResult singleClickResult) {
        // Hands the SMS info and two flags marking a front-cashier single-pay origin to a new
        // FaceVerifyManager, which shows the risk dialog. The caller checked only the face
        // element, so getSecurity must return non-null here.
        ValidateFaceElement faceElement = singleClickResult.getValidateFaceElement();
        SingleClickPaySecurity security = singleClickResult.getSecurity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("singleClickPaySmsInfo",security.getOcpaySms());
        bundle.putBoolean("isFrontCashier",true);
        bundle.putBoolean("isFromSinglePay",true);
        FaceVerifyManager faceVerifyManager = new FaceVerifyManager();
        faceVerifyManager.showRiskDialog(getActivity(),bundle,faceElement);
    }


    /**
     * 查找View的简化方法
     *
     * @param rootView 根视图
     * @param id       View的ID
     * @param <T>      View类
     * @return View实例
     */
    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(View rootView, int id) {
        // Unchecked cast: T comes from the caller's target type, so a wrong type fails at the
        // caller's assignment with ClassCastException.
        return (T)rootView.findViewById(id);
    }


    /**
     * 处理交易请求回调
     */
    public class FastPayResponseCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(final CashierBean cashierBean) {
            // Same detach guard as PaymentResultCallback.
            if (VoiceUtils.isActivityOrFragmentDetached(rootActivity, FastPayHandlerFragment.this)) {
                return;
            }

            // 处理网络错误的情况
            VolleyError error = cashierBean.getError();
            // Network error: only onPayFailed is called with an empty code, and PayDialogFacade is
            // not touched.
            if (error != null) {
                //弹框显示错误
                onPayFailed("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }

            // 解析返回数据
            FastPaymentResponse responseData = ((FastPaymentResponse)cashierBean.getResponseData());

            if ("0000".equals(cashierBean.getResponseCode())) {
                // When the server requires SMS, this fragment is popped and
                // FastPaySmsCheckActivity gets the serial number, the SMS info and the success url
                // when one is present.
                if (responseData.isNeedSms()) {
                    getFragmentManager().popBackStack();
                    Intent intent = new Intent(getActivity(), FastPaySmsCheckActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("singleClickPaySerialNo", singleClickPaySerialNo);
                    bundle.putParcelable("fastPaymentSms", responseData.getSmsInfo());
                    if (responseData.getSingleClickPayInfo() != null){
                        bundle.putString("url", responseData.getSingleClickPayInfo().getSinglePaySuccessUrl());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    // Otherwise PaySuccessFragment is added over the full-screen container with
                    // only the url argument. commitAllowingStateLoss lets the commit run after
                    // state is saved, at the risk of this transaction being lost on restore.
                    Fragment successFragment = new PaySuccessFragment();
                    Bundle bundle = new Bundle();
                    if (responseData.getSingleClickPayInfo() != null) {
                        bundle.putString("url",responseData.getSingleClickPayInfo().getSinglePaySuccessUrl());
                    }
                    successFragment.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.layout_fullscreen_fragment, successFragment,null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                // A rejection code is reported at once, with no progress text and no delay, unlike
                // PaymentResultCallback.
                String errorCode = cashierBean.getResponseCode();
                String errorMessage = cashierBean.getResponseMsg();
                onPayFailed(errorCode, errorMessage);
            }
        }
    }
}
