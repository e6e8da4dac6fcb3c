package com.mivaro.mobile.epa.utils.cashier;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.pay.api.TransferPayManager;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.rechargepaysdk.pay.CashierInterface2;
import com.mivaro.mobile.rechargepaysdk.pay.RechargePayManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Starts cashier flows in the pay, recharge and transfer SDKs. Each entry point registers its
 * result handler on the SDK singleton before the pay call, so this call's outcome reaches the
 * handler built here.
 */
public class PaymentLauncher {
    /**
     * Loan payment. When payCallback is null, the handler finishes the activity after failure,
     * cancel or login.
     */
    public static void loanPay2(String orderInfo, UpdateCallback callback, PayCallback2 payCallback, Activity activity) {
        RenbeNix.getInstance().setCashierInterface(new LoanCashierCallback(activity, callback, payCallback));
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        RenbeNix.getInstance().loanPay(bundle, activity);
    }

    /**
     * Like payByOrderIds, but it uses the finishing handler and accepts an optional module name.
     * If orderIdName is neither "merchantOrderIds" nor "payOrderId", it returns after the handler
     * is set, and nothing is launched or reported.
     */
    public static void payByOrderIdWithModule(String orderId, String module, UpdateCallback updateCallback, PayCallback2 payCallback, Activity activity, String orderIdName) {
        RenbeNix.getInstance().setCashierInterface(new FinishingCashierCallback(activity, updateCallback, payCallback));
        Bundle bundle = new Bundle();
        if ("merchantOrderIds".equals(orderIdName)) {
            bundle.putStringArray("merchantOrderIds", new String[]{orderId});
        } else if ("payOrderId".equals(orderIdName)) {
            bundle.putString("payOrderId", orderId);
        } else {
            return;
        }

        // A null module leaves moduleName out of the bundle.
        if (module != null) {
            bundle.putString("moduleName", module);
        }
        RenbeNix.getInstance().pay(bundle, activity);
    }


    /**
     * Results are dropped once the fragment or activity is invalid. A null fragment falls back to
     * checking the activity only.
     */
    public static void payFromFragment(String orderInfo, UpdateCallback callback, PayCallback2 payCallback, Activity activity, Fragment fragment) {
        RenbeNix.getInstance().setCashierInterface(new FragmentActivityCashierCallback(fragment, activity, callback, payCallback));
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        RenbeNix.getInstance().pay(bundle, activity);
    }

    /**
     * Same bundle as payFromFragment plus the account type. If no payCallback is given, FAILURE
     * shows the server's payErrorMsg when one is present.
     */
    public static void payWithFragment(String orderInfo, UpdateCallback callback, PayCallback2 payCallback, Activity activity, Fragment fragment) {
        RenbeNix.getInstance().setCashierInterface(new ActivityFragmentCashierCallback(activity, fragment, callback, payCallback));
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        bundle.putString("AccountType", "易付宝钱包");//设置默认账户类型为易付宝钱包
        RenbeNix.getInstance().pay(bundle, activity);

    }

    /**
     * merchantOrderIds is sent as a one-element array, payOrderId as a plain string.
     */
    public static void payByOrderIds(String orderId, UpdateCallback callback, PayCallback2 payCallback, Activity activity, String orderIdName) {
        RenbeNix.getInstance().setCashierInterface(new SimpleCashierCallback(activity, callback, payCallback));
        Bundle bundle = new Bundle();
        //根据订单号类型选择参数名，其他类型不发起支付
        if ("merchantOrderIds".equals(orderIdName)) {
            bundle.putStringArray("merchantOrderIds", new String[]{orderId});
        } else if ("payOrderId".equals(orderIdName)) {
            bundle.putString("payOrderId", orderId);
        } else {
            return;
        }
        RenbeNix.getInstance().pay(bundle, activity);

    }

