package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.location.LocationSyncUtil;
import com.mivaro.mobile.paysdk.kernel.password.change_guide.ChangeGuideManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.vendor.VendorHelperFactory;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.kernel.view.progress.dots.IndicatorConfig;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.VisitorUpgradeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台准备进度UI页面。
 */
public abstract class PaySdkPrepareActivity extends BaseActivity {
    public Bundle intentExtras;
    protected LinearLayout loadingLogo;
    LoadingIndicatorView loadingView;
    TextView tipsView;
    boolean resumeCheckPending;

    /**
     * These are snapshots of what was requested when the settings page was opened. onResume uses
     * them because the original dialog arguments are gone by then.
     */
    private boolean deviceFlagPending = false;
    private boolean locationFlagPending = false;
    //是否是一键开通模式
    protected boolean onePayMode = false;

    private void handleSingleClickPay(final CashierResponseInfoBean bean) {
        SingleClickPayResult singleClickPayResult = bean.getSingleClickPayResult();

        if (singleClickPayResult != null) {
            FastPayNavigator.ResultCallback callback = new FastPayNavigator.ResultCallback() {
                @Override
                public void onResult(KernelConfig.PayResult result, Bundle data) {
                    //按PayResult的序号分支
                    switch (result.ordinal()) {
                        case 2:
                        case 5:
                            onPayAborted();
                            break;
                        default:
                            break;
                    }
                }
            };


            // getSecurity() is dereferenced without a check in this branch, so a face-validation
            // result must carry a security object.
            if (singleClickPayResult.getValidateFaceElement() != null) {//人脸校验
                ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
                SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();
                Bundle bundle = new Bundle();
                bundle.putParcelable("singleClickPaySmsInfo", singleClickPaySecurity.getOcpaySms());
                // Only the DirectPayPrepareActivity subclass marks the flow as the front cashier.
                // The isPreEbuy flags below follow the same rule.
                if (this instanceof DirectPayPrepareActivity) {
                    bundle.putBoolean("isFrontCashier", true);
                } else {
                    bundle.putBoolean("isFrontCashier", false);
                }
                bundle.putBoolean("isFromSinglePay", true);
                bundle.putBoolean("payToVerify", true);
                bundle.putBoolean("isEbuy", isCallCashierType(singleClickPayResult));
                FastPayNavigator.getInstance().startFaceValidate(this, bundle, callback, validateFaceElement);

            } else {
                SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();
                if (singleClickPaySecurity != null) {
                    // Security type "1" is password verification and type "2" is SMS. Any other
                    // type starts nothing, so the callback never fires.
                    if ("1".equals(singleClickPaySecurity.getSecurityType())) {//验证支付密码

                        final SingleClickPayPwdInfo singleClickPayPwdInfo = singleClickPaySecurity.getOcpayPwd();

                        if (singleClickPayPwdInfo.isFingerprint()) {//用户在设备上开启了指纹校验
                            //查询指纹认证服务器用户设备
                            int userId = IfaaSdkHelper.checkUserStatus(1, singleClickPayPwdInfo.getFingerPrintToken());
                            // The fingerprint fragment is used only when checkUserStatus returns
                            // exactly 2 and a server response is present. Every other outcome
                            // falls back to the plain verification entry.
                            if (userId == 2 && !TextUtils.isEmpty(singleClickPayPwdInfo.getIfaaServerResponse())) {

                                //接入指纹认证服务器验证指纹
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("cashierPrepaResponseInfoBean", bean);
                                bundle.putParcelable("singleClickPayPwdInfo", singleClickPayPwdInfo);
                                if (this instanceof DirectPayPrepareActivity) {
                                    bundle.putBoolean("isPreEbuy", true);
                                } else {
                                    bundle.putBoolean("isPreEbuy", false);
                                }
                                bundle.putBoolean("payToVerify", true);
                                bundle.putBoolean("isEbuy", isCallCashierType(bean.getSingleClickPayResult()));
                                FastPayNavigator.getInstance().addPrepareFragment(mFragmentManager, bundle, callback);

                            } else {
                                startPreEbuyVerify(bean, callback);
                            }

                        } else {
                            startPreEbuyVerify(bean, callback);
                        }

                    } else if ("2".equals(singleClickPaySecurity.getSecurityType())) {//验证快捷支付短信
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("singleClickPaySmsInfo", singleClickPaySecurity.getOcpaySms());
                        bundle.putBoolean("isEbuy", isCallCashierType(bean.getSingleClickPayResult()));
                        bundle.putBoolean("payToVerify", true);
                        FastPayNavigator.getInstance().startSmsCheck(this, bundle, callback);
                    }
                }
            }
        }
    }

