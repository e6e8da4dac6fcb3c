/*
 * Shows a guide screen that offers to upgrade, only open, or open and pay with single-click pay.
 * The leadType and isOnlyOpen arguments choose the mode. onCreate reads the lead info, security
 * data and flags from the fragment arguments. onCreateView fills the button, cancel label,
 * protocol link and privilege rows from them and attaches click listeners. The static helpers take
 * the fragment explicitly. onOpenClick either sends action 1038, hands off to OpenPasswordHelper,
 * or starts payment by fingerprint or password. onCancelPay sends action 1042 or 1043 before
 * leaving. The inner UpdateResultCallback and PaymentResultCallback turn server replies into a
 * toast, dialogs, a success page, a face check or an SMS check.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPrivilegeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickUpdateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.PayFailDialogs;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.password.open.OpenPasswordHelper;
import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayRequest;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.PaySuccessFragment;
import text.CommonUtils2;

import java.util.Map;

/**
 * Fields without private access, such as leadType, onlyOpen, security, payOrderId and
 * updateCallback, are read by the static helpers below through the fragment parameter.
 */
public class FastPayGuideFragment extends PayBaseFragment {

    private TextView recommendTitle;
    private LinearLayout recommendLayout;
    ImageView icon;
    private RelativeLayout recommend;
    private LinearLayout protocolLayout;
    private TextView protocol;
    private Button button;
    private TextView cancelLabel;
    /**
     * Set in onCreate from the singleClickPayLeadInfo argument. onCreateView dereferences it for
     * the protocol name in every mode and for the upgrade tip in upgrade mode, so the argument has
     * to be supplied.
     */
    SingleClickPayNewLeadInfo leadInfo;
    /**
     * Read only in the open-and-pay branch of onOpenClick, where getOcpayPwd() is dereferenced
     * without a null check.
     */
    SingleClickPaySecurity security;
    /**
     * Chooses OpenPasswordHelper over payment in onOpenClick. It also chooses a success exit over
     * an ABORT result in onCancelPay. It is only consulted when leadType is not UPDATE_SCP.
     */
    boolean onlyOpen;
    /**
     * Only changes whether onCancelPay passes an empty Bundle or null along with ABORT.
     */
    boolean isPre;
    /**
     * Defaults to empty. The value UPDATE_SCP selects the upgrade flow at every place it is
     * checked and takes precedence over onlyOpen.
     */
    String leadType;
    /**
     * Captured once in onCreate from the RenbeNix singleton and sent as payOrderId with actions
     * 1038, 1042 and 1043.
     */
    String payOrderId;
    /**
     * Created in onCreate and passed as the reply handler of the action 1038 request.
     */
    UpdateResultCallback updateCallback;
    ImageLoader imageLoader;
    /**
     * Two ways to start payment after the guide: plain single-click pay, or fingerprint pay that
     * receives an IFAA message string.
     */
    interface FastPayListener {
        void proceedSingleClickPay();

        void startFingerprintPay(String ifaaMessage);
    }

    /**
     * Builds the tracking params for the open button: pageInfo's page id and name, plus a module
     * id shared with the protocol and close params and an element id unique to this control.
     */
    static Map<String, String> openClickParams(FastPayGuideFragment fragment) {
        Map<String, String> map = fragment.pageInfo();
        map.put("modid", "div20200921114415859");
        map.put("eleid", "pit20200921114849090");
        return map;
    }

