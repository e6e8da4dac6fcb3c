package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.ebuyredpacket.helper.PayPwdSetHelper;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Bridge activity with no layout of its own. It starts the pay-password flow as soon as it is
 * created and finishes once the listener reports a result.
 */
public class PayPwdTransferActivity extends Activity {
    private boolean isResetPayPwd = true;

    private String sourceId = "";
    private String emsSourceId = "";

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A bundle without this key reads as false and selects the plain flow. If there are no
            // extras at all, the field's default of true selects the prompted flow.
            isResetPayPwd = extras.getBoolean("isResetPayPwd");
            // Bundle.getString returns null for a missing key, which replaces the empty-string
            // defaults.
            sourceId = extras.getString("setSourceId");
            emsSourceId = extras.getString("setEmsSourceId");
        }
        if (isResetPayPwd) {
            PayPwdSetHelper.setPayPwdWithPrompt(this, sourceId,emsSourceId, resultListener);
        } else {
            PayPwdSetHelper.setPayPwd(this, sourceId,emsSourceId, resultListener);
        }

    }

    private PayPwdManager.SetPayPwdListener resultListener = new PayPwdManager.SetPayPwdListener() {
        @Override
        public void callBack(final PayPwdManager.SetPayPwdResult result, String txnSsn) {
            if (null == result) {
                finish();
                return;
            }
            // 结果判定
            if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                setResult(RESULT_OK);
            } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {
                // 失败时不设置结果码
            } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {
                // Cancel returns 10002. FAIL and NEED_LOGON set nothing, so the caller receives
                // RESULT_CANCELED.
                setResult(10002);
            } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
                // 需重新登录时不设置结果码
            }
            // Every non-null result closes the activity, including one that matches none of the
            // branches.
            finish();
        }
    };

}
