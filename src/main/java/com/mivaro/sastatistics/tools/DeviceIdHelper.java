package com.mivaro.sastatistics.tools;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public final class DeviceIdHelper implements IIdentifierListener {

    /**
     * Static, so once it is set, init returns at once for every caller.
     */
    private static boolean initialized;

    private OaidCallback listener;

    public DeviceIdHelper(OaidCallback callback) {
        this.listener = callback;
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        try {
            // Below Android O no library call is made, yet the flag is still set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JLibrary.InitEntry(context);
            }
            initialized = true;
        } catch (Throwable e) {
            // failure leaves the flag unset so a later call tries again
        }
        // Logged even when init was skipped or failed.
        SdkLogger.info("MiitHelper", "JLibrary Init Finish!");
    }

    private int initSdk(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return MdidSdkHelper.InitSdk(context, SdkLogger.isVerbose(), this);
            }
        } catch (Throwable e) {
            SdkLogger.errorWithThrowable("MiitHelper", e.getMessage(), e);
        }
        // -1 means the SDK was not started, either because Android is older than O or because
        // InitSdk threw.
        return -1;
    }

    @Override
    public final void OnSupport(boolean idSupport, IdSupplier supplier) {
        if (supplier != null && idSupport) {
            try {
                String oaid = supplier.getOAID();
                String vaid = supplier.getVAID();
                String aaid = supplier.getAAID();
                // The supplier is shut down after the ids are read and before the callback runs.
                supplier.shutDown();
                if (this.listener != null) {
                    // The listener hears only about supported devices; when ids are unsupported,
                    // nothing is reported.
                    this.listener.onIdsReady(oaid, vaid, aaid);
                }
            } catch (Throwable e) {
                SdkLogger.errorWithThrowable("MiitHelper", e.getMessage(), e);
            }
        } else {
            SdkLogger.warn("MiitHelper", "device don't support");
        }
    }

    public final int getDeviceIds(Context context) {
        int nres = this.initSdk(context);
        SdkLogger.info("MiitHelper", "getDeviceIds nres:" + nres);
        return nres;
    }

    public interface OaidCallback {
        void onIdsReady(String oaid, String vaid, String aaid);
    }

}
