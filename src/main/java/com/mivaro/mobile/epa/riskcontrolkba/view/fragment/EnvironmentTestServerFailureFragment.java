package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.constants.RiskControlKbaConsts;

/**
 * 描述: 服务异常页：请求没有得到应答时显示；重试回到参数 "fragment" 所说的页面（刷脸页，否则环境检测页）。
 */
public class EnvironmentTestServerFailureFragment extends RiskControlKbaBaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_server_failure;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.rckba_bt_retry).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        refreshTitle(false, getString(R.string.rckba_server_failure));
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = getArguments();
        String from = bundle == null ? null : bundle.getString(RiskControlKbaConsts.FRAGMENT);
        RiskControlKbaBaseFragment retry = RiskControlKbaConsts.FRAGMENT_BRUSH_FACE.equals(from)
                ? new BrushFaceFragment() : new EnvironmentTestFragment();
        retry.setUpdateViewCallback(getUpdateViewCallback());
        getUpdateViewCallback().showFragment(retry, retry.getClass().getSimpleName(), false);
    }
}
