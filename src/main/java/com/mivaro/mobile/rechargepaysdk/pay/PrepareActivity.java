package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PaySdkPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.request.handler.RechargeRequester;
import text.CommonUtils2;

/**
 * Pay-preparation screen for recharge. It loads the cashier data, then either opens the pay entry
 * page or sends the user to a verify, freeze or notice step. Every exit path reports an SDK result
 * before finishing.
 */
public class PrepareActivity extends PaySdkPrepareActivity {

    private String pageName;// 埋点页面名称
    private String requestId;
    /**
     * Reset on every initData, so a reload restarts the cost timing. It stays 0 until the first
     * request is sent.
     */
    private long startTimeMillis = 0;// 开始请求支付时刻时间戳 单位 ms
    private UpdateCallback<CashierBean> updateListener;
    RechargeRequester<CashierResponseInfoBean> requester;
    /**
     * Only NeedLogonError maps to NEEDLOGON; every other Volley error, listed or not, maps to
     * FAILURE. The error is reported with the request id before exiting.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            DeviceStatisticsUtil.reportExceptionWithIp(pageName, requestId, error.getClass().getSimpleName(),
                    CommonUtils2.newStringBuilder(" $ ").append(error.getMessage()).toString());
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
            } else {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            }
        }
    };

    /**
     * Result ordinals 1, 3, 2 and 5 end the SDK and finish; 0 reloads the cashier. Any other
     * ordinal does nothing and leaves the screen as it is.
     */
    final void checkCashierStatus() {
        DeviceStatisticsUtil.fetchAppConfig(this, new StatusCallback() {
            @Override
            public void onStatus(KernelConfig.PayResult result) {
                switch (result.ordinal()) {
                    case 1:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                        finish();
                        break;
                    case 3:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                        finish();
                        break;
                    case 2:
                    case 5:
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        finish();
                        break;
                    case 0:
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs again on reload, on setLoadingState and on any ordinal-0 result. Each run replaces the
     * requester and listener and restarts the timer.
     */
    @Override
    public void initData() {
        LogUtils2.logDebug("PrepareActivity", "initData");
        pageName = "渲染充值收银台";
        requester = new RechargeRequester<>();
        updateListener = new CashierUpdateListener();
        DeviceStatisticsUtil.reportErrorCode(pageName);
        startTimeMillis = System.currentTimeMillis();
        loadingLogo.setVisibility(View.VISIBLE);
        PaySwitchConfig.startSwitchFetch(getApplicationContext());
        // The id is kept so a later network error can be reported against this exact request.
        requestId = requester.requestCashier(intentExtras, updateListener, errorListener, CashierResponseInfoBean.class);
    }

    @Override
    protected void reloadPage() {
        initData();
    }

    /**
     * Request code 1 is the AccountFreezeActivity started in handleCashierResponse. Only its
     * RESULT_CANCELED reaches the base class; any other pair aborts the SDK and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base onCreate runs.
        RenbeNix.getInstance().setFromRechargeSdk(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // requester is null until initData has run at least once.
        if (null != requester) {
            requester.register();
        }
        super.onDestroy();
    }

    /**
     * Hands the bean to NewPayEntryActivity and finishes, so this screen is not left under the pay
     * page.
     */
    private void handleSingleClickPay(CashierResponseInfoBean responseInfoBean) {
        Intent intent = new Intent(PrepareActivity.this, NewPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", responseInfoBean);
        intent.putExtras(bundle);
        startActivity(intent);
		finish();
    }

    private class CashierUpdateListener implements UpdateCallback {

        CashierUpdateListener() {
        }

        @Override
        public void onUpdate(Object object) {
            CashierBean cashierInfoBean = (CashierBean) object;
            // Responses arrive asynchronously; nothing is done once the activity is finishing, so
            // no page is opened from a dead screen.
            if (VoiceUtils.isActivityFinishedSimple((Activity) PrepareActivity.this)) {
                return;
            }
            handleCashierResponse(cashierInfoBean);
        }
    }

    /**
     * Handles the reply to the post-slider request from PayCallback2. The reply's data is read
     * only for its verify flag. The page opens with the bean from the first cashier response.
     */
    class CashierVerifyListener implements UpdateCallback {
        private CashierResponseInfoBean responseBean;

        public CashierVerifyListener(CashierResponseInfoBean responseBean) {
            this.responseBean = responseBean;
        }

        @Override
        public void onUpdate(Object object) {
            CashierBean cashierInfoBean = (CashierBean) object;
            if (VoiceUtils.isActivityFinishedSimple((Activity) PrepareActivity.this)) {
                return;
            }
            if (cashierInfoBean == null) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            } else if ("0000".equals(cashierInfoBean.getResponseCode())) {
                CashierResponseInfoBean responseData = (CashierResponseInfoBean) cashierInfoBean.getResponseData();
                // Any flag other than "1" starts the slider again with the first response's
                // ticket. This repeats until the flag is "1", the user cancels or a non-"0000"
                // code arrives.
                if ("1".equals(responseData.getVerifyFlag())) {
                    // 记录是否显示重置支付密码
                    DeviceStatisticsUtil.setSdkDebug(responseBean.isShowResetPayPwd());
                    handleSingleClickPay(responseBean);
                } else {
                    startSliderVerify(responseBean.getSliderTicket(), responseBean);
                }
            } else {
                ToastUtil.showMessage(cashierInfoBean.getResponseMsg() );
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            }
        }
    }

    private boolean startSliderVerify(String sliderTicket, CashierResponseInfoBean responseBean) {
        return DeviceStatisticsUtil.initCaptcha(this, sliderTicket, new PayCallback2(this, responseBean));
    }

    private void showVerifyDialog(String error, String message, boolean isVerifyPwd, boolean needForceLogon) {
		AuthManager
				.getInstance().startAuthGuide(this, message, error, "", isVerifyPwd, needForceLogon, new AuthManager.AuthCallback() {
					@Override
					public void onResult(KernelConfig.PayResult result) {
						showStatusTip(result);
					}

					// Same ordinal mapping as checkCashierStatus; ordinal 0 reloads the cashier
					// after the auth guide.
					private void showStatusTip(KernelConfig.PayResult result) {
						switch (result.ordinal()) {
							case 1:
								PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
								finish();
								break;
							case 3:
								PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
								finish();
								break;
							case 2:
							case 5:
								PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
								finish();
								break;
							case 0:
								initData();
								break;
							default:
								break;
						}
					}
				});
    }

    /**
     * Routes the cashier reply by response code. A null bean exits with ERROR; any code not listed
     * shows its message, exits with ERROR and finishes.
     */
    private void handleCashierResponse(CashierBean cashierInfoBean) {
        if (cashierInfoBean == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        long curTime = System.currentTimeMillis();
        // Elapsed time from the request; e.g. sent at 1000 ms, answered at 1350 ms, reports 350.
        DeviceStatisticsUtil.reportCostEvent(pageName, curTime - startTimeMillis);
        LogUtils2.logWarn("EPA_", "RechargePrepareCashier onUpdate");
        if ("0000".equals(cashierInfoBean.getResponseCode())) {
            // 返回请求码成功
            final CashierResponseInfoBean responseBean = (CashierResponseInfoBean) cashierInfoBean.getResponseData();
            // A true result from any of these three steps ends handling here; only when all return
            // false does the pay entry page open.
            boolean isSetPwd = checkUserAuthorize(responseBean.getSecurity());
            if (isSetPwd) {
                return;
            }
            boolean isShow = showChangePwdGuide(responseBean);
            if (isShow) {
                return;
            }
			boolean isVerify = DeviceStatisticsUtil.initCaptcha(PrepareActivity.this,
					responseBean.getSliderTicket(), new PayCallback2(this,
							responseBean));
            if (isVerify) {
                return;
            }
            // 记录是否显示重置支付密码
            DeviceStatisticsUtil.setSdkDebug(responseBean.isShowResetPayPwd());
            handleSingleClickPay(responseBean);
        } else if ("0052".equals(cashierInfoBean.getResponseCode())
                || "0058".equals(cashierInfoBean.getResponseCode())) {
            String msg = cashierInfoBean.getResponseMsg();
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new DialogAbortListener(this));
            CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
        } else if ("1751".equals(cashierInfoBean.getResponseCode())
                || "1752".equals(cashierInfoBean.getResponseCode())
                || "1753".equals(cashierInfoBean.getResponseCode())) {
            String errorCode = cashierInfoBean.getResponseCode();
            String tipMsg = cashierInfoBean.getResponseMsg();
            Intent intent = new Intent(this, AccountFreezeActivity.class);
            intent.putExtra("tipMsg", tipMsg);
            // 1751 and 1753 ask for a phone change, 1752 does not.
            if ("1751".equals(errorCode)
                    || "1753".equals(errorCode)) {
                intent.putExtra("needChangePhone", true);
            } else {
                intent.putExtra("needChangePhone", false);
            }
            intent.putExtra("isOpen", false);
            startActivityForResult(intent, 1);

            // Whatever the freeze flow returns, AbortListener aborts the SDK.
            AccountFreezeManager.getInstance().setCallback(new AbortListener(this));
        } else if ("1755".equals(cashierInfoBean.getResponseCode())
                || "1756".equals(cashierInfoBean.getResponseCode())
                || "1757".equals(cashierInfoBean.getResponseCode())
                || "1758".equals(cashierInfoBean.getResponseCode())) {
            // 账户被冻结
            boolean isHindNum = false;
            boolean isChangePhone = false;
            String errorCode = cashierInfoBean.getResponseCode();
            String msg = cashierInfoBean.getResponseMsg();
            // 1755/1756 set isHindNum, 1758 sets isChangePhone, and 1757 leaves both false.
            if ("1755".equals(errorCode) || "1756".equals(errorCode)) {
                isHindNum = true;
            } else if ("1758".equals(errorCode)) {
                isChangePhone = true;
            }
            AccountFreezeManager.getInstance().startFreezeActivity(this, msg, isHindNum, isChangePhone, new PayStatusListener(this));
        } else if ("0053".equals(cashierInfoBean.getResponseCode())) {
            // 0053 forces logon without a password check; 1760 checks the password without forcing
            // logon.
            showVerifyDialog("", cashierInfoBean.getResponseMsg(), false, true);
        } else if ("1760".equals(cashierInfoBean.getResponseCode())) {
            showVerifyDialog(null, cashierInfoBean.getResponseMsg(), true, false);
        } else if ("1765".equals(cashierInfoBean.getResponseCode())) {
            checkLogon(null, cashierInfoBean.getResponseMsg(), true);
        } else if ("1631".equals(cashierInfoBean.getResponseCode())) {
            String msg = cashierInfoBean.getResponseMsg();
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            bundle.putString("rightBtnTxt", "去设置");
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new DialogCancelListener(this));
            // The right button reruns the status check instead of exiting; the left one aborts.
            CustomDialog2.setRightClickListener(new RetryClickListener(this));
            CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
        } else {
            ToastUtil.showMessage(cashierInfoBean.getResponseMsg() );
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            finish();
        }
    }

    /**
     * The back key does nothing, so the screen can only close through a path that reports an SDK
     * result.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * The argument is ignored; any call reloads the cashier.
     */
    @Override
    public void setLoadingState(boolean isConfirmLoading) {
        initData();
    }

}