    /**
     * Routes the main button by mode, in a fixed priority: upgrade first, then open-only, then
     * open-and-pay. For upgrade, the loading dialog is shown before action 1038 is sent, so
     * UpdateResultCallback can dismiss it when the reply arrives.
     */
    static void onOpenClick(FastPayGuideFragment fragment) {
        if ("UPDATE_SCP".equals(fragment.leadType)) {
            LoadingDialog2.getInstance().showProgress(fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
            FastPayRequest<SingleClickUpdateResponse> request = new FastPayRequest<>();
            Bundle extraParams = new Bundle();
            extraParams.putString("payOrderId", fragment.payOrderId);
            // The reply is parsed as SingleClickUpdateResponse and delivered to updateCallback.
            request.requestByAction(extraParams, 1038, fragment.updateCallback, SingleClickUpdateResponse.class);
        } else if (fragment.onlyOpen) {
            // In open-only mode, control moves to OpenPasswordHelper with this fragment, and no
            // payment is attempted here.
            new OpenPasswordHelper().start(fragment);
        } else {
            SingleClickPayPwdInfo ocpayPwd = fragment.security.getOcpayPwd();
            // starter is built before the fingerprint check because it is passed into
            // FingerprintAuthCallback and is also used directly on the password path.
            SingleClickPayCallback starter = new SingleClickPayCallback(fragment, ocpayPwd);
            FragmentActivity activity = fragment.getActivity();
            // fingerprint pay needs device support and a server response, otherwise fall back to the password
            if (ocpayPwd.isFingerprint() && IfaaSdkHelper.isSupported(1)
                    && IfaaSdkHelper.checkUserStatus(1, ocpayPwd.getFingerPrintToken()) == 2
                    && !TextUtils.isEmpty(ocpayPwd.getIfaaServerResponse())) {
                // The click is reported only on the fingerprint path, and before verification
                // starts.
                DeviceStatisticsUtil.reportClickEvent("clickno",
                        VoiceUtils.getPayString(R.string.paysdk_static_singlepay_standard_finger_pay));
                // The server's IFAA response string goes to verifyFingerprint together with the
                // activity and the callback wrapping starter.
                FingerprintPayUtil.getInstance()
                        .verifyFingerprint(activity, ocpayPwd.getIfaaServerResponse(),
                                new FingerprintAuthCallback(fragment, activity, starter));
            } else {
                // If any condition above fails, payment goes straight to the password path. That
                // includes no fingerprint flag, no device support, a user status other than 2, or
                // an empty server response.
                starter.proceedSingleClickPay();
            }
        }
    }

    /**
     * Uses the same module id as the open and close params. Only the element id differs, and here
     * it marks the protocol link.
     */
    static Map<String, String> protocolClickParams(FastPayGuideFragment fragment) {
        Map<String, String> map = fragment.pageInfo();
        map.put("modid", "div20200921114415859");
        map.put("eleid", "pit20200921114832751");
        return map;
    }

    /**
     * Uses the same module id again. This element id marks the close control.
     */
    static Map<String, String> closeClickParams(FastPayGuideFragment fragment) {
        Map<String, String> map = fragment.pageInfo();
        map.put("modid", "div20200921114415859");
        map.put("eleid", "pit20200921114903437");
        return map;
    }

    /**
     * Base map used by every tracking call on this screen: a fixed page id and the localized page
     * name. Because it is final, subclasses keep the same page identity.
     */
    final Map<String, String> pageInfo() {
        Map<String, String> pageIdbuilder = CommonUtils2.singleEntryMap("pageid", "JR010101003100090018");
        pageIdbuilder.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_pay_guidefastpay));
        return pageIdbuilder;
    }
    /**
     * Reads all mode state once. getArguments() is dereferenced without a check, so arguments must
     * be set. Missing booleans default to false and a missing leadType defaults to empty, which
     * selects the open or open-and-pay flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        leadInfo = args.getParcelable("singleClickPayLeadInfo");
        security = args.getParcelable("singleClickPaySecurity");
        onlyOpen = args.getBoolean("isOnlyOpen",false);
        isPre = args.getBoolean("isPre",false);
        leadType = args.getString("leadType","");
        payOrderId = RenbeNix.getInstance().getPayOrderId();
        // One UpdateResultCallback instance serves every upgrade request this fragment sends.
        updateCallback = new UpdateResultCallback();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // resolved against a container.
        View rootView = inflater.inflate(R.layout.paysdk_fragment_fastpayguide_new, null);
        interceptViewClickListener(rootView);
        // A new CachedImageLoader is made for each view creation and shared by the banner and
        // every privilege logo.
        imageLoader = new CachedImageLoader();
        icon = (ImageView) rootView.findViewById(R.id.paysdk_fastpay_icon);
        recommend = (RelativeLayout) rootView.findViewById(R.id.paysdk_fastpay_recommend);
        recommendTitle = (TextView) rootView.findViewById(R.id.paysdk_fastpay_recommend_title);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.paysdk_fastpay_recommend_layout);
        protocolLayout = (LinearLayout) rootView.findViewById(R.id.paysdk_fastpay_protocal_layout);
        protocol = (TextView) rootView.findViewById(R.id.paysdk_fastpay_protocal);
        button = (Button) rootView.findViewById(R.id.paysdk_fastpay_btn);
        cancelLabel = (TextView) rootView.findViewById(R.id.paysdk_fastpay_cancel_lab);
        // Labels follow the same priority as onOpenClick. Upgrade mode uses the upgrade texts and
        // shows the recommend block. Otherwise the block is hidden, and onlyOpen picks between the
        // open texts and the open-and-pay texts.
        if("UPDATE_SCP".equals(leadType)){
            button.setText(R.string.paysdk_app_fastpay_new_update_text);
            recommend.setVisibility(View.VISIBLE);
            String tips = leadInfo.getScpUpdateTips();
            // A blank upgrade tip from the server falls back to a fixed Chinese title.
            if(TextUtils.isEmpty(tips)){
                recommendTitle.setText("升级一键付可享");
            }else {
                recommendTitle.setText(tips);
            }
            cancelLabel.setText(R.string.paysdk_app_fastpay_cancel_update_text);
        }else {
            recommend.setVisibility(View.GONE);
            if(onlyOpen){
                button.setText(R.string.paysdk_app_fastpay_new_open_text);
                cancelLabel.setText(R.string.paysdk_app_fastpay_new_cancel_text);
            }else {
                button.setText(R.string.paysdk_app_fastpay_new_openpay_text);
                cancelLabel.setText(R.string.paysdk_app_fastpay_cancel_text);
            }
        }
        // The localized template receives the protocol name as its format argument, and the result
        // is set as the link text.
        String strAfterFormat = String.format(VoiceUtils.getPayString(R.string.paysdk_first_protal), leadInfo.getScpProtocolName());
        protocol.setText(strAfterFormat);
        // Each listener receives this fragment so it can reach the fragment's state and helpers.
        button.setOnClickListener(new FastPayFirstClickListener(this));
        protocolLayout.setOnClickListener(new ScpProtocolClickListener(this));
        cancelLabel.setOnClickListener(new FastPayRetryClickListener(this));
        // Any exception while starting the banner load is logged with the EPA_ prefix, and the
        // screen still shows without the banner.
        try {
            //获取图片
            imageLoader.get(leadInfo.getScpBgPictureUrl(), new BannerImageListener(FastPayGuideFragment.this));
        } catch (Exception e) {
            CommonUtils2.logException(e, CommonUtils2.newBuilderString("logoUrl is illegal "), "EPA_");
        }
        // Rows are added only for a non-null, non-empty privilege list. Otherwise recommendLayout
        // stays empty.
        if(leadInfo != null && leadInfo.getScpPrivilegeList() != null && leadInfo.getScpPrivilegeList().size() != 0){
            LayoutInflater inflater2  = getActivity().getLayoutInflater();
            // Counts the rows already added, so only the first row skips the left margin.
            int i=0;
            for (SingleClickPayPrivilegeInfo info : leadInfo.getScpPrivilegeList()) {
                View view = inflater2.inflate(R.layout.paysdk_fragment_fastpayguide_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1f
                );
                // All rows have weight 1, so they share the width evenly. With three rows the left
                // margins are 0, 19dp and 19dp, with the dp value converted to pixels for the
                // device.
                if(i>0){
                    params.setMargins(VoiceUtils.dpToPx2(getActivity(), 19.0F), 0, 0, 0);
                }
                i++;
                ImageView iconMark = (ImageView) view.findViewById(R.id.paysdk_fastpay_mark_icon);
                TextView tName = (TextView) view.findViewById(R.id.paysdk_fastpay_mark_name);
                TextView tTips = (TextView)view.findViewById(R.id.paysdk_fastpay_mark_tips);

                int default_id = R.drawable.paysdk_fastpay_default_logo;
                // Volley's stock listener shows the default logo while loading and again if the
                // load fails.
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(iconMark,
                        default_id, default_id);
                // A failing logo load is logged and the row is still added with the default image.
                try {
                    imageLoader.get(info.getScpPrivilegeLogoUrl(), listener);
                } catch (Exception e) {
                    CommonUtils2.logException(e, CommonUtils2.newBuilderString("logoUrl is illegal "), "EPA_");
                }
                tName.setText(info.getScpPrivilegeName());
                tTips.setText(info.getScpPrivilegeDesc());
                // Added with the params built above so the weight and margin take effect.
                recommendLayout.addView(view, params);
            }
        }
        return rootView;
    }


    /**
     * Page tracking brackets visibility: the pause report goes out before super.onPause, and the
     * resume report after super.onResume, both with pageInfo.
     */
    @Override
    public void onPause() {
        DeviceStatisticsUtil.pauseSaPage(this, pageInfo());
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this, pageInfo());
    }
    /**
     * Reports the cancel click, then notifies the server before leaving. Upgrade mode sends action
     * 1042 and exits the SDK as success. Other modes send 1043. Open-only then exits as success,
     * while open-and-pay finishes the activity and reports ABORT to FastPayNavigator.
     */
    public void onCancelPay() {
        // Built with twoEntryMap instead of pageInfo, so this click map has no pageName entry.
        Map<String, String> l = CommonUtils2.twoEntryMap(
                "pageid", "JR010101003100090018",
                "modid", "div20200921114415859");
        l.put("eleid", "pit20200921114528973");
        DeviceStatisticsUtil.reportClickMap(l);
        if("UPDATE_SCP".equals(leadType)){
            FastPayRequest<CashierBean> request = new FastPayRequest<>();
            Bundle extraParams = new Bundle();
            extraParams.putString("payOrderId",payOrderId);
            // Sent with a null callback and class, so nothing waits for the reply before the SDK
            // exits.
            request.requestByAction(extraParams, 1042, null, null);
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }else {
            FastPayRequest<CashierBean> request = new FastPayRequest<>();
            Bundle extraParams = new Bundle();
            extraParams.putString("payOrderId",payOrderId);
            request.requestByAction(extraParams, 1043, null, null);


            if(onlyOpen){
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
            }else {
                // Both branches finish the activity, call setInitialized(true), and only then
                // notify ABORT. The only difference is the empty Bundle versus null.
                if(isPre){
                    getActivity().finish();
                    PayKernelApplication.setInitialized(true);
                    Bundle bundle = new Bundle();
                    FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, bundle);
                }else {
                    getActivity().finish();
                    PayKernelApplication.setInitialized(true);
                    FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
                }
            }
        }
    }

    /**
     * Packs the reply's SMS security info and the front-cashier and single-pay flags into a Bundle
     * for FaceVerifyManager's risk dialog. It expects getSecurity() to be non-null.
     */
    private void startValidateFace(SingleClickPayResult singleClickPayResult) {
        ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
        SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("singleClickPaySmsInfo", singleClickPaySecurity.getOcpaySms());
        bundle.putBoolean("isFrontCashier", true);
        bundle.putBoolean("isFromSinglePay", true);
        FaceVerifyManager manager = new FaceVerifyManager();
        manager.showRiskDialog(getActivity(), bundle, validateFaceElement);
    }
    /**
     * Picks the password screen from simplePass: 1 gives FastPaySimpleFragment and 2 gives
     * DenseSecurityPayFragment. Any other value, or a null payInfo, shows nothing. The new screen
     * receives this fragment's own arguments, so keys such as singleClickPayLeadInfo carry over.
     */
    public void showPwdFragment(SingleClickPayPwdInfo payInfo) {
        if (payInfo != null) {
            String simplePass = payInfo.getSimplePass();
            Fragment fragment = null;
            if ("1".equals(simplePass)) {
                fragment = new FastPaySimpleFragment();
            } else if ("2".equals(simplePass)) {
                fragment = new DenseSecurityPayFragment();
            }
            if (fragment == null) {
                return;
            }
            fragment.setArguments(getArguments());
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
            transaction.addToBackStack(null);
            // It is added over the full-screen container on the back stack.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        }
    }
    /**
     * Handles the payment reply. A detached fragment drops it, a transport error shows a generic
     * server-error message, code 0000 branches on the result, and any other code shows the
     * server's own code and message.
     */
    public class PaymentResultCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // Checked first because every branch below needs the activity or the fragment manager.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), FastPayGuideFragment.this)) {
                return ;
            }
            if (cashierBean.getError() != null) {
                ErrorDialogPresenter errorDialogPresenter = new ErrorDialogPresenter(FastPayGuideFragment.this, (BaseActivity) getActivity());
                // The forget-password action of this dialog gets a NoOpPayCallback bound to this
                // fragment.
                errorDialogPresenter.setForgetPwdListener(new NoOpPayCallback(FastPayGuideFragment.this));
                errorDialogPresenter.showErrorMessage("",  VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return ;
            }

            // The response data is cast to FastPaymentResponse before the code is checked. It is
            // dereferenced only in the 0000 branch.
            FastPaymentResponse response = (FastPaymentResponse) cashierBean.getResponseData();
            if ("0000".equals(cashierBean.getResponseCode())) {
                String payResultScene = response.getPayResultScene();
                // 获取支付结果
                SingleClickPayResult singleClickPayResult = response.getSingleClickPayResult();
                // 人脸挑战
                if (singleClickPayResult != null && singleClickPayResult.getValidateFaceElement() != null) {
                    // A face challenge takes priority over payResultScene. An empty scene, or a
                    // scene other than 1, 3 or 4, does nothing.
                    startValidateFace(singleClickPayResult);
                } else if (!TextUtils.isEmpty(payResultScene)) {
                    if ("1".equals(payResultScene)) {
                        // 1 支付成功
                        Fragment fragment = new PaySuccessFragment ();
                        // The success URL is optional. PaySuccessFragment always gets the result
                        // parcelable, which is null when the reply has no result object.
                        Bundle bundle = new Bundle();
                        if (response.getSingleClickPayInfo() != null) {
                            bundle.putString("url", response.getSingleClickPayInfo().getSinglePaySuccessUrl());
                        }
                        bundle.putParcelable("singleClickPayResult", singleClickPayResult);
                        fragment.setArguments(bundle);
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else if ("3".equals(payResultScene)) {
                        // 3 支付失败
                        if (!TextUtils.isEmpty(response.getShowCashierSerialNo())) {
                            // The serial number is stored on the RenbeNix singleton only when it
                            // is non-empty, so otherwise any earlier value is kept.
                            RenbeNix.getInstance().lastShowCashierSerialNo = response.getShowCashierSerialNo();
                        }
                        if (singleClickPayResult != null) {
                            // With a result object, its cycle-pay fail info drives the dialog.
                            // Without one, a generic localized message is shown.
                            PayFailDialogs.showSingleClickPayFail(getFragmentManager(), singleClickPayResult.getCyclePayFailInfo());
                        } else {
                            PayFailDialogs.showErrorDialog(getFragmentManager(), VoiceUtils.getPayString(R.string.paysdk_singleclick_err_dialog_content));
                        }
                    } else if ("4".equals(payResultScene)) {
                        //4 短信挑战
                        Intent intent = new Intent(getActivity(), SingleClickPaySmsCheckActivity.class);
                        // The SMS activity gets the success URL and the SMS info only when they
                        // are present. The result's getSecurity() is expected to be non-null.
                        Bundle bundle = new Bundle();
                        if (response.getSingleClickPayInfo() != null) {
                            bundle.putString("url", response.getSingleClickPayInfo().getSinglePaySuccessUrl());
                        }
                        if (singleClickPayResult != null) {
                            bundle.putParcelable("singleClickPaySmsInfo", singleClickPayResult.getSecurity().getOcpaySms());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else {
                // Non-0000 codes pass the server's code and message straight to the error
                // presenter.
                String errorCode = cashierBean.getResponseCode();
                String errorMessage = cashierBean.getResponseMsg();
                ErrorDialogPresenter errorDialogPresenter = new ErrorDialogPresenter(FastPayGuideFragment.this, (BaseActivity) getActivity());
                errorDialogPresenter.setForgetPwdListener(new NoOpPayCallback(FastPayGuideFragment.this));
                errorDialogPresenter.showErrorMessage(errorCode, errorMessage);
            }
        }
    }
    /**
     * Handles the action 1038 upgrade reply. The detach check comes before the loading dialog is
     * dismissed.
     */
    public class UpdateResultCallback implements UpdateCallback<CashierBean> {

        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), FastPayGuideFragment.this)) {
                return ;
            }
            LoadingDialog2.getInstance().dismiss();
            // A null bean or a transport error only dismisses loading, leaving the guide on screen
            // for another try.
            if (cashierBean != null && cashierBean.getError() == null) {
                // Code 0000 shows a toast and exits the SDK as success. Other codes show a
                // non-cancelable dialog with the server message, and its confirm button also exits
                // as success.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    ToastUtil.showMessage("一键付升级成功");
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }else {
                    Bundle bundle = new Bundle();
                    CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
                    bundle.putString("content", cashierBean.getResponseMsg());
                    // The left-button listener is registered statically on CustomDialog2 before
                    // showDialog.
                    CustomDialog2.setLeftClickListener(new ConfirmClickListener(this));
                    bundle.putBoolean("isCancelable", false);
                    CustomDialog2.showDialog(getFragmentManager(), bundle);
                }
            }
        }


    }

}
