package com.mivaro.mobile.paysdk.pay.common.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.ActivityStack;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.monitor.MonitorCache;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.pay.PayChooseState;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.PayRequestCodes;
import com.mivaro.mobile.paysdk.pay.config.CashierConfig;
import com.mivaro.mobile.pay.api.TransferPayManager;
import com.mivaro.mobile.rechargepaysdk.pay.PrepareActivity;
import com.mivaro.mobile.rechargepaysdk.pay.RechargePayManager;
import text.CommonUtils2;

import java.util.HashMap;

/**
 * Static helpers that end, reset or restart a pay session. They read and clear process-wide state
 * held by RenbeNix, PayKernelApplication and SymmetricCrypto.
 */
public class PayResultUtils {

    /**
     * Both exit paths set this to false. Nothing in this class sets it back to true.
     */
    public static boolean sdkActive = true;
    public static String payTag;

    /**
     * Cleared by the channel list when it opens a channel's installment plans.
     */
    public static boolean resultFlag = true;

    // ============================================================
    // State reset/cleanup
    // ============================================================

    public static void resetPayState(SingleClickPayAssist.AssistResultCode result) {
        // The result is stored before notifyCompleted, so it is already in place when the waiting
        // side is notified.
        PayPageManager.getInstance().finishAll();
        SingleClickPayAssist.getInstance().setResult(result);
        SymmetricCrypto.clearRandomPass();
        SingleClickPayAssist.getInstance().notifyCompleted();
    }

    // ============================================================
    // SDK exit methods
    // ============================================================

    public static void exitSdk(RenbeNix.SDKResult result) {
        LogUtils2.logDebug("SDKUtils", "exitSDK");

        // For a SUCCESS with a success URL and order id, exit is deferred to a wap page. Its
        // callback calls back in here after clearing the URL, and that second call runs the
        // teardown below.
        if (handleSuccessUrl(false, result)) {
            return;
        }

        FunctionUtils2.reportPayResult(result);
        // NEEDLOGON drops the cached monitor data without reporting it. Every other result is
        // reported under the current order id.
        if (result != RenbeNix.SDKResult.NEEDLOGON) {
            MonitorCache.getInstance().reportAndClear(RenbeNix.getInstance().getPayOrderId());
        } else {
            MonitorCache.getInstance().clear();
        }
        sdkActive = false;
        PayRequestCodes.payRequestCode = 100;
        PayPageManager.getInstance().finishAll();

        // Each origin gets the result through its own channel: recharge manager, transfer manager,
        // or RenbeNix itself.
        if (!RenbeNix.getInstance().isFromRechargeSdk()) {
            if (RenbeNix.getInstance().isFromTransferSdk()) {
                if (RenbeNix.SDKResult.SUCCESS.equals(result)) {
                    ToastUtil.showMessage(R.string.paysdk_pay_success_str);
                }
                TransferPayManager mgr = TransferPayManager.getInstance();
                TransferPayManager.TransferResult tr = TransferPayManager.TransferResult.ABORT;
                // The mapping is by ordinal, so it depends on the declaration order of
                // RenbeNix.SDKResult. Reordering that enum changes the outcome without a compile
                // error. Ordinals 1 and 5 both map to FAILURE, and any ordinal above 5 keeps the
                // ABORT default.
                switch (result.ordinal()) {
                    case 1: tr = TransferPayManager.TransferResult.FAILURE; break;
                    case 0: tr = TransferPayManager.TransferResult.SUCCESS; break;
                    case 3: tr = TransferPayManager.TransferResult.NEEDLOGON; break;
                    case 2: tr = TransferPayManager.TransferResult.ABORT; break;
                    case 4: tr = TransferPayManager.TransferResult.ERROR; break;
                    case 5: tr = TransferPayManager.TransferResult.FAILURE; break;
                }
                mgr.setResult(tr);
            } else {
                RenbeNix.getInstance().setSdkResult(result);
            }
        } else {
            if (RenbeNix.SDKResult.SUCCESS.equals(result)) {
                ToastUtil.showMessage(R.string.paysdk_pay_success_str);
            }
            RechargePayManager mgr = RechargePayManager.getInstance();
            RechargePayManager.RechargeResult rr = RechargePayManager.RechargeResult.ABORT;
            // Same ordinal mapping as the transfer branch, with the same dependence on enum order.
            switch (result.ordinal()) {
                case 1: rr = RechargePayManager.RechargeResult.FAILURE; break;
                case 0: rr = RechargePayManager.RechargeResult.SUCCESS; break;
                case 3: rr = RechargePayManager.RechargeResult.NEEDLOGON; break;
                case 2: rr = RechargePayManager.RechargeResult.ABORT; break;
                case 4: rr = RechargePayManager.RechargeResult.ERROR; break;
                case 5: rr = RechargePayManager.RechargeResult.FAILURE; break;
            }
            mgr.setRechargeResult(rr);
        }

        // Runs only after the result has been handed off. It returns kernel globals to an
        // uninitialised state and sets the environment back to "0".
        RenbeNix.getInstance().cashierUpdate();
        PayKernelApplication.setChannel(null);
        PayKernelApplication.setAppId(null);
        PayKernelApplication.setInitialized(false);
        RenbeNix.getInstance().setTrans2Account(false);
        PayKernelApplication.setEnvironment("0");
        SymmetricCrypto.clearRandomPass();
        // The NEEDLOGON toast comes last, after all pages are finished and state is cleared.
        if (result == RenbeNix.SDKResult.NEEDLOGON) {
            ToastUtil.showMessage("系统检测当前操作已失效，请关闭页面重新发起支付");
        }
    }

