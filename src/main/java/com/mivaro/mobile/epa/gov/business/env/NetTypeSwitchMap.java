package com.mivaro.mobile.epa.gov.business.env;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public final class NetTypeSwitchMap {

    /**
     * Indexed by NetType ordinal, PRD through PREJB map to 1 through 5. Any other constant stays
     * 0.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType = new int[Environment_Config.NetType.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PRD.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PRE.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PREXG.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.SIT.ordinal()] = 4;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PREJB.ordinal()] = 5;
    }
}
