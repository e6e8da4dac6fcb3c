package com.obrinor.jsykt.utils;

import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;

/**
 * The reply put in place of a card reply when the card could not be reached.
 */
public class ErrorUtil {

    /**
     * Status "error": sendApduDatas stops the batch on it.
     */
    public static TsmReturnApdu getErrorReturnApdu() {
        TsmReturnApdu apdu = new TsmReturnApdu();
        apdu.setStatus("error");
        apdu.setResponseData("");
        return apdu;
    }
}
