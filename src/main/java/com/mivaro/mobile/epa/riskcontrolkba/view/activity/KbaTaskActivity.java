package com.mivaro.mobile.epa.riskcontrolkba.view.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseActivity;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.view.UpdateViewCallback;
import com.mivaro.mobile.epa.riskcontrolkba.view.fragment.EnvironmentTestFragment;
import com.mivaro.mobile.epa.riskcontrolkba.view.view.RiskControlKbaProgressDialog;

/**
 * 描述: Kba 任务主页
 */

public class KbaTaskActivity extends RiskControlKbaBaseActivity implements UpdateViewCallback {


    /**
     * Created in initView; the loading methods check for null, so any call made before initView
     * does nothing.
     */
    private final String TAG = "KbaTaskActivity";
    RiskControlKbaProgressDialog progressDialog;

    private void initLoading(){
        progressDialog = new RiskControlKbaProgressDialog(this);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // 首页为环境检测页面
        RiskControlKbaBaseFragment envFragment = new EnvironmentTestFragment();
        envFragment.setUpdateViewCallback(this);
        // The first page goes onto the back stack. Later pages decide this for themselves through
        // showFragment.
        showFragment(envFragment, EnvironmentTestFragment.class.getSimpleName(), true);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoading();
    }

    @Override
    public boolean isLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void showFragment(Fragment fragment, String tag, boolean addToBack) {
        if (fragment != null){
            add(fragment, tag, addToBack);
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog != null){
            progressDialog.show();
        }
    }

    @Override
    public void updateTitle(boolean showBack, String text) {
        // GONE rather than INVISIBLE, so the hidden back icon takes no space. A null text keeps
        // the previous title.
        ivBackIcon.setVisibility(showBack ? View.VISIBLE : View.GONE);
        if (text != null){
            tvTitle.setText(text);
        }
    }


}
