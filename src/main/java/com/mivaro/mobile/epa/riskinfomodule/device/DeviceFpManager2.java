package com.mivaro.mobile.epa.riskinfomodule.device;

import android.app.Application;

import com.mivaro.fpinterface.DeviceFp;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.fpinterface.FpInitCallback;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

import java.util.Map;

public class DeviceFpManager2 {

    private static DeviceFpManager2 instance;
    private boolean initStarted;
    private DeviceFpInter fpClient;
    //判断是否有DeviceFp
    private boolean hasDeviceFp = false;

    /**
     * Probes for DeviceFp by class name so this class works without that library. The phone count
     * given to DeviceInfo2 is 1 when it exists and 2 when it does not.
     */
    private DeviceFpManager2() {
        try {
            Class.forName("com.mivaro.fpinterface.DeviceFp");
            hasDeviceFp = true;
            DeviceInfo2.setPhoneCount(1);
            LogUtils.i("DFP", "has DeviceFp");
        } catch (ClassNotFoundException e) {
            LogUtils.i("DFP", "no DeviceFp");
            hasDeviceFp = false;
            DeviceInfo2.setPhoneCount(2);
            LogUtils.logException(e);
        }
    }

    public static DeviceFpManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceFpManager2.class) {
                if (instance == null) {
                    instance = new DeviceFpManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 获取dfp token
     */
    public String getToken() {
        // Returns "" when DeviceFp is absent or init has not yet succeeded.
        if(!hasDeviceFp){
            return "";
        }
        if (fpClient != null) {
            return fpClient.getToken();
        }
        return "";
    }


    /**
     * Starts DeviceFp at most once. After DeviceFp.init has been called, later calls return
     * immediately even if that init failed, and their callbacks are never invoked.
     */
    public synchronized void init(String userId, FpInitCallback2 callback) {
        if(!hasDeviceFp){
            return;
        }

        if(initStarted){
            return;
        }

        if(fpClient != null){
            return;
        }
        DeviceInfo2.setCachedUserId(userId);
        LogUtils.d("initFp", "begin");
        Application app = EpaKitsApplication.getInstance();
        FpInitCallback fpInitCallback = new FpInitCallback() {
            @Override
            public void onSuccess(DeviceFpInter client) {
                LogUtils.i("DFP", " initFp onSuccess");
                fpClient = client;
                if (callback != null) {
                    // The token is read after fpClient is set, so it comes from the new client.
                    callback.onSuccess(getToken());
                }
            }

            @Override
            public void onFail(String msg) {
                CommonUtils2.logInfoTagged(" initFp onFail msg:", msg, "DFP");
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        };

        DeviceFp.ENV env;
        // PREJB shares PRE, and PREXG maps to PREN. Any unlisted type falls back to PRD.
        switch (Environment_Config.mNetType) {
            case PREJB:
            case PRE:
                env = DeviceFp.ENV.PRE;
                break;
            case PRD:
                env = DeviceFp.ENV.PRD;
                break;
            case SIT:
                env = DeviceFp.ENV.SIT;
                break;
            case PREXG:
                env = DeviceFp.ENV.PREN;
                break;
            default:
                env = DeviceFp.ENV.PRD;
                break;
        }
        DeviceFp.init(app, fpInitCallback, userId, env, null);
        // Set only after init returns. If DeviceFp.init throws, a later call can try again.
        initStarted = true;
    }


    public void saveAdInfo(Map<String, String> map) {
        if(!hasDeviceFp){
            return;
        }
        if (map != null) {
            DeviceFp.saveAdInfo(map);
        }
    }


    public interface FpInitCallback2 {
        void onSuccess(String token);

        void onFail(String msg);
    }

}
