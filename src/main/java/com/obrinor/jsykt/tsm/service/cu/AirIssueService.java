package com.obrinor.jsykt.tsm.service.cu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;

import java.net.UnknownServiceException;

public abstract class AirIssueService extends Service {

    private AbsNfcBinder nfcBinder;
    private TsmOperateService operateService;

    /**
     * Runs at most once per service instance, since a non-null binder returns early. If no operate
     * service is available, the binder stays null and onBind returns null.
     */
    private void initNfcService(Intent intent) throws UnknownServiceException {
        if (nfcBinder != null) {
            return;
        }
        operateService = getTsmOperateService();
        if (operateService == null) {
            return;
        }

        // init must run before the binder is built, since the binder uses the operate service.
        operateService.init(this, intent);

        nfcBinder = getNfcBinder(operateService);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        try {
            initNfcService(intent);
        } catch (UnknownServiceException e) {
            e.printStackTrace();
        }
        return nfcBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (operateService != null) {
            operateService.destory();
        }
        return super.onUnbind(intent);
    }

    protected abstract AbsNfcBinder getNfcBinder(TsmOperateService operateService);

    protected abstract TsmOperateService getTsmOperateService();
}
