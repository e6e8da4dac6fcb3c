package com.mivaro.mobile.epa.switchmodule;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.presenter.ModuleSwitchPresenter;

import java.util.List;
import java.util.Map;

/**
 * Passes presenter results to a SwitchCallback. Success sends the map with a null message. Failure
 * sends a null map with errMsg, and errCode is only logged. A null callback drops results.
 */
final class SwitchMapAdapter implements ModuleSwitchPresenter.ModuleSwitchCallback {
    final SwitchProxy.SwitchCallback callback;

    SwitchMapAdapter(SwitchProxy.SwitchCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onSwitchesLoaded(Map<String, List<ModuleSwitchBean>> switchesMap) {
        LogUtils.d("SwitchProxy", "onSuccess");
        if (this.callback != null) {
            this.callback.onResult(SwitchProxy.ResultCode2.SUCCESS, switchesMap, null);
        }

    }

    @Override
    public void onError(String errCode, String errMsg) {
        LogUtils.d("SwitchProxy", "onError: " + errCode + ", " + errMsg);
        if (this.callback != null) {
            this.callback.onResult(SwitchProxy.ResultCode2.FAIL, null, errMsg);
        }

    }
}
