package com.mivaro.mobile.paysdk.pay;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;

public class PayChooseState {

    private static PayChooseState INSTANCE;
    private PayModesPDPResponseBean pdpResponse;
    private PayModesPDPSecResponseBean pdpSecResponse;
    private RenbeNix.SDKResult sdkResult;


    /**
     * Created on first call; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized PayChooseState getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PayChooseState ();
        }
        return INSTANCE;
    }


    public void setPdpResponse(PayModesPDPResponseBean pdpResponse) {
        this.pdpResponse = pdpResponse;
    }

    public void setPdpSecResponse(PayModesPDPSecResponseBean pdpResponse) {
        this.pdpSecResponse = pdpResponse;
    }


    public void setSdkResult(RenbeNix.SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }



    /**
     * Clears both PDP responses but keeps sdkResult.
     */
    public void reset() {
        LogUtils2.logDebug("RenbeNixChoose", "cashierChooseInterface ==null");
        pdpResponse = null;
        pdpSecResponse = null;
    }

    /**
     * Does nothing; all fields stay as they are.
     */
    public void release() {
    }

}
