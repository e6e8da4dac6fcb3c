package com.mivaro.mobile.epa.brokenmoneyloan;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Passes a successful login result, code 100 for request 3, back to the caller and closes.
 */
public class LoanOpenActivity extends BaseAuthenticatedActivity {

    private final int requestCode = 3;//登录requestCode
    private final int resultCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fields shadow the parameters, so this.requestCode and this.resultCode refer to the
        // constants 3 and 100.
        if (requestCode == this.requestCode && resultCode == this.resultCode) {//登录返回且登录有效
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new LoanOpenFragment(), "LoanOpenFragment");
    }
}
