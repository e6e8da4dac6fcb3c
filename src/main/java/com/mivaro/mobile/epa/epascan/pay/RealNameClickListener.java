package com.mivaro.mobile.epa.epascan.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.view.a.HintDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * 需要先实名
 */
final class RealNameClickListener implements View.OnClickListener {
    final String cardType;
    final FragmentActivity activity;
    final String targetClassName;
    final Bundle extras;

    RealNameClickListener(String cardType, FragmentActivity activity, String targetClassName, Bundle extras) {
        this.cardType = cardType;
        this.activity = activity;
        this.targetClassName = targetClassName;
        this.extras = extras;
    }

    @Override
    public void onClick(View view) {
        String scene = "bank_card".equals(cardType) ? "" : "";
        PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.SDK_ANDROID,
                DeviceInfoUtil.getVerName(EpaScanApplication.getInstance().getContext()), activity,
                VolleyRequestController.getInstance().getCookieStore(), scene, scene, true, new PrimaryRealNameProxy.ResultCallback() {
                    @Override
                    public void callBack(PrimaryRealNameProxy.ProcessResult result, boolean isExit, String simplePwdParam) {
                        if (result.ordinal() == 0) {
                            if (ActivityLifeCycleUtil.isActivityDestory(activity))
                                return;
                            if (RandomPassManager.getCurrentInfo() != null)
                                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
                            try {
                                Intent intent = new Intent(activity, Class.forName(targetClassName));
                                if (extras != null) intent.putExtras(extras);
                                activity.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                LogUtils.logException(e);
                            }
                        }
                    }
                });
        HintDialogFragment.dismissHint();
    }
}
