package com.mivaro.mobile.epa.scancode.result;

import com.mivaro.mobile.epa.scancode.result.ScanResultHandler.QrResultCallback;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.cashier.PayDataCallback;

import java.util.Map;

/**
 * Handles the cashier result for a scan payment. Cancel, failure and a login request all close the
 * scan screen.
 */
class PaymentErrorCallback implements PayDataCallback {

    final QrResultCallback host;

    PaymentErrorCallback(QrResultCallback host) {
        this.host = host;
    }

    @Override
    public void onPayResult(Map<String, Object> result) {
        // The continue dialog appears only for a non-empty "payErrorMsg". Any other result leaves
        // the screen as it is.
        if (null != result && result.containsKey("payErrorMsg") && !TextUtils.isEmpty((String) result.get("payErrorMsg"))) {
            host.scanResultHandler.showContinueDialog((String) result.get("payErrorMsg") + "\n" + com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.scan_continue_msg), host.scanResultHandler.new FinishDialogListener());
        }
    }

    @Override
    public void onCancel() {
        host.scanResultHandler.activity3.finish();
    }

    @Override
    public void onFailure() {
        host.scanResultHandler.activity3.finish();
    }

    @Override
    public void onNeedLogin() {
        host.scanResultHandler.activity3.finish();
    }
}
