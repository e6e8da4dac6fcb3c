package com.mivaro.mobile.epa.epascan.handler;

import android.text.TextUtils;

import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.epascan.pay.PayResultCallback;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import java.util.Map;

class PayFailureHandler implements PayResultCallback {

    final ScanCodeHandler.ScanCodeResponseListener owner;

    PayFailureHandler(ScanCodeHandler.ScanCodeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public  void onNeedLogon() {
        owner.scanCodeHandler.finishActivity();
    }

    @Override
    public  void onCancel() {
        owner.scanCodeHandler.finishActivity();
    }

    @Override
    public  void onFailure() {
        owner.scanCodeHandler.finishActivity();

    }

    @Override
    public  void onError(Map<String, Object> map) {
        if (map != null && map.containsKey("payErrorMsg") && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
            owner.scanCodeHandler.presenter.onScanStatusChanged(false);
            owner.scanCodeHandler.showContinueDialog((String) map.get("payErrorMsg") + "\n" + ResUtil.getString(EpaScanApplication.getInstance().getContext(), R.string.epasc_scan_continue_msg), owner.scanCodeHandler.new ContinueScanDialogListener());
        }
    }
}
