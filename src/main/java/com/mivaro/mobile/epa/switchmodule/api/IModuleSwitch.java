package com.mivaro.mobile.epa.switchmodule.api;

/**
 * ModuleSwitch 开关项的接口。
 *
 */
public interface IModuleSwitch {

    /**
     * "open" when the item is switched on.
     */
    String getStatus();
}
