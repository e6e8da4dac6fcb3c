package com.mivaro.mobile.epa.account.myaccount.recharge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

public class RechargeActivity extends BaseActivity {

    private RechargeFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        mFragment = new RechargeFragment();
        initFragment(mFragment);
    }

    /**
     * If the progress dialog manager returns false, the key is reported as unhandled and
     * BaseActivity never sees it, so the screen does not react to that key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressDialogManager.getInstance().onKeyBack(keyCode)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Keep the page name and id identical to onResume so both calls describe the same page.
        CustomStatisticsProxy.onPauseForSA(this, "账户余额-充值", "",
                CustomStatisticsProxy.getSANewPageName("JR01101000110009000A", "账户余额-充值", null), "", null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        CustomStatisticsProxy.onResumeForSA(this, "账户余额-充值",
                CustomStatisticsProxy.getSANewPageName("JR01101000110009000A", "账户余额-充值", null), null);
        super.onResume();
    }
}
