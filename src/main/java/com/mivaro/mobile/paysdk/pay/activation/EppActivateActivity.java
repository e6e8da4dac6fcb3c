package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.QuickPayRequests;
import text.CommonUtils2;

/**
 * Entry screen for activation. Either a phone-binding step or the password step comes first,
 * depending on the account and two flags in the launching intent.
 */
public class EppActivateActivity extends BaseActivity {

    private QuickPayRequests pendingTask;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a non-null userName. Both the contains()
        // calls below would otherwise throw.
        extras = getIntent().getExtras();
        String account = extras.getString("userName");
        String mobileNumber = extras.getString("mobileNo");
        // an e-mail account has no phone number of its own, so fall back to the bound mobile number
        if (!account.contains("@")) {
            extras.putString("activateMobileNo", account);
        } else {
            extras.putString("activateMobileNo", mobileNumber);
        }
        // Activation starts with no verification code. BindPhoneFragment puts the code here once
        // the SMS check passes.
        extras.putString("code", "");

        // Only an e-mail account with neither isBindPhone nor isNeedBankPhone set must bind a
        // phone first. Every other account goes straight to the password step.
        if (account.contains("@") && !extras.getBoolean("isBindPhone") && !extras.getBoolean("isNeedBankPhone")) {
            BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
            bindPhoneFragment.setArguments(extras);
            initFragment(bindPhoneFragment);
        } else {
            ActivationPasswordFragment passwordFragment = new ActivationPasswordFragment();
            passwordFragment.setArguments(extras);
            replaceFragment(passwordFragment, ActivationPasswordFragment.TAG, true);
        }
        pendingTask = new QuickPayRequests();
        dismissHeadLeftBtn();
    }

    @Override
    protected void onDestroy() {
        if (pendingTask != null) {
            pendingTask.register();
        }
        super.onDestroy();
    }

    private void showAbandonDialog() {

        // The No/Yes labels are written under both key pairs, and both listeners are set before
        // showDialog, which receives only the bundle.
        Bundle bundle = CommonUtils2.createSingleBundle("content",
                "尚未设置完成，是否放弃当前操作?");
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
                // Confirming abandonment still exits the SDK reporting SUCCESS.
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
            }
        });
        CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    public void onBackPressed() {
        // The password fragment gets the first chance to consume Back. If it is absent or returns
        // false, the abandon dialog is shown. super.onBackPressed is never called, so Back never
        // closes this screen by default.
        ActivationPasswordFragment activationPasswordFragment = (ActivationPasswordFragment) mFragmentManager.findFragmentByTag(ActivationPasswordFragment.class.getSimpleName());
        if (activationPasswordFragment != null) {
            if (!activationPasswordFragment.onBackPressed()) {
                showAbandonDialog();
            }
        } else {
            showAbandonDialog();
        }
    }
}
