package com.obrinor.jsykt.tsm.service.cu;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.utils.LogUtil;

public class JsyktCuccWalletAirIssueService extends JsyktAirIssueService {

    private static final String TAG = JsyktCuccWalletAirIssueService.class.getSimpleName();
    private JsyktCuccWalletAirIssueBinder cuccWalletAirIssueBinder;
    private JsyktCuccWalletTsmOperateService jsyktCuccWalletTsmOperateService;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // super.onBind runs the one-time init, which builds a separate binder; the binder created
        // in onCreate is the one returned.
        super.onBind(intent);
        LogUtil.i("cucc service onBind");
        return cuccWalletAirIssueBinder;
    }

    @Override
    protected TsmOperateService getTsmOperateService() {
        // Lazily created once, so onCreate, initNfcService and getJsyktCuccWalletTsmOperateService
        // all share one instance.
        if (jsyktCuccWalletTsmOperateService == null) {
            jsyktCuccWalletTsmOperateService = new JsyktCuccWalletTsmOperateService();
        }
        return jsyktCuccWalletTsmOperateService;
    }

    public JsyktCuccWalletTsmOperateService getJsyktCuccWalletTsmOperateService() {
        return jsyktCuccWalletTsmOperateService;
    }

    @Override
    public void onCreate() {
        LogUtil.i("cucc service onCreate");
        super.onCreate();
        // getTsmOperateService() must run before the binder constructor, which reads the operate
        // service back from this service.
        cuccWalletAirIssueBinder = new JsyktCuccWalletAirIssueBinder(getTsmOperateService(), this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    protected AbsNfcBinder getNfcBinder(TsmOperateService operateService) {
        return new JsyktCuccWalletAirIssueBinder(operateService, this);
    }
}