    /**
     * Unlike exitSdk, this does not call reportPayResult or show a success toast, and it also
     * finishes ActivityStack. The result always goes to RenbeNix, even for recharge or transfer
     * origins. trans2Account and the environment are left as they are.
     */
    public static void exitSdkQuiet(RenbeNix.SDKResult result) {
        if (handleSuccessUrl(true, result)) {
            return;
        }

        if (result != RenbeNix.SDKResult.NEEDLOGON) {
            MonitorCache.getInstance().reportAndClear(RenbeNix.getInstance().getPayOrderId());
        } else {
            MonitorCache.getInstance().clear();
        }
        sdkActive = false;
        PayRequestCodes.payRequestCode = 100;
        PayPageManager.getInstance().finishAll();
        ActivityStack.getInstance().finishAllActivities();
        RenbeNix.getInstance().setSdkResult(result);
        PayKernelApplication.setChannel(null);
        PayKernelApplication.setAppId(null);
        PayKernelApplication.setInitialized(false);
        SymmetricCrypto.clearRandomPass();
        RenbeNix.getInstance().cashierUpdate();
        if (result == RenbeNix.SDKResult.NEEDLOGON) {
            ToastUtil.showMessage("系统检测当前操作已失效，请关闭页面重新发起支付");
        }
    }

    /**
     * Stores the result in PayChooseState instead of RenbeNix, then resets that state. The kernel
     * globals are not touched.
     */
    public static void finishPay(RenbeNix.SDKResult result) {
        PayPageManager.getInstance().finishAll();
        PayChooseState.getInstance().setSdkResult(result);
        SymmetricCrypto.gfRandomPass = null;
        PayChooseState.getInstance().reset();
    }

    // ============================================================
    // Success URL handling
    // ============================================================

