package com.obrinor.jsykt.tsm.service.hw;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;
import com.obrinor.jsykt.tsm.service.BaseService;
import com.obrinor.jsykt.utils.CommonUtils;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * Binds to the wallet's transit service while a client is bound here and hands the resulting
 * interface to the binder from getHuaweiAirIssueBinder. The wallet link is re-established if its
 * process dies.
 */
public abstract class HuaweiAirIssueService extends BaseService {

    /**
     * 与钱包连接失败 -9999
     */
    public static final String HUAWEI_PAY_SERVICE_DISCONNECT = "-9999";

    /**
     * 获取cplc失败 -7777
     */
    public static final String HUAWEI_PAY_SERVICE_GET_CPLC_FAIL = "-7777";

    /**
     * 对象无法使用 -6666
     */
    public static final String HUAWEI_PAY_SERVICE_DEAD_OBJ_ERR = "-6666";

    /**
     * 未知错误 -8888
     */
    public static final String HUAWEI_PAY_SERVICE_UNKNOWN_ERR = "-8888";

    private static final String TAG = "HuaweiAirIssueService";
    private IHwTransitOpenService hwTransitOpenService;
    /**
     * Callbacks for the wallet binding. The wallet interface field is non-null only between a
     * connect and a disconnect.
     */
    private ServiceConnection serviceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("ServiceConnection", "++++++++++++++++++on HWServiceConnected++++++++++++++" + name.getPackageName());
            // The interface is stored before the device info is built and the binder is updated.
            // The binder only receives the wallet interface here, not in onBind.
            hwTransitOpenService = IHwTransitOpenService.Stub.asInterface(service);
            // 初始化设备连接信息
            initConnDeviceInfo();
            huaweiAirIssueBinder.setHwTransitOpenService(hwTransitOpenService);
            try {
                // If the wallet is already dead, linkToDeath throws. That is only logged, so no
                // death callback and no automatic rebind happen for this connection.
                service.linkToDeath(mDeathRecipient, 0);
                LogUtil.d(TAG, hwTransitOpenService.getClass().getName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Clearing the field here means a later binderDied finds it null and does not rebind.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("ServiceConnection", "+++++++++++++++++++++on HWServiceDisconnected+++++++++++");
            hwTransitOpenService = null;
        }
    };
    /**
     * When the wallet process dies, the old death link is removed and a fresh bind is issued. The
     * new connection links itself again in onServiceConnected.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.e(TAG, "enter Service binderDied ");
            if (hwTransitOpenService != null) {
                hwTransitOpenService.asBinder().unlinkToDeath(mDeathRecipient, 0);
                bindWalletService();
            }
        }
    };
    private DeviceInfo deviceInfo;
    private AbsHuaweiAirIssueBinder huaweiAirIssueBinder;

    protected abstract AbsHuaweiAirIssueBinder getHuaweiAirIssueBinder();

    /**
     * 绑定支付服务
     */
    private void bindWalletService() {
        LogUtil.e("ServiceConnection", "+++++++++++++++++++++bindWalletService+++++++++++");
        // The explicit package limits the bind to that wallet app, not any app answering the
        // action.
        Intent intent = new Intent("com.huawei.nfc.action.TRANSIT_OPEN_SERVICE");
        intent.setPackage("com.huawei.wallet");
        bindService(intent, serviceConn, Service.BIND_AUTO_CREATE);
    }

    /**
     * Runs on every wallet connection and replaces the previous device info.
     */
    private void initConnDeviceInfo() {
        String deviceId = "";
        try {
            // If reading the IMEI throws, the device ID stays an empty string.
            deviceId = CommonUtils.getImei(getContext());
        } catch (Exception e) {
        }

        deviceInfo = new DeviceInfo();
        deviceInfo.setUserIdOfTsm("TODO-0228_用户信息");
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(android.os.Build.MODEL);
        deviceInfo.setSak("00");

    }


    private void unbindWalletService() {
        if (serviceConn != null) {
            unbindService(serviceConn);
        }
    }

    /**
     * Each client bind also binds the wallet. The returned binder is the one created in onCreate,
     * so it exists before any client gets it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        bindWalletService();
        return huaweiAirIssueBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance. Subclasses choose the concrete binder.
        huaweiAirIssueBinder = getHuaweiAirIssueBinder();
    }

    /**
     * Unbinding a client also drops the wallet binding.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        unbindWalletService();
        return super.onUnbind(intent);
    }

}
