package com.mivaro.mobile.epa.riskcontrolkba.presenter;

import android.content.Context;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.contracts.EnviromentTestContract;
import com.mivaro.mobile.epa.riskcontrolkba.module.EnvironmentTestModule;
import com.mivaro.mobile.epa.riskcontrolkba.module.ModuleCallback;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;

public class EnvironmentTestPresenter implements EnviromentTestContract.IPresenter {
    /**
     * 日志打印tag
     */
    private static final String TAG = "EnvironmentTestPresente";

    /**
     * iview接口对象
     */
    EnviromentTestContract.IView mIView;
    private EnvironmentTestModule mModule;

    public EnvironmentTestPresenter(EnviromentTestContract.IView view) {
        mIView = view;
        // The presenter registers itself with the view before the module exists.
        mIView.setPresenter(this);
        mModule = new EnvironmentTestModule();
    }

    @Override
    public void requestRiskInfo(Context context) {
        mModule.requestRiskInfo(context, new RiskInfoCallback());
    }

    @Override
    public void onDestroy() {
        // Only the view is released. A request already in progress still runs, and its result is
        // dropped.
        if (mIView != null)
            mIView = null;
    }

    /**
     * 获取风控接口信息回调
     */
    class RiskInfoCallback implements ModuleCallback {

        @Override
        public void callBack(boolean isSuccess, RiskControlKbaBaseBean baseBean) {
            // Results that arrive after onDestroy are ignored, and in that case the timing end is
            // not logged either.
            if (mIView == null) {
                return;
            }

            LogUtils.end(TAG, "获取riskinfo接口数据");
            mIView.updateView(isSuccess, baseBean);
        }
    }
}
