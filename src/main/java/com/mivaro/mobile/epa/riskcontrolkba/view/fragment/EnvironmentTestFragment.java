package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.bean.QuestionsBean;
import com.mivaro.mobile.epa.riskcontrolkba.constants.RiskControlKbaConsts;
import com.mivaro.mobile.epa.riskcontrolkba.contracts.EnviromentTestContract;
import com.mivaro.mobile.epa.riskcontrolkba.presenter.EnvironmentTestPresenter;
import com.mivaro.mobile.epa.riskcontrolkba.utils.ActivityLifeCycleUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.RoutingUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.WatchUtils;

/**
 * 描述: 环境检测界面（KBA 任务首页）：上报设备环境取得 appToken 与题库，然后进入第一个任务。
 * 请求失败到服务异常页（可重试），题库拿不到到检测失败页。
 */
public class EnvironmentTestFragment extends RiskControlKbaBaseFragment implements EnviromentTestContract.IView {

    private TextView tvTesting;

    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_environment_test;
    }

    @Override
    protected void initView(View view) {
        tvTesting = view.findViewById(R.id.rckba_tv_environment_testing);
    }

    @Override
    protected void initData() {
        refreshTitle(false, getString(R.string.rckba_safe_test));
        tvTesting.setText(R.string.rckba_environment_testing);
        new EnvironmentTestPresenter(this);
        WatchUtils.startWatch();
        ((EnviromentTestContract.IPresenter) mPresenter).requestRiskInfo(getContext());
    }

    @Override
    public void setPresenter(EnviromentTestContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateView(boolean isSuccess, RiskControlKbaBaseBean bean) {
        if (ActivityLifeCycleUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        if (!isSuccess) {
            EnvironmentTestServerFailureFragment failure = new EnvironmentTestServerFailureFragment();
            Bundle bundle = new Bundle();
            bundle.putString(RiskControlKbaConsts.FRAGMENT, RiskControlKbaConsts.FRAGMENT_ENVIRONMENT_TEST);
            failure.setArguments(bundle);
            failure.setUpdateViewCallback(getUpdateViewCallback());
            getUpdateViewCallback().showFragment(failure, EnvironmentTestServerFailureFragment.class.getSimpleName(), false);
        } else if (bean instanceof QuestionsBean && ((QuestionsBean) bean).kbaModules != null) {
            RoutingUtils.toNextPage(getUpdateViewCallback());
        } else {
            // the token was refused, or the server has no task for this account
            EnvironmentTestFailFragment fail = new EnvironmentTestFailFragment();
            Bundle bundle = new Bundle();
            bundle.putString(RiskControlKbaConsts.MSG, bean == null ? null : bean.responseMsg);
            fail.setArguments(bundle);
            fail.setUpdateViewCallback(getUpdateViewCallback());
            getUpdateViewCallback().showFragment(fail, EnvironmentTestFailFragment.class.getSimpleName(), false);
        }
    }
}