    /**
     * Recharge through a separate SDK. Success data goes to callback after VoiceUtils.updateLoginState, and
     * only ERROR hands data to a PayDataCallback.
     */
    public static void recharge(String rechargeAmount, ResultCallback callback, Activity activity, PayCallback2 payCallback) {
        RechargePayManager.getInstance().setCashierInterface(new CashierInterface2() {
            @Override
            public void startCashier(RechargePayManager.RechargeResult result, Map<String, Object> resultData) {

                // Results that arrive after the activity is gone are ignored entirely, including
                // success handling.
                if (CommonUtils2.isActivityGone(activity)) {
                    return;
                }
                switch (result) {

                    case SUCCESS:
                        com.mivaro.mobile.epa.voice.answer.VoiceUtils.updateLoginState(resultData);
                        if (callback != null) {
                            callback.onResult(resultData);
                        }

                        break;
                    case FAILURE:
                        if (payCallback != null) {
                            payCallback.onFailure();
                        } else {
                            ToastUtil.showMessage(R.string.payment_failure);

                        }
                        break;
                    case ABORT:
                        if (payCallback != null) {
                            payCallback.onCancel();
                        } else {
                            ToastUtil.showMessage(R.string.operation_has_been_cancelled);
                        }
                        break;
                    case NEEDLOGON:
                        if (payCallback != null) {
                            payCallback.onNeedLogin();
                        } else {
                            CommonUtils2.logonIfNeeded(activity);
                        }
                        break;
                    case ERROR:
                        if (payCallback != null && payCallback instanceof PayDataCallback) {
                            ((PayDataCallback) payCallback).onPayResult(resultData);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        Bundle bundle = new Bundle();
        Map<String, String> map = new HashMap<>();
        map.put("orderName", "充值订单");
        map.put("rechargeAmount", rechargeAmount);
        //充值流水号：日期 + 账户哈希后四位 + 8位随机数
        StringBuilder sb = new StringBuilder();
        // Date part is the yy-MM-dd date with the separators removed, six digits.
        String[] times = new SimpleDateFormat("yy-MM-dd").format(new Date()).split("-");
        sb.append(times[0]).append(times[1]).append(times[2]);
        String accountNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
        // Example: an account hash of 123456789 contributes "6789". An empty account number
        // contributes "0000".
        if (!TextUtils.isEmpty(accountNo)) {
            String hashCode = String.valueOf(accountNo.hashCode());
            sb.append(hashCode.substring(hashCode.length() - 4));
        } else {
            sb.append("0000");
        }
        // Eight digits, each 0 to 9, giving 18 characters in total when the hash part is four
        // characters.
        for (int i = 0; i < 8; i++) {
            sb.append(new Random().nextInt(10));
        }
        LogUtils.e("rechargeNo==" + sb.toString());
        map.put("rechargeNo", sb.toString());
        StringBuilder stringBuilder = new StringBuilder();
        // Joins key=value pairs with '&'. The pair order follows HashMap iteration, not insertion
        // order.
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            stringBuilder.append(stringStringEntry.getKey()).append('=')
                    .append(stringStringEntry.getValue()).append('&');
        }
        String orderInfo = stringBuilder.toString();
        // Drops the trailing '&', so "a=1&b=2&" becomes "a=1&b=2". The map always holds three
        // entries, so the string is never empty here.
        bundle.putString("orderInfo", orderInfo.substring(0, orderInfo.length() - 1));


        RechargePayManager.getInstance().startRecharge(bundle, activity);
    }

    /**
     * Transfer payment: callback runs on success, updateCallback on every other outcome.
     */
    public static void payViaSdkWithListener(String orderInfo, UpdateCallback callback, Activity activity, UpdateCallback updateCallback) {
        TransferPayManager.getInstance().setCashierCallback(new UpdateOnlyPayCallback(activity, callback, updateCallback));
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        TransferPayManager.getInstance().pay(bundle, activity);
    }

    /**
     * Transfer payment that reports non-success outcomes through payCallback2. Toasts are shown
     * regardless.
     */
    public static void payViaSdkWithCallback(String orderInfo, UpdateCallback callback, Activity activity, PayCallback2 payCallback2) {
        TransferPayManager.getInstance().setCashierCallback(new PayResultCallback(activity, callback, payCallback2));
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        TransferPayManager.getInstance().pay(bundle, activity);
    }

}
