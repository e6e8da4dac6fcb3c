package com.mivaro.mobile.transfersdk.pay.cashierpay;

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
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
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
import com.mivaro.mobile.paysdk.pay.RenbeNix.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.PaySdkPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.transfersdk.pay.cashierpay.request.ShowCashierRequest;
import text.CommonUtils2;

public class CashierPrepareActivity extends PaySdkPrepareActivity {

    private String pageName;
    private String requestId;
    private long startTime = 0L;
    private UpdateCallback<CashierBean> updateListener;
    ShowCashierRequest<CashierResponseInfoBean> requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the transfer flag is already in place for anything the
        // parent's onCreate starts.
        RenbeNix.getInstance().setFromTransferSdk(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Every error is first reported with the page name and request id. Only NeedLogonError exits
     * with NEEDLOGON; every other error type ends in FAILURE.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            DeviceStatisticsUtil.reportExceptionWithIp(pageName, requestId,
                    error.getClass().getSimpleName(), CommonUtils2.newBuilderString(" $ ")
                            .append(error.getMessage()).toString());
            LogUtils2.logDebug("errorListener", error.getClass().getSimpleName() + ">>> " + error.getMessage());
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                PayResultUtils.exitSdk(SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.exitSdk(SDKResult.NEEDLOGON);
            } else {
                PayResultUtils.exitSdk(SDKResult.FAILURE);
            }
        }
    };

    @Override
    protected void reloadPage() {
        initData();
    }

    /**
     * Only a cancelled result for request code 1 reaches the parent. That code is used for the
     * freeze screen opened for 1751-1753. Any other result ends the SDK with ABORT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            PayResultUtils.exitSdk(SDKResult.ABORT);
        }
    }

    /**
     * 刷新界面UI*************************************************************************
     */
    @Override
    public void setLoadingState(boolean flag) {
        initData();
    }

    /**
     * 获取数据*************************************************************************
     */
    @Override
    public void initData() {
        // Each call builds a new requester and callback, so reloads and retries never reuse an
        // earlier request.
        this.pageName = "渲染转账收银台";

        requester = new ShowCashierRequest<>();
        this.updateListener = new BeanUpdateListener();
        DeviceStatisticsUtil.reportErrorCode(pageName);
        loadingLogo.setVisibility(View.VISIBLE);
        PaySwitchConfig.startSwitchFetch(getApplicationContext());
        // Taken just before the request, so costTime in handleResult covers the cashier request
        // round trip.
        startTime = System.currentTimeMillis();

        // The returned id is kept for error reports sent by errorListener.
        requestId = requester.requestShowCashier(intentExtras, updateListener, errorListener, CashierResponseInfoBean.class);

        RenbeNix.getInstance().setTrans2Account(true);
    }

    /**
     * Skips handling once the activity is finished, so no dialog or activity is started from a
     * closed screen.
     */
    private class BeanUpdateListener implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            CashierBean cashierBean = (CashierBean) object;
            if (!VoiceUtils.isActivityFinishedSimple((Activity) CashierPrepareActivity.this)) {
                handleResult(cashierBean);
            }
        }
    }

    /**
     * SUCCESS reloads the cashier data. Every other listed result ends the SDK with its mapped
     * code.
     */
    final void checkAuth() {
        DeviceStatisticsUtil.fetchAppConfig(this, new StatusCallback() {
            @Override
            public void onStatus(PayResult result) {
                switch (result) {
                    case NEEDLOGON:
                        PayResultUtils.exitSdk(SDKResult.NEEDLOGON);
                        break;
                    case ABORT:
                        PayResultUtils.exitSdk(SDKResult.ABORT);
                        break;
                    case FAILURE:
                        PayResultUtils.exitSdk(SDKResult.FAILURE);
                        break;
                    case GOBACK:
                        PayResultUtils.exitSdk(SDKResult.ABORT);
                        break;
                    case SUCCESS:
                        initData();
                        break;
                }
            }
        });
    }

    private void showPayDialog(String bottomStr, String tipMsg, boolean continueBtnVisiable, boolean needFinish) {

        // SUCCESS reruns initData. ABORT and GOBACK abort, FAILURE fails, and NEEDLOGON
        // asks for login.
        AuthManager.getInstance().startAuthGuide(this, tipMsg, bottomStr, "", continueBtnVisiable, needFinish, new AuthManager.AuthCallback() {
            @Override
            public void onResult(PayResult result) {
                switch (result) {
                    case SUCCESS:
                        initData();
                        break;
                    case ABORT:
                    case GOBACK:
                        PayResultUtils.exitSdk(SDKResult.ABORT);
                        break;
                    case FAILURE:
                        PayResultUtils.exitSdk(SDKResult.FAILURE);
                        break;
                    case NEEDLOGON:
                        PayResultUtils.exitSdk(SDKResult.NEEDLOGON);
                        break;
                }
            }
        });
    }


    private void handleResult(CashierBean cashierBean) {
        // A null bean exits with FAILURE before any cost is reported.
        if (cashierBean == null) {
            PayResultUtils.exitSdk(SDKResult.FAILURE);
            return;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        DeviceStatisticsUtil.reportCostEvent(this.pageName, costTime);
        LogUtils2.logWarn("EPA_", "TransferPrepareCashier onUpdate");

        // The authorization and password-change checks run first. If either returns true, it has
        // taken over and no entry page is opened.
        if ("0000".equals(cashierBean.getResponseCode())) {/*0000 获取收银台信息成功*/
            CashierResponseInfoBean cashierResponseInfo = (CashierResponseInfoBean) cashierBean.getResponseData();
            if (checkUserAuthorize(cashierResponseInfo.getSecurity())) {
                return;
            }
            if (showChangePwdGuide(cashierResponseInfo)) {
                return;
            }
            DeviceStatisticsUtil.setSdkDebug(cashierResponseInfo.isShowResetPayPwd());

            Intent intent = new Intent(CashierPrepareActivity.this, NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            // The entry activity receives the response as a Parcelable under the key
            // "cashierBean".
            bundle.putParcelable("cashierBean", cashierResponseInfo);
            intent.putExtras(bundle);
            startActivity(intent);
            RenbeNix.getInstance().setFromTransferSdk(true);
            finish();

        } else if ("0052".equals(cashierBean.getResponseCode()) || "0058".equals(cashierBean.getResponseCode())) {/*点击确定后，退出sdk*/
            String responseMessage = cashierBean.getResponseMsg();
            Bundle dialogBundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(dialogBundle, R.string.paysdk_confrim);
            dialogBundle.putString("content", responseMessage);
            CustomDialog2.setLeftClickListener(new DismissClickListener(CashierPrepareActivity.this));
            CustomDialog2.showDialog(getSupportFragmentManager(), dialogBundle);

        } else if ("0053".equals(cashierBean.getResponseCode())) {
            // 0053 shows no continue button and finishes after the guide. 1760 and 1759 show a
            // continue button and keep the screen; 1759 also passes the verify URL.
            showPayDialog("", cashierBean.getResponseMsg(), false, true);

        } else if ("1760".equals(cashierBean.getResponseCode())) {
            showPayDialog(null, cashierBean.getResponseMsg(), true, false);

        } else if ("1765".equals(cashierBean.getResponseCode())) {
            checkLogon(null, cashierBean.getResponseMsg(), true);

        } else if ("1759".equals(cashierBean.getResponseCode())) {
            showPayDialog(UrlConfig.getInstance().realAuthUrl, cashierBean.getResponseMsg(), true, false);

        } else if ("1751".equals(cashierBean.getResponseCode())
                || "1752".equals(cashierBean.getResponseCode())
                || "1753".equals(cashierBean.getResponseCode())) {
            // 1751 and 1753 ask for a phone change, 1752 does not. Request code 1 is matched in
            // onActivityResult.
            String code = cashierBean.getResponseCode();
            String errMsg = cashierBean.getResponseMsg();
            Intent intent = new Intent(this, AccountFreezeActivity.class);
            intent.putExtra("tipMsg", errMsg);
            if ("1751".equals(code) || "1753".equals(code)) {
                intent.putExtra("needChangePhone", true);
            } else {
                intent.putExtra("needChangePhone", false);
            }
            intent.putExtra("isOpen", false);
            startActivityForResult(intent, 1);
            AccountFreezeManager.getInstance().setCallback(new AbortResultListener(CashierPrepareActivity.this));

        } else if ("1755".equals(cashierBean.getResponseCode())
                || "1756".equals(cashierBean.getResponseCode())
                || "1757".equals(cashierBean.getResponseCode())
                || "1758".equals(cashierBean.getResponseCode())
        ) {
            String code = cashierBean.getResponseCode();
            String msg = cashierBean.getResponseMsg();
            // 1755 and 1756 allow a retry, 1758 allows a reset, and 1757 allows neither.
            boolean isReset = false;
            boolean isRetry = false;
            if ("1755".equals(code) || "1756".equals(code)) {
                isRetry = true;
                isReset = false;
            } else if ("1758".equals(code)) {
                isRetry = false;
                isReset = true;
            }
            AccountFreezeManager.getInstance().startFreezeActivity(this, msg, isRetry, isReset, new PrepareResultListener(this));
        } else if ("1631".equals(cashierBean.getResponseCode())) {
            // Cancel ends the SDK with ABORT. The "去设置" button reruns checkAuth.
            String content = cashierBean.getResponseMsg();
            Bundle dialogBundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(dialogBundle, R.string.paysdk_cancel);
            dialogBundle.putString("rightBtnTxt", "去设置");
            dialogBundle.putString("content", content);

            CustomDialog2.setLeftClickListener(new CancelClickListener(CashierPrepareActivity.this));
            CustomDialog2.setRightClickListener(new RetryClickListener(CashierPrepareActivity.this));
            CustomDialog2.showDialog(getSupportFragmentManager(), dialogBundle);
        } else {
            // Any unlisted code shows the server message and exits with ERROR.
            ToastUtil.showMessage(cashierBean.getResponseMsg());
            PayResultUtils.exitSdk(SDKResult.ERROR);
        }
    }

    @Override
    protected void onDestroy() {
        if (requester != null) {
            requester.register();
        }
        super.onDestroy();
    }

    /**
     * The back key is ignored, so this screen is left only through the result handling above.
     */
    @Override
    public void onBackPressed() {
    }
}
