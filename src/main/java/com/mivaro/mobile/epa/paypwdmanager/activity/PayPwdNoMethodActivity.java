package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.R;

/**
 * 无可用验证方式Activity
 */
public class PayPwdNoMethodActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the loading layout of PayPwdManagerActivity.
        setContentView(R.layout.activity_paypwdmanager);
    }

    @Override
    public void onBackPressed(){
        // Leaving this page reports FAIL, not CANCEL.
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if(listener != null){
            listener.callBack(PayPwdManager.SetPayPwdResult.FAIL, "");
        }

        super.onBackPressed();
    }
}
