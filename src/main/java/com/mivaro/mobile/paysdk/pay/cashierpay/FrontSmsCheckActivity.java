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

/**
 * 短信验证页面
 */
public class FrontSmsCheckActivity extends BaseActivity {

    private Bundle args;

    /**
     * Sets both the content keys and the button keys. "No" only closes the dialog; "yes" closes it
     * and exits the SDK with ABORT.
     */
    private void showLeaveConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_no));
        bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.showDialog(getSupportFragmentManager(), bundle);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the QPaySingCardInfoFragment is shown. Otherwise it asks for
        // confirmation before leaving.
        if (getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") != null) {
            return;
        }

        showLeaveConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        } else {
            args = savedInstanceState;
        }

        Fragment tabPayFragment = new SmsPayFragment();
        tabPayFragment.setArguments(args);
        initFragment(tabPayFragment);
        // The header back button always shows the confirmation, without the fragment check that
        // onBackPressed applies.
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeaveConfirm();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only "cashierBean" and "paySms" survive recreation.
        if (args != null) {
            outState.putParcelable("cashierBean", args.getParcelable("cashierBean"));
            outState.putParcelable("paySms", args.getParcelable("paySms"));
        }
    }

}