    @Override
    public void addFragment(Fragment fragment, String tag, boolean isAddToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.layout_prepare_fragment, fragment, tag);
        if (isAddToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the fragment be added even after onSaveInstanceState. If
        // the activity is recreated, this transaction may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A missing single-click result, or a result without lead info, ends the SDK with SUCCESS.
     * Payment has already completed by the time this runs.
     */
    public void handleLeadInfo(CashierResponseInfoBean bean) {
        if (bean.getSingleClickPayResult() == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
            return;
        }
        //获取新的引导信息
        SingleClickPayNewLeadInfo singleClickPayNewLeadInfo = bean.getSingleClickPayResult().getSingleClickPayLeadInfo();
        // For direct pay, the success URL and order id are stored on RenbeNix before any lead page
        // opens, so that page can use them.
        if (this instanceof DirectPayPrepareActivity) {
            if (!TextUtils.isEmpty(bean.getPaySuccessUrl())) {
                RenbeNix.getInstance().setPaySuccessUrl(bean.getPaySuccessUrl());
            }
            if (bean.getOrderInfo() != null) {
                RenbeNix.getInstance().setPayOrderId(bean.getOrderInfo().getPayOrderId());
            }
        }

        if (singleClickPayNewLeadInfo != null) {
            // The ID-card lead runs the account freeze flow with an empty tag and request code.
            // The result then goes to PaySuccessCallback instead of the lead navigator.
            if (PayLeadHelper.getInstance().isUploadIdCardLead(singleClickPayNewLeadInfo)) {
                NewAccountFreezeManager.getInstance().startAccountFreeze(this, "", "",
                        false, new PaySuccessCallback(this));
            } else {
                //跳转
                FastPayNavigator.getInstance().startNewOpenPay(this, singleClickPayNewLeadInfo.getLeadType(),
                        singleClickPayNewLeadInfo);
            }
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    }

    /**
     * 埋点公用参数
     */
    public Map<String, String> getTrackParams() {
        Map<String, String> map = CommonUtils2.twoEntryMap("pageid", "JR010101003100010001", "modid", "div20200220130112235");
        // eleid is empty on exposure, and each click handler overwrites it with its own element
        // id.
        map.put("eleid", "");
        return map;
    }

    /**
     * This re-applies the logo visibility for the current mode and starts a switch-config fetch.
     * It always returns true.
     */
    protected boolean refreshLoadingLogo() {
        if (onePayMode) {
            loadingLogo.setVisibility(View.GONE);
        } else {
            loadingLogo.setVisibility(View.VISIBLE);
        }
        PaySwitchConfig.startSwitchFetch(getApplicationContext());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == 1) {
            initData();
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logDebug("PaySdkPrepareActivity", "onCreate");
        setContentView(R.layout.paysdk_activity_prepare);
        // After recreation the saved state replaces the intent extras. Only the keys copied in
        // onSaveInstanceState survive.
        if (savedInstanceState == null) {
            intentExtras = getIntent().getExtras();
        } else {
            intentExtras = savedInstanceState;
        }

        // Returning here leaves every view field null. No later callback may rely on them when the
        // extras were missing.
        if (intentExtras == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }

        if (intentExtras.containsKey("appId")) {
            AmountFormatter.setCachedValue(intentExtras.getString("appId"));
        } else {
            // When the caller passes no appId, this fixed value is cached instead.
            AmountFormatter.setCachedValue("120001");
        }

        loadingView = (LoadingIndicatorView) findViewById(R.id.sheet_pay_init_pb);
        tipsView = (TextView) findViewById(R.id.sheet_pay_init_tips);
        loadingLogo = (LinearLayout) findViewById(R.id.pay_loading_logo);

        IndicatorConfig config = new IndicatorConfig();
        config.setSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, PaySdkContext.getApplication().getResources().getDisplayMetrics()));
        loadingView.setIndicator(config);



        if (intentExtras.containsKey("orderInfo")) {
            // One-click mode hides the logo and shows the safeguard dialog at once. The regular
            // mode and a missing orderInfo both use the default text.
            if (FunctionUtils2.isSingleClickPay(intentExtras.getString("orderInfo"))) {
                onePayMode = true;
                Drawable drawable = getResources().getDrawable(R.drawable.sheet_pay_tv_onepay);
                tipsView.setText(PaySwitchConfig.getFallbackPrepareText());
                tipsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                PayDialogFacade.getInstance().showSafeGuardDialog(getSupportFragmentManager());
                loadingLogo.setVisibility(View.GONE);
            } else {
                onePayMode = false;
                loadingLogo.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.sheet_pay_tv);
                tipsView.setText(PaySwitchConfig.getDefaultPrepareText());
                tipsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        } else {
            onePayMode = false;
            loadingLogo.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.sheet_pay_tv);
            tipsView.setText(PaySwitchConfig.getDefaultPrepareText());
            tipsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        // initData must be the last step, after the views and the onePayMode flag are ready.
        initData();
    }

    public abstract void initData();

    @Override
    protected void onPause() {
        super.onPause();
        // This pause report uses the same string as the resume report in onResume.
        DeviceStatisticsUtil.pauseActivity(this,
                VoiceUtils.getPayString(R.string.paysdk_static_init));
    }

