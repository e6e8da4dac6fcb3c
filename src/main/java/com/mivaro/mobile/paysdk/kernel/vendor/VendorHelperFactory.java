package com.mivaro.mobile.paysdk.kernel.vendor;

import android.os.Build;

import com.mivaro.mobile.paysdk.kernel.vendor.impl.HuaweiHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.MeizuHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.OppoHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.SamsungHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.SmartisanHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.VendorHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.VivoHelper;
import com.mivaro.mobile.paysdk.kernel.vendor.impl.XiaomiHelper;

public class VendorHelperFactory {


    /**
     * Builds a new helper on every call and never returns null. Unlisted manufacturers get
     * DefaultVendorHelper.
     */
    public static VendorHelper createVendorHelper(){
        VendorHelper mHelper;
        // The manufacturer string is lowercased before matching, so every case label must be
        // written in lowercase.
        switch (Build.MANUFACTURER.toLowerCase()){
            case "huawei":
                mHelper =new HuaweiHelper();
                break;
            case "xiaomi":
                mHelper =new XiaomiHelper();
                break;
            case "samsung":
                mHelper =new SamsungHelper();
                break;
            case "meizu":
                mHelper = new MeizuHelper();
                break;
            case "oppo":
                mHelper =new OppoHelper();
                break;
            case "vivo":
                mHelper =new VivoHelper();
                break;
            case "smartisan":
                mHelper =new SmartisanHelper();
                break;
            default:
                mHelper =new DefaultVendorHelper();
                break;
        }
        return mHelper;
    }
}
