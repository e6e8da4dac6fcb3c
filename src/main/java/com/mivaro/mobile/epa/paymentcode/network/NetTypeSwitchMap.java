package com.mivaro.mobile.epa.paymentcode.network;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * Environment_Config.NetType 的枚举序号映射表，供switch使用
 *
 */
public final class NetTypeSwitchMap {
    /**
     * Index is the enum ordinal; value is the case number: PRD 1, PRE 2, PREJB 3, PREXG 4, SIT 5.
     * Unlisted NetType values stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType = new int[Environment_Config.NetType.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PRD.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PRE.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PREJB.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.PREXG.ordinal()] = 4;
        $SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.NetType.SIT.ordinal()] = 5;
    }
}
