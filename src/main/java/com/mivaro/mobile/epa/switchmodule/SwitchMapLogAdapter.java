package com.mivaro.mobile.epa.switchmodule;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.presenter.ModuleSwitchPresenter;

import java.util.List;
import java.util.Map;

import text.CommonUtils2;

/**
 * Same as SwitchMapAdapter except for error logging, which goes through CommonUtils2 with errCode
 * only. errMsg still reaches the callback on failure. A null callback drops results.
 */
final class SwitchMapLogAdapter implements ModuleSwitchPresenter.ModuleSwitchCallback {
    final SwitchProxy.SwitchCallback callback;

    SwitchMapLogAdapter(SwitchProxy.SwitchCallback callback) {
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
        CommonUtils2.logDebugConcat("onError: ", errCode, "SwitchProxy");
        if (this.callback != null) {
            this.callback.onResult(SwitchProxy.ResultCode2.FAIL, null, errMsg);
        }

    }
}
