package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.DensePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.SheetPaySimpleFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

/**
 * Sheet activity that shows either SheetPaySimpleFragment or DensePayFragment, chosen by the
 * simplePass value in the cashier bean's single-click result.
 */
public class SingleClickPayEnteryActivity extends PayBaseSheetActivity {

    private CashierResponseInfoBean cashierBean;
    private SingleClickPayResult singleClickPayResult;
    private boolean isPreEbuy,payToVerify,isEbuy;
    private Bundle extras;

    @Override
    protected void onResume() {
        super.onResume();
        // enableSimplePass only sets this flag. The fragment swap waits for the next onResume, so
        // the transaction runs while the activity is resumed.
        if(pendingRefresh){
            pendingRefresh = false;
            showPayFragment();
        }
    }

    private void showPayFragment() {
        Fragment baseFragment = null;
        // A simplePass of "1" selects SheetPaySimpleFragment and "2" selects DensePayFragment.
        String simplePass = singleClickPayResult.getSecurity().getOcpayPwd().getSimplePass();
        if (simplePass.equals("1")) {
            baseFragment = new SheetPaySimpleFragment();
        } else if (simplePass.equals("2")) {
            baseFragment = new DensePayFragment();
        }
        // An unknown type leaves no fragment to show, so the SDK exits with ERROR.
        if (baseFragment == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }

        Bundle bundle = new Bundle();
        // The fragment gets the bean under "cashierPrepaResponseInfoBean", not under the
        // "cashierBean" key used by the intent and the saved state.
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        bundle.putBoolean("isPreEbuy", isPreEbuy);
        bundle.putBoolean("payToVerify", payToVerify);
        bundle.putBoolean("isEbuy", isEbuy);
        baseFragment.setArguments(bundle);
        replaceFragmentWithEnterAnim(baseFragment, BaseSheetFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state is used in place of the intent extras. Both paths read the keys written
        // by onSaveInstanceState, and extras then becomes the bundle that onBackPressed passes to
        // notifyResult.
        if (savedInstanceState != null) {
            extras = savedInstanceState;
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            isPreEbuy = savedInstanceState.getBoolean("isPreEbuy", false);
            payToVerify = savedInstanceState.getBoolean("payToVerify", false);
            isEbuy = savedInstanceState.getBoolean("isEbuy", false);
            singleClickPayResult = cashierBean.getSingleClickPayResult();
            showPayFragment();
        } else {
            extras = getIntent().getExtras();
            cashierBean = getIntent().getParcelableExtra("cashierBean");
            isPreEbuy = getIntent().getBooleanExtra("isPreEbuy", false);
            payToVerify = getIntent().getBooleanExtra("payToVerify", false);
            isEbuy = getIntent().getBooleanExtra("isEbuy", false);
            singleClickPayResult = cashierBean.getSingleClickPayResult();
            showPayFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils2.logDebug("SingleClickPayEnteryActivity", "onSaveInstanceState");
        // This class loader is used when the bundle unparcels cashierBean on restore.
        outState.setClassLoader(SingleClickPayEnteryActivity.class.getClassLoader());
        outState.putParcelable("cashierBean", cashierBean);
        outState.putBoolean("isPreEbuy", isPreEbuy);
        outState.putBoolean("payToVerify", payToVerify);
        outState.putBoolean("isEbuy", isEbuy);
    }


    private boolean pendingRefresh;
    /**
     * Switches the stored result to simple password "1". The visible fragment changes only at the
     * next onResume.
     */
    public void enableSimplePass() {
        pendingRefresh = true;
        singleClickPayResult.getSecurity().getOcpayPwd().setSimplePass("1");
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored once the activity is finishing.
        if (VoiceUtils.isActivityFinishedSimple(this))
            return;

        // In the verify flow, Ebuy reports through handleSingleClickError and any other case sends
        // ABORT with the launch extras to FastPayNavigator. Outside the verify flow the whole SDK
        // exits with ABORT.
        if (payToVerify) {
            if (isEbuy) {
                PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
            }
            else {
                FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, extras);
            }
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        }
    }

}
