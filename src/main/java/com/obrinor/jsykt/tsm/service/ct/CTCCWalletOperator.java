package com.obrinor.jsykt.tsm.service.ct;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obrinor.jsykt.utils.LogUtil;

/**
 * Process-wide holder for the middleware package check; the instance is created eagerly when the
 * class loads.
 */
public class CTCCWalletOperator {

    private static final String TAG = "CTCCWalletOperator";
    private static CTCCWalletOperator ctccWalletOperator = new CTCCWalletOperator();

    private static final String PACKAGE_NAME = "chinatelecom.mwallet.open";

    public static CTCCWalletOperator getInstance() {
        if (ctccWalletOperator == null) {
            ctccWalletOperator = new CTCCWalletOperator();
        }
        return ctccWalletOperator;
    }

    private CTCCWalletOperator() {
        LogUtil.i("constructor ctcc");
    }


    /**
     * 是否已经安装中间件
     */
    public boolean isCTCCPkgInstalled(Context context) {
        boolean hasPackage = false;
        try {
            // Flags 0 asks for no extra data; NameNotFoundException means the package is absent,
            // so the result stays false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PACKAGE_NAME, 0);
            hasPackage = (info != null);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return hasPackage;
    }
}
