package com.mivaro.mobile.epa.epascan.handler;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.epascan.view.a.HintDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

class OpenFacePayClickListener implements View.OnClickListener {
    final FragmentActivity activity;
    final Bundle bundle;

    OpenFacePayClickListener(ScanCodeHandler.ScanCodeResponseListener owner, FragmentActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        PrimaryRealNameProxy.start(
                null,
                PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EpaScanApplication.getInstance().getContext()),
                activity,
                VolleyRequestController.getInstance().getCookieStore(), "", "",
                true, new PrimaryRealNameProxy.ResultCallback() {
                    @Override
                    public void callBack(PrimaryRealNameProxy.ProcessResult result, boolean completed, String errMsg) {
                        switch (result) {
                            case SUCCESS:
                                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                    return;
                                }

                                if (RandomPassManager.getCurrentInfo() != null) {
                                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
                                }

                                if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                                    EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_OPEN_FACE_PAY, bundle);
                                }

                                activity.finish();
                                break;
                            default:
                                break;
                        }
                    }
                });

        HintDialogFragment.dismissHint();
    }
}
