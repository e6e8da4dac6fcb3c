package com.mivaro.mobile.epa.riskinfomodule.device;

import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

/**
 * @Desc 用于收集OAID参数
 */
public class OaidHelper {

    /* 标志工具库是否正常加载 */
    private boolean libraryPresent = false;
    /* 标志配置库是否被初始化 */
    private boolean initDone = false;
    /* OnSupport 回调返回的是否支持标志 */
    private volatile boolean supportFlag = false;
    /* oaid结果 */
    private volatile String oaid;
    /* vaid结果 */
    private volatile String vaid;
    /* aaid结果 */
    private volatile String aaid;
    /* 单例 */
    private static OaidHelper instance;

    /**
     * The constructor only decides libraryPresent. Below API 23, or on Samsung devices at API 29
     * or higher, it stays false, so initLibrary and requestDeviceIds do nothing and getOaid
     * returns "".
     */
    private OaidHelper() {
        // SDK_INT < 23 时不使用 MSA SDK 获取OAID
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        // 三星设备 SDK_INT >= 29 时不获取OAID
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 29) {
            return;
        }

        try {
            // 核心库
            Class.forName("com.bun.miitmdid.core.JLibrary");
            // The class is looked up by name so that a build without the core library still
            // constructs. A missing class is only logged and leaves libraryPresent false.
            libraryPresent = true;
        } catch (ClassNotFoundException e) {
            LogUtils.logException(e);
            libraryPresent = false;
        }
    }

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    /* 初始化配置库 */
    public synchronized void initLibrary() {
        // Init runs at most once after it succeeds. A failure leaves initDone false, so a later
        // call tries again.
        if (!libraryPresent || initDone) {
            return;
        }
        try {
            JLibrary.InitEntry(EpaKitsApplication.getInstance());
            initDone = true;
        } catch (Exception e) {
            initDone = false;
            LogUtils.logException(e);
        }
    }

    /* 获取oaid*/
    public String getOaid() {
        // A null or empty oaid becomes "", so callers never get null. It stays "" until OnSupport
        // has run with a supplier.
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    /**
     * 调用之前，必须确保全局配置库已经被初始化
     * libraryPresent = true 且 initDone = true
     * {@link #initLibrary}
     */
    public synchronized void requestDeviceIds(final RiskInfoProxy.ResultCallback callback) {
        // If the preconditions fail, this returns without ever calling the callback, so a caller
        // waiting on it gets no result.
        if (!libraryPresent || !initDone) {
            return;
        }
        long time = System.currentTimeMillis();
        try {
            int errCode = MdidSdkHelper.InitSdk(EpaKitsApplication.getInstance(), true, new IIdentifierListener() {
                /*
                 * supplier 为空时按不支持返回结果
                 */
                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    if (_supplier == null) {
                        LogUtils.i("miit", "idSupplier is null");
                        if (callback != null) {
                            callback.onResult(false, "", "", "");
                        }
                        return;
                    }
                    // supportFlag and the id fields are set only when a supplier is present. A
                    // null supplier reports failure and leaves the earlier values unchanged.
                    supportFlag = isSupport;
                    String oaid = _supplier.getOAID();
                    String vaid = _supplier.getVAID();
                    String aaid = _supplier.getAAID();
                    OaidHelper.this.oaid = oaid;
                    OaidHelper.this.vaid = vaid;
                    OaidHelper.this.aaid = aaid;
                    // The supplier is shut down only after all three ids have been read from it.
                    _supplier.shutDown();
                    LogUtils.i("miit", "isSupport:" + supportFlag +
                            " oaid:" + oaid +
                            " vaid:" + vaid +
                            " aaid:" + aaid);
                    if (callback != null) {
                        callback.onResult(supportFlag, oaid, vaid, aaid);
                    }
                }
            });
            LogUtils.i("miit", "api time:" + (System.currentTimeMillis() - time));

            // 根据返回码记录失败原因
            String errMsg = "";
            // Every code handled below except the delayed one reports failure at once with empty
            // ids. For the delayed code the result comes only through OnSupport. An unlisted code
            // gets no callback here and logs an empty errMsg.
            if (errCode == 1008612) {
                errMsg = "不支持的设备";
                if (callback != null) {
                    callback.onResult(false, "", "", "");
                }
            } else if (errCode == 1008613) {
                errMsg = "加载配置文件出错";
                if (callback != null) {
                    callback.onResult(false, "", "", "");
                }
            } else if (errCode == 1008611) {
                errMsg = "不支持的设备厂商";
                if (callback != null) {
                    callback.onResult(false, "", "", "");
                }
            } else if (errCode == 1008614) {
                errMsg = "信息将会延迟返回";
            } else if (errCode == 1008615) {
                errMsg = "反射调用出错";
                if (callback != null) {
                    callback.onResult(false, "", "", "");
                }
            }
            LogUtils.i("miit", "ErrorCode:" + errCode + " errorMsg:" + errMsg);
        } catch (Exception e) {
            // Any exception from InitSdk is reported to the callback as unsupported, with empty
            // ids.
            LogUtils.logException(e);
            if (callback != null) {
                callback.onResult(false, "", "", "");
            }
        }
    }
}
