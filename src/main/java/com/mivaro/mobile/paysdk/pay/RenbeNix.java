package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.pay.api.TransferPayManager;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.monitor.MonitorCache;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.pay.cashierpay.AddBankCardPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.DirectPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.LoanPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.log.PayCallBackExcepBean;
import com.mivaro.mobile.paysdk.pay.common.PayRequestCodes;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.rechargepaysdk.pay.PrepareActivity;
import com.mivaro.mobile.rechargepaysdk.pay.RechargePayManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of the state for one payment session. Each entry method launches a prepare
 * page only when no session is marked started. cashierUpdate() reports the result and close()
 * clears the state for the next session.
 */
public class RenbeNix {

    private static final String TAG = "RenbeNix";

    private static RenbeNix instance;

    private CashierInterface cashierInterface;
    /**
     * Holds an interface that was set while a session was running. It is moved into
     * cashierInterface through setCashierInterface(), but that move only takes effect if the
     * started flag is already false at that point; otherwise the value is written back into this
     * cache.
     */
    private CashierInterface cashierCacheInterface;
    private String bindingCellPhone;
    private boolean isActivated;
    private boolean isFirstQuickPayment;
    private String authFlag;
    private String userName;
    private boolean fromPaySdk;
    private boolean fromRechargeSdk;
    private boolean isTrans2Account;
    private String idCardNum;
    private String payOrderId;
    /**
     * Error code and message start as "" rather than null, and resetResultMap() restores "". A
     * session with no error therefore reports "" for both.
     */
    private String payErrorCode="";
    private String payErrorMsg="";
    private String disableReason;

    private boolean isFromExternal;
    private String paySuccessUrl;
    public boolean isUnbindAccount;
    public boolean hasVerifyPwd;
    public String loanPayWhiteToken;
    public String selectInstallment;
    private boolean isInFaceVerify;
    public String payModeTips;
    public boolean isDirectPay;
    private boolean fromTransferSdk;
    private PayCallBackExcepBean payCallBackExcepBean;
    /**
     * A value of 0 means the time was not recorded. close() puts both times back to 0.
     */
    private long paymentStartStime = 0l;
    private long paymentEndTime = 0l;
    private String paymentName;
    private boolean isSDKStart = false;
    private SDKResult sdkResult;
    public Bundle continuePayBundle;
    private Bundle payBundle;
    public String lastShowCashierSerialNo;

    public boolean isEpa() {
        // True when the cached value equals this fixed code, or when the current session was
        // started through externalPay().
        return "120001".equals(AmountFormatter.getCachedValue()) || isFromExternal;
    }

    public Bundle getPayBundle() {
        return payBundle;
    }

    public void setPayBundle(Bundle payBundle) {
        this.payBundle = payBundle;
    }

    public enum SDKResult{
        SUCCESS,
        FAILURE,
        ABORT,
        NEEDLOGON,
        ERROR,
        UPDATE,
        SINGLECLICKERR,
        SINGLECLIKTODIRECT,
        ADD_CARD_SUCCESS,
        CONTINUE_PAY_FAILURE,
        CONTINUE_PAY_TIMEOUT;
    }

    /**
     * Clears the per-session flags and sets the global kernel settings back to their defaults: no
     * sdkVersion, no device type, debug off, "MD5" signing, sign mode "0". It does not touch
     * isSDKStart, isTrans2Account, sdkResult, cashierCacheInterface, continuePayBundle,
     * lastShowCashierSerialNo, loanPayWhiteToken or selectInstallment. Callers clear the started
     * flag themselves.
     */
    private void close() {
        isFromExternal = false;
        isInFaceVerify = false;
        isDirectPay = false;
        fromTransferSdk = false;
        fromPaySdk = false;
        fromRechargeSdk = false;
        isUnbindAccount=false;
        hasVerifyPwd=false;
        paySuccessUrl = null;
        payModeTips = null;
        PayKernelApplication.sdkVersion = null;
        PayKernelApplication.setDeviceType(null);
        PayKernelApplication.setDebugMode(false);
        PaySwitchConfig.signAlgorithm = "MD5";
        PaySwitchConfig.setSignMode("0");
        paymentStartStime = 0l;
        paymentEndTime = 0l;
        paymentName = "";
        // After this the caller has to set the interface again. A result that arrives without one
        // is only logged.
        cashierInterface = null;
        payCallBackExcepBean = null;
        //reset info for next payment
        payBundle = null;
        resetResultMap();
        LogUtils2.logDebug(TAG, "close");
    }

