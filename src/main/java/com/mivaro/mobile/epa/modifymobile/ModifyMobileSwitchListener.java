package com.mivaro.mobile.epa.modifymobile;

import java.util.List;
import java.util.Map;

import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

final class ModifyMobileSwitchListener implements SwitchProxy.SwitchCallback {

    @Override
    public void onResult(SwitchProxy.ResultCode2 resultCode, Map<String, List<ModuleSwitchBean>> moreSwitchBeanMap, String moduleInfo) {
        // Only SUCCESS is acted on; every other result code is ignored without notice.
        switch (resultCode) {
        case SUCCESS:
            if (!moreSwitchBeanMap.isEmpty()) {
                // Lists from every module key are registered, one call per key.
                for (Map.Entry<String, List<ModuleSwitchBean>> entrySet : moreSwitchBeanMap.entrySet()) {
                    List<ModuleSwitchBean> switchList = entrySet.getValue();

                    //如果开关查询成功，登记查询到的开关
                    ModifySession.registerSwitches(switchList);
                }
            }
            break;
        }
    }
}