    /**
     * 请求码：1 电话状态，2 定位，3 电话状态和定位
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean shouldCheckLocation = false;

        switch (requestCode) {
            case 1:
            case 2:
                // An interrupted request delivers an empty grantResults. It fails the length check
                // below and ends the SDK with ABORT.
                if (grantResults.length > 0) {
                    LogUtils2.logDebug("PaySdkPrepareActivity",
                            CommonUtils2.newBuilderString("onRequestPermissionsResult:").append(grantResults[0]).toString());
                }
                //只请求一个权限，拒绝就退出SDK
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shouldCheckLocation = requestCode == 2;
                    loadingLogo.setVisibility(View.VISIBLE);
                    initLocationIfAllowed(shouldCheckLocation);

                    setLoadingState(false);
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
                break;
            case 3:
                if (grantResults.length > 1) {
                    LogUtils2.logDebug("PaySdkPrepareActivity",
                            CommonUtils2.newBuilderString("onRequestPermissionsResult REQ_PHONE_STATE_CODE_AND_LOCATION:")
                                    .append(grantResults[0]).append("::").append(grantResults[1]).toString());
                }
                //请求两个权限，拒绝就退出SDK
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    shouldCheckLocation = true;
                    loadingLogo.setVisibility(View.VISIBLE);

                    initLocationIfAllowed(shouldCheckLocation);

                    setLoadingState(false);
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceStatisticsUtil.reportActivityResume(this,
                VoiceUtils.getPayString(R.string.paysdk_static_init));
        // Set only when the settings page was opened. App-list permission is not re-checked here,
        // because false is passed. A pass clears the flag and resumes loading; anything else ends
        // the SDK with ABORT.
        if (resumeCheckPending) {
            boolean allow = isPermissionPassed(locationFlagPending, deviceFlagPending, false);
            if (allow) {
                resumeCheckPending = false;
                loadingLogo.setVisibility(View.VISIBLE);

                initLocationIfAllowed(locationFlagPending);

                setLoadingState(false);
            } else {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only these keys are carried across recreation. Any other extra the subclasses read will
        // be absent after a restore.
        if (intentExtras != null) {
            if (intentExtras.containsKey("appId")) {
                savedInstanceState.putString("appId", intentExtras.getString("appId"));
            }
            if (intentExtras.containsKey("moduleName")) {
                savedInstanceState.putString("moduleName", intentExtras.getString("moduleName"));
            }
            if (intentExtras.containsKey("merchantOrderIds")) {
                savedInstanceState.putStringArray("merchantOrderIds", intentExtras.getStringArray("merchantOrderIds"));
            }
            if (intentExtras.containsKey("payOrderId")) {
                savedInstanceState.putString("payOrderId", intentExtras.getString("payOrderId"));
            }
            if (intentExtras.containsKey("businessType")) {
                savedInstanceState.putString("businessType", intentExtras.getString("businessType"));
            }
            if (intentExtras.containsKey("orderInfo")) {
                savedInstanceState.putString("orderInfo", intentExtras.getString("orderInfo"));
            }
            if (intentExtras.containsKey("AccountType")) {
                savedInstanceState.putString("AccountType", intentExtras.getString("AccountType"));
            }
            if (intentExtras.containsKey("order_two_pairs")) {
                savedInstanceState.putString("order_two_pairs", intentExtras.getString("order_two_pairs"));
            }
        }
    }

    /**
     * 按支付结果场景分发处理。
     *
     * @return 是否已处理
     */
    protected boolean dispatchPayResultScene(final CashierResponseInfoBean bean) {
        if (bean.getPayResultScene() != null) {
            final SingleClickPayResult singleClickPayResult = bean.getSingleClickPayResult();
            // The one-second delay lets the success message show before the lead flow starts.
            if ("1".equals(bean.getPayResultScene())) {//秒付成功跳转
                PayDialogFacade.getInstance().showSingleClickSuccess(singleClickPayResult != null ? singleClickPayResult.getPaySuccessInfo() : null);

                // The new Handler() posts to the current thread's looper. The delayed runnable
                // keeps a reference to this activity until it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleLeadInfo(bean);
                    }
                }, 1000);

