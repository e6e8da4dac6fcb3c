package com.mivaro.mobile.paysdk.pay.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.SingleClickPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayNewActivity;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayOpenPaySheetActivity;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

/**
 * Process-wide launcher for the fast-pay screens that keeps a single ResultCallback. Each start
 * method that takes a callback replaces the previous one, and notifyResult delivers to whichever
 * was set last. The callback is never cleared here, so it can receive more than one result.
 */
public class FastPayNavigator  {

    private static FastPayNavigator instance;

    private FastPayNavigator() {
    }

    /**
     * Created lazily. The method is synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized FastPayNavigator getInstance() {
        if(instance == null) {
            instance = new FastPayNavigator();
        }
        return instance;
    }

    private ResultCallback resultCallback;

    public void startSmsCheck(Activity activity,Bundle data, ResultCallback resultCallback) {
        LogUtils2.logInfo("EPA_", "FastPayOpenPaySheetFragment --- payToVeriftSMSPay---");
        this.resultCallback = resultCallback;
        Intent intent = new Intent(activity, SingleClickPaySmsCheckActivity.class);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    public void startFastPayActivity(Activity activity,String helpUrl, String protocolUrl, String serialNumber, String pwdModule, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        Intent intent = new Intent(activity, FastPayActivity.class);
        intent.putExtra("helpUrl", helpUrl)
                .putExtra("protocalUrl", protocolUrl)
                .putExtra("singleClickPaySerialNo", serialNumber)
                .putExtra("pwdType", pwdModule);
        activity.startActivity(intent);
    }

    /**
     * leadInfo must not be null, because its lead type is read while the intent is built.
     */
    public void startOpenPaySheet(Activity activity,SingleClickPaySecurity security, SingleClickPayNewLeadInfo leadInfo, boolean isEbuy, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        Intent intent = new Intent(activity, FastPayOpenPaySheetActivity.class);
        intent.putExtra("singleClickPaySecurity", security)
                .putExtra("singleClickPayLeadInfo", leadInfo)
                .putExtra("isOnlyOpen", false)
                .putExtra("leadType", leadInfo.getLeadType())
                .putExtra("isPre", false)
                .putExtra("isEbuy", isEbuy);
        activity.startActivity(intent);
    }

    /**
     * Leaves resultCallback unchanged, so results from this screen go to the callback set by an
     * earlier call. leadType is passed in rather than read from leadInfo, and isOnlyOpen is true.
     */
    public void startNewOpenPay(Activity activity, String leadType, SingleClickPayNewLeadInfo leadInfo) {
        Intent intent = new Intent(activity, FastPayNewActivity.class);
        intent.putExtra("singleClickPayLeadInfo", leadInfo)
                .putExtra("isOnlyOpen", true)
                .putExtra("leadType", leadType);
        activity.startActivity(intent);
    }

    public void startFastPayWithResult(Activity activity, String helpUrl, String protocolUrl, String resultPath, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        Intent intent = new Intent(activity, FastPayActivity.class);
        intent.putExtra("helpUrl", helpUrl);
        intent.putExtra("protocalUrl", protocolUrl);
        intent.putExtra("resultPath", resultPath);
        activity.startActivity(intent);
    }

    /**
     * No activity is started here. The callback is stored first, then FaceVerifyManager shows a
     * risk dialog on the given activity.
     */
    public void startFaceValidate(FragmentActivity activity, Bundle data, ResultCallback resultCallback, ValidateFaceElement validateFaceElement) {
        this.resultCallback = resultCallback;
        FaceVerifyManager manager = new FaceVerifyManager();
        manager.showRiskDialog(activity, data, validateFaceElement);
    }

    public void startEntryActivity(Activity activity, Bundle data, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        Intent intent = new Intent(activity, SingleClickPayEnteryActivity.class);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    /**
     * The current layout must contain R.id.layout_prepare_fragment. The fragment is tagged with
     * its simple class name and added to the back stack, so Back removes it.
     */
    public void addPrepareFragment(FragmentManager fragmentManager, Bundle data, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        Fragment fragment = new SingleClickPayFragment();
        fragment.setArguments(data);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.layout_prepare_fragment, fragment,
                SingleClickPayFragment.class.getSimpleName());
        ft.addToBackStack(null);
        // Allowed even after the state has been saved, but then the transaction can be lost if the
        // activity is recreated.
        ft.commitAllowingStateLoss();
    }

    public void notifyResult(KernelConfig.PayResult result, Bundle bundle) {
        LogUtils2.logInfo("EPA_", "FastPayOpenPaySheetFragment --- finish");
        // Does nothing when no callback has been registered.
        if(resultCallback != null)resultCallback.onResult(result, bundle);
    }

    public interface ResultCallback {
        void onResult(KernelConfig.PayResult success, Bundle data);
    }

}
