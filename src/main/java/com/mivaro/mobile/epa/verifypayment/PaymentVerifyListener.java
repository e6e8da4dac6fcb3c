package com.mivaro.mobile.epa.verifypayment;

public interface PaymentVerifyListener {
        /**
         * Cancel paths pass empty strings for the validate id, scene and action.
         */
        void onResult(VerifyResult verifyResult,String validateId, String scene, String action);
}
