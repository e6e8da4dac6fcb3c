package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.RcmSmsCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.view.RiskAlertDialog;
import text.CommonUtils2;

/**
 * SMS code check screen. Back asks for confirmation instead of leaving directly.
 */
public class RcmSMSCheckActivity extends Activity {

    private boolean addBankCardSms = false;

    @Override
    public void onBackPressed() {
        // Back never finishes by itself. It opens a dialog where the left button keeps waiting and
        // the right button gives up.
        Bundle bundle = CommonUtils2.createStringBundle("content",
                "短信可能有延迟，请再等一会", "leftBtnTxt", "再等等");
        bundle.putString("rightBtnTxt", "放弃");
        RiskAlertDialog.show(getFragmentManager(), bundle, false);
        RiskAlertDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click index one tracks the wait button and index two the give-up button.
                RiskClickTracker.reportClickNo(RcmSMSCheckActivity.this, RiskClickTracker.ClickIndex.INDEX_ONE);
                RiskAlertDialog.dismiss();
            }
        });
        RiskAlertDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RiskClickTracker.reportClickNo(RcmSMSCheckActivity.this, RiskClickTracker.ClickIndex.INDEX_TWO);
                // Giving up reports CHANGE only in the normal flow. In the add-bank-card flow the
                // activity closes without any callback.
                if (!RcmSMSCheckActivity.this.addBankCardSms) {
                    RiskCheckManager.CallBackListener callback = RiskCheckManager.getInstance().getCallBack();
                    if (callback != null) {
                        callback.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
                    }
                }
                finish();
                RiskAlertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_sms_check);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Fragment rcmSMSCheckFragment = new RcmSmsCheckFragment();
        Bundle args = getIntent().getExtras();
        TextView tvTitle = ((TextView) findViewById(R.id.rcm_sms_title));
        if (args != null) {
            // With no extras, addBankCardSms stays false and the title keeps the text from the
            // layout.
            this.addBankCardSms = args.getBoolean("isAddBankCardSms", false);
            if (this.addBankCardSms) {
                tvTitle.setText(R.string.rcm_sdk_verify_sms_code_info);
            } else {
                tvTitle.setText(R.string.rcm_sdk_sms_title);
            }
        }
        rcmSMSCheckFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.layout_frament, rcmSMSCheckFragment)
                .commit();
    }
}
