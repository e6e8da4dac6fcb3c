package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.change_guide.ChangeGuideManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import text.CommonUtils2;

/**
 * 分期授权支付准备
 */
public class LoanPayPrepareActivity extends PaySdkPrepareActivity {

    /**
     * Created in initData; null until then, which is why the back and destroy paths null-check it.
     */
    private CashierRequest<CashierLoanResponseInfoBean> loanRequest;
    private UpdateCallback<CashierBean> cashierCallback;
    /**
     * Every failure ends the SDK session. The message is stored on RenbeNix before exitSdk, except
     * for NeedLogonError, which exits with NEEDLOGON and stores no message.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(error));
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
            } else {
                RenbeNix.getInstance().setPayErrorMsg(NetworkErrorHelper.getErrorMessage(error));
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            }
        }
    };

    @Override
    public void initData() {
        LogUtils2.logDebug("LoanPayPrepareActivity", "initData");
        loanRequest = new LoanRequest<>();
        cashierCallback = new LoanPayUpdateListener();
        loadLoanData();
    }

    /**
     * The switch uses PayResult.ordinal(), so reordering the PayResult constants silently changes
     * which branch runs. Only ordinal 0 continues by calling initData. Ordinals above 5, and 4, do
     * nothing.
     */
    final void handleSdkResult() {
        DeviceStatisticsUtil.fetchAppConfig(this, new StatusCallback() {
            @Override
            public void onStatus(KernelConfig.PayResult result) {
                switch (result.ordinal()) {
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
                        //未登录
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadLoanData() {
        // The request is sent only when refreshLoadingLogo() returns true.
        if (refreshLoadingLogo()) {
            loanRequest.requestWithErrorListener(intentExtras, 0, cashierCallback, errorListener, CashierLoanResponseInfoBean.class);
        }
    }

    @Override
    protected void reloadPage() {
        loadLoanData();
    }

    @Override
    public void setLoadingState(boolean isError) {
        if (isError) {
            loanRequest.requestWithErrorListener(intentExtras, 0, cashierCallback, errorListener, CashierLoanResponseInfoBean.class);
        } else {
            loadLoanData();
        }
    }

    // 是否需要重设密码
    protected boolean showPasswordChangeGuide(CashierLoanResponseInfoBean cashier) {
        // A true return means the change guide now owns the flow, and the caller must stop. Only
        // an ifChangePwd of exactly "0" starts it. A null cashier or a null change-password info
        // returns false.
        if (cashier != null && cashier.getChangePwdInfo() != null) {
            if (!TextUtils.isEmpty(cashier.getChangePwdInfo().getIfChangePwd()) && "0".equals(cashier.getChangePwdInfo().getIfChangePwd())) {
                Bundle bundle = new Bundle();
                bundle.putString("operationTokenNo", cashier.getOperationTokenNo());
                ChangeGuideManager.getInstance().start(this, bundle, new ChangeGuideManager.ResultListener2() {
                    @Override
                    public void onResult(KernelConfig.PayResult result) {
                        // SUCCESS and FAILURE both reload the cashier data, so the response is
                        // handled again from the top. ABORT and GOBACK end the SDK. Any other
                        // result leaves the screen as it is.
                        if (KernelConfig.PayResult.SUCCESS.equals(result)) {
                            //成功
                            DeviceStatisticsUtil.reportErrorCode("\u91cd\u8d77\u6e32\u67d3\u6536\u94f6\u53f0");
                            loadLoanData();
                        } else if (KernelConfig.PayResult.FAILURE.equals(result)) {
                            // 失败
                            DeviceStatisticsUtil.reportErrorCode("\u91cd\u8d77\u6e32\u67d3\u6536\u94f6\u53f0");
                            loadLoanData();
                        } else if (KernelConfig.PayResult.ABORT.equals(result)) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        } else if (KernelConfig.PayResult.GOBACK.equals(result)) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the AccountFreezeActivity launch in handleCashierResult. If it returns
        // RESULT_CANCELED, handling goes only to super. Any other result code 2 ends the SDK
        // with ABORT before super runs.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (2 == resultCode) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (null != loanRequest) {
            loanRequest.register();
        }
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }

    @Override
    protected void onDestroy() {
        if (null != loanRequest) {
            loanRequest.register();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A null bean is treated as a system error. After that, the response code picks exactly one
     * route: "0000" opens the enter screen, "1751"/"1752"/"1753" open the freeze screen, "1765"
     * goes to logon, "1631" shows a dialog, and anything else exits with ERROR.
     */
    private void handleCashierResult(CashierBean bean) {
        if (null == bean) {
            RenbeNix.getInstance().setPayErrorMsg("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            CashierLoanResponseInfoBean cashier = (CashierLoanResponseInfoBean) bean.getResponseData();
            //添加账户鉴权的逻辑
            if (checkUserAuthorize(cashier.getSecurity())) {
                return;
            }
            if (showPasswordChangeGuide(cashier)) {
                return;
            }
            DeviceStatisticsUtil.setSdkDebug(cashier.isShowResetPayPwd());
            Intent intent = new Intent(LoanPayPrepareActivity.this, LoanPayEnterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashier);
            intent.putExtras(bundle);
            // This screen finishes right after starting LoanPayEnterActivity, so going back from
            // that screen does not return here.
            startActivity(intent);
            finish();
        } else if ("1751".equals(bean.getResponseCode()) || "1752".equals(bean.getResponseCode()) || "1753".equals(bean.getResponseCode())) {
            String code = bean.getResponseCode();
            String msg = bean.getResponseMsg();
            Intent intent = new Intent(LoanPayPrepareActivity.this, AccountFreezeActivity.class);
            intent.putExtra("tipMsg", msg);
            // "1751" and "1753" set needChangePhone to true. "1752" sets it to false.
            if ("1751".equals(code) || "1753".equals(code)) {
                intent.putExtra("needChangePhone", true);
            } else {
                intent.putExtra("needChangePhone", false);
            }
            // Request code 1 here must match the check in onActivityResult.
            startActivityForResult(intent, 1);
        } else if ("1765".equals(bean.getResponseCode())) {
            //登录
            checkLogon(null, bean.getResponseMsg(), true);
        } else if ("1631".equals(bean.getResponseCode())) {
            String errorMsg = bean.getResponseMsg();
            // The dialog cannot be cancelled, so the user must pick one of the two buttons.
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_nopwd_tip);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new AbortClickListener(this));
            CustomDialog2.setRightClickListener(new BackClickListener(this));
            CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
        } else {
            // 收银台请求失败
            RenbeNix.getInstance().setPayErrorMsg(bean.getResponseMsg());
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
        }
    }

    /**
     * The response is dropped if VoiceUtils.isActivityFinishedSimple reports this activity as
     * finished. This keeps a late reply from starting screens or exiting from a dead activity.
     */
    private class LoanPayUpdateListener implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            CashierBean bean = (CashierBean) data;
            if (!VoiceUtils.isActivityFinishedSimple((Activity) LoanPayPrepareActivity.this)) {
                handleCashierResult(bean);
            }
        }
    }
}
