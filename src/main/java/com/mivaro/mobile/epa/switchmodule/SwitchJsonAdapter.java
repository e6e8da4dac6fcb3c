package com.mivaro.mobile.epa.switchmodule;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.presenter.ModuleSwitchPresenter;

import org.json.JSONArray;

import text.CommonUtils2;

/**
 * JSON form used by the legacy query. Success sends the array with a null message. Failure sends a
 * null array with errMsg. A null callback drops results.
 */
final class SwitchJsonAdapter implements ModuleSwitchPresenter.LegacyModuleSwitchCallback {
    final SwitchProxy.SwitchJsonCallback callback;

    SwitchJsonAdapter(SwitchProxy.SwitchJsonCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onFunctionsLoaded(JSONArray functions) {
        LogUtils.d("SwitchProxy", "onSuccess");
        if (this.callback != null) {
            this.callback.callBack(SwitchProxy.ResultCode2.SUCCESS, functions, null);
        }

    }

    @Override
    public void onError(String errCode, String errMsg) {
        CommonUtils2.logDebugConcat("onError: ", errCode, "SwitchProxy");
        if (this.callback != null) {
            this.callback.callBack(SwitchProxy.ResultCode2.FAIL, null, errMsg);
        }

    }
}
