package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.ebuyredpacket.helper.PayPwdSetHelper;

/**
 * 红包/提现前获取支付密码
 */

public class PayPwdTransferActivity extends Activity {
    /**
     * These defaults apply only when the intent has no extras. With extras, a missing
     * isResetPayPwd reads as false and takes the launchSetPayPwd path, and missing source ids
     * become null, not "".
     */
    private boolean isResetPayPwd = true;
    private String sourceId = "";
    private String emsSourceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            isResetPayPwd = intentExtras.getBoolean("isResetPayPwd");
            sourceId = intentExtras.getString("setSourceId");
            emsSourceId = intentExtras.getString("setEmsSourceId");

        }

        if (isResetPayPwd) {
            PayPwdSetHelper.setPayPwdWithPrompt(this, sourceId, emsSourceId, setPayPwdListener);
        } else {
            PayPwdSetHelper.setPayPwd(this, sourceId, emsSourceId, setPayPwdListener);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private PayPwdManager.SetPayPwdListener setPayPwdListener = new PayPwdManager.SetPayPwdListener() {

        @Override
        public void callBack(PayPwdManager.SetPayPwdResult result, String source) {
            // A null result finishes without setResult, so the caller receives RESULT_CANCELED.
            if (result == null) {
                finish();
                return;
            }

            // Only SUCCESS yields RESULT_OK and only CANCEL yields 10002. Any other result
            // finishes with the default result.
            if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                setResult(RESULT_OK);
            } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {
            } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {
                setResult(10002);
            } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
            }

            finish();
        }
    };

}
