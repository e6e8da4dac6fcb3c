package com.mivaro.mobile.epa.riskcontrolkba.module;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;

/**
 * This is the shared result callback for modules; the concrete bean type depends on which module
 * calls it.
 */
public interface ModuleCallback {
    void callBack(boolean success, RiskControlKbaBaseBean riskControlKbaBaseBean);
}