    /**
     * Resets exactly the fields that getResultMap() reports. disableReason becomes "" here,
     * although its initial value is null.
     */
    private void resetResultMap() {
        bindingCellPhone = null;
        isActivated = false;
        isFirstQuickPayment = false;
        authFlag = null;
        userName = null;
        idCardNum = null;
        payOrderId = null;
        payErrorCode="";
        payErrorMsg="";
        disableReason="";
    }

    /**
     * While a session is running, a new interface goes to the cache, so the running session still
     * reports to the interface it started with.
     */
    public void setCashierInterface(CashierInterface cashierInterface) {
        if (!isSDKStart()) {
            this.cashierInterface = cashierInterface;
        } else {
            cashierCacheInterface = cashierInterface;
        }
    }

    /**
     * Created lazily under the class lock. Every entry point and PaySdkContext share this one
     * instance.
     */
    public static synchronized RenbeNix getInstance() {
        if (null == instance) {
            instance = new RenbeNix();
        }
        return instance;
    }

    public void setBindingCellPhone(String bindingCellPhone) {
        this.bindingCellPhone = bindingCellPhone;
    }

    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    public void setFirstQuickPayment(boolean isFirstQuickPayment) {
        this.isFirstQuickPayment = isFirstQuickPayment;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public String getPayOrderId() {
        // Never returns null, because a null id is replaced by "" and stored. getResultMap() reads
        // the field directly, so it can still put null into the map.
        if (null == payOrderId) {
            payOrderId = "";
        }
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayErrorCode(String payErrorCode) {
        this.payErrorCode = payErrorCode;
    }

    public void setPayErrorMsg(String payErrorMsg) {
        this.payErrorMsg = payErrorMsg;
    }

    public boolean isFromExternal() {
        return isFromExternal;
    }

    public void setIsDirectPay(boolean isDirectPay) {
        this.isDirectPay = isDirectPay;
    }

    public boolean isTrans2Account() {
        return isTrans2Account;
    }

    public void setTrans2Account(boolean isTrans2Account) {
        this.isTrans2Account = isTrans2Account;
    }

    public boolean isFromRechargeSdk() {
        return fromRechargeSdk;
    }

    public void setFromRechargeSdk(boolean fromRechargeSdk) {
        this.fromRechargeSdk = fromRechargeSdk;
    }

    public boolean isFromTransferSdk() {
        return fromTransferSdk;
    }

    public void setFromTransferSdk(boolean fromTransferSdk) {
        this.fromTransferSdk = fromTransferSdk;
    }

    public long getPaymentStartStime() {
        return paymentStartStime;
    }

    public void setPaymentStartStime(long paymentStartStime) {
        this.paymentStartStime = paymentStartStime;
    }

    public long getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(long paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    public void setFromPaySdk(boolean fromPaySdk) {
        this.fromPaySdk = fromPaySdk;
    }

    public PayCallBackExcepBean getPayCallBackExcepBean() {
        return payCallBackExcepBean;
    }

    public void setPayCallBackExcepBean(PayCallBackExcepBean payCallBackExcepBean) {
        this.payCallBackExcepBean = payCallBackExcepBean;
    }

    public String getPayErrorCode() {
        return payErrorCode;
    }

    public String getPayErrorMsg() {
        return payErrorMsg;
    }

    /**
     * Builds a new map from the current fields on each call. The "adUrl" entry comes from the
     * kernel's IFAA device type, which is cleared after it is read, so it appears in at most one
     * map.
     */
    private Map<String, Object> getResultMap() {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("bindingCellPhone", bindingCellPhone);
        resultMap.put("isActivated", isActivated);
        resultMap.put("isFirstQuickPayment", isFirstQuickPayment);
        resultMap.put("authFlag", authFlag);
        resultMap.put("userName", userName);
        resultMap.put("idCardNum", idCardNum);
        resultMap.put("payOrderId", payOrderId);
        resultMap.put("payErrorCode", payErrorCode);
        resultMap.put("payErrorMsg", payErrorMsg);
        resultMap.put("isFromExternal", isFromExternal);
        resultMap.put("disableReason", disableReason);
        if (!TextUtils.isEmpty(PayKernelApplication.getIfaaDeviceType())) {
            resultMap.put("adUrl", PayKernelApplication.getIfaaDeviceType());
            PayKernelApplication.setDeviceType(null);
        }
        return resultMap;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public void setInFaceVerify(boolean inFaceVerify) {
        isInFaceVerify = inFaceVerify;
    }

    public boolean isFromPaySdk() {
        return fromPaySdk;
    }

    public void setSDKStart(boolean isSDKStart) {
        this.isSDKStart = isSDKStart;
    }

    public boolean isSDKStart() {
        // Every call sends the flag and the live page count to statistics, so the double-checked
        // starts below report twice.
        DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "isSDKStart:" + isSDKStart + ":" + PayPageManager.getInstance().getActivityCount());
        return this.isSDKStart;
    }

    //支付结束：把结果回调给调用方并重置状态
    public void cashierUpdate(){
        // The flag is cleared before anyone is notified, so a new payment started from the
        // callback is not rejected as a multi start.
        setSDKStart(false);
        Map<String, Object> resultMap = getResultMap();
        CashierInterface resultInterface = cashierInterface;
        boolean resultFromRecharge = isFromRechargeSdk();
        boolean resultFromTransfer = isFromTransferSdk();
        // Must run after the map is built, because it wipes the fields the map reads. It runs
        // before notifying, so a session started from the callback keeps its state.
        close();
        // Recharge and transfer sessions report to their own managers, and sdkResult is not passed
        // to them. Only the default route delivers sdkResult.
        if(resultFromRecharge){
            RechargePayManager.getInstance().openCashier(resultMap);
        }else if(resultFromTransfer){
            TransferPayManager.getInstance().notifyCashier(resultMap);
        }else {
            if (resultInterface != null) {
                resultInterface.onCashierUpdate(sdkResult,resultMap);
            } else {
                LogUtils2.logDebug(TAG, "cashierInterface ==null");
            }
        }
    }

    /**
     * Shared launch path for the normal cashier. It stores the bundle, clears the recharge and
     * transfer routing and sets the voice "sdkSwitch" preference.
     */
    private void jumpToCashierPrepare(Bundle bundle, Activity activity) {
        PayResultUtils.sdkActive = true;
        setPayBundle(bundle);
        setFromTransferSdk(false);
        setFromRechargeSdk(false);
        VoiceUtils.putSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", true);
        // The session is marked started only while the app is in the foreground. When started from
        // the background the flag stays false, so another start is not blocked.
        if(!VoiceUtils.isAppInBackground())
            setSDKStart(true);
        Intent intent=new Intent(activity, CashierPrepareActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**  支付敲入口
     * 1.当前没有支付 支付敲进入
     * 2.当前有其他敲在支付 不作处理
     * 3.当前有外部敲在支付 中止当前支付并重新进入收银台
     * @param bundle
     * @param activity
     */
    public void pay(Bundle bundle, Activity activity) {
        LogUtils2.logDebug(TAG,"pay");
        // The first check is unlocked. The second check under the RenbeNix.class lock stops two
        // concurrent calls from both launching.
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if(!isSDKStart()) {
                    jumpToCashierPrepare(bundle, activity);
                } else {
                    LogUtils2.logDebug(TAG, "multi  start");
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "pay  multi  start");
                }
            }
        }else {
            // Only an external session is interrupted by pay(). Any other running session is left
            // untouched and this call is just reported.
            if(isFromExternal){
                /****************************************敲窗step1 start **********************************************/
                if(AuthManager.getInstance().isAuthInProgress()){
                    AuthManager.getInstance().reset();
                }
                if(AccountFreezeManager.getInstance().isInProgress()){
                    AccountFreezeManager.getInstance().reset();
                }
                if(PayWapRouter.getInstance().isLaunched()){
                    PayWapRouter.getInstance().reset();
                }
                if(NewAccountFreezeManager.getInstance().isInProgress()){
                    NewAccountFreezeManager.getInstance().reset();
                }
                // A face check that was in progress is dropped and the face SDK is initialised
                // again with the application context.
                if(isInFaceVerify){
                    isInFaceVerify=false;
                    new FaceVerifyManager();
                    FaceCheckManager.instance.initSdk(PayKernelApplication.getApplication());
                }
                // Ends the interrupted session with ABORT before the new cashier is launched.
                PayResultUtils.exitSdkQuiet(SDKResult.ABORT);
                /****************************************敲窗step1 end **********************************************/
                //收银台接口更新
                setCashierInterface(cashierCacheInterface);
                jumpToCashierPrepare(bundle,activity);
            }
            // This runs in both branches, including after an external session was replaced.
            LogUtils2.logDebug(TAG, "multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "pay  multi  start");
        }
    }

    /**外部调起支付
     * 1.未启动时直接进入收银台
     * 2.已启动时重置当前进行中的流程，中止当前支付并重新进入收银台
     * @param bundle
     * @param activity
     */
    public void externalPay(Bundle bundle, Activity activity) {
        LogUtils2.logDebug(TAG,"externalPay");
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if(!isSDKStart()) {
                    // An open single-click flow is finished with ABORT first. Only this branch
                    // swaps in the cached interface.
                    if(SingleClickPayAssist.getInstance().isOpening()){
                        PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.ABORT);
                        //收银台接口更新
                        setCashierInterface(cashierCacheInterface);
                        isFromExternal = true;
                        // bundle must not be null, because it is read here. close() sets
                        // sdkVersion back to null.
                        PayKernelApplication.sdkVersion = bundle.getString("exSDKVersion");
                        jumpToCashierPrepare(bundle,activity);
                    }else {
                        isFromExternal = true;
                        PayKernelApplication.sdkVersion = bundle.getString("exSDKVersion");
                        jumpToCashierPrepare(bundle,activity);
                    }
                }else {
                    LogUtils2.logDebug(TAG, "multi  start");
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "externalPay  multi  start");
                }
            }
        }else {
            /****************************************敲窗step2 start **********************************************/
            if(AuthManager.getInstance().isAuthInProgress()){
                AuthManager.getInstance().reset();
            }
            if(AccountFreezeManager.getInstance().isInProgress()){
                AccountFreezeManager.getInstance().reset();
            }
            if(PayWapRouter.getInstance().isLaunched()){
                PayWapRouter.getInstance().reset();
            }
            if(NewAccountFreezeManager.getInstance().isInProgress()){
                NewAccountFreezeManager.getInstance().reset();
            }
            if(isInFaceVerify){
                isInFaceVerify=false;
                new FaceVerifyManager();
                FaceCheckManager.instance.initSdk(PayKernelApplication.getApplication());
            }
            PayResultUtils.exitSdkQuiet(SDKResult.ABORT);
            /****************************************敲窗step2 end **********************************************/
            //收银台接口更新
            setCashierInterface(cashierCacheInterface);
            isFromExternal = true;
            PayKernelApplication.sdkVersion = bundle.getString("exSDKVersion");
            jumpToCashierPrepare(bundle,activity);
            LogUtils2.logDebug(TAG, "multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "externalPay  multi  start");
        }
    }