                return true;
            } else if ("2".equals(bean.getPayResultScene())) {
                // Scene "2" still returns true when the result is null. In that case nothing
                // further happens on this page.
                if (singleClickPayResult != null) {
                    if (bean.getOrderInfo() != null) {
                        RenbeNix.getInstance().setPayOrderId(bean.getOrderInfo().getPayOrderId());
                    }
                    PayDialogFacade.getInstance().showProgress();
                    onSecurityLead(singleClickPayResult.getSecurity(), singleClickPayResult.getSingleClickPayLeadInfo(),
                            isCallCashierType(singleClickPayResult));
                }
                return true;
            } else if ("3".equals(bean.getPayResultScene())) {
                if (singleClickPayResult != null) {
                    if (!TextUtils.isEmpty(bean.getShowCashierSerialNo())) {
                        RenbeNix.getInstance().lastShowCashierSerialNo = bean.getShowCashierSerialNo();
                    }
                    showCyclePayFailure(singleClickPayResult);
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
                return true;
            } else if ("6".equals(bean.getPayResultScene())) {
                PayDialogFacade.getInstance().showProgressMessage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayDialogFacade.getInstance().showProgress();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
                    }
                }, 1000);
                return true;
            } else if ("4".equals(bean.getPayResultScene())) {
                // Scene "4" requires order info, because it is not null-checked here. Any scene
                // not listed, including null, returns false.
                RenbeNix.getInstance().setPayOrderId(bean.getOrderInfo().getPayOrderId());
                PayDialogFacade.getInstance()
                        .showProgressTitle(VoiceUtils.getPayString(R.string.paysdk_fastpay_loading_verify));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PayDialogFacade.getInstance().showProgress();
                        handleSingleClickPay(bean);
                    }
                }, 1000);
                return true;
            }
        }

        return false;
    }

    /**
     * 是否需要跳转到绑卡。
     */
    protected boolean needJumpToAddCard(CashierResponseInfoBean responseInfoBean) {
        // Accepts null and returns false for it. Only the exact value "1" triggers the add-card
        // jump.
        return responseInfoBean != null && "1".equals(responseInfoBean.getNeedJumpToAddCard());
    }

    protected interface PlaceholderCallback {

    }

    public interface VisitorUpgradeCallback {
        void onResult(KernelConfig.PayResult payResult);
    }

    protected void onPayAborted() {
    }

    /**
     * The argument must be non-null. Only the exact value "1" counts.
     */
    public boolean isCallCashierType(SingleClickPayResult singleClickPayResult) {
        return "1".equals(singleClickPayResult.getCallCashierType());
    }

    public void onSecurityLead(SingleClickPaySecurity security, SingleClickPayNewLeadInfo lead, boolean isEbuy) {
    }

    /**
     * 申请系统权限，无法申请时跳转设置
     */
    private void showSysPermissionDialog(Map<String, String> permissionMap, boolean isRequestDevice,
                                         boolean isRequestLocation, boolean isRequestAppList, int retryCount) {
        boolean canDevice = VoiceUtils.shouldShowPermissionRationale(this,
                new String[]{Manifest.permission.READ_PHONE_STATE});
        boolean canLocation = VoiceUtils.shouldShowPermissionRationale(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        LogUtils2.logWarn("PaySdkPrepareActivity", "showSysPermissionDialog, deviceFlag:" + isRequestDevice + ", locationFlag:"
                + isRequestLocation + ", canReqDevice:" + canDevice + ", canReqLocation:" + canLocation);
        DeviceStatisticsUtil.reportErrorDetail("PaySdkPrepareActivity", "showSysPermissionDialog, canReqDevice:" +
                canDevice + ", canReqLocation:" + canLocation);

        if (isRequestDevice && !isRequestLocation) {
            if (canDevice) {
                ActivityCompat.requestPermissions(PaySdkPrepareActivity.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);
            } else {
                jumpToSysAppDetail(permissionMap, isRequestDevice, isRequestLocation, isRequestAppList, retryCount);
            }
        } else if (!isRequestDevice && isRequestLocation) {
            if (canLocation) {
                ActivityCompat.requestPermissions(PaySdkPrepareActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        2);
            } else {
                jumpToSysAppDetail(permissionMap, isRequestDevice, isRequestLocation, isRequestAppList, retryCount);
            }
        } else {
            if (isRequestAppList) {//如果是请求applist
                LogUtils2.logWarn("PaySdkPrepareActivity", "showSysPermissionDialog, appListFlag-jumpToSysAppDetail");
                jumpToSysAppDetail(permissionMap, isRequestDevice, isRequestLocation, isRequestAppList, retryCount);
            } else {
                if (canLocation && canDevice) {
                    ActivityCompat.requestPermissions(PaySdkPrepareActivity.this,
                            new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            3);
                } else {
                    jumpToSysAppDetail(permissionMap, isRequestDevice, isRequestLocation, isRequestAppList, retryCount);
                }

            }
        }

    }

    /**
     * 执行修改密码引导，成功和失败都会重新加载收银台。
     *
     * @return 是否执行了显示操作
     */
    protected boolean showChangePwdGuide(CashierResponseInfoBean bean) {
        // Starts the guide only when ifChangePwd is exactly "0". It returns true as soon as the
        // guide has started; the result arrives later.
        boolean status = false;
        if (bean != null && bean.getChangePwdInfo() != null && !TextUtils.isEmpty(bean.getChangePwdInfo().getIfChangePwd())) {
            if ("0".equals(bean.getChangePwdInfo().getIfChangePwd())) {
                Bundle bundle = new Bundle();
                bundle.putString("operationTokenNo", bean.getOperationTokenNo());
                ChangeGuideManager.getInstance().start(this, bundle, new ChangeGuideManager.ResultListener2() {
                    @Override
                    public void onResult(KernelConfig.PayResult payResult) {
                        // SUCCESS and FAILURE both reload the cashier. ABORT and GOBACK end the
                        // SDK, and any other result is ignored.
                        if (KernelConfig.PayResult.SUCCESS.equals(payResult)) {
                            DeviceStatisticsUtil.reportPlainClick("clickno", "风控改密成功重启渲染收银台");
                            reloadPage();
                        } else if (KernelConfig.PayResult.FAILURE.equals(payResult)) {
                            DeviceStatisticsUtil.reportPlainClick("clickno", "风控改密失败重启渲染收银台");
                            reloadPage();
                        } else if (KernelConfig.PayResult.ABORT.equals(payResult)) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        } else if (KernelConfig.PayResult.GOBACK.equals(payResult)) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    }
                });
                status = true;
            }
        }

        return status;
    }

    /**
     * 重新加载页面
     */
    protected abstract void reloadPage();

    /**
     * Keeps a rolling list of when permission prompts were shown, held in
     * PayKernelApplication.getTimestamps() so it outlives this activity. It returns true only when
     * the list already holds exactly maxPopUpTimes entries, and in that case adds nothing.
     * Otherwise it records the current time and returns false.
     */
    private boolean checkPopUpLimit(int maxPopUpTimes) {
        boolean exitSdk = false;
        long nowTime = System.currentTimeMillis();
        LogUtils2.logDebug("PaySdkPrepareActivity", CommonUtils2.buildWithLong("nowTime:",
                nowTime, "-----------").append(PayKernelApplication.getTimestamps().size()).toString());
        if (PayKernelApplication.getTimestamps().size() == maxPopUpTimes) {
            exitSdk = true;
        } else {
            if (PayKernelApplication.getTimestamps().size() == 0) {
                PayKernelApplication.getTimestamps().clear();
                PayKernelApplication.getTimestamps().add(nowTime);//放入当前弹窗时间
            } else {
                long firstArrayTime = PayKernelApplication.getTimestamps().get(0);
                LogUtils2.logDebug("PaySdkPrepareActivity", CommonUtils2.buildWithLong("firstArrayTime:",
                        firstArrayTime, "-----------").append(PayKernelApplication.getTimestamps().size()).toString());
                // The window is five minutes, inclusive. With the first entry at t=0, a prompt at
                // 300000 ms is appended because 300000 < 300001. A prompt at 300001 ms drops the
                // oldest entry first, so the size stays the same.
                if (nowTime - firstArrayTime < 5 * 60 * 1000 + 1) {
                    PayKernelApplication.getTimestamps().add(nowTime);//放入当前弹窗时间
                } else {//首位差距>5分钟，先删除首位，再把当前时间存入
                    // The oldest entry is removed before the new one is added, so an expired slot
                    // is reused and the list does not grow.
                    PayKernelApplication.getTimestamps().remove(0);
                    PayKernelApplication.getTimestamps().add(nowTime);
                }
            }
        }
        return exitSdk;
    }

    /**
     * A sync starts only when the caller allows it, the location explanation has been shown
     * before, the location permission is granted and no location is cached. Repeat
     * calls therefore do not start another sync once a location is cached.
     */
    private void initLocationIfAllowed(boolean isAllowed) {
        boolean hasShowLocation = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                "businessPermissionLocationShow", false);
        boolean ifLocationAuth = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        if (isAllowed && hasShowLocation && ifLocationAuth && PayKernelApplication.getLocation() == null) {
            LocationSyncUtil.startSyncLocation(this);
        }
    }

    /**
     * Needs both an unfreeze URL and a message, and returns false otherwise. The dialog cannot be
     * cancelled, and both buttons end the SDK with ABORT, whatever the unfreeze flow returns.
     */
    public boolean showUnfreezeDialog(final UnfreezeInfo freezeInfo) {
        boolean needUnfreeze = false;
        if (freezeInfo != null && !TextUtils.isEmpty(freezeInfo.getUnfreezeUrl())
                && !TextUtils.isEmpty(freezeInfo.getUnfreezeMsg())) {
            DeviceStatisticsUtil.reportExposure(getTrackParams());
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_card_sign_dialog_exit);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_user_unfreeze);
            bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
            bundle.putString("content", freezeInfo.getUnfreezeMsg());
            // The listeners are set through static calls, separately from the bundle, so they must
            // be registered before showDialog.
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> trackParams = getTrackParams();
                    trackParams.put("eleid", "pit20200220140425376");
                    DeviceStatisticsUtil.reportClickMap(trackParams);
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            final Activity activity = this;
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> trackParams = getTrackParams();
                    trackParams.put("eleid", "pit20200220130303095");
                    DeviceStatisticsUtil.reportClickMap(trackParams);
                    CustomDialog2.dismissDialog();
                    AccountFreezeManager.getInstance().startFreeze(activity, freezeInfo.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                        @Override
                        public void onResult(KernelConfig.PayResult payResult) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    });
                }
            });
            CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
            needUnfreeze = true;
        }
        return needUnfreeze;
    }

    /**
     * Decides whether the device, location or app-list permission flow must run before the cashier
     * continues. It returns true when a dialog or request was started; the flow then resumes
     * through setLoadingState(false) or ends the SDK. It returns false when the caller can go on
     * at once.
     */
    protected boolean checkUserAuthorize(SecurityInfoBean securityInfoBean) {
        boolean needCheckPermission = false;
        if (securityInfoBean != null && securityInfoBean.getUserAuthorizeInfo() != null
                && !TextUtils.isEmpty(securityInfoBean.getUserAuthorizeInfo().getLocationInfo()) && !TextUtils.isEmpty(securityInfoBean.getUserAuthorizeInfo().getDeviceInfo())) {
            String locationFlag = securityInfoBean.getUserAuthorizeInfo().getLocationInfo();
            String deviceFlag = securityInfoBean.getUserAuthorizeInfo().getDeviceInfo();
            String appListFlag = securityInfoBean.getUserAuthorizeInfo().getAppListInfo();


            if (PayKernelApplication.isEpa()) {
                // A flag other than "1" means that item still needs handling. The app-list flag
                // counts only in the isEpa() build and only when it is non-empty, so an app-list
                // flag that is missing there never triggers the flow.
                needCheckPermission = !"1".equals(locationFlag) || !"1".equals(deviceFlag) || (!"1".equals(appListFlag) && !TextUtils.isEmpty(appListFlag));
            } else {
                needCheckPermission = !"1".equals(locationFlag) || !"1".equals(deviceFlag);
            }


            int popTimes = 3;
            if (needCheckPermission) {

                boolean ifLocationAuth = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                boolean ifDeviceAuth = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                        new String[]{Manifest.permission.READ_PHONE_STATE});
                boolean hasShowDevice = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                        "businessPermissionDeviceShow", false);
                boolean hasShowLocation = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                        "businessPermissionLocationShow", false);
                String[] dialogShowArray = VoiceUtils.getSdkString(PayKernelApplication.getApplication()
                        , "businessPermissionDialogShow", "0").split(",");
                boolean isAppListShow = dialogShowArray != null && dialogShowArray.length > 0 && !"0".equals(dialogShowArray[0]);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("needCheckPermission--ifLocationAuth:").append(ifLocationAuth).append("--ifDeviceAuth:").
                        append(ifDeviceAuth).append("--isAppListShow:").append(isAppListShow).append("--hasShowDevice:").append(hasShowDevice);
                stringBuilder.append("--locationInfo:").append(locationFlag).append("--deviceInfo:").append(deviceFlag).append("--appListInfo:").append(appListFlag);

                LogUtils2.logWarn("PaySdkPrepareActivity", stringBuilder.toString());
                DeviceStatisticsUtil.reportErrorDetail("PaySdkPrepareActivity", "needCheckPermission--ifLocationAuth:" + ifLocationAuth + "--ifDeviceAuth:" + ifDeviceAuth + "--isAppListShow:" + isAppListShow + "--hasShowDevice:" + hasShowDevice + "--locationInfo:" + locationFlag + "--deviceInfo:" + deviceFlag + "--appListInfo:" + appListFlag);

                if (PayKernelApplication.isEpa()) {
                    // Everything is already settled when every requested item has both its stored
                    // "...Show" flag and a granted permission. In that case
                    // no dialog is shown.
                    if ((ifLocationAuth && hasShowLocation && ifDeviceAuth && hasShowDevice && isAppListShow)) {
                        needCheckPermission = false;
                    }
                } else {
                    if ((ifLocationAuth && hasShowLocation && ifDeviceAuth && hasShowDevice)) {
                        needCheckPermission = false;
                    }
                }


                if (needCheckPermission) {
                    // The server value replaces the default of 3 only when it is non-empty and not
                    // the literal text "null". Integer.parseInt throws NumberFormatException on
                    // any other non-numeric text.
                    if (!TextUtils.isEmpty(securityInfoBean.getUserAuthorizeInfo().getMaxPopUpTimes()) && !"null".equals(securityInfoBean.getUserAuthorizeInfo().getMaxPopUpTimes())) {//如果有配置，用配置的
                        popTimes = Integer.parseInt(securityInfoBean.getUserAuthorizeInfo().getMaxPopUpTimes());
                        PayKernelApplication.setRetryCount(popTimes);
                    }
                    // Once the shared prompt list has reached the limit, the flow is skipped and
                    // the cashier proceeds without the permissions.
                    if (PayKernelApplication.getTimestamps().size() >= popTimes) {
                        needCheckPermission = false;
                    } else if (isPermissionPassed(("0".equals(locationFlag)), ("0".equals(deviceFlag)), ("0".equals(appListFlag)))) {
                        needCheckPermission = false;//权限已处理,无需弹框
                    }
                }

            }
        }


        if (needCheckPermission) {
            loadingLogo.setVisibility(View.INVISIBLE);

            Map<String, String> params = new HashMap<>();

            // Re-reading getUserAuthorizeInfo() is only reached when needCheckPermission is true.
            // That can only be true after the null checks above passed.
            String locationFlag = securityInfoBean.getUserAuthorizeInfo().getLocationInfo();
            String deviceFlag = securityInfoBean.getUserAuthorizeInfo().getDeviceInfo();
            String appListFlag = securityInfoBean.getUserAuthorizeInfo().getAppListInfo();
            params.put("title", securityInfoBean.getUserAuthorizeInfo().getAuthorizeInfoTitle());
            params.put("trips", securityInfoBean.getUserAuthorizeInfo().getAuthorizeInfoContent());

            int retryCount = 3;
            if (!TextUtils.isEmpty(securityInfoBean.getUserAuthorizeInfo().getMaxPopUpTimes()) && !"null".equals(securityInfoBean.getUserAuthorizeInfo().getMaxPopUpTimes())) {
                retryCount = Integer.parseInt(securityInfoBean.getUserAuthorizeInfo().getMaxPopUpTimes());
            }

            boolean isRequestDevice = "0".equals(deviceFlag);
            boolean isRequestLocation = "0".equals(locationFlag);

            String[] dialogShowArray = VoiceUtils.getSdkString(PayKernelApplication.getApplication()
                    , "businessPermissionDialogShow", "0").split(",");
            boolean isAppListShow = dialogShowArray != null && dialogShowArray.length > 0 && !"0".equals(dialogShowArray[0]);
            // The app list is requested only in the isEpa() build, only when its flag is "0", and
            // only when the stored dialog-shown marker still starts with "0".
            boolean isRequestAppList = "0".equals(appListFlag) && !isAppListShow && PayKernelApplication.isEpa();

            params.put("deviceInfo", deviceFlag);
            params.put("locationInfo", locationFlag);
            params.put("appListInfo", appListFlag);
            boolean hasShowDevice = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                    "businessPermissionDeviceShow", false);
            boolean hasShowLocation = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                    "businessPermissionLocationShow", false);
            LogUtils2.logWarn("PaySdkPrepareActivity", "checkUserAuthorize---hasShowDevice:" +
                    hasShowDevice + "---" + hasShowLocation + "---deviceFlag:" + isRequestDevice + "--locationFlag:" + isRequestLocation + "--appListFlag:" + isRequestAppList + "--isAppListShow:" + isAppListShow);
            DeviceStatisticsUtil.reportErrorDetail("PaySdkPrepareActivity", "checkUserAuthorize---hasShowDevice:" +
                    hasShowDevice + "---" + hasShowLocation + "---deviceFlag:" + isRequestDevice + "--locationFlag:" + isRequestLocation + "--appListFlag:" + isRequestAppList + "--isAppListShow:" + isAppListShow);
            // On first contact, with neither stored shown flag set, the explanatory dialog is
            // shown before any system prompt. After that the system prompt is used directly.
            if (!hasShowDevice && !hasShowLocation) {

                showRiskPrivacyDialog(params, isRequestDevice, isRequestLocation, isRequestAppList, retryCount, false);
            } else {

                showSysPermissionDialog(params, isRequestDevice, isRequestLocation, isRequestAppList, retryCount);
            }
            return true;


        } else {
            // When no flow is needed but location was requested, a location sync is still
            // attempted. initLocationIfAllowed applies its own checks.
            if (securityInfoBean != null && securityInfoBean.getUserAuthorizeInfo() != null
                    && "0".equals(securityInfoBean.getUserAuthorizeInfo().getLocationInfo())) {
                initLocationIfAllowed(true);
            }
            return false;
        }
    }


    /**
     * Returns true once the H5 page has been opened; the result arrives later through the
     * callback, which may be null. A null activity or an empty URL returns false and opens
     * nothing.
     */
    public boolean upgradeVisitor(Activity activity, VisitorUpgradeInfo upgradeVisitorInfo,
                                  final VisitorUpgradeCallback callback) {
        boolean needUpgradeVisitor = false;
        if (activity != null && upgradeVisitorInfo != null &&
                !TextUtils.isEmpty(upgradeVisitorInfo.getVisitorUpgradeUrl())) {
            LogUtils2.logDebug("PaySdkPrepareActivity", CommonUtils2.newBuilderString("visitorUpgradeUrl: ")
                    .append(upgradeVisitorInfo.getVisitorUpgradeUrl()).toString());
            PayWapRouter.getInstance().routeToSimpleH5(activity, upgradeVisitorInfo.getVisitorUpgradeUrl(),
                    "01", true, new PayWapRouter.PayPageCallback() {

                        @Override
                        public void onPayResult(KernelConfig.PayResult payResult) {
                            LogUtils2.logDebug("PaySdkPrepareActivity", CommonUtils2.newBuilderString("result: ")
                                    .append(payResult.toString()).toString());
                            if (callback != null) {
                                callback.onResult(payResult);
                            }
                        }
                    });
            needUpgradeVisitor = true;
        } else {
            LogUtils2.logDebug("PaySdkPrepareActivity", "visitorUpgradeUrl is null");
        }

        return needUpgradeVisitor;
    }

    /**
     * If any field in the failure chain is null, showDesc stays empty and an empty text is shown.
     * After one second, the cashier-call type gets an error dialog, titled from the server when
     * one is given; any other type calls onPayAborted.
     */
    public void showCyclePayFailure(final SingleClickPayResult singleClickPayResult) {
        String showDesc = "";
        try {
            SingleClickPayFailInfoList singleClickPayFailInfoList = singleClickPayResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
            showDesc = singleClickPayFailInfoList.getCyclePayFailChannel() + singleClickPayFailInfoList.getCyclePayFaiDesc();
        } catch (NullPointerException | IndexOutOfBoundsException exception) {
            //字段缺失时忽略
        }
        PayDialogFacade.getInstance().showProgressText(showDesc);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PayDialogFacade.getInstance().showProgress();
                if (isCallCashierType(singleClickPayResult)) {
                    String dialogMsg = VoiceUtils.getPayString(R.string.paysdk_fastpay_failed);
                    if (singleClickPayResult != null && singleClickPayResult.getCyclePayFailInfo() != null
                            && !TextUtils.isEmpty(singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle())) {
                        dialogMsg = singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle();
                    }
                    PayResultUtils.handleSingleClickError(dialogMsg, true);
                } else {
                    onPayAborted();
                }
            }
        }, 1000);
    }

    /**
     * A false flag means that item is not requested, so it passes automatically. A requested
     * device or location item passes only when its stored "...Show" flag is set and the
     * permission is granted.
     */
    public boolean isPermissionPassed(boolean locationFlag, boolean deviceFlag, boolean appListFlag) {
        boolean isApplistPass = true;
        // The app list counts only in the isEpa() build. It passes when the first comma-separated
        // part of "businessPermissionDialogShow" is not "0". The default "0" fails, and "1,x"
        // passes.
        if (PayKernelApplication.isEpa() && appListFlag) {
            String[] dialogShowArray1 = VoiceUtils.getSdkString(PayKernelApplication.getApplication()
                    , "businessPermissionDialogShow", "0").split(",");
            isApplistPass = dialogShowArray1 != null && dialogShowArray1.length > 0 && !"0".equals(dialogShowArray1[0]);
        }
        boolean hasShowLocation = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                "businessPermissionLocationShow", false);
        boolean isLocationPass = !locationFlag || (hasShowLocation && VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}));
        boolean hasShowDevice = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                "businessPermissionDeviceShow", false);
        boolean isDevicePass = !deviceFlag || (hasShowDevice && VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                new String[]{Manifest.permission.READ_PHONE_STATE}));
        return isDevicePass && isLocationPass && isApplistPass;
    }

    /**
     * 跳转到应用设置页面
     */
    private void jumpToSysAppDetail(Map<String, String> permissionMap, boolean isRequestDevice,
                                    boolean isRequestLocation, boolean isRequestAppList, int retryCount) {
        LogUtils2.logDebug("PaySdkPrepareActivity", CommonUtils2.newBuilderString("jumpToSysAppDetail:").append(PayKernelApplication.isDebugMode()).append("::").append(isRequestDevice).append("::").append(isRequestLocation).toString());
        if (PayKernelApplication.isDebugMode()) {
            deviceFlagPending = isRequestDevice;
            locationFlagPending = isRequestLocation;
            VendorHelperFactory.createVendorHelper().openAppDetail(this);
            // This is set after the settings page is started. The next onResume then re-evaluates
            // the permissions instead of continuing silently.
            resumeCheckPending = true;
        } else {
            showRiskPrivacyDialog(permissionMap, isRequestDevice, isRequestLocation, isRequestAppList, retryCount, true);
        }
    }

    /**
     * 显示权限说明对话框
     */
    private void showRiskPrivacyDialog(Map<String, String> permissionMap, final boolean isRequestDevice,
                                       final boolean isRequestLocation, final boolean isRequestAppList, final int retryCount, final boolean isOpenAppDetailPage) {
        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_think_again);
        CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_continue);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);

            }
        });
        // The shown flags are written before the isPermissionPassed check below, so that check
        // already sees this dialog as shown.
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isRequestDevice) {
                    VoiceUtils.putSdkBooleanSimple(PaySdkContext.getApplication(),
                            "businessPermissionDeviceShow", true);
                }
                if (isRequestLocation) {
                    VoiceUtils.putSdkBooleanSimple(PaySdkContext.getApplication(),
                            "businessPermissionLocationShow", true);

                }
                CustomDialog2.dismissDialog();


                if (isRequestAppList && PayKernelApplication.isEpa()) {//记录已弹框
                    RiskInfoProxy.logEvent("E0406", "120001");
                    Context applicationContext = PaySdkContext.getApplication();
                    if (applicationContext != null) {
                        // commit() writes the marker synchronously, so it is on disk before the
                        // steps below continue.
                        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("businessPermissionDialogShow", "1");
                        editor.commit();
                    }
                }
                // A request for the app list alone continues straight away. It does not go through
                // checkPopUpLimit, so it adds no prompt timestamp.
                if (isRequestAppList && !isRequestDevice && !isRequestLocation) {
                    loadingLogo.setVisibility(View.VISIBLE);
                    initLocationIfAllowed(isRequestLocation);
                    setLoadingState(false);
                } else {
                    // Every press that reaches this point records a timestamp unless the limit is
                    // already reached. Pressing continue therefore uses up one of the allowed
                    // prompts.
                    boolean locationLimit = checkPopUpLimit(retryCount);
                    if (locationLimit) {//超过系统弹框次数
                        loadingLogo.setVisibility(View.VISIBLE);
                        initLocationIfAllowed(isRequestLocation);
                        setLoadingState(false);
                    } else if (isPermissionPassed(isRequestLocation, isRequestDevice, isRequestAppList)) {//权限已经处理
                        loadingLogo.setVisibility(View.VISIBLE);
                        initLocationIfAllowed(isRequestLocation);
                        setLoadingState(false);
                    } else {

                        // When reached from jumpToSysAppDetail, the settings page is opened.
                        // onResume re-checks the permissions using the pending flags saved here.
                        if (isOpenAppDetailPage) {
                            deviceFlagPending = isRequestDevice;
                            locationFlagPending = isRequestLocation;
                            VendorHelperFactory.createVendorHelper().openAppDetail(PaySdkPrepareActivity.this);
                            resumeCheckPending = true;
                        } else {
                            // Setting debug mode makes any later jumpToSysAppDetail call open the
                            // settings page directly, so this dialog is not shown a second time.
                            PayKernelApplication.setDebugMode(true);
                            showSysPermissionDialog(permissionMap, isRequestDevice, isRequestLocation, isRequestAppList, retryCount);
                        }
                    }
                }
            }
        });
        View dialog = getLayoutInflater().inflate(R.layout.paysdk_dialog_risk_privacy_info, null);
        TextView dialogTitleTextView = (TextView) dialog.findViewById(R.id.paysdk_dialog_rpi_title);
        TextView deviceNeedTextView = (TextView) dialog.findViewById(R.id.paysdk_dialog_rpi_deviceinfo);
        TextView locationNeedTextView = (TextView) dialog.findViewById(R.id.paysdk_dialog_rpi_locationinfo);
        TextView applistTextView = (TextView) dialog.findViewById(R.id.paysdk_dialog_rpi_applist);
        TextView tripsTextView = (TextView) dialog.findViewById(R.id.paysdk_dialog_rpi_trips);

        if (permissionMap != null) {
            String dialogTitle = permissionMap.get("title");
            String trips = permissionMap.get("trips");
            boolean ifDeviceAuth = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                    new String[]{Manifest.permission.READ_PHONE_STATE});
            boolean ifLocationAuth = VoiceUtils.hasAllPermissions(PayKernelApplication.getApplication(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            boolean hasShowDevice = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                    "businessPermissionDeviceShow", false);
            boolean hasShowLocation = VoiceUtils.getSdkBooleanSimple(PayKernelApplication.getApplication(),
                    "businessPermissionLocationShow", false);
            if (!TextUtils.isEmpty(dialogTitle)) {
                dialogTitleTextView.setText(dialogTitle);
            }
            // The device row is hidden only when the user has already seen the dialog for it and
            // the permission is granted. The location row follows the same
            // rule.
            if (isRequestDevice) {
                if (hasShowDevice) {
                    if (ifDeviceAuth) {
                        deviceNeedTextView.setVisibility(View.GONE);
                    } else {
                        deviceNeedTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    deviceNeedTextView.setVisibility(View.VISIBLE);
                }
            } else {
                deviceNeedTextView.setVisibility(View.GONE);
            }
            if (isRequestLocation) {
                if (hasShowLocation) {
                    if (ifLocationAuth) {
                        locationNeedTextView.setVisibility(View.GONE);
                    } else {
                        locationNeedTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    locationNeedTextView.setVisibility(View.VISIBLE);
                }
            } else {
                locationNeedTextView.setVisibility(View.GONE);
            }
            if (isRequestAppList) {
                applistTextView.setVisibility(View.VISIBLE);
            } else {
                applistTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(trips)) {
                tripsTextView.setText(trips);
            }
        }
        CustomDialog2.setContentView(dialog);
        CustomDialog2.putLeftBtnColor(bundle, R.color.paysdk_color_333333);
        bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
        CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
    }


    public void checkLogon(String tag, String reqCode, boolean needLocal) {
        NewAccountFreezeManager.getInstance().startAccountFreeze(this, tag, reqCode, needLocal, new NewAccountFreezeManager.NewAccountFreezeCallback() {
            @Override
            public void onResult(KernelConfig.PayResult payResult) {
                //按PayResult的序号分支
                switch (payResult.ordinal()) {
                    case 0:
                        initData();
                        break;
                    case 1:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                        break;
                    case 2:
                    case 5:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        break;
                    case 3:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The whole cashier bean is passed to the entry activity. isPreEbuy is true only for the
     * DirectPayPrepareActivity subclass.
     */
    private void startPreEbuyVerify(final CashierResponseInfoBean bean, FastPayNavigator.ResultCallback callback) {
        Bundle bundle = new Bundle();
        if (this instanceof DirectPayPrepareActivity) {
            bundle.putBoolean("isPreEbuy", true);
        } else {
            bundle.putBoolean("isPreEbuy", false);
        }
        bundle.putBoolean("payToVerify", true);
        bundle.putBoolean("isEbuy", isCallCashierType(bean.getSingleClickPayResult()));
        bundle.putParcelable("cashierBean", bean);
        FastPayNavigator.getInstance().startEntryActivity(this, bundle, callback);
    }


    /**
     * Called with false once the permission handling has finished, so loading can continue.
     */
    public abstract void setLoadingState(boolean flag);
}
