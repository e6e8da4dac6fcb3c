package com.mivaro.mobile.paysdk.pay.qpayfirst;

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
 * Quick pay with a card not yet signed: hosts QPayAddCardFragment with the intent extras
 * (cashierBean, and noCardResponseInfoBean, isFrontCashier, isQuickToAddCard where given) as its
 * arguments. Inner steps go back one at a time; on the first page back asks before the payment is
 * left with ABORT.
 */
public class QPayFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new QPayAddCardFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, "QPayAddCardFragment");
    }

    private void showNotCompleteDialog() {
        Bundle options = new Bundle();
        options.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        CustomDialog2.putLeftBtnText(options, VoiceUtils.getPayString(R.string.paysdk_no));
        options.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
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
        CustomDialog2.showDialog(getSupportFragmentManager(), options);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            showNotCompleteDialog();
        }
    }
}
