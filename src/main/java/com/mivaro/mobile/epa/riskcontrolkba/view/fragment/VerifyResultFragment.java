package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaManager;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.constants.RiskControlKbaConsts;
import com.mivaro.mobile.epa.riskcontrolkba.module.ModuleCallback;
import com.mivaro.mobile.epa.riskcontrolkba.module.VerifyQuestionsModule;
import com.mivaro.mobile.epa.riskcontrolkba.utils.ActivitiesManagerUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.ActivityLifeCycleUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.WatchUtils;

/**
 * 描述: 核验结果页：全部任务做完后提交答案（VerifyQuestionsModule）；通过时完成键把成功交给调用方，
 * 未通过到检测失败页。
 */
public class VerifyResultFragment extends RiskControlKbaBaseFragment implements View.OnClickListener {

    private TextView tvResult;
    private View btFinish;
    private String msg = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_verify_result;
    }

    @Override
    protected void initView(View view) {
        tvResult = view.findViewById(R.id.rckba_tv_verify_success);
        btFinish = view.findViewById(R.id.rckba_bt_finish);
        btFinish.setOnClickListener(this);
        btFinish.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        refreshTitle(false, getString(R.string.rckba_test_result));
        WatchUtils.stopWatch();
        getUpdateViewCallback().showLoading();
        new VerifyQuestionsModule().requestRiskInfo(getContext(), new ModuleCallback() {
            @Override
            public void callBack(boolean isSuccess, RiskControlKbaBaseBean bean) {
                if (ActivityLifeCycleUtils.isActivityDestroyed(getActivity())) {
                    return;
                }
                getUpdateViewCallback().hideLoading();
                if (isSuccess && bean != null && RiskControlKbaConsts.TEST_CODE_SUCCESS.equals(bean.responseCode)) {
                    msg = bean.responseMsg;
                    tvResult.setText(R.string.rckba_verify_success);
                    btFinish.setVisibility(View.VISIBLE);
                } else {
                    EnvironmentTestFailFragment fail = new EnvironmentTestFailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(RiskControlKbaConsts.MSG, bean == null ? null : bean.responseMsg);
                    fail.setArguments(bundle);
                    fail.setUpdateViewCallback(getUpdateViewCallback());
                    getUpdateViewCallback().showFragment(fail, EnvironmentTestFailFragment.class.getSimpleName(), false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        RiskControlKbaApplication.getInstance().getCallBack().callback(RiskControlKbaManager.Result.SUCCESS, msg);
        ActivitiesManagerUtils.getInstance().finishAll();
        RiskControlKbaStatics.resetAllData();
    }
}
