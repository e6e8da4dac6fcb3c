package com.mivaro.mobile.epa.eticket.model;

/**
 * Read-only view of one module switch, as filled by EpaSwitchInfo.
 */
public interface IEpaSwitch {
    String getModuleStatus();
    String getModuleDesc();
    String getModuleURL();
    String getModuleData();
    String getModuleKey();
}
