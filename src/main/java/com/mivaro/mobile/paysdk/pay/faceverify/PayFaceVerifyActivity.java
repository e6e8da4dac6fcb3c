package com.mivaro.mobile.paysdk.pay.faceverify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierSmsPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.SmsPayFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 支付流程唤起人脸识别界面
 */
public class PayFaceVerifyActivity extends BaseActivity {
    private Bundle extras;
    private boolean isFromSinglePay;
    private boolean isFrontCashier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first launch the data comes from the intent. After recreation it comes from the
        // bundle written in onSaveInstanceState, which holds only the keys copied there.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        dismissHeadTitle();
        View spaceView = findViewById(R.id.space_view);
        if (spaceView != null) {
            spaceView.setVisibility(View.GONE);
        }
        // Single-click pay wins over front cashier. With neither flag set, the cashier SMS
        // fragment is used. Every branch hands the whole bundle to the fragment.
        isFromSinglePay = extras.getBoolean("isFromSinglePay",false);
        isFrontCashier = extras.getBoolean("isFrontCashier",false);
        if (isFromSinglePay) {
            SingleClickPayFragment fragment = new SingleClickPayFragment();
            fragment.setArguments(extras);
            initFragment(fragment);
        } else if (isFrontCashier) {
            SmsPayFragment fragment = new SmsPayFragment();
            fragment.setArguments(extras);
            initFragment(fragment);
        } else {
            CashierSmsPayFragment fragment = new CashierSmsPayFragment();
            fragment.setArguments(extras);
            initFragment(fragment);
        }
    }

    /**
     * Back is consumed with no action, so the back key never leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing beyond the base state is saved when no extras were captured.
        if (extras == null) {
            return;
        }
        // The SMS info and isPreEbuy are kept only when the info parcel exists.
        if (extras.getParcelable("singleClickPaySmsInfo") != null) {
            outState.putParcelable("singleClickPaySmsInfo", extras.getParcelable("singleClickPaySmsInfo"));
            outState.putBoolean("isPreEbuy", extras.getBoolean("isPreEbuy",false));
        }
        // The cashier SMS flow copies "chasierBean" while the front cashier flow copies
        // "cashierBean". The keys are copied as spelled.
        if (!isFromSinglePay && !isFrontCashier) {
            outState.putParcelable("chasierBean",extras.getParcelable("chasierBean"));
            outState.putParcelable("paySms",extras.getParcelable("paySms"));
            outState.putString("installment", extras.getString("installment"));
            outState.putString("simplePass",extras.getString("simplePass"));
            outState.putInt("checkedModel",extras.getInt("checkedModel"));
            outState.putBoolean("isPayPwd",extras.getBoolean("isPayPwd"));
            outState.putLong("payMoney",extras.getLong("payMoney"));
        }
        if (!isFromSinglePay && isFrontCashier) {
            outState.putParcelable("cashierBean",extras.getParcelable("cashierBean"));
            outState.putParcelable("paySms",extras.getParcelable("paySms"));
        }
        // A missing face token or serial number is saved as an empty string rather than left out.
        outState.putString("faceVerifyToken", extras.getString("faceVerifyToken", ""));
        outState.putString("faceVerifySerialNo", extras.getString("faceVerifySerialNo", ""));
        // Saving both flags makes the restored onCreate pick the same fragment as before.
        outState.putBoolean("isFromSinglePay", isFromSinglePay);
        outState.putBoolean("isFrontCashier", isFrontCashier);
        outState.putBoolean("isFaceMode",extras.getBoolean("isFaceMode",false));
    }
}
