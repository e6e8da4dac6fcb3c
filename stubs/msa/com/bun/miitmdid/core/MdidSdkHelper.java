// Stand-in for MSA OAID's MdidSdkHelper (com.bun.miitmdid.core). The ids come from the device's
// vendor service, which is not here: a run provides them through the system properties
// "msa.oaid", "msa.vaid" and "msa.aaid". Without "msa.oaid" the device counts as unsupported
// (1008612) and no listener is called.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = System.getProperty("msa.oaid");
        if (oaid == null || oaid.isEmpty()) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        final String vaid = System.getProperty("msa.vaid", "");
        final String aaid = System.getProperty("msa.aaid", "");
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public String getOAID() {
                    return oaid;
                }

                @Override
                public String getVAID() {
                    return vaid;
                }

                @Override
                public String getAAID() {
                    return aaid;
                }

                @Override
                public void shutDown() {
                }
            });
        }
        return INIT_ERROR_RESULT_DELAY;
    }
}
