package com.obrinor.jsykt.tsm.service.ct;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.tsm.service.cu.JsyktAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.ApkInstallOperator;
import com.obrinor.jsykt.utils.LogUtil;

import ctcc.middleware.open.aidl.BankListFragment;

/**
 * Hosts the binder and the connection to the wallet middleware service. The middleware interface
 * reaches the binder only after onServiceConnected.
 */
public class JsyktCtccWalletAirIssueService extends JsyktAirIssueService {

    private static final String TAG = "JsyktCtccWalletAirIssueService";
    private JsyktCtccWalletTsmOperateService jsyktCtccWalletTsmOperateService;
    private JsyktCtccWalletAirIssueBinder ctccWalletAirIssueBinder;


    private final static String PACKAGE_NAME = "chinatelecom.mwallet.open";
    private final static String CTCC_SERVICE_ACTION = "chinatelecom.mwallet.open.service.SeOprService";

    private BankListFragment ctccMiddlewareInterface;
    private boolean ctccBound;


    public JsyktCtccWalletTsmOperateService getJsyktCtccWalletTsmOperateService() {
        return jsyktCtccWalletTsmOperateService;
    }

    @Override
    protected AbsNfcBinder getNfcBinder(TsmOperateService tsmOperateService) {
        return new JsyktCtccWalletAirIssueBinder(tsmOperateService, JsyktCtccWalletAirIssueService.this);
    }

    @Override
    protected TsmOperateService getTsmOperateService() {
        if (jsyktCtccWalletTsmOperateService == null) {
            jsyktCtccWalletTsmOperateService = new JsyktCtccWalletTsmOperateService();
        }
        return jsyktCtccWalletTsmOperateService;
    }


    @Override
    public void onCreate() {
        LogUtil.i("ctcc service onCreate");
        super.onCreate();
        // getTsmOperateService() is evaluated before the constructor runs, so the binder's
        // getJsyktCtccWalletTsmOperateService() lookup finds a created instance.
        ctccWalletAirIssueBinder = new JsyktCtccWalletAirIssueBinder(getTsmOperateService(), JsyktCtccWalletAirIssueService.this);


    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        LogUtil.i("ctcc service onBind");
        try {
            if (ApkInstallOperator.isAppInstall(this, PACKAGE_NAME)) {
                // bindService is asynchronous, so the middleware interface is not yet set when
                // onBind returns.
                bindCTCCService();
            } else {
                LogUtil.e("no ctcc opennfc exist...");
            }
        } catch (Exception e) {
            LogUtil.e("connect to ctcc service fail..." + e.getMessage());
        }

        // The binder is returned even when the middleware is missing or binding failed; its
        // middleware calls fail until a connection arrives.
        return ctccWalletAirIssueBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        unbindCTCCService();
        return super.onUnbind(intent);
    }

    ServiceConnection ctccConn = new ServiceConnection() {

        public void onServiceConnected(ComponentName cn, final IBinder service) {

            LogUtil.i("bind ctcc service connected");
            // Each new connection hands the fresh interface to the binder.
            ctccMiddlewareInterface = BankListFragment.Stub.asInterface(service);
            ctccWalletAirIssueBinder.setCtccWalletAirIssueService(ctccMiddlewareInterface);
        }

        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i("unbind ctcc service");
            ctccMiddlewareInterface = null;
        }

    };

    private void bindCTCCService() {
        LogUtil.e("ServiceConnection", "+++++++++++++++++++++bindCTCCService+++++++++++");
        Intent ctccIntent = new Intent();
        ctccIntent.setAction(CTCC_SERVICE_ACTION);
        // Setting the package makes the intent explicit, which bindService requires for service
        // intents since Android 5.0.
        ctccIntent.setPackage(PACKAGE_NAME);
        bindService(ctccIntent, ctccConn, BIND_AUTO_CREATE);
        ctccBound = true;
    }

    private void unbindCTCCService() {
        if (ctccConn != null && ctccBound) {
            ctccBound = false;
            unbindService(ctccConn);
        }
    }
}
