package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

public class SMSCheckActivity extends BaseActivity {
    private Bundle arguments;

    /**
     * 退出支付
     */
    private void showExitDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") != null) {
            return;
        }
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity feeds its saved bundle to the fragment, so the keys written in
        // onSaveInstanceState are the only ones the fragment gets after a restore.
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        Fragment fragment = new CashierSmsPayFragment();
        fragment.setArguments(arguments);
        initFragment(fragment);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            // The key "chasierBean" is kept as spelled. It must match the launching intent's key,
            // because the saved bundle replaces those extras.
            outState.putParcelable("chasierBean", arguments.getParcelable("chasierBean"));
            outState.putParcelable("paySms", arguments.getParcelable("paySms"));
            outState.putString("installment", arguments.getString("installment"));
            outState.putString("simplePass", arguments.getString("simplePass"));
            // A missing key is saved as a default rather than skipped: 0 for checkedModel and
            // payMoney, false for isPayPwd.
            outState.putInt("checkedModel", arguments.getInt("checkedModel"));
            outState.putBoolean("isPayPwd", arguments.getBoolean("isPayPwd"));
            outState.putLong("payMoney", arguments.getLong("payMoney"));
        }
    }

}
