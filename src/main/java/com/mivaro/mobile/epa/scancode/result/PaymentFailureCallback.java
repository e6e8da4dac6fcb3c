package com.mivaro.mobile.epa.scancode.result;

import com.mivaro.mobile.epa.scancode.result.ScanResultHandler.QrResultCallback;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.cashier.PayDataCallback;

import java.util.Map;

/**
 * Login request, cancel and failure each finish the scan screen, with no dialog.
 */
class PaymentFailureCallback implements PayDataCallback {

    final QrResultCallback host;

    PaymentFailureCallback(QrResultCallback host) {
        this.host = host;
    }

    @Override
    public void onNeedLogin() {
        host.scanResultHandler.activity3.finish();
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
    public void onPayResult(Map<String, Object> result) {
        // Nothing is shown without a non-empty "payErrorMsg". The continue prompt is appended to
        // the message on a new line.
        if (null != result && result.containsKey("payErrorMsg") && !TextUtils.isEmpty((String) result.get("payErrorMsg"))) {
            host.scanResultHandler.showContinueDialog((String) result.get("payErrorMsg") + "\n" + com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.scan_continue_msg), host.scanResultHandler.new FinishDialogListener());
        }
    }

}
