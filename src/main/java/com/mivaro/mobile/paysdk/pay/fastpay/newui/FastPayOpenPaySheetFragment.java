package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPrivilegeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import text.CommonUtils2;

import java.util.Map;

/**
 * Sheet that offers to open one-click pay. Lead and security info come from the arguments, and
 * confirming hands off to password, fingerprint, face or SMS verification.
 */
public class FastPayOpenPaySheetFragment extends PayBaseFragment {
    private SheetPayTitleBar titleBar;
    ImageView logoView;
    SingleClickPaySecurity security;
    SingleClickPayNewLeadInfo leadInfo;
    ImageLoader imageLoader;
    boolean isEbuy;

    private LinearLayout recommendLayout;
    private LinearLayout protocolLayout;

    private TextView protocolText;
    private RelativeLayout openButton;
    private RelativeLayout promotionLayout;
    private TextView promotionText;
    private TextView openButtonText;
    private TextView tipsText;
    interface PayFragmentListener {
        void onRetry();

        void onIfaaMessage(String ifaaMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; leadInfo and security are read from them and may
        // still be null.
        Bundle data = getArguments();
        leadInfo = data.getParcelable("singleClickPayLeadInfo");
        security = data.getParcelable("singleClickPaySecurity");
        data.getBoolean("isPre", false);
        isEbuy = data.getBoolean("isEbuy", false);
        RenbeNix.getInstance().getPayOrderId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params are not applied by a
        // container.
        View view = inflater.inflate(R.layout.paysdk_fragment_fastpay_openpaysheet, null);
        interceptViewClickListener(view);
        imageLoader = new CachedImageLoader();
        logoView = (ImageView) view.findViewById(R.id.paysdk_fastpay_openpay_icon);
        recommendLayout = (LinearLayout) view.findViewById(R.id.paysdk_fastpay_openpay_recommend_layout);
        protocolLayout = (LinearLayout) view.findViewById(R.id.paysdk_fastpay_openpay_protocal_layout);
        protocolText = (TextView) view.findViewById(R.id.paysdk_fastpay_openpay_protocal);
        openButton = (RelativeLayout) view.findViewById(R.id.paysdk_fastpay_openpay_btn);
        promotionLayout = (RelativeLayout)view.findViewById(R.id.paysdk_fastpay_openpay_promotion);
        promotionText = (TextView)view.findViewById(R.id.paysdk_fastpay_openpay_promotion_txt);
        openButtonText = (TextView) view.findViewById(R.id.paysdk_fastpay_openpay_btn_txt);
        tipsText = (TextView)view.findViewById(R.id.paysdk_app_openpay_fastpay_tips);
        // The tips and promotion rows keep their layout default unless lead info carries non-empty
        // text.
        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getScpLeadTips())) {
            tipsText.setText(leadInfo.getScpLeadTips());
            tipsText.setVisibility(View.VISIBLE);
        }
        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getScpPromotionTips())) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionText.setText(leadInfo.getScpPromotionTips());
        }

        titleBar = (SheetPayTitleBar) view.findViewById(R.id.sheet_pay_simple_titlebar);
        titleBar.setTitleBar(R.string.paysdk_fastpay_lead_text, R.drawable.paysdk2_close,
                1001);
        titleBar.setOnTitleBarListener(new TitleBarCancelListener(this));
        openButtonText.setText(R.string.paysdk_app_fastpay_new_openpay_text);
        if (leadInfo != null) {
            String protocalStr = String.format(VoiceUtils.getPayString(R.string.paysdk_first_protal),leadInfo.getScpProtocolName());
            protocolText.setText(protocalStr);
        }

        //SA埋点
        DeviceStatisticsUtil.reportExposure(openTrackParams());
        openButton.setOnClickListener(new OpenButtonClickListener(this));
        protocolLayout.setOnClickListener(new ProtocolClickListener(this));

        // A failing or malformed image URL is only logged, so the sheet still opens without the
        // image.
        try {
            imageLoader.get(leadInfo.getScpBgPictureUrl(), new LogoImageListener(this));
        } catch (Exception e) {
            CommonUtils2.logDebugException(e, CommonUtils2.newBuilderString("logoUrl is illegal "), "EPA_");
        }

        //构造底部特权列表
        if (leadInfo != null && leadInfo.getScpPrivilegeList() != null
                && leadInfo.getScpPrivilegeList().size() != 0) {
            LayoutInflater inflaterRisk = getActivity().getLayoutInflater();
            ViewGroup.LayoutParams param;
            View payguideItem;
            // index counts added items so that only the second and later items get a 19 dp left
            // margin.
            int index = 0;
            for (SingleClickPayPrivilegeInfo privilege : leadInfo.getScpPrivilegeList()) {
                payguideItem = inflaterRisk.inflate(R.layout.paysdk_fragment_fastpayguide_item, null);
                // Each item has weight 1, so items share the free space of recommendLayout equally
                // along its orientation.
                param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (index > 0) {
                    ((LinearLayout.LayoutParams) param).setMargins(VoiceUtils.dpToPx2(getActivity(), 19), 0, 0, 0);
                }
                // These locals shadow the fields logoView and tipsText and refer to the item's own
                // views.
                ImageView logoView = (ImageView) payguideItem.findViewById(R.id.paysdk_fastpay_mark_icon);
                TextView nameText = (TextView) payguideItem.findViewById(R.id.paysdk_fastpay_mark_name);
                TextView tipsText = (TextView) payguideItem.findViewById(R.id.paysdk_fastpay_mark_tips);
                // The default logo is shown while loading and on failure.
                ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(logoView, R.drawable.paysdk_fastpay_default_logo,
                        R.drawable.paysdk_fastpay_default_logo);
                try {
                    // A bad logo URL is only logged; the item is still added with its name and
                    // description.
                    imageLoader.get(privilege.getScpPrivilegeLogoUrl(), imageListener);
                } catch (Exception e) {
                    CommonUtils2.logDebugException(e, CommonUtils2.newBuilderString("logoUrl is illegal "), "EPA_");
                }
                nameText.setText(privilege.getScpPrivilegeName());
                tipsText.setText(privilege.getScpPrivilegeDesc());
                recommendLayout.addView(payguideItem, param);
                index++;
            }
        }

        return view;
    }

    //放弃开通弹窗埋点
    private Map<String, String> abandonTrackParams() {
        // All tracking params share the same page and module ids; only eleid differs per element.
        Map<String, String> data = CommonUtils2.twoEntryMap("pageid", "JR010101003100090011", "modid", "div20200623140755007");
        data.put("eleid", "pit20200921113954157");
        return data;
    }

    private Map<String, String> continueTrackParams() {
        Map<String, String> data = CommonUtils2.twoEntryMap("pageid", "JR010101003100090011", "modid", "div20200623140755007");
        data.put("eleid", "pit20200921114111527");
        return data;
    }

    //SA埋点
    final Map<String, String> closeTrackParams() {
        Map<String,String> data = CommonUtils2.twoEntryMap("pageid","JR010101003100090011", "modid" ,"div20200623140755007");
        data.put("eleid", "pit20200623140825453");
        return data;
    }

    final Map<String, String> openTrackParams() {
        Map<String,String> data = CommonUtils2.twoEntryMap("pageid","JR010101003100090011", "modid" ,"div20200623140755007");
        data.put("eleid", "pit20200623140847219");
        return data;
    }

    private Map<String, String> pageTrackParams() {
        // The same page params are used on pause and on resume so both reports pair up.
        Map<String,String> data = CommonUtils2.singleEntryMap("pageid","JR010101003100090011");
        data.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_fastpay_sheet));
        return data;
    }

    final void showAbandonDialog() {

        // The dialog is not cancelable, so the user must pick one of the two buttons.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.putLeftBtnText(bundle, "残忍放弃");
        bundle.putString("rightBtnTxt", "继续开通");
        // A non-empty stay label from the server replaces the built-in retention text.
        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getScpStayLabel())) {
            bundle.putString("content", leadInfo.getScpStayLabel());
        } else {
            bundle.putString("content", "只差一步，开通即可享受极速支付体验。");
        }
        CustomDialog2.putTitleColor(bundle, R.color.paysdk_color_333333);
        bundle.putBoolean("isTitleBold", true);
        bundle.putString("title", "确定要放弃开通一键付？");
        CustomDialog2.putLeftBtnColor(bundle, R.color.paysdk_color_333333);
        // Listeners are set through static setters on CustomDialog2, so they are set again right
        // before each show.
        CustomDialog2.setLeftClickListener(cancelDialog);
        CustomDialog2.setRightClickListener(confirmDialog);
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    /**
     * Left button reports the click, dismisses the dialog, then cancels the whole payment.
     */
    private View.OnClickListener cancelDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //SA埋点
            DeviceStatisticsUtil.reportClickMap(abandonTrackParams());
            CustomDialog2.dismissDialog();
            cancelPayment();
        }
    };

    /**
     * Right button only reports and dismisses, leaving the sheet open.
     */
    private View.OnClickListener confirmDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //SA埋点
            DeviceStatisticsUtil.reportClickMap(continueTrackParams());
            CustomDialog2.dismissDialog();
        }
    };

    /**
     * Finishes the host activity before reporting. E-buy flows report a single-click error, and
     * other flows send ABORT to the navigator.
     */
    public void cancelPayment() {
        LogUtils2.logInfo("EPA_",
                CommonUtils2.newBuilderString("FastPayOpenPaySheetFragment --- executeCancelBtn---isEbuy:").append(isEbuy).toString());
        getActivity().finish();
        PayKernelApplication.setInitialized(true);
        if (isEbuy) {
            PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
        } else {
            FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
        }
    }

    /**
     * 处理跳转逻辑
     *
     * @param dense 密码信息
     */
    public void toPasswordVerify(SingleClickPayPwdInfo dense) {
        // A null dense leaves the sheet unchanged. Simple pass "1" opens the simple password page
        // and "2" opens the dense security page.
        Fragment fragment = null;
        if (dense != null) {
            String pwd = dense.getSimplePass();
            if (pwd.equals("1")) {
                fragment = new FastPaySimpleFragment();
            } else if (pwd.equals("2")) {
                fragment = new DenseSecurityPayFragment();
            }
            if (fragment == null) {
                return;
            }
            // The same arguments bundle is changed and passed on, so these flags also land in this
            // fragment's own arguments.
            Bundle data = getArguments();
            data.putBoolean("isFromNewOpenPay", true);
            data.putBoolean("payToVerify", true);
            data.putBoolean("isEbuy", isEbuy);
            fragment.setArguments(data);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // 动画效果
            transaction.setCustomAnimations(
                    R.anim.sheet_pay_horizontal_right_in, R.anim.sheet_pay_horizontal_left_out,
                    R.anim.sheet_pay_horizontal_left_in, R.anim.sheet_pay_horizontal_right_out
            );
            transaction.replace(R.id.sheet_pay_base_container, fragment, null);
            // Added to the back stack so that back returns to this sheet.
            transaction.addToBackStack(null);
            // Allows the switch after state is saved, but the transaction is lost if the activity
            // is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    // 供同包回调调用，发起一键付校验
    static void requestSingleClickAuth(FastPayOpenPaySheetFragment fragment, FastPaymentResponse response) {
        fragment.startSingleClickAuth(response);
    }

    // 供同包回调调用，展示收银台返回的错误码
    static void showCashierError(FastPayOpenPaySheetFragment fragment, String responseCode, String responseMsg) {
        ErrorDialogPresenter presenter = new ErrorDialogPresenter(fragment, (RootActivity) fragment.getActivity());
        presenter.setForgetPwdListener(new EmptyPayCallback(fragment));
        presenter.showErrorDialog(responseCode, responseMsg, fragment.isEbuy, true);
    }

    private void startSingleClickAuth(FastPaymentResponse data) {
        LogUtils2.logInfo("EPA_",
                CommonUtils2.newBuilderString("FastPayOpenPaySheetFragment --- toSingleClickPayAuth---isEbuy:").append(isEbuy).toString());
        final SingleClickPayResult singleClickPayResult = data.getSingleClickPayResult();
        // Without a single-click result there is nothing to verify, and the method returns
        // silently.
        if (singleClickPayResult == null) {
            return;
        }
        FastPayNavigator.ResultCallback callback = new FastPayNavigator.ResultCallback() {
            @Override
            public void onResult(KernelConfig.PayResult result, Bundle bundle) {
                // Matches on ordinal, so which results cancel depends on the declaration order of
                // KernelConfig.PayResult. Ordinals 2 and 5 cancel, and all others are ignored.
                switch (result.ordinal()) {
                    case 2:
                    case 5:
                        FastPayOpenPaySheetFragment.this.cancelPayment();
                        break;
                    default:
                        break;
                }
            }
        };
        // A face element selects face validation, and otherwise SMS check runs. Only the SMS path
        // passes a success url, and only when pay info is present.
        if (singleClickPayResult.getValidateFaceElement() != null) {
            LogUtils2.logInfo("EPA_",
                    CommonUtils2.newBuilderString("FastPayOpenPaySheetFragment --- singleClickPayFaceAuth---isEbuy:").append(isEbuy).toString());
            final ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
            // This local security from the response shadows the field read from the arguments.
            SingleClickPaySecurity security = singleClickPayResult.getSecurity();
            Bundle bundle = new Bundle();
            bundle.putParcelable("singleClickPaySmsInfo", security.getOcpaySms());
            bundle.putBoolean("isFromSinglePay", true);
            bundle.putBoolean("payToVerify", true);
            bundle.putBoolean("isEbuy", isEbuy);
            FastPayNavigator.getInstance().startFaceValidate(getActivity(), bundle, callback, validateFaceElement);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("singleClickPaySmsInfo", singleClickPayResult.getSecurity().getOcpaySms());
            if (data.getSingleClickPayInfo() != null)
                bundle.putString("url", data.getSingleClickPayInfo().getSinglePaySuccessUrl());
            bundle.putBoolean("isEbuy", isEbuy);
            bundle.putBoolean("payToVerify", true);
            FastPayNavigator.getInstance().startSmsCheck(getActivity(), bundle, callback);
        }
    }

    @Override
    public void onPause() {
        // Reported before super.onPause and after super.onResume, so the tracked span lies inside
        // the resumed state.
        DeviceStatisticsUtil.pauseSaPage(this, pageTrackParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this, pageTrackParams());
    }

    /**
     * Handles the cashier response. Responses that arrive after the activity or fragment is
     * detached are dropped.
     */
    public class CashierResponseListener implements UpdateCallback {
        final FastPayOpenPaySheetFragment fragment = FastPayOpenPaySheetFragment.this;

        @Override
        public void onUpdate(Object data) {
            CashierBean bean = (CashierBean) data;
            if (!VoiceUtils.isActivityOrFragmentDetached(getActivity(), FastPayOpenPaySheetFragment.this)) {
                // Any error on the bean shows a generic server error dialog, and forget-password
                // from it does nothing.
                if (bean.getError() != null) {
                    ErrorDialogPresenter presenter = new ErrorDialogPresenter(FastPayOpenPaySheetFragment.this, (RootActivity)getActivity());
                    presenter.setForgetPwdListener(new EmptyPayCallback(FastPayOpenPaySheetFragment.this));
                    presenter.showErrorDialog("", VoiceUtils.getPayString(R.string.paysdk2_server_wrong), isEbuy, true);
                } else {
                    FastPaymentResponse response = (FastPaymentResponse) bean.getResponseData();
                    // Only code 0000 branches on the result scene; an empty or unmatched scene
                    // does nothing visible.
                    if ("0000".equals(bean.getResponseCode())) {
                        String resultScene = response.getPayResultScene();
                        SingleClickPayResult payResult = response.getSingleClickPayResult();
                        if (!TextUtils.isEmpty(resultScene)) {
                            if ("1".equals(resultScene)) {
                                //支付成功
                                PayDialogFacade.getInstance().showSingleClickSuccess(payResult != null ? payResult.getPaySuccessInfo() : null);
                                // new Handler() binds to the calling thread's Looper, so onUpdate
                                // must run on a looper thread. The success dialog stays up 2 s
                                // before the runnable.
                                final SuccessResultRunnable runnable = new SuccessResultRunnable(this);
                                new Handler().postDelayed(runnable, 2000);
                            } else if ("3".equals(resultScene)) {
                                String toastDesc = "";
                                String failChannel = "";
                                try {
                                    // Only the first fail detail is used, as channel followed by
                                    // description. A null anywhere in the chain leaves toastDesc
                                    // empty through the caught exception.
                                    failChannel = payResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0).getCyclePayFailChannel();
                                    toastDesc = failChannel + payResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0).getCyclePayFaiDesc();
                                } catch (NullPointerException | IndexOutOfBoundsException e) {

                                }
                                if (!TextUtils.isEmpty(response.getShowCashierSerialNo())) {
                                    // The serial number is kept on the RenbeNix instance only when it
                                    // is non-empty.
                                    RenbeNix.getInstance().lastShowCashierSerialNo = response.getShowCashierSerialNo();
                                }
                                PayDialogFacade.getInstance().showProgressText(toastDesc);
                                // The 1 s delay lets the progress text show before the cashier
                                // result step runs.
                                new Handler().postDelayed(new CallCashierResultRunnable(this, payResult), 1000);
                            } else if ("6".equals(resultScene)) {
                                PayDialogFacade.getInstance().showProgressMessage();
                                new Handler().postDelayed(new TimeoutRunnable(this), 1000);
                            } else if ("4".equals(resultScene)) {
                                PayDialogFacade.getInstance().showProgressTitle(VoiceUtils.getPayString(R.string.paysdk_fastpay_loading_verify));
                                new Handler().postDelayed(new FastPayResponseRunnable(this, response), 1000);
                            }
                        }
                    } else {
                        // The fail text is built the same way; a null response is also covered by
                        // the catch.
                        String toastDesc = "";
                        try {
                            toastDesc = response.getSingleClickPayResult().getCyclePayFailInfo().getCyclePayFailDetailList().get(0).getCyclePayFailChannel() + response.getSingleClickPayResult().getCyclePayFailInfo().getCyclePayFailDetailList().get(0).getCyclePayFaiDesc();
                        } catch (NullPointerException | IndexOutOfBoundsException e) {

                        }

                        PayDialogFacade.getInstance().showProgressText(toastDesc);
                        new Handler().postDelayed(new CashierErrorRunnable(this, bean), 1000);
                    }
                }
            }
        }
    }
}
