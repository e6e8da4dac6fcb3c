package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

/**
 * Closing page shown after ID info is submitted. Both back and the finish button report FAIL with
 * an empty message and close the host activity.
 */
public class PrnIdInfoSubmitFinishFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_id_info_submit_finish_fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_sdk_activate_id_info;
    }

    @Override
    protected void goBack() {
        // The caller is notified only when a callback is registered. The host activity is closed
        // either way.
        if (RealNameConfig.getCallback() != null)
            RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.FAIL, RealNameConfig.isLoggedIn(), "");
        finishHostActivity();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        Button btnFinish = (Button) findView(R.id.id_info_finish);
        btnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Same outcome as back: FAIL is reported if a callback exists, then the host activity is
        // closed.
        if (v.getId() == R.id.id_info_finish) {
            if (RealNameConfig.getCallback() != null)
                RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.FAIL, RealNameConfig.isLoggedIn(), "");
            finishHostActivity();
        }
    }

    @Override
    public String getFragmentTag() {
        return "PrnIdInfoSubmitFinishFragment";
    }
}