    private static boolean handleSuccessUrl(final boolean quiet, final RenbeNix.SDKResult result) {
        // Returns true only when the result is SUCCESS, both strings are non-empty and a top
        // activity exists. The caller must then stop. With no top activity it returns false and
        // the normal exit runs, leaving the URL set.
        String successUrl = RenbeNix.getInstance().getPaySuccessUrl();
        String orderId = RenbeNix.getInstance().getPayOrderId();
        if (!TextUtils.isEmpty(successUrl) && !TextUtils.isEmpty(orderId) && result == RenbeNix.SDKResult.SUCCESS) {
            Activity topActivity = PayPageManager.getInstance().peekTopActivity();
            if (topActivity != null) {
                String url = CommonUtils2.concatThree(successUrl, "?payOrderId=", orderId);
                PayWapRouter.getInstance().openLotteryWap(topActivity, url, new PayWapRouter.PayPageCallback() {
                    @Override
                    public void onPayResult(KernelConfig.PayResult payResult) {
                        // Clearing the URL first makes the re-entrant exit call return false here
                        // instead of opening the page again. The payResult passed in is ignored;
                        // the exit is always SUCCESS.
                        RenbeNix.getInstance().setPaySuccessUrl(null);
                        if (quiet) {
                            PayResultUtils.exitSdkQuiet(RenbeNix.SDKResult.SUCCESS);
                        } else {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    // ============================================================
    // Restart/navigation methods
    // ============================================================

    public static void restartCommonPay(Activity activity) {
        LogUtils2.logDebug("SDKUtils", "reCommonPay");
        // Keeps only this activity, starts a fresh prepare screen with the original pay bundle,
        // then finishes itself.
        PayPageManager.getInstance().finishOtherActivities(activity);
        Intent intent = new Intent(activity, CashierPrepareActivity.class);
        intent.putExtras(RenbeNix.getInstance().getPayBundle());
        activity.startActivity(intent);
        activity.finish();
        DeviceStatisticsUtil.reportPlainClick("clickno", VoiceUtils.getPayString(R.string.paysdk2_statistics_repay_code));
        DeviceStatisticsUtil.reportPlainClick("clickno", VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_repay_code));
    }

    // ============================================================
    // Statistics parameters (collected only, not sent)
    // ============================================================

    public static void reportPayStatistics(String isSuccess, String consumeTime) {
        if (CashierConfig.getInstance().isReady()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", RenbeNix.getInstance().getPaymentName());
            params.put("time", FunctionUtils2.getCurrentTime());
            params.put("sdkVersion", "2.0");
            params.put("isSuccess", isSuccess);
            params.put("ConsumeTime", consumeTime);
            params.put("fstream", PayPageManager.getInstance().getTrace());
        }
    }

    // ============================================================
    // Pay entry methods
    // ============================================================

    public static void startPayEntry(FragmentActivity activity, int modelIndex, String modelName, boolean fromContinue, boolean enableNoPwd) {
        // Extra keys must match what NewPayEntryActivity reads, spelling included. With CLEAR_TOP,
        // an existing entry activity in the task is reused and the activities above it are closed.
        Intent intent = new Intent(activity, NewPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", modelIndex);
        bundle.putBoolean("isNoPwd", enableNoPwd);
        bundle.putBoolean("isFromCountinuePay", fromContinue);
        bundle.putString("payModeTips", modelName);
        bundle.putBoolean("payChannalEnable", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Omits isFromCountinuePay and payChannalEnable, so the receiver falls back to its own
     * defaults for them.
     */
    public static void startPayEntryNoPwd(FragmentActivity activity, int modelIndex, String modelName) {
        Intent intent = new Intent(activity, NewPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", modelIndex);
        bundle.putBoolean("isNoPwd", true);
        bundle.putString("payModeTips", modelName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startCashier(Activity activity) {
        // The transfer flag is checked before the recharge flag, so transfer wins if both are set.
        PayPageManager.getInstance().finishOtherActivities(activity);
        Intent intent = new Intent();

        if (RenbeNix.getInstance().isFromTransferSdk()) {
            intent.setClass(activity, com.mivaro.mobile.transfersdk.pay.cashierpay.CashierPrepareActivity.class);
        } else if (RenbeNix.getInstance().isFromRechargeSdk()) {
            intent.setClass(activity, PrepareActivity.class);
        } else {
            intent.setClass(activity, CashierPrepareActivity.class);
        }

        intent.putExtras(RenbeNix.getInstance().getPayBundle());
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startPayEntryByModel(FragmentActivity activity, int modelIndex) {
        Intent intent = new Intent(activity, NewPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("checkedModel", modelIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // ============================================================
    // Single-click pay error handling
    // ============================================================

    public static void handleSingleClickError(String errMsg, boolean retry) {
        LogUtils2.logInfo("singleClickError", retry + "------" + RenbeNix.getInstance().isDirectPay);
        // Only a retry stores errMsg. Direct pay then exits with SINGLECLICKERR, other flows with
        // SINGLECLIKTODIRECT. Without retry the message is dropped and the exit is ABORT.
        if (retry) {
            RenbeNix.getInstance().setPayErrorMsg(errMsg);
            if (RenbeNix.getInstance().isDirectPay) {
                exitSdk(RenbeNix.SDKResult.SINGLECLICKERR);
            } else {
                exitSdk(RenbeNix.SDKResult.SINGLECLIKTODIRECT);
            }
        } else {
            exitSdk(RenbeNix.SDKResult.ABORT);
        }
    }
}
