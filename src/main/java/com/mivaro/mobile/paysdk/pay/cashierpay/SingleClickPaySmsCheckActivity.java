package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

/**
 * 短信验证界面
 */
public class SingleClickPaySmsCheckActivity extends BaseActivity {

    /**
     * Read from the launch extras in onCreate and saved again in onSaveInstanceState, so they
     * survive recreation.
     */
    protected boolean payToVerify;
    protected boolean isEbuy;
    private Bundle bundle;

    /**
     * Asks the user to confirm leaving before the payment is finished. "No" only closes the
     * dialog. "Yes" ends the flow in one of three ways, chosen by payToVerify and isEbuy.
     */
    private void showPayNotCompleteDialog() {

        Bundle bundleDialog = new Bundle();
        bundleDialog.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        bundleDialog.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        bundleDialog.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnText(bundleDialog, VoiceUtils.getPayString(R.string.paysdk_no));
        bundleDialog.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        // The listeners go in through static setters, so both must be set before showDialog is
        // called.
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
                // In verify mode the activity reports the abort and then closes itself. Otherwise
                // the whole SDK exits with ABORT.
                if (payToVerify) {
                    if (isEbuy) {
                        PayResultUtils.handleSingleClickError(com.mivaro.mobile.epa.voice.answer.VoiceUtils.getPayString(com.mivaro.mobile.paysdk.pay.R.string.paysdk_gitup_pay), true);
                    } else {
                        // Hands the activity's bundle back with ABORT, so the receiving callback
                        // gets the same extras this screen was started with.
                        FastPayNavigator.getInstance().notifyResult(PayResult.ABORT, bundle);
                    }
                    finish();
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            }
        });
        CustomDialog2.showDialog(getSupportFragmentManager(), bundleDialog);
    }

    /**
     * Back does not close the screen directly. It always goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showPayNotCompleteDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, the saved state holds only the keys written in onSaveInstanceState.
        // The fragment's arguments are therefore limited to those keys.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = new Bundle();
            bundle.putParcelable("singleClickPaySmsInfo", savedInstanceState.getParcelable("singleClickPaySmsInfo"));
            bundle.putBoolean("payToVerify", savedInstanceState.getBoolean("payToVerify", false));
            bundle.putBoolean("isEbuy", savedInstanceState.getBoolean("isEbuy", false));
        }

        Fragment fragment = new SingleClickPayFragment();
        fragment.setArguments(bundle);
        payToVerify = bundle.getBoolean("payToVerify", false);
        isEbuy = bundle.getBoolean("isEbuy", false);
        initFragment(fragment);
        // The header back button follows the same confirmation path as the system back key.
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayNotCompleteDialog();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every key the fragment or this activity reads from the bundle must be copied here. Any
        // key left out is gone after the activity is recreated.
        if (bundle != null){
            outState.putParcelable("singleClickPaySmsInfo",bundle.getParcelable("singleClickPaySmsInfo"));
            outState.putBoolean("payToVerify",bundle.getBoolean("payToVerify", false));
            outState.putBoolean("isEbuy",bundle.getBoolean("isEbuy", false));
        }
    }
}