    /**
     * 直接支付
     * @param bundle
     * @param activity
     */
    public void directPay(Bundle bundle, final Activity activity) {
        LogUtils2.logDebug(TAG,"directPay");
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if(!isSDKStart()) {
                    // Direct pay does not go through jumpToCashierPrepare(), so sdkActive and the
                    // voice switch are not set. close() clears isDirectPay.
                    if(!VoiceUtils.isAppInBackground())
                        setSDKStart(true);
                    setPayBundle(bundle);
                    setFromTransferSdk(false);
                    setIsDirectPay(true);
                    setFromRechargeSdk(false);
                    Intent intent = new Intent(activity, DirectPayPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }else {
                    LogUtils2.logDebug(TAG, "multi  start");
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "directPay  multi  start");
                }
            }
        }else {
            LogUtils2.logDebug(TAG, "multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "directPay  multi  start");
        }
    }

    /**
     * 付款
     * @param bundle
     * @param activity
     */
    public void loanPay(Bundle bundle, final Activity activity) {
        // The bundle is not stored in payBundle on this path.
        LogUtils2.logDebug(TAG,"loanPay");
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if (!isSDKStart()) {
                    if(!VoiceUtils.isAppInBackground())
                        setSDKStart(true);
                    setFromTransferSdk(false);
                    setFromRechargeSdk(false);
                    Intent intent = new Intent(activity, LoanPayPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "loanPay  multi  start");
                    LogUtils2.logDebug(TAG, "multi  start");
                }
            }
        }else {
            LogUtils2.logDebug(TAG, "multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "loanPay  multi  start");
        }
    }


    /**
     * Always returns "".
     */
    public String getDeviceId() {
        return "";
    }


    /**
     * As with loanPay(), the bundle is not stored in payBundle.
     */
    public void addBankCard(Bundle bundle, Activity activity) {
        LogUtils2.logDebug(TAG, "addBankCard");
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if (!isSDKStart()) {
                    if(!VoiceUtils.isAppInBackground())
                        setSDKStart(true);
                    setFromTransferSdk(false);
                    setFromRechargeSdk(false);
                    Intent intent = new Intent(activity, AddBankCardPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    LogUtils2.logDebug(TAG, "multi  start");
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "addBankCard  multi  start");
                }
            }
        } else {
            LogUtils2.logDebug(TAG, "multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "addBankCard  multi  start");
        }
    }


    /**
     * 充值
     * @param bundle    充值参数bundle
     * @param activity  Activity本地上下文
     */
    public void rechargePay(Bundle bundle, Activity activity) {
        LogUtils2.logDebug(TAG, "rechargePay");
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if(!isSDKStart()) {
                    if(!VoiceUtils.isAppInBackground())
                        setSDKStart(true);
                    setFromTransferSdk(false);
                    // This flag makes cashierUpdate() send the result to RechargePayManager.
                    setFromRechargeSdk(true);
                    setPayBundle(bundle);
                    Intent intent = new Intent(activity, PrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }else {
                    LogUtils2.logDebug(TAG, "recharge multi  start");
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "recharge  multi  start");
                }
            }
        }else {
            LogUtils2.logDebug(TAG, "recharge multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "recharge  multi  start");
        }
    }

    /**
     * 转账
     * @param bundle 转账参数bundle
     * @param activity
     */
    public void transferPay(Bundle bundle, Activity activity) {
        LogUtils2.logDebug(TAG, "transferPay");
        if (!isSDKStart()) {
            synchronized (RenbeNix.class) {
                if(!isSDKStart()) {
                    if(!VoiceUtils.isAppInBackground())
                        setSDKStart(true);
                    // Routes the result to TransferPayManager. The page launched is the transfer
                    // SDK's own CashierPrepareActivity, not the one imported above.
                    setFromTransferSdk(true);
                    setFromRechargeSdk(false);
                    setPayBundle(bundle);
                    Intent intent = new Intent(activity,
                            com.mivaro.mobile.transfersdk.pay.cashierpay.CashierPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }else {
                    LogUtils2.logDebug(TAG, "transferPay multi  start");
                    DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "transferPay recharge  multi  start");
                }
            }
        }else {
            LogUtils2.logDebug(TAG, "transferPay multi  start");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNix", "transferPay  multi  start");
        }
    }

    /**
     * Full teardown. It sets the request code back to 100, empties the page stack and monitor
     * cache, clears the random pass, clears the started flag and then runs close().
     */
    void reset() {
        PayRequestCodes.payRequestCode = 100;
        PayPageManager.getInstance().clearStack();
        MonitorCache.getInstance().clear();
        SymmetricCrypto.clearRandomPass();
        setSDKStart(false);
        close();
    }
}
